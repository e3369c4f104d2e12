/*
 * Broadcast receiver that reads the string extra stored under "key" and passes it to the listener
 * registered through SetOnUpdateUIListenner.
 */
package com.dorrezo.project.cooperative.system.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * desc : huiyiweb广播接收器
 */

public class MyMeetReceiver  extends BroadcastReceiver {

    /**
     * Assigned only through SetOnUpdateUIListenner, so it must be set before any broadcast
     * arrives.
     */
    UpdateUIListenner updateUIListenner;

    @Override
    public void onReceive(Context context, Intent intent) {
                String temp =  intent.getStringExtra("key");
                updateUIListenner.UpdateUI(temp);
    }

    public void SetOnUpdateUIListenner(UpdateUIListenner listenner){
        this.updateUIListenner=listenner;
    }
}
