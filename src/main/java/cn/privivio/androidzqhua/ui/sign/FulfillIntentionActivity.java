/*
 * Hosts FulfillIntentionFragment, found by its layout id, and adds a save menu item. Saving copies
 * the fragment's chosen type labels, types, regions and work times into one UpdateUserInfo for the
 * current user. It sends this under the progress indicator, and on success starts
 * MainPagerActivity through an intent built by IntentUtils.buildClearTaskIntent.
 */
package cn.privivio.androidzqhua.ui.sign;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;

import cn.privivio.androidzqhua.R;
import cn.privivio.androidzqhua.base.ZQHApiProxy;
import cn.privivio.androidzqhua.model.NullDataResult;
import cn.privivio.androidzqhua.model.bo.UserBo;
import cn.privivio.androidzqhua.model.request.UpdateUserInfo;
import cn.privivio.androidzqhua.ui.MainPagerActivity;
import cn.privivio.androidzqhua.util.IntentUtils;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

/**
 * Second step of profile completion: the job intentions of FulfillIntentionFragment. Save sends
 * them (nothing chosen is allowed) and opens the main pager as a new task.
 */
public class FulfillIntentionActivity extends ZQHActivity {

    @Override
    protected int onObtainLayoutId() {
        return R.layout.activity_fulfill_intention;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save item is handled here; any other item goes to the base class.
        if (item.getItemId() == R.id.menu__save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The fragment sits in this activity's layout under this id; the cast needs it to be a
        // FulfillIntentionFragment.
        FulfillIntentionFragment intentionFragment = (FulfillIntentionFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fulfill_intention_fragment);
        UpdateUserInfo updateUserInfo = new UpdateUserInfo(UserBo.getInstance().getUserId());
        // Labels and type values are read together at save time, so both come from the same
        // fragment state.
        updateUserInfo.setJobTypesPreferLabel(intentionFragment.getTypeLabels());
        updateUserInfo.setJobTypesPrefer(intentionFragment.getTypes());
        updateUserInfo.setPcapPrefer(intentionFragment.getRegions());
        updateUserInfo.setWorktimePrefer(intentionFragment.getTimes());
        // stopProgress in onPostCompleted ends the progress indicator started here.
        startProgress();
        ZQHApiProxy.request(this, updateUserInfo, NullDataResult.class, new ZQHApiProxy.BaseFutureCallback<NullDataResult>() {
            @Override
            public void onCompletedSuccess(NullDataResult result) {
                // The activity does not call finish itself; the intent built here decides what
                // happens to the screens behind it.
                Intent intent = IntentUtils.buildClearTaskIntent(new Intent(FulfillIntentionActivity.this, MainPagerActivity.class));
                ActivityCompat.startActivity(FulfillIntentionActivity.this, intent, null);
            }

            @Override
            public void onPostCompleted() {
                super.onPostCompleted();
                stopProgress();
            }
        });
    }
}
