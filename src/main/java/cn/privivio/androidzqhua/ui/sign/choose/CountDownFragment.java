/*
 * Requests a captcha for the mobile number supplied by the host activity and starts a 60-second
 * countdown on the button once the request succeeds. The host must implement ObtainMobileListener;
 * onAttach enforces this and onDetach drops the reference, so clicks while detached are ignored.
 */
package cn.privivio.androidzqhua.ui.sign.choose;

import android.app.Activity;

import butterknife.OnClick;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.request.Captcha;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ZQHFragment;
import cn.privivio.androidzqhua.zqh.widget.ZQHCountdownButton;

public class CountDownFragment extends ZQHFragment {

    private ObtainMobileListener mobileListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing here makes a host without the listener crash at attach time rather than on the
        // first click.
        if (!(activity instanceof ObtainMobileListener)) {
            throw new UnsupportedOperationException(" activity 必需实现 ObtainMobileListener");
        }
        mobileListener = (ObtainMobileListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mobileListener = null;
    }

    @Override
    protected int obtainLayoutId() {
        return R.layout.fragment_count_down_button;
    }

    @OnClick(R.id.countDownBtn)
    public void buttonClick(final ZQHCountdownButton countDownBtn) {

        if (mobileListener == null) {
            return;
        }

        String mobile = mobileListener.obtainMobile();
        // An invalid number is rejected with a short toast before any progress indicator or
        // request starts.
        if (RegularUtils.isWrongMobile(mobile) ) {
            toastShort("请输入正确的电话号码!");
            return;
        }

        getZQHActivity().startProgress();
        Captcha captcha = new Captcha(mobile);
        ZQHApiProxy.request(this, captcha, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {

            @Override
            public void onCompletedSuccess(NullDataResult result) {
                // The countdown starts only on success, so after a failed request the button can
                // be pressed again at once.
                countDownBtn.startCountdown(60);
                toastShort("验证码已发送，请注意查收");
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                getZQHActivity().stopProgress();
            }
        });
    }

    public interface ObtainMobileListener {
        String obtainMobile();
    }
}
