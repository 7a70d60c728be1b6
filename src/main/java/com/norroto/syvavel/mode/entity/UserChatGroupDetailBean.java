/*
 * Wraps a single UserChatGroupDetail object as the data of a BaseBean response. The getter and
 * setter pass the reference straight through.
 */
package com.norroto.syvavel.mode.entity;

public class UserChatGroupDetailBean extends BaseBean {

    private UserChatGroupDetail data;

    public UserChatGroupDetail getData() {
        return data;
    }

    public void setData(UserChatGroupDetail data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserChatGroupDetailBean{" +
                "data=" + data +
                '}';
    }

}
