/*
 * Request type with no fields of its own beyond those of the base request.
 */
package cn.privivio.androidzqhua.model.request;

import cn.privivio.androidzqhua.base.BaseRequestBean;

public class TopicList extends BaseRequestBean {
}
