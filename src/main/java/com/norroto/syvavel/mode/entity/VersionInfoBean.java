package com.norroto.syvavel.mode.entity;

public class VersionInfoBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String vesionNo;
        private String minVersion;
        private String description;

        public String getVesionNo() {
            return vesionNo;
        }

        public void setVesionNo(String vesionNo) {
            this.vesionNo = vesionNo;
        }

        public String getMinVersion() {
            return minVersion;
        }

        public void setMinVersion(String minVersion) {
            this.minVersion = minVersion;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
