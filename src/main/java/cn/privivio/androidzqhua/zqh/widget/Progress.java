/*
 * Start and stop contract for progress display; PageContainer implements it.
 */
package cn.privivio.androidzqhua.zqh.widget;

public interface Progress {

    void startProgress();

    void stopProgress();
}
