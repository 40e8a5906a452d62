/*
 * Lazily loads the asset named configs as Java Properties into a single shared instance and
 * answers key lookups with caller-supplied defaults. AppUtils.init must have run before the first
 * getInstance for the asset to be read.
 */
package cn.privivio.androidzqhua.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件工具类
 *
 */
public class ConfigUtils {

    private static final String CONFIG_FILE_NAME = "configs";

    private Properties properties;

    private static ConfigUtils instance;

    private ConfigUtils() {
    }

    public synchronized static ConfigUtils getInstance() {
        if (null == instance) {
            instance = new ConfigUtils();
            // Runs inside the synchronized getInstance, so the asset is read once.
            instance.initConfigs();
        }
        return instance;

    }

    private void initConfigs() {
        InputStream stream = null;
        try {
            stream = AppUtils.getApp().getAssets().open(CONFIG_FILE_NAME);
            properties = new Properties();
            properties.load(stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    /**
     * The setting for key, or def when it is missing or no settings were loaded.
     */
    public String get(String key, String def) {
        return null == properties ? def : properties.getProperty(key, def);
    }

    public Properties getProperties() {
        return properties;
    }

    public void setProperties(Properties properties) {
        this.properties = properties;
    }
}
