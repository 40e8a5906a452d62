/*
 * List adapter for district names. setDataWithNotify swaps in a list and redraws the rows. getView
 * inflates a row only when no recycled view is passed in, then writes the row's string into its
 * text view.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the region filter popup: one district string per row.
 */
public class MainRegionFilterAdapter extends BaseAdapter {

    private List<String> data = new ArrayList<>();

    public void setDataWithNotify(List<String> data) {
        // Null becomes an empty list, so getCount never fails. A non-null list is kept itself, not
        // copied, so later changes to it show after the next notify.
        this.data = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_filter_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.main_filter_item_text)).setText(getItem(position));
        return convertView;
    }
}
