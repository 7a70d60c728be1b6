/*
 * Holds a chat group list response. On top of BaseBean it carries one Data object wrapping a list
 * of ChatGroupInfo entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class ChatGroupBean extends BaseBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ChatGroupBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each Data instance belongs to an enclosing ChatGroupBean.
     */
    public class Data {

        private List<ChatGroupInfo> dataList;

        public List<ChatGroupInfo> getDataList() {
            return dataList;
        }

        public void setDataList(List<ChatGroupInfo> dataList) {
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
