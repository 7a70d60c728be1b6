package com.syvavel.tongue_lib.been;

import java.io.Serializable;

/**
 * One tongue diagnosis: the constitution type, its features and conditioning advice (HTML), the
 * id of the diagnosis for feedback, and the photo it was made from.
 */
public class Detail implements Serializable {
    private String historyId;
    private String type;
    private String features;
    private String conditioning;
    private String imagePath;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFeatures() {
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getConditioning() {
        return conditioning;
    }

    public void setConditioning(String conditioning) {
        this.conditioning = conditioning;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
