/*
 * Binds EditSingleItem's edit box and unit label by their ids in inject, and nulls both fields in
 * reset. Both views are required, so a layout missing either fails at injection.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class EditSingleItem$$ViewInjector
{
  public static void inject(final ButterKnife.Finder finder, final EditSingleItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detailInfoItem_editSingle_content, "field 'contentEdit'");
    target.contentEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.detailInfoItem_editSingle_unit, "field 'unitText'");
    target.unitText = (TextView) view;
  }

  public static void reset(EditSingleItem target) {
    target.contentEdit = null;
    target.unitText = null;
  }
}
