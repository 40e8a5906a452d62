package cn.privivio.androidzqhua.model.response;

import cn.privivio.androidzqhua.base.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * list: [{key: 'PM', label: '演出模特', color: '#FF8800'}]
 */
public class MetaResult extends BaseResponseBean {

    /**
     * Key and label of the all-types node; AdList.setJobType maps this key to no filter.
     */
    public static final String ALL = "全部分类";

    private List<MetaNode> list;

    public List<MetaNode> getZqhFilterTypes() {

        // A missing list becomes an empty one, so the result holds at least the all-types node.
        if (list == null) {
            list = new ArrayList<>();
        }

        // The all-types node becomes the first choice, once however often this is called. It has
        // no colour.
        if (list.isEmpty() || !ALL.equals(list.get(0).getKey())) {
            MetaNode all = new MetaNode();
            all.setKey(ALL);
            all.setLabel(ALL);
            list.add(0, all);
        }
        return list;
    }

    public List<MetaNode> getList() {
        return list;
    }

    public void setList(List<MetaNode> list) {
        this.list = list;
    }

    public static class MetaNode {
        private String key;
        private String label;
        /**
         * "#RRGGBB"
         */
        private String color;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
