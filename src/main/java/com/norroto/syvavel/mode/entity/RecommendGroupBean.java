/*
 * Holds a recommended group list response. On top of BaseBean it carries one Data object wrapping
 * a list of RecommendGroup entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class RecommendGroupBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecommendGroupBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing RecommendGroupBean.
     */
    public class Data {

        private List<RecommendGroup> dataList;

        public List<RecommendGroup> getDataList() {
            return dataList;
        }

        public void setDataList(List<RecommendGroup> dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "dataList=" + dataList +
                    '}';
        }
    }
}
