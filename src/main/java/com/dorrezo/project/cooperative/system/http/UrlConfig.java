/*
 * Gives base URLs for the server environments, chosen by URL type: 0 and 1 are test servers and 2
 * is production. getStatisticUrl reads the type from the application, while the other getters take
 * it as a parameter.
 */
package com.dorrezo.project.cooperative.system.http;

import com.dorrezo.project.cooperative.system.application.MyApplication;

public class UrlConfig {

    /**
     * 统计接口
     */
    public static String getStatisticUrl() {
        // Types 0 and 1 share the test address; any other value, not just 2, gets the production
        // address.
        int currentType = MyApplication.getInstance().getUrlType();
        switch (currentType) {
            case 0:
                // 统计接口 （测试）
                return "http://203.0.113.20:8082/";
            case 1:
                // 统计接口 （测试）
                return "http://203.0.113.20:8082/";
            default:
                // 统计接口 （正式）
                return "http://stats.example/";
        }
    }

    /**
     * Types 0, 1 and 2 each have a base; any other value returns "".
     */
    public static String getAppUrl(int currentType) {
        String baseUrl = "";
        switch (currentType) {
            case 0:
                // 测试服地址
                baseUrl = "http://app-test.example/";
                break;
            case 1:
                // 压测服务器地址
                baseUrl = "http://app-stage.example/";
                break;
            case 2:
                // 正式服务器地址
                baseUrl = "http://app.example";
                break;
        }
        return baseUrl;
    }

    /**
     * 线上更新地址文件地址，和设置类型无关
     */
    public static final String UPDATE_URL = "http://update.example/app-admin/api/version/app/version?systemType=Android&&versionCode=";

    /**
     * 从服务器取回的 工作台 图片 要加上这个地址然后才能加载~
     */
    public static final String WORKBENCH_IMAGE_URL = "http://files.example";

    /**
     * Types 0 and 1 share the test file host and 2 uses production; other values return "".
     */
    public static String getFileUrl(int currentType) {
        String fileUrl = "";
        switch (currentType) {
            case 0:
                fileUrl = "http://files-test.example";
                break;
            case 1:
                fileUrl = "http://files-test.example";
                break;
            case 2:
                fileUrl = "http://files.example";
                break;
        }
        return fileUrl;
    }
    /**
     * Types 0 and 1 share the development pay statistics page and 2 uses production; other values
     * return "".
     */
    public static String getPayUrl(int currentType) {
        String payUrl = "";
        switch (currentType) {
            case 0:
                // 测试地址
                payUrl = "http://pay-dev.example/peasant/statistics";
                break;
            case 1:
                payUrl = "http://pay-dev.example/peasant/statistics";
                break;
            case 2:
                //线上
                payUrl = "http://pay.example/peasant/statistics";
                break;
        }
        return payUrl;
    }

}
