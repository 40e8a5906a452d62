/*
 * Binds a favourite row holder in two steps. It first runs the listing holder's injector, which
 * fills the inherited fields, and then finds the swipe-remove container, the remove button and the
 * item layout. reset follows the same order, clearing the inherited fields first and then the
 * three added ones.
 */
package cn.privivio.androidzqhua.ui.center;

import android.view.View;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.ui.adapter.job.MainListingAdapter$MainListingHolder$$ViewInjector;
import cn.privivio.androidzqhua.zqh.widget.ZQHSwipeRemoveScroller;

public class CenterFavoriteActivity$FavoriteAdapter$FavoriteHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.center.CenterFavoriteActivity.FavoriteAdapter.FavoriteHolder target, Object source) {
    // This call must stay, because it is the only place the inherited holder fields get set; the
    // lookups below cover only the fields FavoriteHolder adds.
    MainListingAdapter$MainListingHolder$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.center_favorite_removeContainer, "field 'removeLayout'");
    target.removeLayout = (ZQHSwipeRemoveScroller) view;
    view = finder.findRequiredView(source, R.id.center_favorite_removeBtn, "field 'removeBtn'");
    target.removeBtn = view;
    view = finder.findRequiredView(source, R.id.center_favorite_itemLayout, "field 'itemLayout'");
    target.itemLayout = view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.center.CenterFavoriteActivity.FavoriteAdapter.FavoriteHolder target) {
    MainListingAdapter$MainListingHolder$$ViewInjector.reset(target);
    target.removeLayout = null;
    target.removeBtn = null;
    target.itemLayout = null;
  }
}
