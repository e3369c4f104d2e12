/*
 * Collects device hints to judge whether the app runs on an emulator or on a real phone.
 * isEmulator combines build-property string checks with two probes: whether a light sensor exists,
 * and whether /proc/cpuinfo, read by running cat in a child process, mentions Intel or AMD.
 * isTrulyDevice separately reads system properties through properties, which runs getprop.
 * Failures in the sensor and CPU probes fall back to default answers instead of throwing.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class PhoneUtil {

    /**
     * 检查设备的光线传感器管理器
     *
     * @param context
     * @return
     */
    public static boolean hasLightSensorManager(Context context) {
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // A missing light sensor, or any error while getting the sensor service, returns
            // false, and isEmulator counts that as an emulator sign.
            if (sensor == null) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 读取/proc/cpuinfo获取CPU信息
     *
     * @return
     */
    public static String readCpuInfo() {
        // Stays empty if the process cannot start or reading fails. checkIfIsPhoneCpu then reports
        // a phone CPU, because the text contains neither vendor word.
        String result = "";
        String path = "/proc/cpuinfo";
        Process process = null;
        try {
            ProcessBuilder cmd = new ProcessBuilder(new String[]{"/system/bin/cat", path});
            process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            // readLine strips line breaks, so the lines are joined with no separator. Lowercasing
            // lets the vendor checks match in any letter case.
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return result;
    }

    /**
     * 检查是否是装载了手机CPU架构设备
     *
     * @return true为不是模拟器
     */
    public static boolean checkIfIsPhoneCpu() {
        String cpuInfo = readCpuInfo();
        // Substrings are matched anywhere in the joined text, so "amd" appearing in any field
        // counts, not only on a vendor line.
        if (cpuInfo.contains("intel") || cpuInfo.contains("amd")) {
            return false;
        }
        return true;
    }

    /**
     * 判断是否是模拟器
     *
     * @param context
     * @return true为模拟器
     */
    public static boolean isEmulator(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("tel:" + "123456"));
        intent.setAction(Intent.ACTION_DIAL);
        intent.resolveActivity(context.getPackageManager());

        // Any single hint is enough to return true: a generic or vbox fingerprint, test-keys
        // signing, a known emulator model or maker name, generic brand and device, a missing light
        // sensor, or an Intel or AMD CPU string. Both probes start external work, so this call is
        // not cheap.
        if (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || !hasLightSensorManager(context)
                || !checkIfIsPhoneCpu()              //针对模拟器安装arm架构cpu的处理
        ) {
            return true;
        }
        return false;
    }

    /**
     * Returns {@code true} if this device is a genuine Android device and {@code false}
     * otherwise.
     * @return
     */
    public static final boolean isTrulyDevice() {
        // Each property is read by a separate getprop process, and an unset property comes back as
        // an empty string.
        final String abi = properties("ro.product.cpu.abi");
        final String usePppP = properties("ro.radio.use-ppp");
        final String initSvcConsole = properties("init.svc.console");

        if ("x86".equals(abi)){
            return false;
        }

        if ("yes".equals(usePppP)){
            return false;
        }

        // Setting both the radio PPP property and the console service state marks the device as
        // not genuine, even when use-ppp is not "yes".
        if (!TextUtils.isEmpty(usePppP)&&!TextUtils.isEmpty(initSvcConsole)){
            return false;
        }

        return true;
    }

    /**
     * Runs getprop with the key and joins its output lines with no separator. An IOException
     * yields "", while other exceptions propagate. The process is destroyed afterwards whenever it
     * was started.
     */
    private static final String properties(final String key) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            final InputStream inputStream = process.getInputStream();
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            final StringBuffer stringBuffer = new StringBuffer();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
