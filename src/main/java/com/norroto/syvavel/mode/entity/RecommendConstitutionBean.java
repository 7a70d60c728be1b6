/*
 * Holds a recommended constitution list response. On top of BaseBean it carries one Data object
 * wrapping a list of RecommendConstitution entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class RecommendConstitutionBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecommendConstitutionBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing
     * RecommendConstitutionBean.
     */
    public class Data {

        private List<RecommendConstitution> dataList;

        public List<RecommendConstitution> getDataList() {
            return dataList;
        }

        public void setDataList(List<RecommendConstitution> dataList) {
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
