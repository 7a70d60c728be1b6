/*
 * Wraps a code and message around a DataBean whose dataList holds DataListBean entries. Each entry
 * has id, name, type and creatorId as Strings and classroomType as an int. Reading entries means
 * calling getData(), then getDataList(), then visiting each entry. Both links are null until set,
 * and an empty list means there are no entries.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class IsLivingBean {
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
            private String id;
            private String name;
            /**
             * type is a String while classroomType is an int, so they are compared differently:
             * equals for type, == for classroomType.
             */
            private String type;
            private int classroomType;
            /**
             * creatorId is a String, like the nested creatorId in CreateLiveBean, so the two can
             * be compared directly with equals.
             */
            private String creatorId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getClassroomType() {
                return classroomType;
            }

            public void setClassroomType(int classroomType) {
                this.classroomType = classroomType;
            }

            public String getCreatorId() {
                return creatorId;
            }

            public void setCreatorId(String creatorId) {
                this.creatorId = creatorId;
            }
        }
    }
}
