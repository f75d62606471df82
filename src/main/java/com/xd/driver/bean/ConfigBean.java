/*
 * Carries the platform config, and getData is null when the answer has no data. Every page address
 * and the service number are kept as text and read back as "" when missing. A caller therefore
 * sees an empty address rather than null and can test isEmpty before opening a page.
 */
package com.xd.driver.bean;

/**
 * The platform config: agreement and contract pages and the service number.
 */
public class ConfigBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String contractUrl;
        private String userUrl;
        private String privateUrl;
        private String securityUrl;
        private String serviceMobile;

        public String getContractUrl() {
            return contractUrl == null ? "" : contractUrl;
        }

        public String getUserUrl() {
            return userUrl == null ? "" : userUrl;
        }

        public String getPrivateUrl() {
            return privateUrl == null ? "" : privateUrl;
        }

        public String getSecurityUrl() {
            return securityUrl == null ? "" : securityUrl;
        }

        public String getServiceMobile() {
            return serviceMobile == null ? "" : serviceMobile;
        }
    }
}
