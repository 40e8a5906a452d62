/*
 * Row holder for one school, holding the single text view that shows its name.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;

class SchoolListHolder extends BaseRecyclerHolder {
    /**
     * DepartmentHolder binds this same id, since both adapters use one row layout.
     */
    @InjectView(R.id.item_choose_college_body_text)
    TextView collegeText;

    public SchoolListHolder(View itemView) {
        super(itemView);
    }
}
