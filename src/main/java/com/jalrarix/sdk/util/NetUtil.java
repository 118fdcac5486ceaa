package com.jalrarix.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetUtil {
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_2G = 1;
	public static final int NETWORK_3G = 2;
	public static final int NETWORK_4G = 3;
	/** Wi-Fi, Ethernet and 5G. */
	public static final int NETWORK_FAST = 4;

	/**
	 * The speed class of the active network, 0 when there is none. NetworkImageView maps 1 to 4 to
	 * the image qualities l, m, h and xh.
	 */
	public static int getNetWorkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NETWORK_NONE;
		}
		if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return NETWORK_FAST;
		}
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
		case TelephonyManager.NETWORK_TYPE_GSM:
			return NETWORK_2G;
		case TelephonyManager.NETWORK_TYPE_LTE:
		case TelephonyManager.NETWORK_TYPE_IWLAN:
			return NETWORK_4G;
		case TelephonyManager.NETWORK_TYPE_NR:
			return NETWORK_FAST;
		default:
			// UMTS, EVDO, HSPA and unknown mobile networks
			return NETWORK_3G;
		}
	}
}
