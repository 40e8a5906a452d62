/*
 * Feeds the type filter popup from a list of MetaResult.MetaNode. setDataWithNotify swaps the
 * whole list and triggers a redraw. getView reuses row views and fills the label and the swatch
 * from the node at that position.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.MetaResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the type filter popup: the type label after a swatch of the type's colour. A node
 * without a valid colour (such as the all-types entry) shows no swatch.
 */
public class MainTypeFilterAdapter extends BaseAdapter {

    /**
     * Never null: it starts empty and setDataWithNotify turns null into an empty list, so getCount
     * can always call size.
     */
    private List<MetaResult.MetaNode> data = new ArrayList<>();

    public void setDataWithNotify(List<MetaResult.MetaNode> data) {
        // Keeps the caller's list object itself, so later changes to that list appear after the
        // next notify.
        this.data = data == null ? new ArrayList<MetaResult.MetaNode>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MetaResult.MetaNode getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id only matches a node while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; a reused row keeps the previous swatch
        // state until the try block below sets it again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_filter_item, parent, false);
        }
        MetaResult.MetaNode node = getItem(position);
        ((TextView) convertView.findViewById(R.id.main_filter_item_text)).setText(node.getLabel());
        View swatch = convertView.findViewById(R.id.main_filter_item_swatch);
        // Color.parseColor throws on a null or unparsable string, so both branches are needed: a
        // reused row that showed a colour must be hidden again when its new node has none.
        // INVISIBLE keeps the swatch's space in the layout, unlike GONE.
        try {
            swatch.setBackgroundColor(Color.parseColor(node.getColor()));
            swatch.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // null or malformed colour
            swatch.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
