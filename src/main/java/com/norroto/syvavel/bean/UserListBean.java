/*
 * Holds a response whose data wraps a list of user entries; each entry carries an int id, a name
 * and an image URL, and plugs into the IndexBar library by extending BaseIndexPinyinBean and
 * supplying getTarget to it.
 */
package com.norroto.syvavel.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

public class UserListBean {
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

        /**
         * Only the entries implement Serializable; the outer response and the DataBean wrapper do
         * not.
         */
        public static class DataListBean extends BaseIndexPinyinBean implements Serializable {
            /**
             * Unlike the other fields the id is a primitive int, so an unset id reads 0.
             */
            private int id;
            private String name;
            private String imageUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            //按名字排序、分组
            @Override
            public String getTarget() {
                // Returns the name field unchanged, so an entry whose name was never set hands
                // null to the base class.
                return name;
            }
        }
    }
}
