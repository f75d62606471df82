/*
 * Carries one vehicle's record, and getData is null when the answer had none. The vehicle's own
 * licence fields come from TrailerResVoDTO, which DataDTO extends. So the same getters read the
 * vehicle's plate and images on data, and the trailer's on getTrailerResVo. Text getters give ""
 * for missing values, and the three setters replace stored image values in place.
 */
package com.xd.driver.bean;

/**
 * One vehicle: its licence (plate, type, owner, VIN and the three page images), photos, road
 * transport permit (roadLicenseSend is the issuing authority) and, when isTrailer is 1, the
 * trailer's licence (trailerResVo, null when none is on record).
 */
public class CarDelBean extends BaseBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Inheriting TrailerResVoDTO gives the vehicle carNumber, type, owner, vehicleNumber and the
     * three page images without repeating those fields.
     */
    public static class DataDTO extends TrailerResVoDTO {
        private int auditStatus;
        /**
         * Reads 0 when never set, as auditStatus does.
         */
        private int isTrailer;
        private String carImage;
        private String nfcImage;
        private String registerImage;
        private String roadLicense;
        private String roadLicenseSend;
        private String roadLicenseValidity;
        private String roadLicenseAuditDate;
        private String roadLicensePhoto;
        /**
         * Unlike the text fields, this has no default: getTrailerResVo returns it as stored. Check
         * it for null before reading trailer fields, even when isTrailer is 1.
         */
        private TrailerResVoDTO trailerResVo;

        public int getAuditStatus() {
            return auditStatus;
        }

        public int getIsTrailer() {
            return isTrailer;
        }

        public String getCarImage() {
            return carImage == null ? "" : carImage;
        }

        public String getNfcImage() {
            return nfcImage == null ? "" : nfcImage;
        }

        /**
         * Sets the field directly; passing null makes getNfcImage answer "" again.
         */
        public void setNfcImage(String nfcImage) {
            this.nfcImage = nfcImage;
        }

        public String getRegisterImage() {
            return registerImage == null ? "" : registerImage;
        }

        /**
         * Same pattern as setNfcImage: only this object changes, and a null reads back as "".
         */
        public void setRegisterImage(String registerImage) {
            this.registerImage = registerImage;
        }

        public String getRoadLicense() {
            return roadLicense == null ? "" : roadLicense;
        }

        public String getRoadLicenseSend() {
            return roadLicenseSend == null ? "" : roadLicenseSend;
        }

        public String getRoadLicenseValidity() {
            return roadLicenseValidity == null ? "" : roadLicenseValidity;
        }

        public String getRoadLicenseAuditDate() {
            return roadLicenseAuditDate == null ? "" : roadLicenseAuditDate;
        }

        public String getRoadLicensePhoto() {
            return roadLicensePhoto == null ? "" : roadLicensePhoto;
        }

        public void setRoadLicensePhoto(String roadLicensePhoto) {
            this.roadLicensePhoto = roadLicensePhoto;
        }

        public TrailerResVoDTO getTrailerResVo() {
            return trailerResVo;
        }
    }

    /**
     * Shared shape for one licence, used both for the trailer's record and as the base of the
     * vehicle's DataDTO; every getter gives "" for a missing value.
     */
    public static class TrailerResVoDTO {
        private String carNumber;
        private String type;
        private String owner;
        private String vehicleNumber;
        private String frontImage;
        private String backImage;
        private String threeImage;

        public String getCarNumber() {
            return carNumber == null ? "" : carNumber;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getOwner() {
            return owner == null ? "" : owner;
        }

        public String getVehicleNumber() {
            return vehicleNumber == null ? "" : vehicleNumber;
        }

        public String getFrontImage() {
            return frontImage == null ? "" : frontImage;
        }

        public String getBackImage() {
            return backImage == null ? "" : backImage;
        }

        public String getThreeImage() {
            return threeImage == null ? "" : threeImage;
        }
    }
}
