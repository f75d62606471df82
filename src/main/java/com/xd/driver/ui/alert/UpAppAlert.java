/*
 * Shows the version and notes passed in, then wires two buttons: download starts an ACTION_VIEW
 * intent on downloadUrl, and close dismisses the dialog. With force 1 the close button is hidden;
 * any other value shows it.
 */
package com.xd.driver.ui.alert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.xd.driver.R;

/**
 * Update dialog: the new version and its notes, a download button that opens downloadUrl, and a
 * close button unless force is 1.
 */
public class UpAppAlert extends CenterPopupView {
    private final String downloadUrl,content,version;
    private final int force;

    public UpAppAlert(Context context, String downloadUrl, String content, String version, int force) {
        super(context);
        this.downloadUrl=downloadUrl;
        this.content=content;
        this.version=version;
        this.force=force;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.alert_up_app;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.version)).setText("发现新版本 "+version);
        ((TextView) findViewById(R.id.content)).setText(content);
        findViewById(R.id.download).setOnClickListener(v -> {
            Intent in=new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            // The popup's context need not be an Activity, and starting an activity from a context
            // that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(in);
        });
        View close=findViewById(R.id.close);
        close.setVisibility(force==1?GONE:VISIBLE);
        close.setOnClickListener(v -> dismiss());
    }
}
