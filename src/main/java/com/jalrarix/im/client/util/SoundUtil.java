/*
 * Records microphone audio to an AMR-NB file and reports a smoothed input level. start opens a
 * recorder only when none exists and external storage is mounted. stop and the error listener
 * release it and clear the recording flag.
 */
package com.jalrarix.im.client.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

public class SoundUtil {

	private MediaRecorder mRecorder = null;
	private static final String LOGTAG = LogUtil.makeLogTag(SoundUtil.class);
	/**
	 * Weight of the newest sample, e.g. previous 1.0 and new 2.0 give 0.6*2.0 + 0.4*1.0 = 1.6.
	 */
	private static final double EMA_FILTER = 0.6;
	private double mEMA = 0.0;
	private boolean isRecording = false;

	public void start(String fileName) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return;
		}

		// Calling start while a recorder exists does nothing.
		if (mRecorder == null) {
			mRecorder = new MediaRecorder();
			mRecorder.setOnErrorListener (mErrorListener);
			
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(fileName);

			try {
				mRecorder.prepare();
				mRecorder.start();
				isRecording=true;
				// Restarts smoothing for each new recording.
				mEMA = 0.0;
			} catch (Exception e) {
				Log.e(LOGTAG, e.getStackTrace().toString());
				mRecorder.release();
				mRecorder = null;
			}
		}
	}

	public void stop() {
		try{
			if (isRecording && mRecorder != null ) {
				mRecorder.stop();
				mRecorder.release();
				mRecorder = null;
				isRecording=false;
			}
		}catch (Exception e) {
			// Even when stop throws, the recorder is released so a later start can create a new
			// one.
			if (mRecorder != null) {
				mRecorder.release();
				mRecorder = null;
			}
			isRecording=false;
			Log.e(LOGTAG, e.getMessage());
		}
	}

	public double getAmplitude(){
		if (mRecorder != null)
            return  (mRecorder.getMaxAmplitude() / 2700.0);
        else
            return 0;
	}

	public double getAmplitudeEMA() {
		double amp = getAmplitude();
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
	
	private MediaRecorder.OnErrorListener mErrorListener=new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra)
        {
        	if(isRecording&&mr!=null){
        		mr.stop();
        		mr.release();
        		mRecorder = null;
        		isRecording=false;
        	}
        }
	};
}
