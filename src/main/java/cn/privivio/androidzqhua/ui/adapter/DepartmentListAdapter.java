/*
 * Shows a plain list of strings, one per row, each in the text view of the
 * item_choose_college_body layout, which the school list also uses.
 */
package cn.privivio.androidzqhua.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;

public class DepartmentListAdapter extends BaseRecyclerAdapter<String, DepartmentHolder> {
    @Override
    protected int obtainLayoutId(int viewType) {
        return R.layout.item_choose_college_body;
    }

    @Override
    protected DepartmentHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
        return new DepartmentHolder(contentView);
    }

    @Override
    protected void onHolderRefresh(DepartmentHolder holder, int position, String itemData) {
       // Runs on every bind and overwrites whatever a recycled holder last showed.
       holder.departmentText.setText(itemData);
    }
}
