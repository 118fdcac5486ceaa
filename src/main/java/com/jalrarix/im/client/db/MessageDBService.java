/*
 * Keeps one SQLite helper per application context and stores received messages as rows of the
 * message table. getDBService hands out the shared helper and swaps in a new one, after closing
 * the old one, when called with a different application context; saveMessageDtoWithId copies each
 * MessageDto field into its column and inserts it.
 */
package com.jalrarix.im.client.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrarix.im.client.dto.MessageDto;

/**
 * The received messages, in the SQLite database im_message.db, table message.
 */
public class MessageDBService extends SQLiteOpenHelper {
	private static final String DB_NAME = "im_message.db";
	private static final int DB_VERSION = 1;
	private static final String TABLE = "message";
	private static MessageDBService sInstance;
	/**
	 * Set right after construction in getDBService and compared by identity there to spot a new
	 * application.
	 */
	private Context mContext;

	private MessageDBService(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	public static synchronized MessageDBService getDBService(Context context) {
		// Keying on the application context lets calls from different activities of one app share
		// a single helper.
		Context app = context.getApplicationContext();
		// a new application (as in each Robolectric test) gets its own helper
		if (sInstance == null || sInstance.mContext != app) {
			if (sInstance != null) {
				sInstance.close();
			}
			sInstance = new MessageDBService(app);
			sInstance.mContext = app;
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, starttime INTEGER,"
				+ " fromuser TEXT, touser TEXT, subject TEXT, message TEXT, status INTEGER, type INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * @return the new row's id, -1 when the insert failed
	 */
	public int saveMessageDtoWithId(MessageDto dto) {
		ContentValues values = new ContentValues();
		values.put("starttime", dto.getStarttime());
		values.put("fromuser", dto.getFromuser());
		values.put("touser", dto.getTouser());
		values.put("subject", dto.getSubject());
		values.put("message", dto.getMessage());
		values.put("status", dto.getStatus());
		values.put("type", dto.getType());
		// SQLiteDatabase.insert returns the row id as a long, or -1 on failure; the value is cast
		// to int here.
		return (int) getWritableDatabase().insert(TABLE, null, values);
	}

	public void saveMessageDto(MessageDto dto) {
		saveMessageDtoWithId(dto);
	}
}
