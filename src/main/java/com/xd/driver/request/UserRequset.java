/*
 * Turns each driver-side action into one Net call on the context and handler fixed at
 * construction: reads go through Net.get with query name/value pairs, writes through Net.post with
 * a Net.map body. The screens shown read an answer back from CacheGroup under the method's key
 * when hd gets 200, and remove it as they read it. getConfig differs: it hands Net.send its own
 * callback and stores the parsed config itself, so no screen reads it from the cache.
 */
package com.xd.driver.request;

import android.content.Context;
import android.os.Handler;

import com.xd.driver.bean.ConfigBean;
import com.xd.driver.ui.parts.ConfigParts;

/**
 * The driver's account, vehicles and waybills, the update check, banners, the platform config and
 * nearby businesses. Each answer is cached under the key named at its call, then what 200 goes to
 * hd.
 */
public class UserRequset {
    private Context con;
    private Handler hd;

    public UserRequset(Context con, Handler hd) {
        this.con = con;
        this.hd = hd;
    }

    /** Key "login", a UserBean whose data carries the token. */
    public void login(String phone, String password) {
        Net.post(con, hd, "login", "/user/login", Net.map("phone", phone, "password", password));
    }

    /** Key "userdata", UserBean. */
    public void User() {
        Net.get(con, hd, "userdata", "/user/info");
    }

    /** Key "up_app", UpAppBean; sends the installed version. */
    public void upApp() {
        // Starts empty, so the update check still goes out, with an empty version, when the
        // package lookup throws.
        String v = "";
        try {
            v = con.getPackageManager().getPackageInfo(con.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Net.get(con, hd, "up_app", "/app/version", "version", v);
    }

    /** Key "getImage", ImageConfig: the banners of the given place (1 the home screen). */
    public void getImage(int type) {
        Net.get(con, hd, "getImage", "/banner/list", "type", type);
    }

    /** Key "auth_data", DriverAuthDataBean. */
    public void driverAuthData() {
        Net.get(con, hd, "auth_data", "/driver/auth");
    }

    /** Key "cehicle_list", CarListBean: type "1" all the driver's vehicles, "2" those passed for orders. */
    public void vehicleList(String type) {
        Net.get(con, hd, "cehicle_list", "/vehicle/list", "type", type);
    }

    /** Key "cehicle_del", CarDelBean: one vehicle. */
    public void vehicleDel(String carId) {
        Net.get(con, hd, "cehicle_del", "/vehicle/detail", "carId", carId);
    }

    /** Key "delete_che", BaseBean. */
    public void delVehicle(String carId) {
        Net.post(con, hd, "delete_che", "/vehicle/delete", Net.map("carId", carId));
    }

    /** Key "user_order_list", OrderListBean: one page of the driver's waybills. */
    public void getListV2(int page, int size) {
        Net.get(con, hd, "user_order_list", "/waybill/list", "page", page, "size", size);
    }

    /** Stores the platform config (ConfigParts) when the answer's code is 200; caches nothing. */
    public void getConfig() {
        // The lambda receives the answer text s and parses it itself; a code other than 200 leaves
        // the stored config as it was.
        Net.send(con, hd, "GET", "/config", null, null, s -> {
            ConfigBean cb = Net.gson.fromJson(s, ConfigBean.class);
            if (cb.getCode() == 200) {
                ConfigParts.setParts(con, cb);
            }
        });
    }

    /** Key "business": businesses of a type ("" or null: all) near the point, nearest first. */
    public void business(String type, double longitude, double latitude) {
        // Maps a null type to "" before it becomes a query value, so a caller with no type, such
        // as BusinessActivity without its extra, gets the all-types list.
        Net.get(con, hd, "business", "/business/list", "type", type == null ? "" : type,
                "longitude", longitude, "latitude", latitude);
    }
}
