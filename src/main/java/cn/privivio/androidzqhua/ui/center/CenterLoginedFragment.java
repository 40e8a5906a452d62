/*
 * Builds the fragment with the display name stored in its arguments and sets that name into the
 * layout's name view when the view is created.
 */
package cn.privivio.androidzqhua.ui.center;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

/**
 * User centre content for a signed-in user: shows the name passed to newInstance.
 */
public class CenterLoginedFragment extends ZQHFragment {

    /**
     * The name travels in the arguments, so it is still there when the fragment is recreated.
     */
    private static final String ARG_NAME = "ARG_NAME";

    public static CenterLoginedFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString(ARG_NAME, name);
        CenterLoginedFragment fragment = new CenterLoginedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_center_logined;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.center_logined_name)).setText(getArguments().getString(ARG_NAME));
    }
}
