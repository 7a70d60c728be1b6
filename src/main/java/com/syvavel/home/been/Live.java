/*
 * Carries one live-session record: an id, a name, a description, status and online flags as ints,
 * a start time kept as text, and a separate liveNumber string. Every accessor reads or writes one
 * field, with no checks or conversion.
 */
package com.syvavel.home.been;

public class Live {

    /**
     * id : dsgsrg
     * liveMasterName : 德育培训
     * liveMasterDescribe : gergreytsh
     * liveMasterStatus : 1
     * liveMasterIsOnline : 1
     * liveMasterStarttime
     */

    private String id;
    private String liveMasterName;
    private String liveMasterDescribe;
    /**
     * Both int flags default to 0 when never set, so 0 cannot tell an unset value apart from a
     * stored 0.
     */
    private int liveMasterStatus;
    private int liveMasterIsOnline;
    /**
     * The start time is kept as the raw string given to the setter; no parsing or format check
     * happens here.
     */
    private String liveMasterStarttime;
    private String liveNumber;

    public String getLiveNumber() {
        return liveNumber;
    }

    public void setLiveNumber(String liveNumber) {
        this.liveNumber = liveNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setLiveMasterName(String liveMasterName) {
        this.liveMasterName = liveMasterName;
    }

    public String getLiveMasterName() {
        return liveMasterName;
    }

    public void setLiveMasterDescribe(String liveMasterDescribe) {
        this.liveMasterDescribe = liveMasterDescribe;
    }

    public String getLiveMasterDescribe() {
        return liveMasterDescribe;
    }

    public void setLiveMasterStatus(int liveMasterStatus) {
        this.liveMasterStatus = liveMasterStatus;
    }

    public int getLiveMasterStatus() {
        return liveMasterStatus;
    }

    public void setLiveMasterIsOnline(int liveMasterIsOnline) {
        this.liveMasterIsOnline = liveMasterIsOnline;
    }

    public int getLiveMasterIsOnline() {
        return liveMasterIsOnline;
    }

    public void setLiveMasterStarttime(String liveMasterStarttime) {
        this.liveMasterStarttime = liveMasterStarttime;
    }

    public String getLiveMasterStarttime() {
        return liveMasterStarttime;
    }

}
