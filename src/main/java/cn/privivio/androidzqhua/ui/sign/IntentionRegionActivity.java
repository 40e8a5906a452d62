/*
 * Lets the user pick any number of regions from a four-column grid and returns the picked names to
 * the caller. On creation the grid gets an empty adapter, a server request for the region list
 * starts, and the result is preset to cancelled. When the list arrives, the adapter is filled and
 * the regions named in the incoming text extra are pre-checked. The adapter keeps checked rows as
 * a set of positions toggled by taps, and save turns those positions back into names returned as a
 * string-list extra.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.request.Pcap;
import cn.privivio.androidzqhua.model.response.PcapResult;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntentionRegionActivity extends ZQHActivity {
    public static final String ARG_RESULT_REGION = "ARG_RESULT_REGION";
    public static final String ARG_REQUEST_REGIONTEXT = "ARG_REQUEST_REGIONTEXT";

    @InjectView(R.id.fulfillintention_region_recycler)
    RecyclerView recyclerView;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_fulfillintention_region;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        IntentionRegionAdapter adapter = new IntentionRegionAdapter();
        recyclerView.setAdapter(adapter);
        requestRegions();
        // Cancelled is the default result, so leaving by back without saving reports no choice;
        // onSave replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    private void requestRegions() {
        // The loading state is switched off in the success callback, including when the result is
        // null.
        getZQHActivity().findPageContainer().setLoading(true);
        Pcap pcap = new Pcap();
        ZQHApiProxy.request(this, pcap, PcapResult.class, getZQHActivity().findPageContainer(),
                new ZQHApiProxy.BaseFutureCallback<PcapResult>() {
                    @Override
                    public void onCompletedSuccess(PcapResult result) {
                        if (result != null) {
                            IntentionRegionAdapter adapter = (IntentionRegionAdapter) recyclerView.getAdapter();
                            adapter.setDataWithNotify(result.getList());
                            // Pre-checking runs only after setDataWithNotify, since initValues
                            // matches names against the items now in the adapter; before that it
                            // would find nothing to check.
                            String regionText = getIntent().getStringExtra(ARG_REQUEST_REGIONTEXT);
                            List<String> initValues = BeanUtils.buildListByText(regionText);
                            adapter.initValues(initValues);
                        }
                        getZQHActivity().findPageContainer().setLoading(false);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int itemId = item.getItemId();
        if (itemId == R.id.menu__save) {
            onSave();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void onSave() {
        // The list holds names for the checked positions; an empty list is still returned with
        // RESULT_OK when nothing is checked.
        ArrayList<String> regions = ((IntentionRegionAdapter) recyclerView.getAdapter()).getRegions();

        Intent data = new Intent();
        data.putExtra(ARG_RESULT_REGION, regions);
        setResult(RESULT_OK, data);
        finish();
    }

    static class IntentionRegionHolder extends BaseRecyclerHolder {
        @InjectView(R.id.text_intention_region)
        TextView region;
        @InjectView(R.id.text_intention_regionIcon)
        ImageView icon;

        public IntentionRegionHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * checkedPositions stores list indices rather than names, so a check follows whatever item
     * sits at that index.
     */
    private static class IntentionRegionAdapter extends BaseRecyclerAdapter<String, IntentionRegionHolder> {
        private Set<Integer> checkedPositions = new HashSet<>();

        public IntentionRegionAdapter() {
        }

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.item_intention_region;
        }

        @Override
        protected IntentionRegionHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
            return new IntentionRegionHolder(contentView);
        }

        @Override
        protected void onHolderRefresh(IntentionRegionHolder holder, int position, String itemData) {
            String region = itemData;
            // Names of four or more characters break after the second: ABCD shows as AB over CD,
            // and ABCDE as AB over CDE; shorter names stay on one line.
            if (region.length() >= 4) {
                region = region.substring(0, 2) + "\n" + region.substring(2, region.length());
            }
            holder.region.setText(region);

            // The icon is set in both states on every bind because holders are recycled and may
            // carry a previous row's visibility.
            boolean checked = checkedPositions.contains(position);
            holder.icon.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemViewClick(RecyclerView parent, View itemView, int position) {
            // A tap toggles the position in the set and rebinds just that row so its icon updates.
            if (checkedPositions.contains(position)) {
                checkedPositions.remove(position);
            } else {
                checkedPositions.add(position);
            }
            notifyItemChanged(position);
        }

        /**
         * Adds every position whose name occurs in initValues; existing checks are kept and no
         * change notification is sent here.
         */
        public void initValues(List<String> initValues) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                String region = getItem(i);
                if (initValues.contains(region)) {
                    checkedPositions.add(i);
                }
            }
        }

        public ArrayList<String> getRegions() {
            ArrayList<String> regions = new ArrayList<>();
            // Names come out in HashSet iteration order, which need not match their order in the
            // grid.
            for (int i : checkedPositions) {
                regions.add(getItem(i));
            }
            return regions;
        }
    }
}
