/*
 * Row holder for the shop listing, exposing five text views that ShopHomeListingAdapter fills from
 * each ad's info.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerHolder;

class ShopJobListingHolder extends BaseRecyclerHolder {
    /**
     * All five ids come from the item_shop_home layout that the adapter names.
     */
    @InjectView(R.id.item_shop_home_title)
    TextView title;

    @InjectView(R.id.item_shop_home_price)
    TextView price;

    @InjectView(R.id.item_shop_home_payment)
    TextView payment;

    @InjectView(R.id.item_shop_home_region)
    TextView region;

    @InjectView(R.id.item_shop_home_time)
    TextView time;

    public ShopJobListingHolder(View itemView) {
        super(itemView);
    }
}
