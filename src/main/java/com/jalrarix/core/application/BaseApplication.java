/*
 * Sets up app-wide services when the process starts and tears down analytics when it terminates.
 * onCreate runs in a fixed order: preferences and push agent, crash handler, memory optimizer,
 * preferences helper, disk cache, device id and version, the subclass's API object, screen
 * metrics, optional analytics, action tags, and finally the subclass hook onAppCreate. The class
 * also stores boolean flags in shared preferences. It keeps a list of read notification records,
 * capped in size, in the cache database under a key made from a fixed prefix plus a changeable
 * suffix.
 */
package com.jalrarix.core.application;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jalrarix.app.analyse.AnalyseConfig;
import com.jalrarix.app.analyse.HouseAnalyse;
import com.jalrarix.app.analyse.data.AnalyseMetaData;
import com.jalrarix.core.action.ActionTag;
import com.jalrarix.core.bean.NotificationDataRec;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.error.CrashHandler;
import com.jalrarix.core.http.BaseHttpAPI;
import com.jalrarix.core.json.JSONException;
import com.jalrarix.core.reflect.ReflectException;
import com.jalrarix.core.util.DeviceUtil;
import com.jalrarix.core.util.FileUtil;
import com.jalrarix.core.util.PackageUtil;
import com.jalrarix.core.util.appoptimizer.MemoryOptimizer;
import com.jalrarix.core.util.store.BaseDiskCache;
import com.jalrarix.core.util.store.CacheDBService;
import com.jalrarix.core.util.store.DiskCache;
import com.jalrarix.core.util.store.NullDiskCache;
import com.jalrarix.core.util.store.SharedPreferencesUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * T is the HTTP API type that the subclass builds in instanceApi; getApi returns that single
 * instance created during onCreate.
 */
public abstract class BaseApplication<T extends BaseHttpAPI> extends Application {
    public CorePreferences AppCore;
    protected DisplayMetrics metrics;
    protected float density;
    private int screenWidth;
    private int screenHeight;
    private String deviceId;
    protected Location location;
    private String version;
    /**
     * The three preference keys below are read with a default of true, so each flag counts as on
     * until it is explicitly stored as false.
     */
    private final String KEY_ENABLE_IMG = "KEY_ENABLE_IMG";
    private final String KEY_FIRST_USE = "KEY_FIRST_USE";
    private final String KEY_ENABLE_PUSH_NOTIFICATION = "KEY_ENABLE_PUSH_NOTIFICATION";

    protected DiskCache diskcache;
    protected T api;

    private AnalyseMetaData analyseMetaData;

    private String digest;

    /**
     * Upper bound on stored notification records; addNotificationDataRecRec drops one entry before
     * adding once the list reaches this size.
     */
    public final int CACHE_MAX_SIZE = 50;

    private static final String PREFERENCE_NOTIFICATION_DATA_REC = "notification_data_record_";
    /**
     * Starts empty, so every record shares the key "notification_data_record_" until a suffix is
     * set; changing the suffix switches to a separate list.
     */
    private String notification_record_suffix = "";

    protected PushAgent mPushAgent;
    protected SharedPreferencesUtil sharedPrefsUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        // AppCore must be assigned first, because the disk cache path and the action tags below
        // read its core config.
        AppCore = CorePreferences.getInstance(this);
        initUmengPush();

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());

        new MemoryOptimizer().optimize();

        sharedPrefsUtil = new SharedPreferencesUtil(this);

        // With external storage mounted, the app tag from the core config is the cache location;
        // otherwise the app's internal cache directory is used.
        if (FileUtil.isSDCARDMounted()) {
            diskcache = new BaseDiskCache(AppCore.getCoreConfig().getAppTag(), "cache");
        } else {
            diskcache = new BaseDiskCache(getCacheDir().getPath(), "cache");
        }
        // If the chosen cache cannot be used, NullDiskCache takes over, so getDiskCache does not
        // return null after onCreate.
        if (!diskcache.aviable()) {
            diskcache = new NullDiskCache();
        }

        setDeviceId(DeviceUtil.getDeviceId(this));
        setVersion(PackageUtil.getVersion(this));

        // Device id and version are already set here, so the subclass's instanceApi can read them.
        api = instanceApi();

        // initWindow must run before the analytics setup, since its metrics field is passed into
        // AnalyseConfig.
        initWindow();
        if (CorePreferences.getInstance(this).getCoreConfig().isAnalyse()) {
            HouseAnalyse.setInitConfig(new AnalyseConfig(CorePreferences.getInstance(this).getCoreConfig()
                    .getAnalyseUrl(), metrics, CorePreferences.getInstance(this).getCoreConfig().getAppName(),
                    CorePreferences.getInstance(this).getCoreConfig().getAnalyseBufferSize(), CorePreferences
                            .getInstance(this).getCoreConfig().getAnalyseChannel()));
            analyseMetaData = HouseAnalyse.onAppStart(this);

            // Flushing runs on a separate thread so onCreate does not wait for it.
            new Thread() {

                @Override
                public void run() {
                    HouseAnalyse.flush();
                }
            }.start();
        }
        ActionTag.initTags(AppCore.getCoreConfig().getAppTag());
        // The subclass hook runs last, after every field above has been initialised.
        onAppCreate();
    }

    public CacheDBService getCacheService() {
        return CacheDBService.getInstance(this);
    }

    protected abstract T instanceApi();

    public String getDeviceId_2() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Reads width, height and display metrics from the default display; density is copied from the
     * same metrics object.
     */
    public void initWindow() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        setMetrics(dm);
        setDensity(dm.density);
    }

    public SharedPreferencesUtil getSharedPrefsUtil() {
        return sharedPrefsUtil;
    }

    public abstract String getCityName();

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public DiskCache getDiskCache() {
        return diskcache;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public float getDensity() {
        return density;
    }

    public T getApi() {
        return api;
    }

    public DisplayMetrics getMetrics() {
        return metrics;
    }

    public void setMetrics(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    protected abstract void onAppCreate();

    protected abstract void onAppDestory();

    public abstract void onAppCancel();

    public void cleanAllFile() {
        try {
            // All three deletions share one try block, so an exception in an earlier one skips the
            // later ones.
            FileUtil.delAllFile(CorePreferences.getAppTmpSDPath());
            FileUtil.delAllFile(CorePreferences.getAppDownloadSDPath());
            FileUtil.delAllFile(CorePreferences.getAppImageSDPath());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableImg(boolean enable) {
        sharedPrefsUtil.putBoolean(KEY_ENABLE_IMG, enable);
    }

    public boolean isEnableImg() {
        return sharedPrefsUtil.getBoolean(KEY_ENABLE_IMG, true);
    }

    public void setIsFirst(boolean first) {
        sharedPrefsUtil.putBoolean(KEY_FIRST_USE, first);
    }

    public boolean isFirst() {
        return sharedPrefsUtil.getBoolean(KEY_FIRST_USE, true);
    }

    public void setIsFirstVersion(boolean first) {
        // The key is the first-use key with the current version name appended, e.g. version "3.0"
        // gives "KEY_FIRST_USE3.0", so each new version reads as first until set false.
        String versionName = PackageUtil.getVersion(this);
        sharedPrefsUtil.putBoolean(KEY_FIRST_USE + versionName, first);
    }

    public boolean isFirstVersion() {
        String versionName = PackageUtil.getVersion(this);
        return sharedPrefsUtil.getBoolean(KEY_FIRST_USE + versionName, true);
    }

    public void enablePushNotification(boolean enable) {
        sharedPrefsUtil.putBoolean(KEY_ENABLE_PUSH_NOTIFICATION, enable);
    }

    public boolean isEnablePushNotification() {
        return sharedPrefsUtil.getBoolean(KEY_ENABLE_PUSH_NOTIFICATION, true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (CorePreferences.getInstance(this).getCoreConfig().isAnalyse()) {
            // Closing analytics happens on a new thread, and onAppDestory below is called at once
            // without waiting for it.
            new Thread() {

                @Override
                public void run() {
                    // Metadata exists only if analytics was enabled when onCreate ran.
                    if (analyseMetaData != null) {
                        HouseAnalyse.onAppDestory(BaseApplication.this, analyseMetaData);
                    }
                    HouseAnalyse.flush();
                }

            }.start();

        }
        onAppDestory();
    }

    public AnalyseMetaData getAnalyseMetaData() {
        return analyseMetaData;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Call this before reading or writing notification records, since every record method builds
     * its cache key from this suffix at call time.
     */
    public void setNotification_record_suffix(String notification_record_suffix) {
        this.notification_record_suffix = notification_record_suffix;
    }

    /**
     * 查询指定通知是否读过
     */
    public boolean hasNotificationDataRecRec(NotificationDataRec o) {
        return getCacheService().hasListItem(PREFERENCE_NOTIFICATION_DATA_REC + notification_record_suffix, o);
    }

    /**
     * 添加通知为已读
     */
    public void addNotificationDataRecRec(NotificationDataRec o) {
        // An existing equal record is removed first, so re-adding one does not create a duplicate.
        boolean exsit = hasNotificationDataRecRec(o);
        if (exsit) {
            removeNotificationDataRecRec(o);
        }

        List<NotificationDataRec> records = null;
        int r_count = 0;
        // If the query throws, r_count stays 0, so the size cap is skipped and the record is still
        // added; records stays null but is not touched.
        try {
            records = queryNotificationDataRec();
            r_count = records.size();

        } catch (ReflectException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // At 50 stored records, one is removed before the add, so the count stays 50. The removed
        // item is records.get(0), which, because the query reverses the stored order, is the last
        // item in stored order.
        if (r_count >= CACHE_MAX_SIZE) {
            getCacheService().removeListItem(PREFERENCE_NOTIFICATION_DATA_REC + notification_record_suffix,
                    records.get(0));
        }

        getCacheService().addListItem(PREFERENCE_NOTIFICATION_DATA_REC + notification_record_suffix, o);
    }

    /**
     * 移除已读通知
     */
    public void removeNotificationDataRecRec(NotificationDataRec o) {
        getCacheService().removeListItem(PREFERENCE_NOTIFICATION_DATA_REC + notification_record_suffix, o);
    }

    /**
     * 返回已读的通知
     */
    public List<NotificationDataRec> queryNotificationDataRec() throws ReflectException, JSONException {
        List<NotificationDataRec> notiRec = new ArrayList<NotificationDataRec>();

        // The empty list created above is replaced by the cache service's result.
        notiRec = getCacheService().getListWithCast(new NotificationDataRec(),
                PREFERENCE_NOTIFICATION_DATA_REC + notification_record_suffix);
        // The list is reversed in place, so callers get the stored order backwards, and
        // addNotificationDataRecRec relies on that when choosing which item to drop.
        Collections.reverse(notiRec);

        return notiRec;
    }

    /**
     * Runs before the crash handler and the other setup, directly after AppCore is obtained; debug
     * mode and notification merging are both turned off.
     */
    private void initUmengPush() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setDebugMode(false);
        mPushAgent.setMergeNotificaiton(false);
    }
}
