/*
 * Holds a chat group type list response. On top of BaseBean it carries one Data object wrapping a
 * list of ChatGroupType entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class ChatGroupTypeBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChatGroupTypeBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing ChatGroupTypeBean.
     */
    public class Data {

        private List<ChatGroupType> dataList;

        public List<ChatGroupType> getDataList() {
            return dataList;
        }

        public void setDataList(List<ChatGroupType> dataList) {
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
