/*
 * Dialog fragment base that passes toast requests to its host activity, which must be a
 * BaseActivity.
 */
package cn.privivio.androidzqhua.base;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    public void toastShort(String msg) {
        // With no attached activity the toast is silently dropped; a host that is not a
        // BaseActivity throws ClassCastException.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).toastShort(msg);
        }
    }

    public void toastLong(String msg) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).toastLong(msg);
        }
    }
}
