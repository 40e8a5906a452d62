/*
 * Base for content fragments: a subclass names a layout id, which onCreateView inflates and binds
 * with ButterKnife before the onCreateViewInjected hook, and onDestroyView clears the bindings.
 * Each fragment opts into options-menu callbacks, can reach its host as a ZQHActivity, and can
 * swap another ZQHFragment into a container with a fade.
 */
package cn.privivio.androidzqhua.zqh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.BaseFragment;

/**
 * Intent to sub class fragment.
 */
public abstract class ZQHFragment extends BaseFragment {

    public String getFragmentTag() {
        return getClass().getCanonicalName();
    }

    public ZQHActivity getZQHActivity() {
        // Null while detached or when the host is not a ZQHActivity, so callers must check the
        // result.
        return getActivity() != null && getActivity() instanceof ZQHActivity ? (ZQHActivity) getActivity() : null;
    }

    protected abstract int obtainLayoutId();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = obtainContentView(inflater, container, savedInstanceState);
        // A layout id of 0 keeps the superclass view and skips injection.
        if (contentView == null) {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        } else {
            ButterKnife.inject(this, contentView);
            onCreateViewInjected();
        }

        return contentView;
    }

    protected View obtainContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return obtainLayoutId() != 0 ? inflater.inflate(obtainLayoutId(), container, false) : null;
    }

    protected void onCreateViewInjected() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Replace container
     *
     * @param containerId   the container id to fill.
     * @param targetFragment    the fragment filled to container.
     */
    protected void replaceToContainer(int containerId, ZQHFragment targetFragment) {
        // Uses the manager this fragment belongs to, not its child manager, and tags the new
        // fragment with its class name so it can be looked up by tag; commit applies the change
        // later on the main thread.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(containerId, targetFragment, targetFragment.getFragmentTag())
                .commit();
    }
}
