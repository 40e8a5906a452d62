/*
 * Lists job ads in the item_shop_home row layout and fills each row with the ad info's title,
 * salary, pay type, region and date. Unlike the main listing, it shows no poster details, icon or
 * status badges.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.view.View;
import android.view.ViewGroup;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseRecyclerAdapter;
import cn.privivio.androidzqhua.model.response.AdInfo;
import cn.privivio.androidzqhua.model.response.AdResult;

public class ShopHomeListingAdapter extends BaseRecyclerAdapter<AdResult, ShopJobListingHolder> {

    @Override
    protected int obtainLayoutId(int viewType) {
        return R.layout.item_shop_home;
    }

    @Override
    protected ShopJobListingHolder onHolderCreated(ViewGroup parent, int viewType, View contentView) {
        return new ShopJobListingHolder(contentView);
    }

    @Override
    protected void onHolderRefresh(ShopJobListingHolder holder, int position, AdResult itemData) {
        // Only the info part of the AdResult is read, and the title is plain text with no icon.
        AdInfo info = itemData.getInfo();
        holder.title.setText(info.getInfoTitle());
        holder.price.setText(info.getZqhSalary());
        holder.payment.setText(info.get_salaryTypeLabel());
        holder.region.setText(info.getZqhListingRegion());
        holder.time.setText(info.getZqhDate());
    }
}
