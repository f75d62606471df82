/*
 * Picture chooser for waybill photos whose dialog title depends on the photo kind.
 */
package com.xd.driver.util.ImageUtil;

/**
 * The picture chooser of the waybill photos: type 0 for a loading or unloading photo, 1 for a
 * receipt; only the title differs.
 */
public class GetCarImageAlert extends GetImageAlert {
    public GetCarImageAlert(int type) {
        // Any type other than 0 gives the receipt title.
        title = type == 0 ? "车辆照片(需包含三分之二的车身以及完整的车牌号)" : "回单照片";
    }
}
