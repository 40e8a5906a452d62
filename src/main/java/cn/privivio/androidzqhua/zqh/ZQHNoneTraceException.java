/*
 * Checked exception that records no stack trace: Throwable's constructors call fillInStackTrace,
 * which here returns null without capturing frames, while message and cause are kept as given.
 */
package cn.privivio.androidzqhua.zqh;

public class ZQHNoneTraceException extends Exception {

    public ZQHNoneTraceException() {
    }

    public ZQHNoneTraceException(String detailMessage) {
        super(detailMessage);
    }

    public ZQHNoneTraceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ZQHNoneTraceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * override to provide none stack trace
     * @return  null
     */
    @Override
    public Throwable fillInStackTrace() {
        return null;
    }
}
