/*
 * Binds the four about-page text views into an AboutActivity and clears them again. inject looks
 * up each view by id in source through the finder, which fails if the view is absent, then casts
 * it to TextView. reset nulls all four fields so the activity drops its view references.
 */
package cn.privivio.androidzqhua.ui.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.center.AboutActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_about_label, "field 'mLabel'");
    target.mLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_about_wx, "field 'mWx'");
    target.mWx = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_about_wb, "field 'mWb'");
    target.mWb = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_about_tel, "field 'mTel'");
    target.mTel = (TextView) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.center.AboutActivity target) {
    target.mLabel = null;
    target.mWx = null;
    target.mWb = null;
    target.mTel = null;
  }
}
