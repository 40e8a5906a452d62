/*
 * Shows an about page with four text lines, all built once in onCreate: a two-line label with the
 * app version, a contact line, a tappable social-media line and a phone line. On the contact and
 * phone lines, changeTextColor gives a dark colour to the part after the prefix. The social line
 * carries a clickable span whose tap calls browser, which opens a fixed web page in an outside
 * viewer. The injected fields are used right after super.onCreate, so they must already be bound
 * by then.
 */
package cn.privivio.androidzqhua.ui.center;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.util.AppUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class AboutActivity extends ZQHActivity {


    /**
     * These field names must match the ones the view injector assigns, and the fields must stay
     * non-private so the injector in this package can set them.
     */
    @InjectView(R.id.center_about_label)
    TextView mLabel;
    @InjectView(R.id.center_about_wx)
    TextView mWx;
    @InjectView(R.id.center_about_wb)
    TextView mWb;
    @InjectView(R.id.center_about_tel)
    TextView mTel;


    @Override
    protected int onObtainLayoutId() {
        // This layout id goes to the superclass, and the layout must contain all four ids bound
        // below, because each lookup is required.
        return R.layout.activity_center_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StringBuilder labelStringBuilder = new StringBuilder();
        // The version comes right after the app name, and the newline puts the slogan on a second
        // line.
        labelStringBuilder.append("示例应用")
                .append(" Android v").append(AppUtils.getVersion())
                .append("\n")
                .append("最安全靠谱的大学生兼职平台");
        mLabel.setText(labelStringBuilder.toString());

        SpannableStringBuilder wxSpannable = new SpannableStringBuilder("微信: example_account");
        // Start 4 skips the prefix "微信: ", which is two characters plus a colon and a space, so
        // only the account name after it is recoloured.
        changeTextColor(wxSpannable, 4, wxSpannable.length(), R.color.zqh_text_black);
        mWx.setText(wxSpannable);

        SpannableStringBuilder wbSpannable = new SpannableStringBuilder("新浪微博: 示例应用");
        {
            // Link-styled span without underline that opens the Weibo page
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // This drops the underline that the default link style draws and replaces the
                    // link colour with a fixed RGB value.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.rgb(0x4a, 0x90, 0xe2));
                }

                @Override
                public void onClick(View widget) {
                    AboutActivity.this.browser();
                }
            };
            // Start 6 skips the four-character prefix plus the colon and space, so only the name
            // after it responds to taps. EXCLUSIVE_EXCLUSIVE keeps the span from growing when text
            // is inserted at its edges.
            wbSpannable.setSpan(clickableSpan, 6, wbSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mWb.setText(wbSpannable);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, so
        // onClick would never fire.
        mWb.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder telSpannable = new SpannableStringBuilder("电话: 021-55501234");
        changeTextColor(telSpannable, 4, telSpannable.length(), R.color.zqh_text_black);
        mTel.setText(telSpannable);

    }

    private void browser() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewer start in its own task. startActivity throws
        // ActivityNotFoundException if no installed app can handle the URL.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUrl = Uri.parse("http://weibo.com/example_account");
        intent.setData(contentUrl);
        startActivity(intent);
    }

    private void changeTextColor(SpannableStringBuilder spannableStringBuilder, int start, int end, int textColorResId) {
        // The colour resource is resolved to an int on each call. The span then covers the
        // characters from start up to, but not including, end.
        int textColor = getResources().getColor(textColorResId);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(textColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
