/*
 * Binds the search box of the college chooser to mSearchEdit, failing if the view is absent, and
 * reset clears that reference.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;

public class AbsChooseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.privivio.androidzqhua.ui.sign.choose.AbsChooseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.student_college_search, "field 'mSearchEdit'");
    target.mSearchEdit = (EditText) view;
  }

  public static void reset(cn.privivio.androidzqhua.ui.sign.choose.AbsChooseActivity target) {
    target.mSearchEdit = null;
  }
}
