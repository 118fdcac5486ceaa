/*
 * Application subclass that sets up the process and stores the app's settings. onAppCreate
 * publishes the singleton, configures ImageLoader, copies the saved city into ConfigStatic,
 * initializes the Baidu map SDK and location client, and registers a receiver for SDK error
 * broadcasts. Most other members read and write settings. Some go through the inherited
 * sharedPrefsUtil, including serialized objects for the user, city and city list. Others edit the
 * raw SharedPreferences and commit. Login state is kept in two places, the cached user object and
 * a persisted boolean flag, and setUser updates both and broadcasts the change.
 */
package com.jalrarix.fang100.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.jalrarix.core.application.BaseApplicationWithMapService;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.util.store.SharedPreferenceException;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HttpApi;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.ui.calculator.model.LoanRateModel;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.model.CityListData;
import com.jalrarix.fang100.ui.model.OneKeyModel;
import com.jalrarix.fang100.ui.model.SearchHistoryModel;
import com.jalrarix.fang100.ui.util.Constant;
import com.jalrarix.fang100.ui.util.FileUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.HashMap;

public class MLSApplication extends BaseApplicationWithMapService<HttpApi> {
	/**
	 * Assigned at the start of onAppCreate, so getInstance returns null until the platform has
	 * created the application.
	 */
	private static MLSApplication instance;
	/**
	 * 登录
	 */
	public boolean isLogin;
	/**
	 * 城市列表
	 */
	public CityListData cityListData;
	/**
	 * Maps a city key to a comma-separated pair of numbers, which getCiytLoaction splits into two
	 * doubles.
	 */
	private HashMap<String, String> cityLocation;
	/** SharedPreferences保存的key */
	private final String KEY_CITY = "city";
	private final String KEY_MOBILE = "moblie";
	/**
	 * Prefix handed to cleanContain by clearPrefsCache to drop cached API entries in one call.
	 */
	private final String KEY_APICACHE = "apicache_";
	private final String KEY_FIRST = "first";
	private static final String KEY_SEARCH_HISTORY_MODEL = "search_history_model";
	public boolean showAuthDialog;

	/**
	 * Cache that is overwritten on every getCityInfo call, so it always mirrors the last
	 * preference read.
	 */
	private CityInfo cityInfo;
	/**
	 * Set by setUser and reloaded by getUser_2. getToken also checks it for null.
	 */
	private User user;
	/** 记住密码 **/
	private static final String PREFERENCE_REM_PASSWORD = "rem_password";
	/** 自动登录 **/
	private static final String PREFERENCE_AUTO_LOGIN = "auto_login";
	/** 用户名 **/
	private static final String PREFERENCE_USERNAME = "username";
	/** 密码 **/
	private static final String PREFERENCE_PASSWORD = "password";
	/** 上次修改的时间 **/
	private static final String PREFERENCE_CONTACT_UPDATE_TIME = "contact_update_time";
	private static final String PREFERENCE_USER = "fang100_user";
	private static final String PREFERENCE_CITY = "fang100_city";
	private static final String PREFERENCE_CITY_LIST = "fang100_city_list";
	/**
	 * Held only in memory, so the temporary no-image switch reverts to false whenever the process
	 * restarts.
	 */
	private boolean noImgUnact;

	/**
	 * Recomputed on every getToken call and never read anywhere else.
	 */
	private String token;

	public LocationClient mLocationClient; // 定位
	public Vibrator mVibrator; // 震动

	public BDLocationListener myListener;

	public void setCity(String city) {
		sharedPrefsUtil.putString(KEY_CITY, city);
	}

	/**
	 * Returns "hf" when no city has been saved yet.
	 */
	public String getCity() {
		return sharedPrefsUtil.getString(KEY_CITY, "hf");
	}

	public String getMobile() {
		return sharedPrefsUtil.getString(KEY_MOBILE, "");
	}

	public void setMobile(String mobile) {
		sharedPrefsUtil.putString(KEY_MOBILE, mobile);
	}

	/** 是否启动有图模式 **/
	private String picEnable;
	private static final String PREFERENCE_PIC_ENABLE = "pic_enable";

	/**
	 * Writes the same "1"/"0" string to the field and to preferences, so getPicEnable can answer
	 * without reading storage again.
	 */
	public void setPicEnable(boolean enable) {
		if (enable)
			this.picEnable = "1";
		else
			this.picEnable = "0";
		sharedPrefsUtil.putString(PREFERENCE_PIC_ENABLE, picEnable);
	}

	/**
	 * Reads preferences only while the field is empty. Any value except "1" gives false; for
	 * example, nothing stored yields null, then false.
	 */
	public boolean getPicEnable() {
		if (TextUtils.isEmpty(picEnable))
			picEnable = sharedPrefsUtil.getString(PREFERENCE_PIC_ENABLE, null);
		return "1".equals(picEnable);
	}

	/**
	 * 获得历史记录
	 */
	public SearchHistoryModel getHistoryModel() {
		// A SharedPreferenceException from reading the stored model falls back to a new, empty
		// SearchHistoryModel.
		SearchHistoryModel object;
		try {
			object = (SearchHistoryModel) sharedPrefsUtil.getObject(
					KEY_SEARCH_HISTORY_MODEL, SearchHistoryModel.class);
		} catch (SharedPreferenceException e) {
			object = new SearchHistoryModel();
		}
		return object;
	}

	public void setSearchHistoryModel(SearchHistoryModel model) {
		sharedPrefsUtil.putObject(KEY_SEARCH_HISTORY_MODEL, model);
	}

	public void clearPrefsCache() {
		sharedPrefsUtil.cleanContain(KEY_APICACHE);
	}

	/**
	 * Counts the list stored under key. Any exception leaves the count at 0, so the result is then
	 * false unless max is 0 or less. For example, 10 stored items with max 10 gives true, and 9
	 * gives false.
	 */
	public boolean hasFull(String key, int max) {
		int hcount = 0;
		try {
			hcount = sharedPrefsUtil.getList(key).length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (hcount >= max) {
			return true;
		}
		return false;
	}

	public LoanRateModel loanRateModel;

	@Override
	protected void onAppCreate() {
		// Set first so getInstance works for any code reached during the rest of startup.
		instance = this;
		// Create global configuration and initialize ImageLoader with this
		// config
		initImageLoader(this);
		System.out.println("fang100 application created");
		// Each getCityInfo call re-reads preferences. When the stored object can't be read, the
		// spell and name come from a freshly constructed CityInfo. ConfigStatic is filled only
		// here, and setCityInfo does not update it.
		ConfigStatic.cityInfo = getCityInfo();
		ConfigStatic.city = getCityInfo().getSpell();
		ConfigStatic.lastCity = getCityInfo().getCityname();
		// The map SDK is initialized before initBaiduLocation builds the location client.
		SDKInitializer.initialize(this);
		initBaiduLocation();
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		// These action strings must match, character for character, the equals checks in
		// SDKReceiver.onReceive.
		iFilter.addAction("permission check error");
		// 监听网络
		iFilter.addAction("network error");
		SDKReceiver mReceiver = new SDKReceiver();
		// On TIRAMISU and later, registration uses RECEIVER_NOT_EXPORTED so broadcasts from other
		// apps are not delivered; older versions use the two-argument form.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Android 14 起须声明是否导出
			registerReceiver(mReceiver, iFilter, RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, iFilter);
		}
	}

	/**
	 * Inner class that uses the outer application's context and string resources to show a short
	 * toast for each of the two SDK error actions. Any other action is ignored.
	 */
	public class SDKReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String s = intent.getAction();
			if (s.equals("permission check error")) {
				Toast.makeText(getApplicationContext(), getString(R.string.baidu_key_error), Toast.LENGTH_SHORT).show();
			} else if (s.equals("network error")) {
				Toast.makeText(getApplicationContext(), getString(R.string.net_error), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Only creates and configures the client. It neither starts it nor registers myListener;
	 * callers use the public mLocationClient and mVibrator fields for that.
	 */
	private void initBaiduLocation() {
		// 震动服务
		mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		// 初始化定位
		mLocationClient = new LocationClient(getApplicationContext());
		// 定位配置
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
		option.setCoorType("bd09ll");// 返回的定位结果坐标系
		option.setScanSpan(1000);// 发起定位请求的间隔，单位ms
		option.setIsNeedAddress(true);// 需要地址信息
		option.setOpenGps(true);// 使用gps
		option.setLocationNotify(true);// gps有效时按照1S1次频率输出GPS结果
		option.setIgnoreKillProcess(true);// stop的时候不杀死定位进程
		mLocationClient.setLocOption(option);
	}

	/**
	 * Must run before anything calls ImageLoader.getInstance() to display images, which is why
	 * onAppCreate calls it first. Disk cache files are named by MD5 hash and capped at 50 MB. The
	 * memory cache is 2 MB of weak references, and decoded images are limited to 480x800.
	 */
	private static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// Thread.NORM_PRIORITY is 5, so the three loader threads run at priority 3, below the UI.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.threadPoolSize(3);
		config.memoryCacheExtraOptions(480, 800); // default = device screen
													// dimensions
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
		config.memoryCacheSize(2 * 1024 * 1024);
		config.memoryCache(new WeakMemoryCache());
		// LIFO starts the most recently requested image first, which favours what is currently on
		// screen during scrolling.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		// Connect timeout of 5000 ms and read timeout of 30000 ms for image downloads.
		config.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));
		ImageLoader.getInstance().init(config.build());
	}

	public static MLSApplication getInstance() {
		return instance;
	}

	@Override
	protected void onAppDestory() {

	}

	@Override
	public void onAppCancel() {
	}

	@Override
	protected HttpApi instanceApi() {
		// The API client shares this application's sharedPrefsUtil, so it reads and writes the
		// same preference store as the accessors below.
		return new HttpApi(sharedPrefsUtil, this);
	}

	@Override
	public String getCityName() {
		// Returns null unconditionally; the saved city name is available through
		// getCityInfo().getCityname().
		return null;
	}

	public double[] getCiytLoaction(String city) {
		// Splits the stored string on commas; for example, "31.8,117.2" becomes {31.8, 117.2}. An
		// absent city, a value without a comma or a non-numeric part throws.
		String s = this.cityLocation.get(city);
		double[] l = { Double.parseDouble(s.split(",")[0]),
				Double.parseDouble(s.split(",")[1]) };
		return l;
	}

	/**
	 * 是否启动无图模式
	 */
	@Override
	public boolean isEnableImg() {
		// Returns true when the temporary flag is set; otherwise it defers to the base class
		// setting.
		return noImgUnact ? noImgUnact : super.isEnableImg();
	}

	/**
	 * 临时设置无图模式
	 */
	public void setEnableNoImgModeUnact(boolean noImgUnact) {
		this.noImgUnact = noImgUnact;
	}

	public boolean notifySetted() {
		// Defaults to false until setNotifySetted stores a value.
		return sharedPrefsUtil.getBoolean(PREFERENCE_MESSAGE_NOTIFY_SETTED,
				false);
	}

	public void setNotifySetted(boolean flag) {
		sharedPrefsUtil.putBoolean(PREFERENCE_MESSAGE_NOTIFY_SETTED, flag);
	}

	public void setFirst() {
		// Only ever writes false; no getter in this class reads KEY_FIRST.
		sharedPrefsUtil.putBoolean(KEY_FIRST, false);
	}

	public String getContactUpdateTime() {
		// Reads the raw SharedPreferences rather than the sharedPrefsUtil helpers; defaults to "".
		return sharedPrefsUtil.getSharedPreferences().getString(
				PREFERENCE_CONTACT_UPDATE_TIME, "");
	}

	public void setContactUpdateTime(String time) {
		// commit writes synchronously on the calling thread; its boolean result is discarded.
		sharedPrefsUtil.getSharedPreferences().edit()
				.putString(PREFERENCE_CONTACT_UPDATE_TIME, time).commit();
	}

	public void setCommunityName(String name) {
		sharedPrefsUtil.putString("c_name", name);
	}

	public String getCommunityName() {
		return sharedPrefsUtil.getString("c_name", null);
	}

	public void setIsLogined(boolean isLogined) {
		// The persisted login flag, kept in step with the stored user by setUser and consulted by
		// getToken.
		sharedPrefsUtil.putBoolean("sdecoration_isLogined", isLogined);
	}

	public boolean isLogined() {
		return sharedPrefsUtil.getBoolean("sdecoration_isLogined", false);
	}

	public void setAvatarDate(String date) {
		setAvatarDate(sharedPrefsUtil.getSharedPreferences(), date);
	}

	private void setAvatarDate(SharedPreferences sp, String date) {
		// Raw preference edit committed synchronously. getAvatarDate returns "" when nothing is
		// stored.
		sp.edit().putString(PREFERENCE_AVATAR_DATE, date).commit();
	}

	public String getAvatarDate() {
		return getAvatarDate(sharedPrefsUtil.getSharedPreferences());
	}

	private String getAvatarDate(SharedPreferences sp) {
		return sp.getString(PREFERENCE_AVATAR_DATE, "");
	}

	public interface dialogClickListener {
		public void confirm();
	}

	public User getUser_2() {
		// Always re-reads preferences and replaces the cached user. It never returns null: a
		// missing or unreadable object becomes a new User.
		try {
			user = (User) sharedPrefsUtil.getObject(PREFERENCE_USER, User.class);
			if (user == null) {
				user = new User();
			}
		} catch (SharedPreferenceException e) {
			user = new User();
		}
		return user;
	}

	public void setUser(User user) {
		this.user = user;
		// A non-null user broadcasts LOGINSUCCESS, stores the object and sets the flag to true. A
		// null user broadcasts MYLOGOUT, clears keys matching PREFERENCE_USER and sets the flag to
		// false. The broadcast goes out before the storage writes.
		if (user != null) {
			Intent intent = new Intent(Constant.LOGINSUCCESS);
			this.sendBroadcast(intent);
			sharedPrefsUtil.putObject(PREFERENCE_USER, user);
			setIsLogined(true);
		} else {
			Intent intent = new Intent(Constant.MYLOGOUT);
			this.sendBroadcast(intent);
			sharedPrefsUtil.cleanContain(PREFERENCE_USER);
			setIsLogined(false);
		}
	}

	public void setCityInfo(CityInfo cityInfo) {
		this.cityInfo = cityInfo;
		// Updates the cache and storage only; ConfigStatic keeps the values copied at startup.
		sharedPrefsUtil.putObject(PREFERENCE_CITY, cityInfo);
	}

	public CityInfo getCityInfo() {
		try {
			// Re-read on every call; an exception yields an empty CityInfo instead of propagating.
			cityInfo = (CityInfo) sharedPrefsUtil.getObject(PREFERENCE_CITY,
					CityInfo.class);
		} catch (SharedPreferenceException e) {
			cityInfo = new CityInfo();
		}
		return cityInfo;
	}

	public CityListData getCityListData() {
		try {
			cityListData = (CityListData) sharedPrefsUtil.getObject(
					PREFERENCE_CITY_LIST, CityListData.class);
		} catch (SharedPreferenceException e) {
			cityListData = new CityListData();
		}
		// Each read also republishes the list to ConfigStatic.cityListData; setCityListData does
		// not, so ConfigStatic changes only when this getter runs.
		ConfigStatic.cityListData = cityListData;
		return cityListData;
	}

	public void setCityListData(CityListData cityListData) {
		this.cityListData = cityListData;
		sharedPrefsUtil.putObject(PREFERENCE_CITY_LIST, cityListData);

	}

	public String getToken() {
		// Uses the stored user when either the cached user exists or the persisted flag is true.
		// Because getUser_2 never returns null, the flag alone can yield the token of an empty
		// User. With neither condition, the token is "".
		if (user != null || isLogined()) {
			token = getUser_2().getToken();
		} else {
			token = "";
		}

		return token;

	}

	/**
	 * Memory only; it starts at 0 and is not persisted.
	 */
	private int pic_max_count;

	public int getPic_max_count() {
		return pic_max_count;
	}

	public void setPic_max_count(int pic_max_count) {
		this.pic_max_count = pic_max_count;
	}

	private static final String PREFERENCE_AVATAR_DATE = "avatar_date";
	private static final String PREFERENCE_MESSAGE_NOTIFY_SETTED = "PREFERENCE_MESSAGE_NOTIFY_HAS_SETTED";

	/**
	 * The static helpers work on any SharedPreferences, commit synchronously, and are wrapped by
	 * instance methods that pass sharedPrefsUtil.getSharedPreferences(). This form also writes the
	 * user type.
	 */
	public static void setUserPass(SharedPreferences prefs, String username,
			String password, String type) {
		prefs.edit().putString(PREFERENCE_USERNAME, username)
				.putString(PREFERENCE_PASSWORD, password)
				.putString(PREFERENCE_USER_TYPE, type).commit();
	}

	public static String getUsername(SharedPreferences prefs) {
		return prefs.getString(PREFERENCE_USERNAME, null);
	}

	/**
	 * Goes through sharedPrefsUtil.putString under the same key that the static getUsername reads.
	 */
	public void setUsername(String name) {
		sharedPrefsUtil.putString(PREFERENCE_USERNAME, name);
	}

	public void setPassword(String pwd) {
		sharedPrefsUtil.putString(PREFERENCE_PASSWORD, pwd);
	}

	public static String getPassword(SharedPreferences prefs) {
		return prefs.getString(PREFERENCE_PASSWORD, "");
	}

	public void setUserPass(String username, String password) {
		setUserPass(sharedPrefsUtil.getSharedPreferences(), username, password);
	}

	/**
	 * Writes only the name and password, leaving any stored user_type unchanged.
	 */
	private void setUserPass(SharedPreferences prefs, String username,
			String password) {
		prefs.edit().putString(PREFERENCE_USERNAME, username)
				.putString(PREFERENCE_PASSWORD, password).commit();
	}

	/**
	 * Returns commit's result, which is true when the write reached storage.
	 */
	public static boolean setPassword(SharedPreferences prefs, String pass) {
		return prefs.edit().putString(PREFERENCE_PASSWORD, pass).commit();
	}

	public static String getUserType(SharedPreferences prefs) {
		return prefs.getString(PREFERENCE_USER_TYPE, "");
	}

	private static final String PREFERENCE_USER_TYPE = "user_type";

	public static boolean setRemPassword(SharedPreferences prefs, boolean isrem) {
		return prefs.edit().putBoolean(PREFERENCE_REM_PASSWORD, isrem).commit();
	}

	/**
	 * Remember-password defaults to false.
	 */
	public static boolean getRemPassword(SharedPreferences prefs) {
		return prefs.getBoolean(PREFERENCE_REM_PASSWORD, false);
	}

	public static boolean setAutoLogin(SharedPreferences prefs, boolean isauto) {
		return prefs.edit().putBoolean(PREFERENCE_AUTO_LOGIN, isauto).commit();
	}

	/**
	 * Auto-login defaults to true until explicitly stored.
	 */
	public static boolean getAutoLogin(SharedPreferences prefs) {
		return prefs.getBoolean(PREFERENCE_AUTO_LOGIN, true);
	}

	public boolean getRemPassword() {
		return getRemPassword(sharedPrefsUtil.getSharedPreferences());
	}

	public void setRemPassword(boolean isrem) {
		setRemPassword(sharedPrefsUtil.getSharedPreferences(), isrem);
	}

	public boolean getAutoLogin() {
		return getAutoLogin(sharedPrefsUtil.getSharedPreferences());
	}

	public void setAutoLogin(boolean isauto) {
		setAutoLogin(sharedPrefsUtil.getSharedPreferences(), isauto);
	}

	public void setUserPass(String username, String password, String userType) {
		setUserPass(sharedPrefsUtil.getSharedPreferences(), username, password,
				userType);
	}

	public String getUsername() {
		return getUsername(sharedPrefsUtil.getSharedPreferences());
	}

	public String getPassword() {
		return getPassword(sharedPrefsUtil.getSharedPreferences());
	}

	public String getUserType() {
		return getUserType(sharedPrefsUtil.getSharedPreferences());
	}

	/**
	 * Single mutable instance created with the application and shared by every caller through this
	 * public field.
	 */
	public OneKeyModel oneKeyModel = new OneKeyModel();

	/** SharedPreference Key **/
	private static final String KEY_FIRST_USE_SORT_CONTACTS = "first_use_sort_contacts";
	private static final String KEY_ENABLE_CONTACTS_PUSH_NOTIFICATION = "key_enable_contacts_push_notification";

	public boolean isFirstUserSortContancts() {
		// Defaults to true until setFirstUserSortContancts stores false.
		return sharedPrefsUtil.getBoolean(KEY_FIRST_USE_SORT_CONTACTS, true);
	}

	public void setFirstUserSortContancts(boolean flag) {
		sharedPrefsUtil.putBoolean(KEY_FIRST_USE_SORT_CONTACTS, flag);
	}

	public void enableContactsNotification(boolean enable) {
		sharedPrefsUtil.putBoolean(KEY_ENABLE_CONTACTS_PUSH_NOTIFICATION,
				enable);
	}

	public boolean isContactsPushNotification() {
		// Contact push notifications are enabled unless explicitly turned off.
		return sharedPrefsUtil.getBoolean(
				KEY_ENABLE_CONTACTS_PUSH_NOTIFICATION, true);
	}

	/**
	 * 清除应用SD卡目录下的文件
	 */
	public void clearRootCache() {
		// Passes the absolute path of CorePreferences.getAppSDPath() to
		// FileUtils.delAllFileWithoutDir.
		FileUtils.delAllFileWithoutDir(new File(CorePreferences.getAppSDPath())
				.getAbsolutePath());
	}
}
