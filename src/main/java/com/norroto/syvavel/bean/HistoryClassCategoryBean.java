/*
 * A BaseBean response whose Data carries a list of HistoryClassCatItem. Callers go through
 * getData() and then getDataList(), and each call returns null until its setter has run.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.mode.entity.BaseBean;

import java.util.List;

public class HistoryClassCategoryBean extends BaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HistoryClassBean{" +
                "data=" + data +
                '}';
    }

    /**
     * As an inner, non-static class, Data can only be created with an enclosing bean, as in
     * bean.new Data(). Its list is printed through the list's own toString.
     */
    public class Data {
        private List<HistoryClassCatItem> dataList;

        public List<HistoryClassCatItem> getDataList() {
            return dataList;
        }

        public void setDataList(List<HistoryClassCatItem> dataList) {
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
