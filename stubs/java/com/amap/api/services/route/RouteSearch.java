// Stand-in for AMap search's RouteSearch: plans a driving path as straight legs from start through the via points to end.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    private OnRouteSearchListener listener;

    /**
     * The context is ignored here, while AMap's RouteSearch uses it to reach its online route
     * service.
     */
    public RouteSearch(Context con) {
    }

    public void setRouteSearchListener(OnRouteSearchListener l) {
        listener = l;
    }

    /** Answers onDriveRouteSearched with code 1000 on the main thread: one path, one step per leg. */
    public void calculateDriveRouteAsyn(DriveRouteQuery q) {
        List<LatLonPoint> ps = new ArrayList<>();
        ps.add(q.fromAndTo.from);
        if (q.passedBy != null) {
            ps.addAll(q.passedBy);
        }
        ps.add(q.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 1; i < ps.size(); i++) {
            steps.add(new DriveStep(Arrays.asList(ps.get(i - 1), ps.get(i))));
        }
        DriveRouteResult r = new DriveRouteResult(Collections.singletonList(new DrivePath(steps)));
        // Always reports 1000, AMap's success code, while the real search can report other codes
        // when its request fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(r, 1000);
            }
        });
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final List<LatLonPoint> passedBy;

        /** mode, avoidPolygons and avoidRoad are not used. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedBy;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult r, int code);

        void onDriveRouteSearched(DriveRouteResult r, int code);

        void onRideRouteSearched(RideRouteResult r, int code);

        void onWalkRouteSearched(WalkRouteResult r, int code);
    }
}
