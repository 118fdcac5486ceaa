/*
 * On each broadcast, keeps the CPU awake with a partial wake lock and checks the network. If the
 * network is up, a worker thread sends a heartbeat when connected, forcing a reconnect if it
 * fails, or otherwise logs in again. The worker then posts WAKE_LOCK_CLOSE so the lock is released
 * through the handler. With no network, the lock is released at once. Both the wake lock and the
 * context are fields shared by these methods.
 */
package com.jalrarix.im.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import com.jalrarix.im.client.IMManager;
import com.jalrarix.im.client.util.LogUtil;
import com.jalrarix.im.client.util.NetworkUtil;

/**
 * 心跳包广播接收器
 * 
 */
public class HeartbeatReceiver extends BroadcastReceiver{
	
	private static final String LOGTAG = LogUtil.makeLogTag(HeartbeatReceiver.class);
	/**
	 * Set by onReceive before acquireWakeLock reads it, so acquireWakeLock must not run before the
	 * first broadcast.
	 */
	private Context context;
	/**
	 * Null when no lock is held; acquire only creates one when null, so repeated acquires do not
	 * stack.
	 */
	private PowerManager.WakeLock wakeLock;
	public static final int WAKE_LOCK_OPEN = 1;
	public static final int WAKE_LOCK_CLOSE = 2;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the receiver, so the
	 * worker's release request runs there instead of on the worker.
	 */
	private Handler wakeLockHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == WAKE_LOCK_OPEN){
				acquireWakeLock();
			}else if(msg.what == WAKE_LOCK_CLOSE){
				releaseWakeLock();
			}
		}
		
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		
		this.context = context;
		Log.i(LOGTAG, "HeartbeatReceiver.onReceive...action:"+intent.getAction());
		//获取一个Wake Lock，WakeLock可以保持CPU的运转，防止设备休眠
		this.acquireWakeLock();

		// 检测网络状态
		if (NetworkUtil.isNetworkAvailable(context)) {
			new Thread() {// 网络发送心跳包.
				@Override
				public void run() {
					try {
					if (IMManager.getIMManager().isConnected()) {
						boolean isSuccess = IMManager.getIMManager()
								.sendHeartBeatPkg();// 发送心跳包.
						Log.i(LOGTAG, "HeartbeatReceiver.sendHeartBeatPkg..."+isSuccess);
						if(!isSuccess){//心跳包发送失败，强制重连
							IMManager.getIMManager().login(true);//强制重连
						}						
					} else {
						Log.i(LOGTAG, "HeartbeatReceiver.login...");
						IMManager.getIMManager().login(false);// 重新连接
					}
					} finally {
						// Runs even if sending or login throws, so the lock is always handed back
						// for release.
						wakeLockHandler.sendEmptyMessage(WAKE_LOCK_CLOSE);
					}
				}
			}.start();
		} else {
			Log.i(LOGTAG, "HeartbeatReceiver. Network  Is UnAvailable...,re heart—beat at next min");
			// No worker thread starts here, so release must happen now; the next broadcast
			// retries.
			this.releaseWakeLock();
		}
		
		
	}
	/**
	 * 释放wakelock
	 */
	public void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * 获取wakelock
	 */
	public void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);// 获得一个PowerManager类的实例
			// A partial lock keeps the CPU running while the screen may turn off; the class's
			// canonical name tags the lock.
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					getClass().getCanonicalName());// 创建一个WakeLock对象，参数是锁的级别和自定义的锁的名称
			wakeLock.acquire();// 调用WakeLock对象的acquire方法，调用此方法后会保持CPU运转
		}
	}

}
