/*
 * Holds a banner list response. On top of BaseBean it carries one Data object, which wraps a list
 * of BannerInfo entries. The accessors only store and return references.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class BannerBean extends BaseBean{

    public BannerBean() {
    }

    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance is tied to an enclosing bean instance.
     */
    public class Data {

        private List<BannerInfo> dataList;

        public List<BannerInfo> getDataList() {
            return dataList;
        }

        public void setDataList(List<BannerInfo> dataList) {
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
