/*
 * Binds all thirteen annotated fields of MainListingHolder to views found by id in a source, and
 * nulls them all in reset. Seven are stored as plain View with no cast and the other six as
 * TextView. Each lookup is required, so a row layout lacking any of these ids fails at the first
 * missing one.
 */
package cn.privivio.androidzqhua.ui.adapter.job;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class MainListingAdapter$MainListingHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter.MainListingHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_student_jobListing_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_student_jobListing_price, "field 'price'");
    target.price = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_student_jobListing_payment, "field 'payment'");
    target.payment = (TextView) view;
    // Kept uncast because the holder only toggles its visibility.
    view = finder.findRequiredView(source, R.id.item_student_jobListing_full, "field 'full'");
    target.full = view;
    view = finder.findRequiredView(source, R.id.item_student_jobListing_region, "field 'region'");
    target.region = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_student_jobListing_date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_student_jobListing_shop, "field 'shop'");
    target.shop = (TextView) view;
    // This view and the five after it are only shown or hidden, so any view type works for them.
    view = finder.findRequiredView(source, R.id.item_jobListing_zhizhao, "field 'zhizhao'");
    target.zhizhao = view;
    view = finder.findRequiredView(source, R.id.item_jobListing_shiming, "field 'shiming'");
    target.shiming = view;
    view = finder.findRequiredView(source, R.id.item_jobListing_xuesheng, "field 'xuesheng'");
    target.xuesheng = view;
    view = finder.findRequiredView(source, R.id.item_jobListing_mingqi, "field 'mingqi'");
    target.mingqi = view;
    view = finder.findRequiredView(source, R.id.item_jobListing_xuexiao, "field 'xuexiao'");
    target.xuexiao = view;
    view = finder.findRequiredView(source, R.id.item_jobListing_zhongjie, "field 'zhongjie'");
    target.zhongjie = view;
  }

  /**
   * Clears every reference so the holder no longer points at the old views. It must cover each
   * field that inject sets.
   */
  public static void reset(cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter.MainListingHolder target) {
    target.title = null;
    target.price = null;
    target.payment = null;
    target.full = null;
    target.region = null;
    target.date = null;
    target.shop = null;
    target.zhizhao = null;
    target.shiming = null;
    target.xuesheng = null;
    target.mingqi = null;
    target.xuexiao = null;
    target.zhongjie = null;
  }
}
