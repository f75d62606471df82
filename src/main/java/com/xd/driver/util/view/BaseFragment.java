/*
 * Gives each fragment a main-thread Handler routed to msgMethod, plus fields the subclass fills
 * itself.
 */
package com.xd.driver.util.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab fragments: they inflate root in onCreateView and set con, act and refreshLayout
 * themselves; messages sent to hd reach msgMethod on the main thread. A fragment that registered
 * itself on EventBus is unregistered when its view goes.
 */
public class BaseFragment extends Fragment {
    protected Context con;
    protected Activity act;
    protected View root;
    protected SmartRefreshLayout refreshLayout;
    /**
     * Cache key a fragment may keep for its list answer.
     */
    protected String dataName2;
    /**
     * On the main looper, so answers posted from other threads are handled on the UI thread.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view's lifetime: a fragment whose view is destroyed stops getting events
        // until it registers again.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }
}
