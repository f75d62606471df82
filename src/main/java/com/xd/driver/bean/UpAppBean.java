package com.xd.driver.bean;

/**
 * Update check: data is null when the app is current, else the new version (force 1: no closing).
 */
public class UpAppBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String version;
        private String content;
        private String downloadUrl;
        private int force;

        public String getVersion() {
            return version == null ? "" : version;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getDownloadUrl() {
            return downloadUrl == null ? "" : downloadUrl;
        }

        public int getForce() {
            return force;
        }
    }
}
