package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import java.util.List;

/**
 code: 0,
 msg: 'SUCCESS',
 list: [{

                 title 标题
                 begin 开始时间
                 end 结束时间
                 address 地址
                 banner 封面图
                 content 简介
                 url 地址
             },{
                 title
                 begin
                 end
                 address
                 banner
                 content
                 url

	}]
 }
 */
public class TopicListResult extends BaseResponseBean {

    /**
     * Each entry maps to TopicResult with the fields listed above. The list is null when the key
     * is absent.
     */
    private List<TopicResult> list;

    public List<TopicResult> getList() {
        return list;
    }

    public void setList(List<TopicResult> list) {
        this.list = list;
    }
}
