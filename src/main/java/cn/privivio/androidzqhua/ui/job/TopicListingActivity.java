/*
 * On create, sets the title from the intent, sets up a vertical list with gap decorations and
 * requests the topic list once; the result replaces the adapter's data. Each row shows title, time
 * range, address and banner. A tap passes the topic's url to ToTopic, and rows without a url
 * ignore taps. There is no paging or pull-to-refresh here.
 */
package cn.privivio.androidzqhua.ui.job;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.request.TopicList;
import cn.privivio.androidzqhua.model.response.TopicListResult;
import cn.privivio.androidzqhua.model.response.TopicResult;
import cn.privivio.androidzqhua.presenter.ToTopic;
import cn.privivio.androidzqhua.zqh.GapHorizontalDecoration;
import cn.privivio.androidzqhua.zqh.LoadImageUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * Lists the topics, titled with the topic name under ARG_TOPIC_NAME. A tap hands the topic's url
 * to ToTopic.
 */
public class TopicListingActivity extends ZQHActivity {
    /**
     * Intent extra read once in onCreate, only for the screen title.
     */
    public static final String ARG_TOPIC_NAME = "ARG_TOPIC_NAME";

    private RecyclerView mList;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_topic_listing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(ARG_TOPIC_NAME));
        mList = (RecyclerView) findViewById(R.id.topic_listing_list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new GapHorizontalDecoration(this));
        // Final so the click listener can read items from it.
        final TopicAdapter adapter = new TopicAdapter();
        mList.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView parent, View v, int position) {
                TopicResult topic = adapter.getItem(position);
                // Guards against a missing topic or an empty url; those taps do nothing.
                if (topic != null && !TextUtils.isEmpty(topic.getUrl())) {
                    ToTopic.toTopic(getZQHActivity(), topic.getUrl());
                }
            }
        });
        requestTopics();
    }

    private void requestTopics() {
        // Shows the page container's loading state, and the same container is passed into the
        // request.
        findPageContainer().setLoading(true);
        ZQHApiProxy.request(this, new TopicList(), TopicListResult.class, findPageContainer(),
                new ZQHApiProxy.BaseFutureCallback<TopicListResult>() {
                    @Override
                    public void onCompletedSuccess(TopicListResult result) {
                        // A null result leaves the list as it was; otherwise the whole list is
                        // replaced with the result's items.
                        if (result != null) {
                            ((TopicAdapter) mList.getAdapter()).setDataWithNotify(result.getList());
                        }
                        // Turned off inside the success handler, after the data has been set.
                        findPageContainer().setLoading(false);
                    }
                });
    }

    /**
     * Looks up the row's views once per row view, so binding does no lookups.
     */
    static class TopicHolder extends BaseRecyclerHolder {
        final TextView title;
        final TextView time;
        final TextView address;
        final ImageView banner;

        TopicHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.topic_listing_item_title);
            time = (TextView) itemView.findViewById(R.id.topic_listing_item_time);
            address = (TextView) itemView.findViewById(R.id.topic_listing_item_address);
            banner = (ImageView) itemView.findViewById(R.id.topic_listing_item_banner);
        }
    }

    private static class TopicAdapter extends BaseRecyclerAdapter<TopicResult, TopicHolder> {

        @Override
        protected int obtainLayoutId(int viewType) {
            return R.layout.topic_listing_item;
        }

        @Override
        protected TopicHolder onHolderCreated(ViewGroup parent, int viewType, View itemView) {
            return new TopicHolder(itemView);
        }

        @Override
        protected void onHolderRefresh(TopicHolder holder, int position, TopicResult topic) {
            holder.title.setText(topic.getTitle());
            // Begin and end are joined with a spaced dash: a begin of 10:00 and an end of 12:00
            // show as 10:00 - 12:00.
            holder.time.setText(topic.getBegin() + " - " + topic.getEnd());
            holder.address.setText(topic.getAddress());
            // The default cover drawable is passed for both drawable arguments, so the banner
            // never falls back to anything else.
            LoadImageUtils.loadImage(topic.getBanner(), R.drawable.topic_listing_cover_default,
                    R.drawable.topic_listing_cover_default, holder.banner);
        }
    }
}
