package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

/**
 *  {
 code: 0,
 msg: 'SUCCESS'
 }
 */
public class AddFavoriteResult extends BaseResponseBean {

}
