package com.xd.driver.request;

import android.content.Context;
import android.os.Handler;

import com.xd.driver.request.bean.IDInputBean;
import com.xd.driver.request.bean.LicenseInputBean;

import java.io.File;
import java.util.Map;

/**
 * The driver's and vehicles' documents: file upload, ID card and driving licence, vehicle and
 * trailer licences, road transport permit, vehicle photos, ID and bank card. Each answer is cached
 * under the key named at its call, then what 200 goes to hd.
 */
public class AuthRequest {

    /** Key "upload", UploadBean. */
    public void upload(Context con, Handler hd, File f) {
        Net.file(con, hd, "upload", "/file/upload", f);
    }

    /** Key "saveCarImg", BaseBean: files fileId as image type (1 vehicle, 2 road permit, 4 NFC, 5 registration). */
    public void saveCarImg(Context con, Handler hd, String carId, int fileId, int type) {
        Net.post(con, hd, "saveCarImg", "/vehicle/image/save", Net.map("carId", carId, "fileId", fileId, "type", type));
    }

    /** Key "isauth", IsAuthCardBean. */
    public void getCard(Context con, Handler hd) {
        Net.get(con, hd, "isauth", "/driver/idcard");
    }

    /** Key "isauth", IsAuthDriverAuthLicenseBean. */
    public void getDriverAuthLicense(Context con, Handler hd) {
        Net.get(con, hd, "isauth", "/driver/license");
    }

    /** Key "driverAuthIdCard", BaseBean. */
    public void driverAuthIdCard(Context con, Handler hd, IDInputBean b) {
        Net.post(con, hd, "driverAuthIdCard", "/driver/idcard/save", b);
    }

    /** Key "driverAuthLicense", BaseBean. */
    public void driverAuthLicense(Context con, Handler hd, LicenseInputBean b) {
        Net.post(con, hd, "driverAuthLicense", "/driver/license/save", b);
    }

    /** Key "saveVehicleLicense", CarZhengBean; json as ZhengJianActivity builds it. */
    public void saveVehicleLicense(Context con, Handler hd, String json) {
        Net.post(con, hd, "saveVehicleLicense", "/vehicle/license/save", json);
    }

    /** Key "saveDrawCar", BaseBean: the trailer's licence. */
    public void saveDrawCar(Context con, Handler hd, String json) {
        Net.post(con, hd, "saveDrawCar", "/vehicle/trailer/save", json);
    }

    /** Key "save/roadLicense", BaseBean. */
    public void saveRoadLicense(Context con, Handler hd, Map<String, Object> m) {
        Net.post(con, hd, "save/roadLicense", "/vehicle/roadLicense/save", m);
    }

    /** Key "idcard/info", IdCard: the ID and bank card on record for vehicle carId. */
    public void getIdCard(Context con, Handler hd, String carId) {
        Net.get(con, hd, "idcard/info", "/vehicle/idcard", "carId", carId);
    }

    /** Key "idcard/save", BaseBean. */
    public void saveIdCard(Context con, Handler hd, Map<String, Object> m) {
        Net.post(con, hd, "idcard/save", "/vehicle/idcard/save", m);
    }
}
