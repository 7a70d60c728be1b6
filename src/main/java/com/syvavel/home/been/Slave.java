/*
 * Holds one live-content item: its text, logo, nickname, audio with its duration text, an image
 * and an open flag. It implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library,
 * whose multi-type adapters call getItemType to choose a layout. getImg, getAudio and getLogo
 * return a stored value unchanged when it contains "http" and otherwise put Api.FILE_URL in front
 * of it.
 */
package com.syvavel.home.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syvavel.home.tools.Api;

public class Slave implements MultiItemEntity {

    /**
     * words : 哪个世纪的心
     * logo : dddd.png
     * nickName
     * audioTime
     * audio : qqwqe.mp3
     * type
     */
    public static final int LIVE_CONTENT_TEXT = 1;
    public static final int LIVE_CONTENT_CHART = 2;
    public static final int LIVE_CONTENT_IMAGE = 3;
    /**
     * id starts as the empty string, not null.
     */
    String id="";
    private String words;
    private String logo;
    private String nickName;
    private String audioTime;
    private String audio;
    private String img;
    private int type;
    int itemType;
    /**
     * isopen starts false and changes only through setIsopen.
     */
    private boolean isopen=false;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public boolean isopen() {
        return isopen;
    }

    public void setIsopen(boolean isopen) {
        this.isopen = isopen;
    }
    public String getImg() {
        // img has to be non-null here, since contains is called on it. With Api.FILE_URL "files/",
        // "a.png" becomes "files/a.png". getAudio and getLogo below follow the same rule.
        return img.contains("http")?img:Api.FILE_URL+img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public String getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public String getAudio() {
        return audio.contains("http")?audio:Api.FILE_URL+audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {

        return logo.contains("http")?logo:Api.FILE_URL+logo;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the type field, so setType is what changes the value reported here.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public void setItemType(int value) {
        this.itemType = value;
    }
}
