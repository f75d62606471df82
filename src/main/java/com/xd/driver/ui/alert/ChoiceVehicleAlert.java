/*
 * Fills BaseRecyclerView with clb's data and gives each row's view a click listener. A choice is
 * reported through the caller's handler rather than a callback, so the caller must handle what 13
 * and turn obj back into an int.
 */
package com.xd.driver.ui.alert;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lxj.xpopup.core.CenterPopupView;
import com.xd.driver.R;
import com.xd.driver.bean.CarListBean;
import com.xd.driver.util.view.BaseRecyclerView;

/**
 * Vehicle chooser: the plates of clb's vehicles. A choice sends message 13 with the position as a
 * String in obj to hd, and closes.
 */
public class ChoiceVehicleAlert extends CenterPopupView {
    private final CarListBean clb;
    private final Handler hd;

    public ChoiceVehicleAlert(Context context, CarListBean clb, Handler hd) {
        super(context);
        this.clb=clb;
        this.hd=hd;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.alert_choice_vehicle;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        BaseRecyclerView brv=findViewById(R.id.brv);
        brv.createV(getContext(),clb.getData(),R.layout.item_choice_vehicle).setOnItemViewListener((pos, obj, v) ->
                v.setOnClickListener(v1 -> {
                    // pos+"" turns the index into a String; for example, the third row sends "2".
                    Message.obtain(hd,13,pos+"").sendToTarget();
                    dismiss();
                }));
    }
}
