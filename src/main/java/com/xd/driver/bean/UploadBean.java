package com.xd.driver.bean;

/**
 * Answer to a file upload: the stored file's id and the URL it is served at. The recognition
 * answers (OCR*) extend DataDTO with the fields they read from the image.
 */
public class UploadBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }
    }
}
