/*
 * Wires the guest layout's two buttons: login goes through LogicFrag.needLogin with the hosting
 * ZQH activity, and register starts RegisterActivity directly.
 */
package cn.privivio.androidzqhua.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.presenter.LogicFrag;
import cn.privivio.androidzqhua.ui.sign.RegisterActivity;
import cn.privivio.androidzqhua.zqh.ZQHFragment;

/**
 * User centre content for a guest: a prompt with login and register buttons.
 */
public class CenterGuestFragment extends ZQHFragment {

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_center_guest;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.center_guest_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses LogicFrag.needLogin, the same entry the job detail menu uses for signed-out
                // users.
                LogicFrag.needLogin(getZQHActivity());
            }
        });
        view.findViewById(R.id.center_guest_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null options bundle starts the register screen plainly, on top of the
                // current activity.
                ActivityCompat.startActivity(getActivity(), new Intent(getActivity(), RegisterActivity.class), null);
            }
        });
    }
}
