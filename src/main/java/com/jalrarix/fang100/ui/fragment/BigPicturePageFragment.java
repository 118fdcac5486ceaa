/*
 * Shows one picture in a zoomable PhotoView page and reacts to taps on it. A factory packs the
 * path into the arguments, and some factories also pack the full path list, the page index and a
 * close-on-tap flag. onCreateView reads them back, creates the loading dialog and starts the image
 * load. The load listener shows the dialog when loading starts and dismisses it on success,
 * failure or cancel. A tap either finishes the host activity or opens ShowBigPicActivity at the
 * stored index with the list.
 */
package com.jalrarix.fang100.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrarix.core.view.LoadingDialog;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.activity.ShowBigPicActivity;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigPicturePageFragment extends Fragment implements PhotoViewAttacher.OnViewTapListener{
	public static final String PATH = "picture_path";
	public static final String LISTS = "lists";
	public static final String POS = "POS";
	public static final String TOUCH = "touch";
	List<String> lists;
	int pos;
	boolean touchFinish;
	private LoadingDialog loadingDialog;
	
	/**
	 * Arguments made here carry no TOUCH key, so touchFinish reads back as false and a tap opens
	 * the full viewer. The list is cast to Serializable, so a list type that does not implement it
	 * throws ClassCastException here.
	 */
	public static BigPicturePageFragment create(String path,List<String> lists,int pos){
		BigPicturePageFragment picturePageFragment = new BigPicturePageFragment();
		Bundle arg = new Bundle();
		arg.putString(PATH, path);
		arg.putSerializable(LISTS, (Serializable) lists);
		arg.putInt(POS, pos);
		picturePageFragment.setArguments(arg);
		return picturePageFragment;
	}
	
	public static BigPicturePageFragment create(String path,List<String> lists,int pos,boolean touchFinish){
		BigPicturePageFragment picturePageFragment = new BigPicturePageFragment();
		Bundle arg = new Bundle();
		arg.putString(PATH, path);
		arg.putSerializable(LISTS, (Serializable) lists);
		arg.putInt(POS, pos);
		arg.putBoolean(TOUCH, touchFinish);
		picturePageFragment.setArguments(arg);
		return picturePageFragment;
	}
	
	/**
	 * Only the path is stored. onCreateView then gets a null list, index 0 and touchFinish false,
	 * because missing Bundle keys read as null, 0 and false.
	 */
	public static BigPicturePageFragment create(String path){
		BigPicturePageFragment picturePageFragment = new BigPicturePageFragment();
		Bundle arg = new Bundle();
		arg.putString(PATH, path);
		picturePageFragment.setArguments(arg);
		return picturePageFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		PhotoView view = (PhotoView) inflater.inflate(R.layout.bigphotoview, container, false);
		// The dialog has to exist before displayImage is called, because the listener's
		// onLoadingStarted calls show() on it.
		loadingDialog = getLoadingDialog(getActivity());
		lists = (List<String>) getArguments().getSerializable(LISTS);
		pos = getArguments().getInt(POS);
		touchFinish = getArguments().getBoolean(TOUCH);
		ImageLoaderUtil.getInstance().displayImage(getArguments().getString(PATH),view,listener);
		view.setOnViewTapListener(this);
		return view;
	}
	/**
	 * Creates the cancelable dialog once and returns that same instance on later calls, so a
	 * recreated view reuses it.
	 */
	public LoadingDialog getLoadingDialog(Context context) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, R.style.dialog);
			loadingDialog.setCancelable(true);
		}
		return loadingDialog;
	}
	private ImageLoadingListener listener  = new ImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			loadingDialog.show();
		}
		
		@Override
		public void onLoadingFailed(String imageUri, View view,
				FailReason failReason) {
			loadingDialog.dismiss();
		}
		
		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			loadingDialog.dismiss();
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {
			loadingDialog.dismiss();
		}
	};
	@Override
	public void onViewTap(View view, float x, float y) {
		System.out.println("onViewTap()");
		// touchFinish true closes the host activity. Otherwise the tap passes pos and the path
		// list to ShowBigPicActivity under the position and data extras.
		if(touchFinish){
			getActivity().finish();
		}else{
			Intent i = new Intent(getActivity(), ShowBigPicActivity.class);
			i.putExtra("position", pos);
			i.putExtra("data", (Serializable) lists);
			startActivity(i);
		}
	}
	
}
