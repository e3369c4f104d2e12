/*
 * Stores and reads app settings and session data in one private SharedPreferences file named
 * "config". Simple values go through typed put/get pairs keyed by string literals or the constants
 * below, while whole objects are Java-serialized, Base64-encoded and kept as strings by putObject
 * and read back by getObject. Writes either block with commit or go through
 * SharedPreferencesCompat.apply, which falls back to commit. The saved user record under USERINFO
 * feeds the helpers at the end (user id, project id, app functions, project selection). Login
 * state is dropped by clear, which removes only that record and the cookie set.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.dorrezo.project.cooperative.system.application.MyApplication;
import com.dorrezo.project.cooperative.system.bean.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharePreferences工具类
 */
public class SPUtil {
    /**
     * Key constants shared with callers; USERINFO and COOKIE are the keys that getObject reads and
     * clear removes.
     */
    public static final String COOKIE = "Cookie";
    public static final String DRAFT = "draft";
    private static final String FILE_NAME = "config";
    public static final String LOCAL_DRAFT = "local_draft";
    public static final String POST_TYPE = "post_type";
    public static final String PROJECT_TYPE = "project_type";
    public static final String PROJECT_USER = "project_user";
    public static final String QUALIFIED_RECORD = "qualified_record";
    public static final String SHOW_AGREEMENT = "show_agreement";
    public static final String SITE_HEADER = "site_header";
    public static final String SITE_PROJECT_ID = "site_project_id";
    public static final String TROUBLE_TYPE = "trouble_type";
    public static final String USERINFO = "userinfo";
    /*这个类不希望产生任何对象，作为工具类，只提供静态方法即可*/
    private SPUtil() {
        // Throwing here also stops instances made through reflection, not just through ordinary
        // code.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Filled by the first call to getDefaultSharedPreferences and reused for the rest of the
     * process.
     */
    private static SharedPreferences sharedPreferences;

    /**
     * Lazily creates the shared instance from whatever Context arrives first; later calls ignore
     * their context and return the cached object.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * commit writes to disk before returning, unlike the apply path used by save and putObject.
     */
    public static void putBoolean(Context context, String tag, boolean defaltvalue) {
        SharedPreferences sp = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(tag, defaltvalue);
        editor.commit();
    }


    /**
     * Paired with getVerify, which reads the same "checkHasVerified" int.
     */
    public static void putVerify(Context context, int id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putInt("checkHasVerified", id);
        editor.commit();
    }

    public static void putUrlToken(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString("urlToken", id);
        editor.commit();
    }

    /**
     * Returns "" when putUrlToken has never run.
     */
    public static String getUrlToken(Context context) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        return shareParams.getString("urlToken", "");
    }

    public static void putSiteToken(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString("SiteToken", id);
        editor.commit();
    }

    public static void putSiteId(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString(SITE_PROJECT_ID, id);
        editor.commit();
    }

    public static void putSiteName(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString("SITE_PROJECT_NAME", id);
        editor.commit();
    }

    public static void putSitePhone(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString("SITE_PROJECT_PHONE", id);
        editor.commit();
    }

    /**
     * The stored key is the literal "putInformationId", which getInformationId must match exactly.
     */
    public static void putInformationId(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString("putInformationId", id);
        editor.commit();
    }

    public static String getInformationId(Context context) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        return shareParams.getString("putInformationId", "");
    }


    public static void putRelationProjectId(Context context, String id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = shareParams.edit();
        editor.putString("putRelationProjectId", id);
        editor.commit();
    }

    public static String getRelationProjectId(Context context) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        return shareParams.getString("putRelationProjectId", "");
    }


    /**
     * "tenant" is a separate key from the "tenantId" used by putTenantId/getTenantId; the two are
     * not synced.
     */
    public static void putTenant(Context context, String tenantId) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("tenant", tenantId);
        editor.commit();
    }

    /**
     * 存储企业审核状态
     */
    public static void putTenantState(Context context, int tenantState) {
        // Stored as an int under "tenantState"; getTenantState returns 0 if nothing was stored.
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("tenantState", tenantState);
        editor.commit();
    }

    public static int getTenantState(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getInt("tenantState", 0);
    }

    public static void putTenantId(Context context, String tenantId) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("tenantId", tenantId);
        editor.commit();
    }

    /**
     * Unlike most getters here, the default is null rather than "", so callers must check for
     * null.
     */
    public static String getTenantId(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getString("tenantId", null);
    }

    public static String getSiteId(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getString(SITE_PROJECT_ID, "");
    }

    public static String getSiteToken(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SiteToken", "");
    }

    public static String getSiteName(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SITE_PROJECT_NAME", "");
    }

    public static String getSitePhone(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getString("SITE_PROJECT_PHONE", "");
    }

    /**
     * The id argument is only the fallback returned when "checkHasVerified" is absent.
     */
    public static int getVerify(Context context, int id) {
        SharedPreferences shareParams = getDefaultSharedPreferences(context);
        return shareParams.getInt("checkHasVerified", id);
    }

    public static String getTenant(Context context) {
        SharedPreferences sharedPreferences = getDefaultSharedPreferences(context);
        return sharedPreferences.getString("tenant", "");
    }

    /**
     * 按值的类型保存数据
     */
    public static void save(Context context, String key, Object object) {
        // Picks the typed put by the runtime class of object; the checks are disjoint, so at most
        // one put runs. A null or any other type, such as a Double, adds nothing, and only the
        // apply call below runs.
        SharedPreferences.Editor editor = getDefaultSharedPreferences(context).edit();

        if (object instanceof String) {
            // The String.valueOf round trips convert without changing the value, e.g. Integer 5
            // becomes "5" and then 5 again.
            editor.putString(key, String.valueOf(object));
        }

        if (object instanceof Boolean) {
            editor.putBoolean(key, Boolean.valueOf(String.valueOf(object)));
        }

        if (object instanceof Float) {
            editor.putFloat(key, Float.valueOf(String.valueOf(object)));
        }

        if (object instanceof Integer) {
            editor.putInt(key, Integer.valueOf(String.valueOf(object)));
        }

        if (object instanceof Long) {
            editor.putLong(key, Long.valueOf(String.valueOf(object)));
        }
        if (object instanceof Set<?>) {
            // Unchecked cast: the set must hold only strings, since putStringSet takes
            // Set<String>.
            editor.putStringSet(key, (Set<String>) object);
        }
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 从本地获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // The class of defaultObject selects the getter, e.g. get(ctx, "k", 0) calls getInt and
        // returns an Integer; if the key holds a different type, SharedPreferences throws
        // ClassCastException.
        SharedPreferences sp = getDefaultSharedPreferences(context);

        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long)
            return sp.getLong(key, (Long) defaultObject);
        // A null default, or one of an unhandled type, skips every branch and is returned as-is.
        if (defaultObject instanceof Set<?>) {
            return sp.getStringSet(key, (Set<String>) defaultObject);
        } else
            return defaultObject;
    }

    public static boolean getBoolean(Context context, String key, boolean defaltvalue) {
        SharedPreferences sp = getDefaultSharedPreferences(context);
        return sp.getBoolean(key, defaltvalue);
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 存储对象
     *
     * @param key    键
     * @param object 值
     */
    public static void putObject(String key, Object object) {
        // Serializes object with Java serialization, Base64-encodes the bytes and stores them as a
        // string; a non-Serializable object throws an IOException that is caught, so nothing is
        // written.
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            byte[] buf = byteArrayOutputStream.toByteArray();
            // Base64 output is ASCII, so the platform charset in new String does not change it;
            // DEFAULT also inserts line breaks, which Base64.decode in getObject accepts.
            String objectVal = new String(Base64.encode(buf, Base64.DEFAULT));
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, objectVal);
            SharedPreferencesCompat.apply(editor);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are in memory, so closing them only releases the objects; failures are
            // just printed.
            try {
                byteArrayOutputStream.close();
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取对象
     */
    public static <T> T getObject(String key, Class<T> mClass) {
        // Uses the application context, so it reads the same "config" file as putObject.
        return getObject(MyApplication.getInstance().getApplicationContext(), key, mClass);
    }

    /**
     * Reads the serialized HashSet stored under "Cookie" and keeps the entry containing
     * "JSESSIONID_APP". If several match, the last one in the set's iteration order wins; "" is
     * returned when the set is absent or has no match.
     */
    public static String getCookie() {
        String cookie = "";
        Set<String> cookieTemp = getObject("Cookie", HashSet.class);
        if (cookieTemp == null) return cookie;
        for (String cookies : cookieTemp) {
            if (cookies.contains("JSESSIONID_APP")) {
                cookie = cookies;
            }
        }
        return cookie;
    }

    /**
     * 获取Sp保存对象(可以主动传Context)
     */
    public static <T> T getObject(Context context, String key, Class<T> mClass) {
        // Opened per call rather than from the cache; the file name matches, so the data is the
        // same.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (sharedPreferences.contains(key)) {
            String objectVal = sharedPreferences.getString(key, null);
            // A key holding null or "" gives null without attempting decoding.
            if (TextUtils.isEmpty(objectVal)) {
                return null;
            }
            byte[] buffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
            ObjectInputStream objectInputStream = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // The (T) cast is unchecked, so a wrong mClass does not fail here but as a
                // ClassCastException where the caller uses the result.
                return (T) objectInputStream.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 删除指定key的对象
     */
    public static void remove(String key) {
        // Same effect as remove(Context, String), but it writes through apply instead of commit.
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除登录信息
     */
    public static void clear() {
        // Only the user record and the cookie set go; tokens, site and tenant keys stay in the
        // file.
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(USERINFO);
        // 登录信息清除时，cookie也清除
        editor.remove(COOKIE);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(String key) {
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有map
     */
    public static Map<String, ?> getAll() {
        // Holds every key in "config", including the Base64 strings written by putObject.
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used; null means Editor has no apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            // Reflection lets this compile and run even where Editor.apply is not available.
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * Calls apply, which writes asynchronously, when it was found and the call succeeds; if it
         * is missing or invoking it throws, the exception is swallowed and commit writes
         * synchronously instead.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    /**
     * Deserializes the stored record again on every call, so each caller gets a separate object.
     */
    public static UserInfo getUserInfo() {
        return SPUtil.getObject(USERINFO, UserInfo.class);
    }

    /**
     * getUserInfo is called up to three times here, each one a separate deserialization; a stored
     * user with id 42 gives "42", and no record or no user gives "".
     */
    public static String getUserId() {
        if (getUserInfo() == null || getUserInfo().getUser() == null) {
            return "";
        }
        return "" + getUserInfo().getUser().getId();
    }

    /**
     * The project id is joined to "" to form a string, e.g. 7 becomes "7"; no record gives "".
     */
    public static String getProjectId() {
        if (getUserInfo() == null) return "";
        return "" + getUserInfo().getProjectId();
    }

    /**
     * Returns null, not an empty list, when no user is stored.
     */
    public static List<UserInfo.AppFunctions2> getAppFunctions() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) return null;
        return userInfo.getAppFunctions();
    }


    //检查用户是否选择了项目
    public static boolean isSelectProject() {
        // A project counts as chosen only when a record exists, its name is non-empty and its id
        // is not 0.
        if (getUserInfo() == null || TextUtils.isEmpty(getUserInfo().getProjectName()) || getUserInfo().getProjectId() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false on the first call and stores true at the same time, so every later call
     * returns true; callers can use this to act once.
     */
    public static boolean homeHasRequestPermission(Context context) {
        boolean hasRequested = getBoolean(context, "homeHasRequestPermission", false);
        if (!hasRequested) putBoolean(context, "homeHasRequestPermission", true);
        return hasRequested;
    }


}
