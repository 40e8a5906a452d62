package cn.privivio.androidzqhua.model.response;

import java.util.List;

/**
 * {
 code: 0,
 msg: 'SUCCESS',
 page: 1,
 hasMore: false,
 list:
 [{
                poster:
              info:
 }, {
 }]
 }
 */
public class FavoriteListResult extends AbsPageResponseBean {

    /**
     * Each entry pairs poster and info as an AdResult. The list is null when the key is absent.
     */
    private List<AdResult> list;

    public List<AdResult> getList() {
        return list;
    }

    public void setList(List<AdResult> list) {
        this.list = list;
    }
}
