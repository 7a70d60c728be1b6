/*
 * Holds one user's reminder settings: an on/off switch, a day string and five on/off reminder
 * flags, set either through the full constructor or through the setters. Nothing in the class
 * checks or links the flags to each other.
 */
package com.calnodor.mlyy2.mlyy.been;

public class UserAlarm {
    //启动
    private boolean startAlarm;
    //剩余提示
    private String day;
    //早提醒
    private boolean zaoAlarm;
    //早吃后提醒
    private boolean zaoAddAlarm;
    //中提醒
    private boolean zhongAlarm;
    //中吃后提醒
    private boolean zhongAddAlarm;
    //晚提醒
    private boolean wanAlarm;

    /**
     * Leaves every flag false and day null until the setters are called.
     */
    public UserAlarm() {}

    /**
     * The argument order puts day before startAlarm, unlike the field order, so callers must pass
     * the string first.
     */
    public UserAlarm(String day, boolean startAlarm, boolean zaoAlarm, boolean zaoAddAlarm, boolean zhongAlarm, boolean zhongAddAlarm, boolean wanAlarm) {
        this.day = day;
        this.startAlarm = startAlarm;
        this.zaoAlarm = zaoAlarm;
        this.zaoAddAlarm = zaoAddAlarm;
        this.zhongAlarm = zhongAlarm;
        this.zhongAddAlarm = zhongAddAlarm;
        this.wanAlarm = wanAlarm;
    }

    public String getDay() {
        return day;
    }

    /**
     * The string is stored as given; no format or range is checked.
     */
    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Boolean getters use the "is" prefix, while day uses "get".
     */
    public boolean isStartAlarm() {
        return startAlarm;
    }

    public void setStartAlarm(boolean startAlarm) {
        this.startAlarm = startAlarm;
    }

    public boolean isZaoAlarm() {
        return zaoAlarm;
    }

    public void setZaoAlarm(boolean zaoAlarm) {
        this.zaoAlarm = zaoAlarm;
    }

    public boolean isZaoAddAlarm() {
        return zaoAddAlarm;
    }

    public void setZaoAddAlarm(boolean zaoAddAlarm) {
        this.zaoAddAlarm = zaoAddAlarm;
    }

    public boolean isZhongAlarm() {
        return zhongAlarm;
    }

    public void setZhongAlarm(boolean zhongAlarm) {
        this.zhongAlarm = zhongAlarm;
    }

    public boolean isZhongAddAlarm() {
        return zhongAddAlarm;
    }

    public void setZhongAddAlarm(boolean zhongAddAlarm) {
        this.zhongAddAlarm = zhongAddAlarm;
    }

    public boolean isWanAlarm() {
        return wanAlarm;
    }

    public void setWanAlarm(boolean wanAlarm) {
        this.wanAlarm = wanAlarm;
    }

    @Override
    public String toString() {
        // A null day prints as day='null', with the same quotes as a real value.
        return "UserAlarm{" +
                "day='" + day + '\'' +
                ", startAlarm=" + startAlarm +
                ", zaoAlarm=" + zaoAlarm +
                ", zaoAddAlarm=" + zaoAddAlarm +
                ", zhongAlarm=" + zhongAlarm +
                ", zhongAddAlarm=" + zhongAddAlarm +
                ", wanAlarm=" + wanAlarm +
                '}';
    }
}
