/*
 * Holder for a sticky section header in the school list, carrying the group title text.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;

class SchoolGroupHolder extends BaseRecyclerHolder {
    /**
     * This id comes from the item_choose_college_group layout that SchoolListAdapter inflates for
     * headers.
     */
    @InjectView(R.id.item_choose_college_group_text)
    TextView groupText;

    public SchoolGroupHolder(View itemView) {
        super(itemView);
    }
}
