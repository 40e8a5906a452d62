/*
 * Stand-in for the vendor push SDK's message entity (Umeng message UMessage): only the extra
 * key/value pairs that the app reads.
 */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public Map<String, String> extra;

    public UMessage(Map<String, String> extra) {
        this.extra = null == extra ? new HashMap<String, String>() : extra;
    }
}
