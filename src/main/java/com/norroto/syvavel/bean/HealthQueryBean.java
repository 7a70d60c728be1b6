/*
 * Models a list of entries across four nested levels. The envelope has code, message and data.
 * DataBean has dataList. Each DataListBean has id, title, an int type and a list of AnswersBean.
 * Each AnswersBean has a boolean check plus code, str and value Strings. Because check has a
 * setter, an AnswersBean can record a selection after the objects are filled, and the same objects
 * can later be read back to collect the checked items.
 */
package com.norroto.syvavel.bean;

import java.util.List;

public class HealthQueryBean {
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
             * answers is null until setAnswers runs, so looping over it needs a null check; an
             * empty list simply yields no options.
             */
            private List<AnswersBean> answers;
            private String id;
            private String title;
            /**
             * type is an int whose meaning is not checked here; any value can be stored.
             */
            private int type;

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public void setAnswers(List<AnswersBean> answers) {
                this.answers = answers;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static class AnswersBean {
                /**
                 * Primitive boolean, so every option starts unchecked (false) until setCheck(true)
                 * is called.
                 */
                private boolean check;
                private String code;
                private String str;
                private String value;

                public boolean isCheck() {
                    return check;
                }

                /**
                 * Changes the option in place; since getAnswers returns the stored list, anyone
                 * holding that list sees the change.
                 */
                public void setCheck(boolean check) {
                    this.check = check;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getStr() {
                    return str;
                }

                public void setStr(String str) {
                    this.str = str;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
