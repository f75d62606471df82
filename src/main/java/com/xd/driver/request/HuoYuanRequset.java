package com.xd.driver.request;

import android.content.Context;
import android.os.Handler;

import com.xd.driver.request.bean.LUInputBean;
import com.xd.driver.request.bean.UploadReceiptInputBean;

import java.io.File;

/**
 * Goods and the running waybill: listing and taking goods, a waybill's detail, track, photos,
 * evaluation and complaint. Each answer is cached under the key named at its call, then what 200
 * goes to hd.
 */
public class HuoYuanRequset {
    private Context con;
    private Handler hd;

    public HuoYuanRequset(Context con, Handler hd) {
        this.con = con;
        this.hd = hd;
    }

    /** Key "hl", HuoYuanListBean: one page of open goods. */
    public void getHuoYuan(int page, int size) {
        Net.get(con, hd, "hl", "/goods/list", "page", page, "size", size);
    }

    /** Key "dealList", HuoYuanListDealBean: recently taken goods. */
    public void getHuoYuanDealList() {
        Net.get(con, hd, "dealList", "/goods/deals");
    }

    /** Key "huoyuandel", HuoYuanDelBean. */
    public void getHuoYuanDel(int id) {
        Net.get(con, hd, "huoyuandel", "/goods/detail", "id", id);
    }

    /** Key "end", BaseBean: takes goods order id with vehicle carId. */
    public void confirm(String carId, int id) {
        Net.post(con, hd, "end", "/goods/take", Net.map("carId", carId, "id", id));
    }

    /** Key "start_order", StartOrderBean: waybill id, 0 for the running one. */
    public void startOrder(int id) {
        Net.get(con, hd, "start_order", "/waybill/detail", "id", id);
    }

    /** Key "loc", Loc: waybill id's recorded track. */
    public void orderLoc(int id) {
        Net.get(con, hd, "loc", "/waybill/track", "id", id);
    }

    /** Key "uploadTrack", BaseBean: adds a point to waybill id's track. */
    public void uploadTrack(String id, double longitude, double latitude) {
        Net.post(con, hd, "uploadTrack", "/waybill/track/add",
                Net.map("id", id, "longitude", longitude, "latitude", latitude));
    }

    /** Key "getEvalute": waybill id's evaluation. */
    public void getEvaluate(int id) {
        Net.get(con, hd, "getEvalute", "/waybill/evaluate", "id", id);
    }

    /** Key "keepEvalte", BaseBean. */
    public void keepEvaluate(int id, int score1, int score2, int score3, String content) {
        Net.post(con, hd, "keepEvalte", "/waybill/evaluate/save", Net.map("id", id,
                "score1", score1, "score2", score2, "score3", score3, "content", content));
    }

    /** Key "getComplaint", BaseBean. */
    public void complaint(int id, String content) {
        Net.post(con, hd, "getComplaint", "/waybill/complaint", Net.map("id", id, "content", content));
    }

    /** Key "upload", UploadBean. */
    public void uploadFile(File f) {
        Net.file(con, hd, "upload", "/file/upload", f);
    }

    /** Key "zhuanghuo", BaseBean. */
    public void loading(LUInputBean b) {
        Net.post(con, hd, "zhuanghuo", "/waybill/loading", b);
    }

    /** Key "xiehuo", BaseBean. */
    public void dischargeCargo(LUInputBean b) {
        Net.post(con, hd, "xiehuo", "/waybill/unloading", b);
    }

    /** Key "huidan", BaseBean. */
    public void receipt(UploadReceiptInputBean b) {
        Net.post(con, hd, "huidan", "/waybill/receipt", b);
    }
}
