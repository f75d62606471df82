/*
 * Holds the banner list. getData turns a missing list into a fresh empty one, so a banner view
 * built from it shows nothing rather than failing. Each image address, title and jump address
 * reads "" when missing.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner images of the home screen, each with the page a tap opens (jumpUrl).
 */
public class ImageConfig extends BaseBean {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataDTO {
        private String url;
        private String title;
        private String jumpUrl;

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getJumpUrl() {
            return jumpUrl == null ? "" : jumpUrl;
        }
    }
}
