/*
 * Holds a hot search list response. On top of BaseBean it carries one Data object wrapping a list
 * of HotSearch entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class HotSearchBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HotSearchBean{" +
                "data=" + data +
                '}';
    }

    public class Data {

        /**
         * Package-private, so classes in this package can also read the list directly.
         */
        List<HotSearch> dataList;

        public List<HotSearch> getDataList() {
            return dataList;
        }

        public void setDataList(List<HotSearch> dataList) {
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
