/*
 * Runs a self-rescheduling tick on the main looper: each tick checks the stored shipping note
 * number, starts a location fix through LocationGDUtil and posts itself again 60 s later. The fix
 * reports back as message 14 on the same handler, which calls upload. HuoYuanRequset's answer
 * arrives as 200, and its cached "uploadTrack" text is only logged and removed. onDestroy clears
 * the handler, so no tick or pending message outlives the service.
 */
package com.xd.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.xd.driver.bean.StartOrderBean;
import com.xd.driver.report.JTTProcess;
import com.xd.driver.request.HuoYuanRequset;
import com.xd.driver.ui.parts.StartOrderParts;
import com.xd.driver.ui.parts.UserParts;
import com.xd.driver.util.LocationGDUtil;
import com.xd.driver.util.SPUtil;
import com.xd.driver.util.cache.CacheGroup;

/**
 * Track upload of the running waybill. Every 60 s while a shipping note number is stored ("order",
 * "ShippingNoteNumber") it asks for the place; when that arrives (message 14) the place goes to the
 * backend as a point of the stored waybill's track, and to JTTProcess.send when the waybill asks
 * for reports (report 1). Once no number is stored it stops itself. HomeFragment starts it.
 */
public class TrackService extends Service {
    private static final long PERIOD = 60000;
    private LocationGDUtil lgdu;
    private HuoYuanRequset hyr;

    /**
     * LocationGDUtil and HuoYuanRequset share this handler, so both the fix (14) and the upload
     * answer (200) are handled here on the main thread.
     */
    private final Handler hd = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 14) {
                upload();
            } else if (msg.what == 200 && CacheGroup.cacheList.get("uploadTrack") != null) {
                Log.e("轨迹上传", CacheGroup.cacheList.remove("uploadTrack"));
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if ("".equals(SPUtil.getSP(TrackService.this, "order", "ShippingNoteNumber"))) {
                stopSelf();
                return;
            }
            // Starts a fresh location request on every tick; the place is read later, in upload,
            // not here.
            lgdu.onCreate();
            hd.postDelayed(this, PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        lgdu = new LocationGDUtil(this, hd);
        hyr = new HuoYuanRequset(this, hd);
        hd.post(tick);
    }

    private void upload() {
        StartOrderBean sob = StartOrderParts.getStartOrder(this);
        // Without a stored running waybill the fix is dropped, but the tick keeps running until
        // the number is cleared.
        if (sob == null || sob.getData() == null) {
            return;
        }
        hyr.uploadTrack("" + sob.getData().getOrderId(), lgdu.getLongitude(), lgdu.getLatitude());
        if (sob.getData().getReport() == 1 && UserParts.getUser(this) != null) {
            JTTProcess.send(this, sob, "");
        }
    }

    @Override
    public void onDestroy() {
        hd.removeCallbacksAndMessages(null);
        lgdu.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
