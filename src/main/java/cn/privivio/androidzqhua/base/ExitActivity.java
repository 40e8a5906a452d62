/*
 * Lets a ZQHActivity exit on a double back press. A headless ExitAgent fragment, one per activity
 * class tag, remembers the last press time. A second press within two seconds removes the agent
 * and launches ExitActivity with a clear-task intent. ExitActivity finishes at once in onCreate.
 */
package cn.privivio.androidzqhua.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import cn.privivio.androidzqhua.util.IntentUtils;
import cn.privivio.androidzqhua.zqh.ToastManager;
import cn.privivio.androidzqhua.zqh.ZQHActivity;

public class ExitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes immediately, so launching this activity only ends the task.
        finish();
    }

    public static class ExitAgent extends Fragment {
        private Toast toast;
        private long lastPressTime = 0;

        public static void exit(ZQHActivity activity) {
            String tag = activity.getClass().getSimpleName();
            FragmentManager fm = activity.getSupportFragmentManager();
            // Reuses the agent found under the activity's class name, so lastPressTime survives
            // between presses.
            ExitAgent exitAgent = (ExitAgent) fm.findFragmentByTag(tag);
            if (null == exitAgent) {
                exitAgent = new ExitAgent();
                fm.beginTransaction().add(exitAgent, tag).commit();
            }
            exitAgent.scheduleExit();
        }

        public void scheduleExit() {
            long now = System.currentTimeMillis();
            // Example: a press at 0 ms shows the hint toast, and a press at 1500 ms exits; a press
            // at 2500 ms only shows the hint again.
            if (now - lastPressTime < 2000) {
                exit();
            } else {
                lastPressTime = now;
                toast = ToastManager.toastShort("再按一次退出程序");
            }
        }

        private void exit() {
            if (null != toast) {
                toast.cancel();
                toast = null;
            }
            // The agent removes itself before the exit activity starts.
            getFragmentManager()
                    .beginTransaction()
                    .remove(this)
                    .commit();
            Intent intent = new Intent(getActivity(), ExitActivity.class);
            ActivityCompat.startActivity(getActivity(), IntentUtils.buildClearTaskIntent(intent), null);
        }
    }
}
