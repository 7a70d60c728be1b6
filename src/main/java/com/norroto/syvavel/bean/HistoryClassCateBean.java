/*
 * A BaseBean response whose Data holds a plain list of HistoryClass items, one level down from the
 * category lists held by the other beans here. Both data and the list start null.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.mode.entity.BaseBean;

import java.util.List;

public class HistoryClassCateBean extends BaseBean {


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
     * Non-static, so constructing it elsewhere needs an outer instance, as in bean.new Data(). Its
     * toString prints the list through the list's own toString.
     */
    public class Data {
        private List<HistoryClass> dataList;

        public List<HistoryClass> getDataList() {
            return dataList;
        }

        public void setDataList(List<HistoryClass> dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "Data{" + "dataList=" + dataList + '}';
        }
    }

}
