/*
 * Row holder for one department entry, exposing a single text view that ButterKnife fills by id.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;

class DepartmentHolder extends BaseRecyclerHolder {
    /**
     * SchoolListHolder binds this same id, since both adapters use one row layout.
     */
    @InjectView(R.id.item_choose_college_body_text)
    TextView departmentText;

    public DepartmentHolder(View itemView) {
        super(itemView);
    }
}
