/*
 * Serializable bean base whose toString prints its fields through BeanUtils.printFields.
 */
package cn.privivio.androidzqhua.base;

import cn.privivio.androidzqhua.util.BeanUtils;

import java.io.Serializable;

public class PrintableBean implements Serializable {
    @Override
    public String toString() {
        return BeanUtils.printFields(this);
    }
}
