package cn.privivio.androidzqhua.util;

public class MathUtils {
    /**
     * Number of decimal digits, e.g. 1700000000 has 10 and 1700000000000 has 13.
     */
    public static int digitCount(long number) {
        return String.valueOf(Math.abs(number)).length();
    }
}
