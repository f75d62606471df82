/*
 * Holds the ID card form as plain fields filled through setters; it has no getters. The int fields
 * default to 0 until they are set, so a photo side that is never set stays 0, and so does
 * idcardSex.
 */
package com.xd.driver.request.bean;

/**
 * The driver's ID card to save: fields and the file ids of both sides; idcardSex 1 male, 2 female.
 */
public class IDInputBean {
    private String idcardName;
    private String idcard;
    private String idcardAddress;
    private int idcardSex;
    private String idcardValidity;
    private int idcardPhoto;
    private int idcardPhotoBack;

    /**
     * idcardName is filled only through setIdcarName; there is no setIdcardName.
     */
    public void setIdcarName(String idcardName) {
        this.idcardName = idcardName;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIdcardAddress(String idcardAddress) {
        this.idcardAddress = idcardAddress;
    }

    public void setIdcardSex(int idcardSex) {
        this.idcardSex = idcardSex;
    }

    public void setIdcardValidity(String idcardValidity) {
        this.idcardValidity = idcardValidity;
    }

    public void setIdcardPhoto(int idcardPhoto) {
        this.idcardPhoto = idcardPhoto;
    }

    public void setIdcardPhotoBack(int idcardPhotoBack) {
        this.idcardPhotoBack = idcardPhotoBack;
    }
}
