package com.xd.driver.bean;

/**
 * Recognition of a driving licence's second page: only the stored image (id, url) is read.
 */
public class OCRDrivingLicenseBackBean extends UploadBean {
}
