// Stand-in for the push SDK's JPushMessageReceiver: a plain receiver that ignores what it gets.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * Drops every broadcast; JPush's receiver hands them on to its callback methods.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
