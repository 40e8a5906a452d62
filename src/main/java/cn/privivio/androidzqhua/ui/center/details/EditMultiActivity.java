/*
 * Screen for editing one multi-line text value. It prefills the box with the row's placeholder as
 * hint and the current text from the intent. It returns RESULT_OK with the text under
 * RESULT_CONTENT only when save is pressed with non-empty content. Every other way out leaves
 * RESULT_CANCELED, which DetailsInfoFragment ignores.
 */
package cn.privivio.androidzqhua.ui.center.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.model.response.DetailsInfo;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class EditMultiActivity extends ZQHActivity {


    public static final String ARG_DETAILSINFO = "ARG_DETAILSINFO";
    public static final String ARG_EDITED_TEXT = "ARG_EDITED_TEXT";
    public static final String RESULT_CONTENT  = "RESULT_CONTENT";


    @InjectView(R.id.center_feedback_edit)
    EditText contentEdit;


    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_center_feedback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set hint to the item's placeholder
        DetailsInfo detailsInfo = (DetailsInfo) getIntent().getSerializableExtra(ARG_DETAILSINFO);
        // Without a row definition the hint from the layout stays unchanged.
        if (detailsInfo != null) {
            contentEdit.setHint(detailsInfo.getPlaceholder());
        }
        String editedText = getIntent().getStringExtra(ARG_EDITED_TEXT);
        if (!TextUtils.isEmpty(editedText)) {
            contentEdit.setText(editedText);
        }

        //set result CANCELED
        setResult(Activity.RESULT_CANCELED);
    }


    //handle menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //check for save
        if (item.getItemId() == R.id.menu__save) {
            performSave();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * return the edited content as result
     */
    private void performSave() {
        String content = contentEdit.getText().toString();
        // Empty content shows a prompt and keeps the screen open, so a row cannot be cleared to
        // empty through this screen.
        if (TextUtils.isEmpty(content)) {
            toastShort("请输入内容");
        } else {
            //reback result
            Intent data = new Intent();
            data.putExtra(RESULT_CONTENT, content);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }


}
