package cn.privivio.androidzqhua.base;

import android.support.v4.app.Fragment;

import cn.privivio.androidzqhua.zqh.ToastManager;

/**
 * onVisible/onInvisible run when the fragment becomes, or stops being, the page the user sees:
 * pager pages learn it from setUserVisibleHint, every fragment from resume and pause.
 */
public class BaseFragment extends Fragment {
    public void toastShort(String msg) {
        ToastManager.toastShort(msg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Before onResume the view may not exist yet; onResume reports it then.
        if (changed && isResumed()) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        if (getUserVisibleHint()) {
            onInvisible();
        }
        super.onPause();
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }
}
