package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 {
	code: 0,
	msg: 'SUCCESS',
	list: ['南京市', '武汉市']
 }
 */
public class PcapResult extends BaseResponseBean {


    public static final String ALL = "全部区域";

    private List<String> list;

    public List<String> getZqhFilterPcaps() {

        // A missing list becomes an empty one, so the result holds at least ALL.
        if (list == null) {
            list = new ArrayList<>();
        }

        // ALL becomes the first choice, once however often this is called.
        if (list.isEmpty() || !ALL.equals(list.get(0))) {
            list.add(0, ALL);
        }
        return list;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
