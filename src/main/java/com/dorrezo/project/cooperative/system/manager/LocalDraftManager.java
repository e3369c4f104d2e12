/*
 * Keeps local drafts as one newest-first list stored under a single preference key through SPUtil.
 * Each save or removal reads the whole list with loadAll, changes it in memory, and writes the
 * whole list back, so callers never need to load first. The class has a single eagerly created
 * instance and a private constructor, so every caller shares the same access point. Drafts are
 * matched by uuid, except in the overload that takes a bean, which relies on the bean's own
 * equality.
 */
package com.dorrezo.project.cooperative.system.manager;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.dorrezo.project.cooperative.system.bean.quality.LocalDraftBean;
import com.dorrezo.project.cooperative.system.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalDraftManager {

    /**
     * Preference key under which the entire draft list is saved as one object.
     */
    private static final String KEY = "local_draft";
    private static final LocalDraftManager instance = new LocalDraftManager();

    public static LocalDraftManager getInstance() {
        return instance;
    }

    private LocalDraftManager() {
    }

    /**
     * 加载所有草稿
     *
     * @param context context
     * @return 草稿列表，没有时为空列表
     */
    public List<LocalDraftBean> loadAll(Context context) {
        List<LocalDraftBean> localDraftBeans = SPUtil.getObject(context, KEY, List.class);
        // Nothing stored yet gives null, which is replaced by an empty mutable list so callers can
        // iterate or add without a null check.
        if (localDraftBeans == null) {
            localDraftBeans = new ArrayList<>();
        }
        return localDraftBeans;
    }

    /**
     * 存一个草稿
     *
     * @param context     context
     * @param localDraftBean 草稿
     */
    public void saveItem(Context context, LocalDraftBean localDraftBean) {
        List<LocalDraftBean> localDraftBeans = loadAll(context);
        // Drops an older copy with the same uuid; the break right after the removal stops the
        // for-each loop before its iterator sees the changed list, which would otherwise throw
        // ConcurrentModificationException.
        for (LocalDraftBean mine : localDraftBeans) {
            if (ObjectUtils.equals(mine.getUuid(), localDraftBean.getUuid())) {
                localDraftBeans.remove(mine);
                break;
            }
        }
        // Inserting at index 0 keeps the newest first: saving uuid b into [a, b, c] gives [b, a,
        // c].
        localDraftBeans.add(0, localDraftBean);
        SPUtil.putObject(KEY,  localDraftBeans);
    }

    /**
     * 删除一个草稿
     *
     * @param context     context
     * @param localDraftBean 草稿
     */
    public void removeItem(Context context,  LocalDraftBean localDraftBean) {
        List<LocalDraftBean> localDraftBeans = loadAll(context);
        // List.remove(Object) drops only the first element equal to the argument, so a match
        // depends on how LocalDraftBean defines equals; with no match the list is written back
        // unchanged.
        localDraftBeans.remove(localDraftBean);
        SPUtil.putObject(KEY,localDraftBeans);
    }

    /**
     * 按 uuid 来删除
     *
     * @param uuid 草稿的 uuid
     */
    public void removeItem(Context context, String uuid) {
        List<LocalDraftBean> localDraftBeans = loadAll(context);
        // Only the first draft whose uuid matches is removed, and the break again ends iteration
        // right after the change; with no match the unchanged list is still saved.
        for (LocalDraftBean localDraftBean : localDraftBeans) {
            if (ObjectUtils.equals(localDraftBean.getUuid(), uuid)) {
                localDraftBeans.remove(localDraftBean);
                break;
            }
        }
        SPUtil.putObject(KEY, localDraftBeans);
    }

}
