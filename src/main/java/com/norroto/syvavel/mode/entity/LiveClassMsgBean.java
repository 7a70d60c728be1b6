/*
 * Holds a live class message list response. On top of BaseBean it carries one LiveClassMsgData
 * object wrapping a list of LiveClassMsg entries, with plain reference accessors.
 */
package com.norroto.syvavel.mode.entity;

import java.util.List;

public class LiveClassMsgBean extends BaseBean {

    private LiveClassMsgData data;

    public LiveClassMsgData getData() {
        return data;
    }

    public void setData(LiveClassMsgData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "LiveClassMsgBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so each instance needs an enclosing LiveClassMsgBean; its toString
     * uses its own class name.
     */
    public class LiveClassMsgData {

        private List<LiveClassMsg> dataList;

        public List<LiveClassMsg> getDataList() {
            return dataList;
        }

        public void setDataList(List<LiveClassMsg> dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "LiveClassMsgData{" +
                    "dataList=" + dataList +
                    '}';
        }
    }
}
