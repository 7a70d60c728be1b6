/*
 * Carries a list of clubs: getData() leads to a DataBean whose dataList holds one DataListBean per
 * club, with id, sortNo, name, imageUrl and address. All entry fields are Strings, and every level
 * may be null until set, so readers check getData() and getDataList() before iterating.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class ClubListBean {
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
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            /**
             * id is a String here, unlike the int id in ChooseFlockBean, so compare it with equals
             * rather than ==.
             */
            private String id;
            /**
             * sortNo is text, so ordering by it goes character by character and "10" comes before
             * "9".
             */
            private String sortNo;
            private String name;
            private String imageUrl;
            private String address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSortNo() {
                return sortNo;
            }

            public void setSortNo(String sortNo) {
                this.sortNo = sortNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
