/*
 * Reply envelope for version info: BaseBean's code and message plus a DataBean with a version
 * number, a minimum version and a description.
 */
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
        /**
         * The field and accessors keep the vesionNo spelling, so callers must use getVesionNo().
         */
        private int vesionNo;
        /**
         * Both version numbers are ints defaulting to 0.
         */
        private int minVersion;
        private String description;

        public int getVesionNo() {
            return vesionNo;
        }

        public void setVesionNo(int vesionNo) {
            this.vesionNo = vesionNo;
        }

        public int getMinVersion() {
            return minVersion;
        }

        public void setMinVersion(int minVersion) {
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
