/*
 * Wraps a single UserListBean.DataBean.DataListBean. The only constructor takes that value, so
 * there is no no-argument way to create one, and setDataListBean can replace the value afterwards.
 */
package com.norroto.syvavel.bean;

public class UserClickedEvent {
    private UserListBean.DataBean.DataListBean dataListBean;

    public UserClickedEvent(UserListBean.DataBean.DataListBean dataListBean) {
        this.dataListBean = dataListBean;
    }

    public UserListBean.DataBean.DataListBean getDataListBean() {
        return dataListBean;
    }

    public void setDataListBean(UserListBean.DataBean.DataListBean dataListBean) {
        this.dataListBean = dataListBean;
    }
}
