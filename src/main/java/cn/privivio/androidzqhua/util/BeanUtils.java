/*
 * Reflection and string helpers for plain data objects: a null-tolerant toString, a shallow copy
 * of same-named fields between two objects, a one-line field dump, and conversion between a string
 * list and comma-joined text.
 */
package cn.privivio.androidzqhua.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeanUtils {

    public static String parseString(Object o) {
        return parseString(o, false);
    }

    public static String parseStringAllowNull(Object o) {
        return parseString(o, true);
    }

    /**
     * isAllowNull picks what a null input returns: null itself, or an empty string.
     */
    private static String parseString(Object o, boolean isAllowNull) {
        if (null == o) {
            if (isAllowNull) {
                return null;
            }
            return "";
        }
        return o.toString();
    }

    /**
     * Only fields declared directly on target's class are visited, and each is matched by name
     * against fields declared directly on other's class, so inherited fields are not copied;
     * values are assigned as references, not deep copies.
     */
    public static void copyValuesToTarget(Object target, Object other) {

        Field otherField;

        Class targetClass = target.getClass();
        Class otherClass = other.getClass();
        Field[] fields = targetClass.getDeclaredFields();

        for (Field f : fields) {
            try {
                f.setAccessible(true);

                otherField = otherClass.getDeclaredField(f.getName());
                otherField.setAccessible(true);

                // A field missing on other, or a value of the wrong type, throws here and only
                // that field is skipped, keeping target's old value.
                f.set(target, otherField.get(other));
            } catch (Exception ignored) {
            }
        }
    }

    public static String printFields(Object o) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        Field[] fields = o.getClass().getDeclaredFields();
        for (Field f : fields) {
            try {
                f.setAccessible(true);
                builder.append(f.getName());
                builder.append(":");
                builder.append(String.valueOf(f.get(o)));
                builder.append(",");
            } catch (Exception ignored) {
            }
        }
        // Drops the trailing comma; fields id=3 and name=null give {id:3,name:null}, and an object
        // with no declared fields gives {}.
        if (builder.length() > 2) builder.setLength(builder.length() - 1);
        builder.append("}");
        return builder.toString();
    }

    public static String buildTextByList(List<String> values) {
        if (ListUtils.isEmpty(values)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            builder.append(value);
            builder.append(",");
        }
        if (builder.length() > 1) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    public static List<String> buildListByText(String text) {
        List<String> list;
        if (TextUtils.isEmpty(text)) {
            list = new ArrayList<>();
        } else {
            try {
                // String.split drops trailing empty pieces, so "a,,b," gives [a, , b]; the
                // returned list is a fixed-size view of that array.
                String[] texts = text.split(",");
                list = Arrays.asList(texts);
            } catch (Exception ignored) {
                list = new ArrayList<>();
            }
        }
        return list;
    }
}
