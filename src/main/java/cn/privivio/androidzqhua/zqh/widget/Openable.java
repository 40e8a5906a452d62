/*
 * Contract for widgets that open, close and report opened, closed or settling.
 */
package cn.privivio.androidzqhua.zqh.widget;

public interface Openable {

    void open();

    void close();

    boolean isOpened();

    boolean isClosed();

    boolean isSettling();
}
