/*
 * Stand-in for the vendor update SDK's listener (Umeng update UmengUpdateListener).
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
