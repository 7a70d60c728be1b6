/*
 * Wraps a BaseBean response whose payload is a Data holding a list of Comment. Callers reach the
 * items through getData().getDataList(), and each step returns null until its setter has run.
 */
package com.norroto.syvavel.bean;

import com.norroto.syvavel.mode.entity.BaseBean;

import java.util.List;

public class CommentListBean extends BaseBean {


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommentListBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Data is an inner, non-static class, so creating one outside this bean needs an enclosing
     * instance, as in bean.new Data().
     */
    public class Data {
        private List<Comment> dataList;

        public List<Comment> getDataList() {
            return dataList;
        }

        public void setDataList(List<Comment> dataList) {
            this.dataList = dataList;
        }

        @Override
        public String toString() {
            return "CommentListBean{" +
                    "dataList=" + dataList +
                    '}';
        }
    }

}
