/*
 * Holds a constitution question list response. On top of BaseBean it carries one Data object
 * wrapping a list of ConstitutionQuestion entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class ConstitutionQuestionBean extends BaseBean{

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ConstitutionQuestionBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing
     * ConstitutionQuestionBean.
     */
    public class Data {

        private List<ConstitutionQuestion> dataList;

        public List<ConstitutionQuestion> getDataList() {
            return dataList;
        }

        public void setDataList(List<ConstitutionQuestion> dataList) {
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
