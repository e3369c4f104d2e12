/*
 * Writes info-level log lines under a fixed default tag or under a tag the caller passes, gated by
 * a static switch.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.util.Log;

public class MyLog {
    private  static  String TAG = "XzTag";
    /**
     * When false, both methods log nothing.
     */
    private  static  boolean isshow = true;

    public  static  void i(String msg){
        if(isshow){
            // Null messages are skipped here, while the two-argument form passes them straight to
            // Log.i.
            if(msg!=null)
                Log.i(TAG, msg);
        }
    }

    public  static  void i(String TAG,String msg){
        if(isshow){
            Log.i(TAG, msg);
        }
    }
}
