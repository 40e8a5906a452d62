package cn.privivio.androidzqhua.util;

import cn.privivio.androidzqhua.zqh.ZQHNoneTraceException;

import java.util.regex.Pattern;

/**
 * 参数校验工具类
 */
public class RegularUtils {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");

    public static class ParamIllegal extends ZQHNoneTraceException {
        public ParamIllegal(String message) {
            super(message);
        }
    }

    /**
     * @param illegal true when the parameter breaks the rule
     * @param message shown to the user, read back through getMessage()
     */
    public static void checkParam(boolean illegal, String message) throws ParamIllegal {
        if (illegal) {
            throw new ParamIllegal(message);
        }
    }

    /**
     * True unless the text is an 11-digit mainland mobile number.
     */
    public static boolean isWrongMobile(String mobile) {
        return null == mobile || !MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return null != email && EMAIL.matcher(email).matches();
    }
}
