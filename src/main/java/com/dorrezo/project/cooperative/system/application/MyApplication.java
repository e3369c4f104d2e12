/*
 * Sets up the whole process and holds state that screens share. A static block installs default
 * pull-to-refresh header and footer builders. attachBaseContext loads secondary dex files and sets
 * a web-view data-directory suffix. onCreate publishes the instance through the static field, then
 * sets up image preview, screen adaptation, toasts and the empty/error state layouts, and finally
 * configures push and crash reporting from a stored flag. Activities register in two lists so the
 * app can finish all of them, or only the go-work subset, in one call.
 */
package com.dorrezo.project.cooperative.system.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.drake.statelayout.StateConfig;
import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWebCompat;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.utils.ImageLoader;
import com.dorrezo.project.cooperative.system.utils.SPUtil;
import com.zhusx.core.ZsxApplicationManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null to any code that runs before the
     * Application's onCreate.
     */
    public static MyApplication application;
    /**
     * BaseActivity fills this from onCreate and empties it from onDestroy, so it holds the
     * activities that were created and not yet destroyed.
     */
    List<Activity> allActivityList = new ArrayList<Activity>();
    /**
     * Filled only through addGoWorkActivity; removeActivity drops entries here too, so a destroyed
     * activity leaves both lists.
     */
    List<Activity> goWorkActivityList = new ArrayList<Activity>();
    /**
     * Null until setPersonArchId is called; the boxed Long lets callers tell "not set" apart from
     * any real id.
     */
    private Long personArchId = null;
    private static final int urlType = 2;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            // These builders are set in a static initializer, so they are in place once the class
            // loads, before any activity inflates a SmartRefreshLayout.
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.default_bg_color, R.color.titleColor);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                layout.setPrimaryColorsId(R.color.default_bg_color, R.color.titleColor);//全局设置主题颜色
                return new ClassicsFooter(context);
            }
        });
    }

    public void setPersonArchId(Long personArchId) {
        this.personArchId = personArchId;
    }

    public Long getPersonArchId() {
        return personArchId;
    }

    /**
     * An activity already in the list is ignored, so two calls for one activity leave a single
     * entry.
     */
    public void addActivity(Activity activity) {
        if (!allActivityList.contains(activity)){
            allActivityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        allActivityList.remove(activity);
        goWorkActivityList.remove(activity);
    }

    public void addGoWorkActivity(Activity activity) {
        if (!goWorkActivityList.contains(activity)){
            goWorkActivityList.add(activity);
        }
    }

    // 遍历所有Activity并finish
    public void exitActivity() {
        // An exception stops the loop and is only printed, so activities after the failing one
        // stay open.
        try {
            // The list is not cleared here; each entry leaves only when that activity's onDestroy
            // calls removeActivity.
            for (Activity activity : allActivityList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 遍历所有Activity并finish
    public void exitGoWorkActivity() {
        try {
            for (Activity activity : goWorkActivityList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("tag-tag", "onCreate: ");
        // Set before the other initializations, so code they run can already reach the app through
        // getInstance.
        application = this;

        ZoomMediaLoader.getInstance().init(new ImageLoader());

        //分包
        MultiDex.install(this);

        AutoSizeConfig.getInstance().setCustomFragment(true);

        ZsxApplicationManager.builder(this)
                .setLogDebug(false)//用于打印日志
                .build();

        ToastUtils.init(this);

        // Empty-data and load-error states use the same layout, so both look the same unless a
        // screen sets its own.
        StateConfig.setEmptyLayout(R.layout.empty_page);//空数据视图
        StateConfig.setErrorLayout(R.layout.empty_page);//错误视图（加载失败）

        initThird(this);
    }



    /**
     * Reads the boolean "show_agreement", which defaults to true. While it is true, including when
     * it was never stored, JPush data collection is turned off and neither push nor crash
     * reporting starts. Once it is stored as false, collection is turned on, JPush is initialized
     * and Bugly crash reporting starts with debug off.
     */
    public static void initThird(Application application){

        //如果用户同意了隐私政策，才会做一些操作
        if(SPUtil.getBoolean(application, "show_agreement",true)){
            //极光推送
            JPushInterface.setDebugMode(false);
            JCollectionAuth.setAuth(application, false);

        }else{
            JPushInterface.setDebugMode(false);
            JCollectionAuth.setAuth(application, true);

            JPushInterface.init(application);

            //Bugly初始化
            final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
            boolean isDebug = false;
            CrashReport.initCrashReport(application.getApplicationContext(), BUGLY_APP_ID, isDebug);
        }
    }

    // 通过 /proc/<pid>/cmdline 获取进程名
    static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            // cmdline holds NUL-separated arguments and no newline, so readLine returns the whole
            // file. trim then strips trailing NUL bytes, because String.trim removes leading and
            // trailing chars up to U+0020; for example "app:push\0" becomes "app:push".
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            // Null when the file is empty, since readLine returns null at end of stream.
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the FileReader it wraps.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when opening or reading failed; the error is printed and the caller gets
        // null.
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before
        // onCreate touches classes that may live in them.
        MultiDex.install(this);
        AgentWebCompat.setDataDirectorySuffix(base);
    }

    public static MyApplication getInstance() {
        return application;
    }

    /**
     * Returns the constant 2; nothing in this class changes it.
     */
    public int getUrlType() {
        return urlType;
    }
}
