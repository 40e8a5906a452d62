/*
 * Lets the user pick any number of job types from a four-column grid of colored labels and returns
 * them as parallel key and label lists. On creation the adapter is attached empty, a metadata
 * request for the job-type category starts, and the result is preset to cancelled. When the
 * response arrives, the adapter is filled and types whose labels appear in the incoming text extra
 * are pre-checked. Taps toggle row positions in the adapter's set, and save maps those positions
 * back to each node's key and label.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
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
import cn.privivio.androidzqhua.model.request.Meta;
import cn.privivio.androidzqhua.model.response.MetaResult;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IntentionTypeActivity extends ZQHActivity {
    public static final String ARG_RESULT_TYPE_KEY = "ARG_RESULT_TYPE_KEY";
    public static final String ARG_RESULT_TYPE_VALUE = "ARG_RESULT_TYPE_VALUE";
    public static final String ARG_REQUEST_TYPETEXT = "ARG_REQUEST_TYPETEXT";

    @InjectView(R.id.fulfillintention_type_recycler)
    RecyclerView recyclerView;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_fulfillintention_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        IntentionTypeAdapter adapter = new IntentionTypeAdapter();
        recyclerView.setAdapter(adapter);
        requestTypes();
        // Until save is chosen, leaving the screen reports RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
    }

    private void requestTypes() {
        getZQHActivity().findPageContainer().setLoading(true);
        Meta meta = new Meta(Meta.JOB_TYPE);
        ZQHApiProxy.request(this, meta, MetaResult.class, getZQHActivity().findPageContainer(),
                new ZQHApiProxy.BaseFutureCallback<MetaResult>() {
                    @Override
                    public void onCompletedSuccess(MetaResult result) {
                        if (result != null) {
                            IntentionTypeAdapter adapter = (IntentionTypeAdapter) recyclerView.getAdapter();
                            adapter.setDataWithNotify(result.getList());
                            initCheckedTypes();
                        }
                        getZQHActivity().findPageContainer().setLoading(false);
                    }
                });
    }

    /**
     * Preselection matches on each node's label, not its key, so the text extra must contain
     * labels.
     */
    private void initCheckedTypes() {
        String typeText = getIntent().getStringExtra(ARG_REQUEST_TYPETEXT);
        List<String> types = BeanUtils.buildListByText(typeText);
        IntentionTypeAdapter adapter = (IntentionTypeAdapter) recyclerView.getAdapter();
        adapter.initCheckedValues(types);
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
            IntentionTypeAdapter adapter = (IntentionTypeAdapter) recyclerView.getAdapter();
            Pair<ArrayList<String>, ArrayList<String>> pair = adapter.getCheckedTypes();
            Intent intent = new Intent();
            // Keys and labels are added together for each checked position, so the two lists line
            // up index by index; both are empty when nothing is checked.
            intent.putExtra(ARG_RESULT_TYPE_KEY, pair.first);
            intent.putExtra(ARG_RESULT_TYPE_VALUE, pair.second);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    static class IntentionTypeHolder extends BaseRecyclerHolder {
        @InjectView(R.id.text_intention_type)
        TextView type;
        @InjectView(R.id.text_intention_typeIcon)
        ImageView icon;

        public IntentionTypeHolder(View itemView) {
            super(itemView);
        }
    }

    private static class IntentionTypeAdapter extends BaseRecyclerAdapter<MetaResult.MetaNode, IntentionTypeHolder> {
        /**
         * Indices into the adapter's node list; a tap adds or removes one, while initCheckedValues
         * only adds.
         */
        private Set<Integer> checkedPositions = new HashSet<>();

        public IntentionTypeAdapter() {
        }

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.item_intention_type;
        }

        @Override
        protected IntentionTypeHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
            return new IntentionTypeHolder(contentView);
        }

        @Override
        protected void onHolderRefresh(IntentionTypeHolder holder, int position, MetaResult.MetaNode itemData) {
            String type = itemData.getLabel();
            // Labels of four or more characters break after the second character: ABCD becomes AB
            // over CD, and ABCDE becomes AB over CDE.
            if (type.length() >= 4) {
                type = type.substring(0, 2) + "\n" + type.substring(2, type.length());
            }
            holder.type.setText(type);
            // mutate gives this row's background its own drawable state, so setting the color does
            // not change other cells sharing the same background resource; the cast requires the
            // background to be a GradientDrawable.
            GradientDrawable background = (GradientDrawable) holder.type.getBackground().mutate();
            // Color.parseColor throws IllegalArgumentException if the node's color string is not a
            // recognized format such as #RRGGBB.
            background.setColor(Color.parseColor(itemData.getColor()));

            // Visibility is set in both states because a recycled holder may still show the
            // previous row's icon.
            boolean checked = checkedPositions.contains(position);
            holder.icon.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onItemViewClick(RecyclerView parent, View itemView, int position) {
            if (checkedPositions.contains(position)) {
                checkedPositions.remove(position);
            } else {
                checkedPositions.add(position);
            }
            // Only the tapped row is rebound, which refreshes its check icon.
            notifyItemChanged(position);
        }

        private void initCheckedValues(List<String> initValues) {
            int count = getItemCount();
            for (int i = 0; i < count; i++) {
                MetaResult.MetaNode metaNode = getItem(i);
                if (initValues.contains(metaNode.getLabel())) {
                    checkedPositions.add(i);
                }
            }
        }

        public Pair<ArrayList<String>, ArrayList<String>> getCheckedTypes() {
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            for (int i : checkedPositions) {
                // Iteration follows the HashSet, so the order need not match grid order, but each
                // key stays paired with its own label.
                keys.add(getItem(i).getKey());
                values.add(getItem(i).getLabel());
            }
            return Pair.create(keys, values);
        }
    }
}
