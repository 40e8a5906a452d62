/*
 * Treats a null collection the same as an empty one.
 */
package cn.privivio.androidzqhua.util;

import java.util.Collection;

public class ListUtils {
    public static boolean isEmpty(Collection<?> list) {
        return null == list || list.isEmpty();
    }
}
