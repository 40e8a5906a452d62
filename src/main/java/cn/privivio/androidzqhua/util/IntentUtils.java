package cn.privivio.androidzqhua.util;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class IntentUtils {

    /**
     * The started activity becomes the root of a fresh task; everything else in the task goes.
     */
    public static Intent buildClearTaskIntent(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /**
     * A new empty jpg file in the app's pictures folder (internal files when there is no external
     * storage), for a camera or crop app to write into.
     */
    public static File createImageFile() throws IOException {
        File dir = AppUtils.getExternalDir(Environment.DIRECTORY_PICTURES);
        if (null == dir) {
            dir = AppUtils.getInternalDir();
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }
}
