/*
 * Saves one PrintableBean per class by Java serialization into the app's internal files directory
 * and reads it back. The file is named after the class's simple name, so save and load must be
 * given the same class to find each other's data.
 */
package cn.privivio.androidzqhua.util;

import cn.privivio.androidzqhua.base.PrintableBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对继承了 PrintableBean 类的数据对象的持久化
 *
 */
public class PersistUtils {
    public static void save(Class clz, PrintableBean bean) {
        ObjectOutputStream os = null;
        try {
            File f = getFile(clz);
            // The stream below truncates any earlier contents, so each save replaces the previous
            // bean.
            f.createNewFile();
            os = new ObjectOutputStream(new FileOutputStream(f));
            os.writeObject(bean);
            os.flush();
        } catch (Exception e) {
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

    /**
     * Returns null when the file is missing or cannot be deserialized; errors are printed, not
     * thrown.
     */
    public static <T extends PrintableBean> T load(Class<T> clz) {
        ObjectInputStream in = null;
        T bean = null;
        try {
            File f = getFile(clz);
            in = new ObjectInputStream(new FileInputStream(f));
            bean = (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bean;
    }

    private static File getFile(Class clz) {
        File filesDir = AppUtils.getInternalDir();
        // Classes with the same simple name in different packages map to one file.
        return new File(filesDir, clz.getSimpleName());
    }
}
