/*
 * Gives each screen a main-thread Handler routed to msgMethod and the con and act shortcuts. It
 * registers the screen on EventBus only when it has a subscriber method, and wires the back button
 * and title view found in the layout.
 */
package com.xd.driver.util.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xd.driver.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the Handler-driven screens: messages sent to hd reach msgMethod on the main thread. The
 * screen sets its own layout after super.onCreate; a return_btn in it closes the screen and
 * setTitle also writes the TextView with id title. A screen with @Subscribe methods is on EventBus
 * from onCreate to onDestroy.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context con;
    protected Activity act;
    protected SmartRefreshLayout refreshLayout;
    /**
     * On the main looper, so messages posted from worker threads reach msgMethod on the UI thread;
     * returning true keeps Handler.handleMessage from running.
     */
    public Handler hd = new Handler(Looper.getMainLooper(), m -> {
        msgMethod(m);
        return true;
    });

    public void msgMethod(Message msg) {
    }

    public void initView(Object data) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        con = act = this;
        // Walks from the concrete class up to, but not into, BaseActivity, because
        // getDeclaredMethods sees one class at a time; EventBus.register throws for a class
        // without @Subscribe methods.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) {
                    EventBus.getDefault().register(this);
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up after the layout is set; setContentView with a View skips this wiring.
        View back = findViewById(R.id.return_btn);
        if (back != null) back.setOnClickListener(v -> finish());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        TextView t = findViewById(R.id.title);
        if (t != null) t.setText(title);
    }
}
