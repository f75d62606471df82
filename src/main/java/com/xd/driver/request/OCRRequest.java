package com.xd.driver.request;

import android.content.Context;
import android.os.Handler;

import java.io.File;

/**
 * Recognition of document photos: each uploads the file, which the backend keeps, and answers
 * with the stored image and the fields read from it, cached under the key named at the call.
 */
public class OCRRequest {

    /** Key "card", OCRCardBean. */
    public void OCRCard(Context con, Handler hd, File f) {
        Net.file(con, hd, "card", "/ocr/idcard", f);
    }

    /** Key "card1", OCRCardBackBean. */
    public void OCRCardBack(Context con, Handler hd, File f) {
        Net.file(con, hd, "card1", "/ocr/idcard/back", f);
    }

    /** Key "jiashi", OCRDrivingLicenseBean. */
    public void OCRDrivingLicense(Context con, Handler hd, File f) {
        Net.file(con, hd, "jiashi", "/ocr/license", f);
    }

    /** Key "jiashi2", OCRDrivingLicenseBackBean. */
    public void OCRDrivingLicenseBack(Context con, Handler hd, File f) {
        Net.file(con, hd, "jiashi2", "/ocr/license/back", f);
    }

    /** Key "xingshi", OCRVehicleLicenseBean. */
    public void OCRVehicleLicense(Context con, Handler hd, File f) {
        Net.file(con, hd, "xingshi", "/ocr/vehicle", f);
    }

    /** Key "xingshi3", OCRVehicleBackLicenseBean: for the vehicle the main page gave and its plate. */
    public void OCRVehicleLicenseBack(Context con, Handler hd, File f, String carId, String carNumber) {
        Net.file(con, hd, "xingshi3", "/ocr/vehicle/back", f, "carId", carId, "carNumber", carNumber);
    }

    /** Key "roadLicense", RoadLicense. */
    public void roadLicense(Context con, Handler hd, File f, String carId) {
        Net.file(con, hd, "roadLicense", "/ocr/roadLicense", f, "carId", carId);
    }

    /** Key "OCR_BANK", OCRBankBean. */
    public void ORCBank(Context con, Handler hd, File f) {
        Net.file(con, hd, "OCR_BANK", "/ocr/bank", f);
    }

    /** Key "carName", OCRCarName. */
    public void OCRPlateLicense(Context con, Handler hd, File f) {
        Net.file(con, hd, "carName", "/ocr/plate", f);
    }
}
