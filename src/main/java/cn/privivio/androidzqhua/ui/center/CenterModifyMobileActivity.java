package cn.privivio.androidzqhua.ui.center;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.ModifyMobile;
import cn.privivio.androidzqhua.ui.sign.choose.CountDownFragment;
import cn.privivio.androidzqhua.util.RegularUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * Changes the signed-in user's mobile, which is also the login name, after a captcha sent to the
 * new mobile.
 */
public class CenterModifyMobileActivity extends ZQHActivity implements CountDownFragment.ObtainMobileListener {

    private EditText mMobileEdit;
    private EditText mCodeEdit;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_center_modify_mobile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.center_modify_mobile_title);
        mMobileEdit = (EditText) findViewById(R.id.center_modify_mobile_mobileEdit);
        mCodeEdit = (EditText) findViewById(R.id.center_modify_mobile_codeEdit);
        findViewById(R.id.center_modify_mobile_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitClick();
            }
        });
    }

    private void submitClick() {
        final String mobile = mMobileEdit.getText().toString();
        String code = mCodeEdit.getText().toString();
        // Checks run in order and only the first failing one is toasted.
        try {
            RegularUtils.checkParam(TextUtils.isEmpty(mobile), "请输入手机号");
            RegularUtils.checkParam(TextUtils.isEmpty(code), "请输入验证码");
            RegularUtils.checkParam(RegularUtils.isWrongMobile(mobile), "您输入的手机号格式不正确");

            startProgress();
            ModifyMobile modifyMobile = new ModifyMobile(UserBo.getInstance().getUserId(), mobile, code);
            ZQHApiProxy.request(this, modifyMobile, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
                @Override
                public void onCompletedSuccess(NullDataResult result) {
                    // The new mobile is the login name from now on; ZQHActivity commits it on pause.
                    UserBo.getInstance().byModifyMobile(mobile);
                    toastShort("修改手机号成功");
                    finish();
                }

                @Override
                public void onPostCompleted() {
                    super.onPostCompleted();
                    stopProgress();
                }
            });
        } catch (RegularUtils.ParamIllegal paramIllegal) {
            toastShort(paramIllegal.getMessage());
        }
    }

    /**
     * Gives CountDownFragment the new mobile typed so far; it checks the format itself.
     */
    @Override
    public String obtainMobile() {
        return mMobileEdit.getText().toString();
    }
}
