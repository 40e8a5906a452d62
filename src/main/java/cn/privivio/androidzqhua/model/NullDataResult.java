/*
 * Response type with no fields of its own, only those it inherits.
 */
package cn.privivio.androidzqhua.model;

import cn.privivio.androidzqhua.base.BaseResponseBean;

public class NullDataResult extends BaseResponseBean {
}
