package com.xd.driver.bean;

/**
 * Recognition of a road transport permit: the stored image and the fields read from it.
 */
public class RoadLicense extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private int imageId;
        private String imageUrl;
        private String licenseNumber;
        private String issuingAuthority;
        private String issueDate;

        public int getImageId() {
            return imageId;
        }

        public String getImageUrl() {
            return imageUrl == null ? "" : imageUrl;
        }

        public String getLicenseNumber() {
            return licenseNumber == null ? "" : licenseNumber;
        }

        public String getIssuingAuthority() {
            return issuingAuthority == null ? "" : issuingAuthority;
        }

        public String getIssueDate() {
            return issueDate == null ? "" : issueDate;
        }
    }
}
