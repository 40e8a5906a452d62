/*
 * Keeps a single process-wide map from string keys to PrintableBean objects, read lazily from one
 * serialized file in internal storage and written back whole on request. get and put work only on
 * the in-memory map, and nothing reaches disk until putSync, saveSync or saveAsync runs. Every
 * path to mMap runs under the instance lock.
 */
package cn.privivio.androidzqhua.util;

import android.os.AsyncTask;
import android.os.Process;

import cn.privivio.androidzqhua.base.PrintableBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 持久化工具类
 */
@SuppressWarnings("unused")
public class PersistentUtils {

    public interface OnSaveCompleteListener {
        void onSaveCompleted();
    }

    private static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which is the first getInstance call.
         */
        private static PersistentUtils sInstance = new PersistentUtils();
    }

    private Map<String, PrintableBean> mMap = null;

    public static PersistentUtils getInstance() {
        return InstanceHolder.sInstance;
    }

    private PersistentUtils() {
    }

    /**
     * Reads the file on the first get or put only, so entries put but not yet saved are kept.
     */
    public synchronized PrintableBean get(String key) {
        if (null == mMap) {
            load();
        }
        return mMap.get(key);
    }

    public synchronized void put(String key, PrintableBean bean) {
        if (null == mMap) {
            load();
        }
        // Changes memory only; call a save method to persist.
        mMap.put(key, bean);
    }

    /**
     * Writes the whole map, not only this entry, on the calling thread.
     */
    public void putSync(String key, PrintableBean bean) {
        put(key, bean);
        saveSync();
    }

    public void saveSync() {
        save();
    }

    public void saveAsync(final OnSaveCompleteListener onSaveCompleteListener) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The background priority keeps the file write from competing with the UI thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                save();
                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // onPostExecute runs on the main thread, so the listener may touch views; a null
                // listener just skips the callback.
                if (null != onSaveCompleteListener) {
                    onSaveCompleteListener.onSaveCompleted();
                }
            }
        }.execute();
    }


    /**
     * Synchronized with get and put, so a background save never writes the map while it changes.
     */
    private synchronized void save() {
        ObjectOutputStream os = null;
        try {
            File f = getFile();
            f.createNewFile();
            os = new ObjectOutputStream(new FileOutputStream(f));
            // The whole map is written each time, so each save reflects the map at that moment.
            os.writeObject(mMap);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != os) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void load() {
        ObjectInputStream in = null;
        try {
            File f = getFile();
            in = new ObjectInputStream(new FileInputStream(f));
            mMap = (Map<String, PrintableBean>) in.readObject();
        } catch (Exception e) {
            // A missing, corrupt or incompatible file starts an empty insertion-ordered map; the
            // stored data is overwritten only at the next save.
            mMap = new LinkedHashMap<>();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File getFile() {
        File filesDir = AppUtils.getInternalDir();
        return new File(filesDir, "persistent");
    }

}
