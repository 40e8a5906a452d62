/*
 * Lets the user tick any number of options from a DetailsInfo's choice list, shown in a
 * four-column grid, and returns their keys and display text. onCreate loads the choices from the
 * intent, pre-ticks options whose display text appears in the passed checked text, and sets a
 * cancelled result by default. The adapter tracks ticked positions. The save menu item turns them
 * into a key list and one joined text, sets RESULT_OK and finishes.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import cn.privivio.androidzqhua.model.response.DetailsInfo;
import cn.privivio.androidzqhua.util.BeanUtils;
import cn.privivio.androidzqhua.zqh.GapHorizontalDecoration;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseMultiActivity extends ZQHActivity{

    /**
     * Result extras: RESULT_KEYS holds an ArrayList of option keys and RESULT_TEXT the joined
     * display text.
     */
    public static final String RESULT_KEYS = "RESULT_KEYS";
    public static final String RESULT_TEXT = "RESULT_TEXT";

    /**
     * Input extras: the Serializable DetailsInfo whose choices are listed, and the row's current
     * display text, which is used to pre-tick options.
     */
    public static final String ARG_DETAILSINFO = "ARG_DETAILSINFO";
    public static final String ARG_CHECKEDTEXT = "ARG_CHECKEDTEXT";

    @InjectView(R.id.list_common)
    RecyclerView mList;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.common_recycler_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mList.setLayoutManager(new GridLayoutManager(ChooseMultiActivity.this,4));
        mList.addItemDecoration(new GapHorizontalDecoration(ChooseMultiActivity.this));

        DetailsInfo detailsInfo = (DetailsInfo) getIntent().getSerializableExtra(ARG_DETAILSINFO);
        MultiChooseAdapter adapter = new MultiChooseAdapter();

        mList.setAdapter(adapter);
        // Data must be set before initValues, because initValues walks getItemCount and getItem.
        adapter.setDataWithNotify(detailsInfo.getChoice());

        // Any exception while parsing the checked text is swallowed, so the list opens with
        // nothing ticked instead of crashing.
        try {
            String checkedText = getIntent().getStringExtra(ARG_CHECKEDTEXT);
            if(!TextUtils.isEmpty(checkedText)) {
                // Matching uses display text, not keys. For example, with choices {a=Red} and
                // {b=Blue} and a parsed list of [Blue], position 1 is ticked.
                List<String> values = BeanUtils.buildListByText(checkedText);
                adapter.initValues(values);
            }
        } catch (Exception e) {
        }

        // Set as the default so that leaving by any path other than save reports RESULT_CANCELED
        // with no data.
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.menu__save) {
            performSave();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Uses the adapter's ticks at this moment. With none ticked, RESULT_KEYS is an empty list and
     * the text is whatever buildTextByList returns for an empty list.
     */
    private void performSave() {
        MultiChooseAdapter adapter = (MultiChooseAdapter) mList.getAdapter();

        Pair<ArrayList<String>, String> pair = adapter.getKeyAndText();
        Intent data = new Intent();
        data.putExtra(RESULT_KEYS,pair.first);
        data.putExtra(RESULT_TEXT,pair.second);
        setResult(RESULT_OK,data);
        finish();
    }

    static class MultiHolder extends BaseRecyclerHolder {
        @InjectView(R.id.text_intention_region)
        TextView chooseItem;

        @InjectView(R.id.text_intention_regionIcon)
        ImageView icon;

        public MultiHolder(View itemView) {
            super(itemView);
        }
    }

    private static class MultiChooseAdapter extends BaseRecyclerAdapter<Map<String, String>, MultiHolder> {

        /**
         * Tick state is kept by adapter position, so it stays correct only while the data list is
         * not reordered or replaced.
         */
        private Set<Integer> checkedPositions = new HashSet<>();//不能包含重复数据

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.item_intention_region;
        }

        @Override
        protected MultiHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
            return new MultiHolder(contentView);
        }

        @Override
        protected void onHolderRefresh(MultiHolder holder, int position, Map<String, String> itemData) {
            // Each choice map is read as a single entry: the key is the option key and the value
            // its label. Only the first entry is used, and an empty map would throw
            // NoSuchElementException.
            Map.Entry<String, String> entry = itemData.entrySet().iterator().next();
            String text = entry.getValue();
            holder.chooseItem.setText(text);

            boolean checked = checkedPositions.contains(position);
            holder.icon.setVisibility(checked ? View.VISIBLE : View.GONE);
        }

        /**
         * Toggles the tick on the clicked cell. notifyItemChanged rebinds only that cell so its
         * icon updates.
         */
        @Override
        public void onItemViewClick(RecyclerView parent, View itemView, int position) {
            if(checkedPositions.contains(position)) {
                checkedPositions.remove(position);
            } else {
                checkedPositions.add(position);
            }
            notifyItemChanged(position);
        }

        /**
         * Adds positions without notifying the adapter, so ticks appear only when cells are bound
         * after this call. Values that match no option are ignored.
         */
        public void initValues(List<String> values) {
            int count = getItemCount();
            for(int i = 0; i < count; i++) {
                //获取当前选项
                Map<String, String> item = getItem(i);
                Map.Entry<String, String> entry = item.entrySet().iterator().next();

                //判断当前选项是否存在
                if(values.contains(entry.getValue())) {
                    checkedPositions.add(i);
                }
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            // After detaching, checkedPositions is null, so a later click, bind or getKeyAndText
            // would throw NullPointerException.
            if(checkedPositions != null) {
                checkedPositions.clear();
                checkedPositions = null;
            }
            super.onDetachedFromRecyclerView(recyclerView);
        }

        public Pair<ArrayList<String>, String> getKeyAndText() {
            ArrayList<String> keys = new ArrayList<>();
            List<String> text = new ArrayList<>();

            // HashSet iteration order is not defined, so keys and text may come out in any order,
            // but the two lists stay aligned with each other index by index.
            for(int position : checkedPositions) {
                Map<String, String> item = getItem(position);
                Map.Entry<String, String> entry = item.entrySet().iterator().next();
                keys.add(entry.getKey());
                text.add(entry.getValue());
            }

            // first is the key list sent as RESULT_KEYS; second is the joined text sent as
            // RESULT_TEXT.
            return Pair.create(keys,BeanUtils.buildTextByList(text));
        }
    }
}
