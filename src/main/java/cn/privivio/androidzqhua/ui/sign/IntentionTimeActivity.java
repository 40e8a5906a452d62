/*
 * Lets the user pick weekly times on a week view, pre-filled from a JSON string-array extra, and
 * on save returns the first list of the view's checked pair as the result.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.zqh.ZQHActivity;
import cn.privivio.androidzqhua.zqh.widget.ZQHWeekView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class IntentionTimeActivity extends ZQHActivity {
    public static final String ARG_RESULT_TIME_VALUE = "ARG_RESULT_TIME_VALUE";
    public static final String ARG_REQUEST_TIME_VALUES = "ARG_REQUEST_TIME_VALUES";
    @InjectView(R.id.fulfillintention_time_weekView)
    ZQHWeekView mWeekView;

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_fulfillintention_time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while reading the extra, parsing it or passing it to the view is
        // swallowed, so a missing or malformed value still opens the screen.
        try {
            String timeValues = getIntent().getStringExtra(ARG_REQUEST_TIME_VALUES);
            mWeekView.initValues(JSON.parseArray(timeValues, String.class));
        } catch (Exception e) {
        }
        // Cancelled stays the result unless save is chosen.
        setResult(RESULT_CANCELED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int itemId = item.getItemId();
        if (itemId == R.id.menu__save) {
            onSave();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void onSave() {
        // Only pair.first is sent back; pair.second from the week view is not put into the result.
        Pair<ArrayList<String>, ArrayList<String>> pair = mWeekView.getCheckedWeekDay();
        Intent data = new Intent();
        data.putExtra(ARG_RESULT_TIME_VALUE, pair.first);
        setResult(RESULT_OK, data);
        finish();
    }
}
