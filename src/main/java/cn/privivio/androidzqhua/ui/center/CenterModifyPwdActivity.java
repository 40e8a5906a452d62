package cn.privivio.androidzqhua.ui.center;

import android.os.Bundle;
import android.widget.EditText;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.ui.sign.ForgetActivity;

/**
 * Changes the signed-in user's password with a captcha sent to their own mobile: the forgotten
 * password screen with the mobile (the user name) filled in and locked.
 */
public class CenterModifyPwdActivity extends ForgetActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.center_modify_pwd_title);
        EditText mobileEdit = (EditText) findViewById(R.id.forget_verify_mobileEdit);
        mobileEdit.setText(UserBo.getInstance().getUserName());
        mobileEdit.setEnabled(false);
    }
}
