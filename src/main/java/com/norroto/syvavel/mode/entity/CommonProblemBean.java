/*
 * Holds a common problem list response. On top of BaseBean it carries one Data object wrapping a
 * list of CommonProblem entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class CommonProblemBean extends BaseBean {

    private Data data;
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonProblemBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing CommonProblemBean.
     */
    public class Data {

        private List<CommonProblem> dataList;

        public List<CommonProblem> getDataList() {
            return dataList;
        }

        public void setDataList(List<CommonProblem> dataList) {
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
