// Stand-in for the MDP freight-report SDK's Location: where and when a step of a shipment happened.
package com.alct.mdp.model;

public class Location {
    private double baiduLongitude, baiduLatitude;
    private String location, time;

    public void setBaiduLongitude(double d) {
        baiduLongitude = d;
    }

    public void setBaiduLatitude(double d) {
        baiduLatitude = d;
    }

    public void setLocation(String s) {
        location = s;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String s) {
        time = s;
    }
}
