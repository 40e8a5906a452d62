/*
 * Stand-in for the vendor update SDK's answer (Umeng update UpdateResponse): the stand-in never
 * has a newer version.
 */
package com.umeng.update;

public class UpdateResponse {
    public boolean hasUpdate;
}
