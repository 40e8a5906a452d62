/*
 * Abstract Application base whose onCreate only calls the framework's onCreate.
 */
package cn.privivio.androidzqhua.base;

import android.app.Application;

public abstract class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
