/*
 * Request bean that derives its API path from its own class name and serializes as JSON for
 * ZQHApiProxy.
 */
package cn.privivio.androidzqhua.base;

public abstract class BaseRequestBean extends PrintableBean {
    private static final String PATH = "/api/v1/";

    public String uriPath() {
        // For a class named LoginBean this yields /api/v1/loginBean.
        String clzName = this.getClass().getSimpleName();
        String headChar = clzName.substring(0, 1);
        String lowerCaseClzName = headChar.toLowerCase();
        String replaceClzName = clzName.replaceFirst(headChar, lowerCaseClzName);
        return PATH + replaceClzName;
    }

    // overlay by subClass
    public <T extends BaseResponseBean> Class<T> resultClz() {
        // Returns null unless overridden.
        return null;
    }
}
