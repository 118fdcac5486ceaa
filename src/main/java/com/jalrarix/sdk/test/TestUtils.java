/*
 * Captures an Activity's launch Intent to a file and rebuilds an equivalent Intent from it later.
 * saveActivityIntent serializes a HashMap to a path under external storage named after the
 * activity class. The map holds the Intent's URI form under a reserved key plus every Serializable
 * extra. getActivityIntent reads that same path for a given class, parses the URI back into an
 * Intent and re-adds the stored extras. printIntent builds the same map but only logs it, and the
 * static isTestMode flag turns saving off when true.
 */
package com.jalrarix.sdk.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Set;

public class TestUtils {

    private static final boolean DEBUG = false;
    private static final String TAG = TestUtils.class.getSimpleName();

	/**
	 * When true, saveActivityIntent returns before touching storage, so no file is written or
	 * replaced.
	 */
	public static boolean isTestMode = false;
	/**
	 * Reserved map key for the Intent's URI string; getActivityIntent skips it when copying
	 * entries back as extras.
	 */
	private static final String COM_APPUNITY_TEST_URL = "com.appunity.test.url";

	public static void printIntent(Intent intent) {
		if (intent == null) {
			Log.v(TAG, "intent is null");
			return;
		}
		Bundle bundle = intent.getExtras();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// toUri(0) gives the string form that Intent.parseUri later turns back into an Intent.
		String url = intent.toUri(0);
		map.put(COM_APPUNITY_TEST_URL, url);
		if (bundle != null && !bundle.isEmpty() && bundle.size() > 0) {
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				Object v = bundle.get(key);
				// Only Serializable values can pass through ObjectOutputStream, so the rest are
				// only reported and left out; a null value fails instanceof and lands in the
				// warning branch too.
				if ((v instanceof Serializable)) {
					map.put(key, v);
				} else {
					Log.w(TAG, "Parameters will be lost : "
							+ key + "=" + (v != null ? v.toString() : "null"));
				}
			}
		}
		for (String key : map.keySet()) {
			Log.v(TAG, key + " : " + map.get(key));
		}
	}
	
	public static void saveActivityIntent(Activity activity) {
		if (isTestMode) {
			return;
		}
		// The path is the external storage root plus "/AppUnity/" plus the fully qualified class
		// name, which getActivityIntent rebuilds from the class, so the two expressions must stay
		// identical.
		String saveFilename = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/AppUnity/" + activity.getClass().getName();
		Intent intent = activity.getIntent();
		Bundle bundle = intent.getExtras();
		HashMap<String, Object> map = new HashMap<String, Object>();
		String url = activity.getIntent().toUri(0);
		map.put(COM_APPUNITY_TEST_URL, url);
		if (bundle != null && !bundle.isEmpty() && bundle.size() > 0) {
				Set<String> keys = bundle.keySet();
				for (String key : keys) {
					Object v = bundle.get(key);
				if ((v instanceof Serializable)) {
					map.put(key, v);
					Log.v(TAG, "Save parameters : "
							+ key + "=" + (v != null ? v.toString() : "null"));
				} else {
					Log.w(TAG, "Parameters will be lost : "
							+ key + "=" + (v != null ? v.toString() : "null"));
				}
			}
		}
		{
			ObjectOutputStream objOutput = null;
			try {
				File file = new File(saveFilename);
				boolean exists = file.getParentFile().exists();
				if (!exists) {
					file.getParentFile().mkdirs();
				}

				// If a plain file sits where the parent directory should be, it is removed and
				// replaced by a directory so the capture file can be created inside it.
				if (file.getParentFile().isFile()) {
					file.getParentFile().delete();
					file.getParentFile().mkdirs();
				}
				boolean isfile = file.exists();

				// Any earlier capture for this class is deleted first, so each save fully replaces
				// it.
				if (isfile) {
					file.delete();
				}
				file.createNewFile();
				objOutput = new ObjectOutputStream(
						new FileOutputStream(file));
				objOutput.writeObject(map);
				objOutput.flush();
				objOutput.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (objOutput != null) {
					try {
						objOutput.close();
					} catch (Exception e) { // Suppress
					}
				}
			}
		}
	}
	
	@SuppressWarnings({ "unchecked"})
	public static Intent getActivityIntent(Class<? extends Activity> clazz) throws FileNotFoundException, IOException{
		String restoreFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() 
				+ "/AppUnity/" + clazz.getName();
		Log.v(TAG,"Restore intent from:"+restoreFile);
		ObjectInputStream objInput = null;
		FileInputStream ips = null;
		Intent intent = null;
		try {
			 ips = new FileInputStream(
					new File(restoreFile));
			objInput = new ObjectInputStream(ips);
			Object obj = objInput.readObject();
			HashMap<String, Object> map = (HashMap<String, Object>) obj;
			String url = (String) map.get(COM_APPUNITY_TEST_URL);
			intent = Intent.parseUri(url, 0);
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				bundle = new Bundle();
			}
			Set<String> keys = map.keySet();
			for (String key : keys) {
				// The URI entry was already used by parseUri and is not an extra.
				if(!COM_APPUNITY_TEST_URL.equals(key)){
					Serializable v = (Serializable) map.get(key);
					// Stored values overwrite any same-named extras already rebuilt from the URI.
					bundle.putSerializable(key, v);
					Log.v(TAG, "Restore parameters : "
							+ key + "=" + v.toString());
				}
			}
			intent.putExtras(bundle);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (OptionalDataException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} finally {
			if (objInput != null) {
				try {
					objInput.close();
				} catch (Exception e) {
					//Suppress
				}
			}
			if (ips != null) {
				try {
					ips.close();
				} catch (Exception e) {
					//Suppress
				}
			}
		}
		return intent;
	}
}
