// Stand-in for the MDP freight-report SDK's Image: a photo of a shipment step, as a data URL.
package com.alct.mdp.model;

public class Image {
    private String fileData, fileExt, fileName, imageTakenDate, location;
    private double baiduLongitude, baiduLatitude;

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String s) {
        fileData = s;
    }

    public void setFileExt(String s) {
        fileExt = s;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String s) {
        fileName = s;
    }

    public void setImageTakenDate(String s) {
        imageTakenDate = s;
    }

    public void setBaiduLongitude(double d) {
        baiduLongitude = d;
    }

    public void setBaiduLatitude(double d) {
        baiduLatitude = d;
    }

    public void setLocation(String s) {
        location = s;
    }
}
