/*
 * Builds a device id by joining the system Android id, the secure Android id and the Wi-Fi MAC
 * address, leaving out null parts, then hashing the result with MD5.generate.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.dorrezo.project.cooperative.system.application.MyApplication;

/**
 * 手机工具类，提供获取唯一性
 */
public class PhoneUtils {

    //生成手机唯一id
    public static String generateUniqueDeviceId(FragmentActivity activity) {

        Context ctx = MyApplication.getInstance();

        StringBuilder deviceId = new StringBuilder();

        //android id
        String androidID = Settings.System.getString(ctx.getContentResolver(), Settings.System.ANDROID_ID);
        if (androidID != null) {
            deviceId.append(androidID);
        }

        // With no content resolver this part becomes an empty string, which appends nothing.
        String secureID = ctx.getContentResolver() != null ? Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID):"";
        if (secureID != null) {
            deviceId.append(secureID);
        }

        //wifi mac地址
        String wifiMac = "";
        WifiManager wm = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        if (wm != null)
            wifiMac = wm.getConnectionInfo().getMacAddress();
        if (wifiMac != null)
            deviceId.append(wifiMac);

        // The same inputs always give the same hex string, so the id stays stable as long as those
        // values do not change. The joined text has no separators between its up to three parts.
        return MD5.generate(deviceId.toString());
    }
}
