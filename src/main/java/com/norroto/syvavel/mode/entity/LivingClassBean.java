/*
 * Holds a living class list response. On top of BaseBean it carries one Data object wrapping a
 * list of LivingClass entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class LivingClassBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LivingClassBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing LivingClassBean.
     */
    public class Data {

        private List<LivingClass> dataList;

        public List<LivingClass> getDataList() {
            return dataList;
        }

        public void setDataList(List<LivingClass> dataList) {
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
