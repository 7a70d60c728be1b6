/*
 * A BaseBean response whose Data holds a list of HistoryClassCategory. Callers reach the list
 * through getData().getDataList(), and either call returns null until set.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.mode.entity.BaseBean;

import java.util.List;

public class HistoryClassBean extends BaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HistoryClassBean{" + "data=" + data + '}';
    }

    /**
     * A non-static inner class, so creating one outside this bean needs an enclosing instance, as
     * in bean.new Data().
     */
    public class Data {
        private List<HistoryClassCategory> dataList;

        public List<HistoryClassCategory> getDataList() {
            return dataList;
        }

        public void setDataList(List<HistoryClassCategory> dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "Data{" + "dataList=" + dataList + '}';
        }
    }
}
