// Stand-in for AMap's AMap: keeps the markers, lines, camera and my-location fix it is given; draws none of them.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    /** The last camera move. */
    public CameraUpdate camera;
    /** The last fix the location source gave. */
    public Location myLocation;
    private LocationSource source;
    private boolean myLocationEnabled;

    public Marker addMarker(MarkerOptions o) {
        Marker m = new Marker(o);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions o) {
        Polyline p = new Polyline(o);
        polylines.add(p);
        return p;
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void moveCamera(CameraUpdate c) {
        camera = c;
    }

    public void setLocationSource(LocationSource s) {
        source = s;
    }

    /** Activates the location source when turned on, deactivates it when turned off. */
    public void setMyLocationEnabled(boolean on) {
        if (source != null && on != myLocationEnabled) {
            if (on) {
                // The fix is only stored in myLocation and nothing is drawn, while AMap shows it
                // as a marker on the map.
                source.activate(l -> myLocation = l);
            } else {
                source.deactivate();
            }
        }
        myLocationEnabled = on;
    }
}
