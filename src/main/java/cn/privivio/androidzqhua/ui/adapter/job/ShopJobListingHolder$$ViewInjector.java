/*
 * Binds ShopJobListingHolder's five TextView fields to views with the item_shop_home ids in a
 * source, and clears them in reset. Each lookup is required and each result is cast to TextView,
 * so a missing id or a non-text view there makes binding fail.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class ShopJobListingHolder$$ViewInjector {
  /**
   * Lookups run in field order, and the first missing id stops the rest.
   */
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.adapter.job.ShopJobListingHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_shop_home_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_home_price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_home_payment, "field 'payment'");
    target.payment = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_home_region, "field 'region'");
    target.region = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_shop_home_time, "field 'time'");
    target.time = (TextView) view;
  }

  /**
   * Nulls the same five fields that inject sets.
   */
  public static void reset(cn.privivio.androidzqhua.ui.adapter.job.ShopJobListingHolder target) {
    target.title = null;
    target.price = null;
    target.payment = null;
    target.region = null;
    target.time = null;
  }
}
