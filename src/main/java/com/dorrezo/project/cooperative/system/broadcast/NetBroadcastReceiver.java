/*
 * Uploads inspection records that were saved offline once the device reports a network connection.
 * onReceive checks connectivity, then on a background thread reads the two stored lists and turns
 * each entry into a form map plus image parts. Each entry goes to pushOffLineData, which sends it
 * and, on success, drops it from storage through removeItem. A static AtomicBoolean within the
 * process and a stored boolean flag stop overlapping passes, and a static in-flight key set stops
 * one entry being sent twice while its first request is still open.
 */
package com.dorrezo.project.cooperative.system.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.dorrezo.project.cooperative.system.bean.ResultBean;
import com.dorrezo.project.cooperative.system.bean.quality.LocalDraftBean;
import com.dorrezo.project.cooperative.system.http.HttpMethod;
import com.dorrezo.project.cooperative.system.http.RxPartMapUtils;
import com.dorrezo.project.cooperative.system.utils.InternetUtil;
import com.dorrezo.project.cooperative.system.utils.MyLog;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MultipartBody;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Holds every upload subscription this receiver starts, so finalize can dispose of them
     * together.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void onReceive(Context context, Intent intent) {

        if (InternetUtil.isNetworkConnected(context)) {
            MyLog.i("广播：网络连接成功");
            Log.e("TAG", "当前是否正在上传离线数据：" + isUploading.get());
            // compareAndSet succeeds only when no pass is running, so a broadcast that arrives
            // mid-pass returns here without starting a second thread.
            if (!isUploading.compareAndSet(false, true)) return;
            new Thread(() -> {
                try {
                    // 如果正在上传，则本次广播不处理
                    if (!SPUtil.getBoolean(context, UPLOADING_FLAG, false)) {
                        // The stored flag is set before the lists are read. The push calls only
                        // issue asynchronous requests, so the flag is cleared again once they are
                        // sent, not when the server answers.
                        SPUtil.putBoolean(context, UPLOADING_FLAG, true);
                        //  上传不合格问题列表
                        pushHiddenTroubleList();
                        // 上传合格记录列表
                        pushQualifiedRecordList();
                        SPUtil.putBoolean(context, UPLOADING_FLAG, false);
                    }
                } finally {
                    // Released in finally so that an exception in either push method cannot leave
                    // every later broadcast blocked.
                    isUploading.set(false);
                }

            }).start();
        } else {
            MyLog.i("广播：网络断开连接");
            // Clearing the stored flag on disconnect lets the next connect start a fresh pass.
            SPUtil.putBoolean(context, UPLOADING_FLAG, false);
        }

    }

    // 若网络切换时，未完成，则本次执行不处理
    private static final String UPLOADING_FLAG = "is_uploading_offline_data";
    // AtomicBoolean 并发原子操作，防止多线程的并发安全问题
    private static final AtomicBoolean isUploading = new AtomicBoolean(false);
    // Entries (list name + saveTime) whose upload request has not answered yet. A later pass skips
    // them, since they are still stored until the answer removes them.
    private static final Set<String> inFlight = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private static final String TAG = "NetBroadcastReceiver";

    /**
     * 上传不合格问题列表
     */
    private synchronized void pushHiddenTroubleList() {
        // A null or empty stored draft list sends nothing. Each entry becomes one request, with
        // the fixed result value 需整改 marking it as needing rectification.
        List<LocalDraftBean> beans = SPUtil.getObject("draft", List.class);
        if (beans != null && beans.size() > 0) {
            for (LocalDraftBean bean : beans) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectsId", bean.getProjectsId());
                map.put("category", bean.getCategory());
                map.put("level", bean.getLevel());
                map.put("responsibleUserId", bean.getResponsibleUserId());
                map.put("timeLimit", bean.getTimeLimit());
                map.put("entry", bean.getEntryParam());
                map.put("type", bean.getType());
                map.put("result", "需整改");
                map.put("record", bean.getRecord());
                // Null or empty attentions and punishment suggestion are sent as an empty string;
                // the other fields go in exactly as the getters return them.
                map.put("attentions", TextUtils.isEmpty(bean.getAttentions()) ? "" : bean.getAttentions());
                map.put("punishmentSuggestion", TextUtils.isEmpty(bean.getPunishmentSuggestion()) ? "" : bean.getPunishmentSuggestion());

                List<MultipartBody.Part> partList = RxPartMapUtils.filesToMultipartBodyParts1(bean.getFilePath(), "images");
                // saveTime together with the list name identifies the entry later, for the
                // in-flight check and for removal.
                pushOffLineData(map, partList, bean.getSaveTime(), "draft");
            }
        }
    }

    /**
     * 上传合格记录列表
     */
    private synchronized void pushQualifiedRecordList() {
        // Follows the same flow as pushHiddenTroubleList, but for the qualified_record list, with
        // a smaller form and the result value 合格.
        List<LocalDraftBean> beans = SPUtil.getObject("qualified_record", List.class);
        if (beans != null && beans.size() > 0) {
            for (LocalDraftBean bean : beans) {
                Map<String, Object> map = new HashMap<>();
                map.put("projectsId", bean.getProjectsId());
                map.put("category", bean.getCategory());
                map.put("type", bean.getType());
                map.put("result", "合格");
                map.put("record", bean.getRecord());

                List<MultipartBody.Part> partList = RxPartMapUtils.filesToMultipartBodyParts1(bean.getFilePath(), "images");

                pushOffLineData(map, partList, bean.getSaveTime(), "qualified_record");
            }
        }
    }


    /**
     * Sends one inspection upload. On code 200 the entry is removed. On any other code or a null
     * result it is only logged and stays stored for the next reconnect.
     * An entry whose earlier upload has not answered yet is not sent again.
     */
    void pushOffLineData(Map<String, Object> map, List<MultipartBody.Part> partList, String saveTime, String resource) {
        if (compositeDisposable == null) {
            MyLog.i("离线数据网络请求对象为空");
        }
        // The key is the list name followed by saveTime. For example, resource draft and saveTime
        // 123 give draft123, so equal times in the two lists do not collide.
        String key = resource + saveTime;
        // Set.add returns false when the key is already present, which means an earlier request
        // for this entry has not finished, so the entry is skipped.
        if (!inFlight.add(key)) {
            return;
        }
        compositeDisposable.add(HttpMethod.getInstance().addProjectsInspection(
                new DisposableObserver<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error the key is freed so the next reconnect can retry. The stored
                        // flag is cleared through the application context, since no receiver
                        // context is held here.
                        MyLog.i(e.getLocalizedMessage() + "错误");
                        inFlight.remove(key);
                        SPUtil.putBoolean(Utils.getApp(), UPLOADING_FLAG, false);
                    }

                    @Override
                    public void onNext(ResultBean t) {
                        // Only code 200 removes the entry; any other code leaves it stored for a
                        // later pass.
                        if (t != null && t.getCode() == 200) {
                            MyLog.i(saveTime + " 上传成功");
                            removeItem(saveTime, resource);
                        } else if (t != null) {
                            MyLog.i(t.getCode() + "--" + "失败原因:" + t.getMsg());
                        } else {
                            MyLog.i("数据异常");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The key is freed only on completion or error, so the entry cannot be
                        // resent for the whole life of its request.
                        inFlight.remove(key);
                    }
                }, partList, map));
    }

    void removeItem(String saveTime, String resource) {
        // Re-reads the stored list instead of using the one iterated earlier, so it sees removals
        // made by other answers in the meantime.
        List<LocalDraftBean> list = SPUtil.getObject(resource, List.class);
        if (list != null) {
            int index = -1;
            // Only the first entry whose saveTime matches is removed; with no match, the list is
            // written back unchanged.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getSaveTime().equals(saveTime)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                list.remove(index);
            }
        }
        // Written back even when the list was null, in which case null is passed to
        // SPUtil.putObject.
        SPUtil.putObject(resource, list);

    }

    /**
     * 取消订阅
     *
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Disposing cancels any uploads still open when this receiver is collected.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
