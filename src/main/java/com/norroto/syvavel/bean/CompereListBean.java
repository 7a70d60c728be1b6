package com.norroto.syvavel.bean;

import java.util.List;

public class CompereListBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<CompereListBean.DataBean.DataListBean> dataList;

        public List<CompereListBean.DataBean.DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<CompereListBean.DataBean.DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
        }
    }
}
