/*
 * Shows one picture in a zoomable PhotoView, loaded from the path argument through
 * ImageLoaderUtil. The create factories pack the path, a copy of the picture list, a position and
 * a touchFinish flag into the arguments Bundle, and onCreateView reads them back. A tap finishes
 * the host activity when touchFinish is set; otherwise it opens ShowBigPicActivity with the
 * position and list. onDestroyView clears the image and drops the list.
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
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicturePageFragment extends Fragment implements PhotoViewAttacher.OnViewTapListener {

	private PhotoView photoView;
	private LoadingDialog loadingDialog;
	public static final String PATH = "picture_path";
	public static final String TOUCH = "touch";
	int pos;
	boolean touchFinish;
	public static final String POS = "POS";
	public static final String LISTS = "lists";
	private List<String> lists;

	/**
	 * lists must be non-null, since the ArrayList copy constructor throws NullPointerException on
	 * null; the copy also gives putSerializable a Serializable list. This variant stores no touch
	 * flag, so touchFinish reads back as false.
	 */
	public static PicturePageFragment create(String path, List<String> lists,
			int pos) {
		PicturePageFragment picturePageFragment = new PicturePageFragment();
		Bundle arg = new Bundle();
		arg.putString(PATH, path);
		arg.putSerializable(LISTS, new ArrayList<String>(lists));
		arg.putInt(POS, pos);
		picturePageFragment.setArguments(arg);
		return picturePageFragment;
	}

	public static PicturePageFragment create(String path, List<String> lists,
			int pos, boolean touchFinish) {
		PicturePageFragment picturePageFragment = new PicturePageFragment();
		Bundle arg = new Bundle();
		arg.putString(PATH, path);
		arg.putSerializable(LISTS, new ArrayList<String>(lists));
		arg.putInt(POS, pos);
		arg.putBoolean(TOUCH, touchFinish);
		picturePageFragment.setArguments(arg);
		return picturePageFragment;
	}

	/**
	 * Stores only the path, so the list reads back as null, pos as 0 and touchFinish as false, and
	 * a tap opens ShowBigPicActivity with a null data extra.
	 */
	public static PicturePageFragment create(String path) {
		PicturePageFragment picturePageFragment = new PicturePageFragment();
		Bundle arg = new Bundle();
		arg.putString(PATH, path);
		picturePageFragment.setArguments(arg);
		return picturePageFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		photoView = (PhotoView) inflater
				.inflate(R.layout.photoview, container, false);
		loadingDialog = getLoadingDialog(getActivity());
		ArrayList<String> argLists = (ArrayList<String>) getArguments().getSerializable(LISTS);
		// Works on its own copy, so the clear() in onDestroyView leaves the list in the arguments
		// intact for a later onCreateView.
		lists = argLists == null ? null : new ArrayList<String>(argLists);
		pos = getArguments().getInt(POS);
		touchFinish = getArguments().getBoolean(TOUCH);
		ImageLoaderUtil.getInstance().displayImage(
				getArguments().getString(PATH), photoView);
		photoView.setOnViewTapListener(this);
		if (lists == null || lists.size() == 0) {
			System.out.println("lists size bu dui a!!!!!!!!!!!!!");
		}
		return photoView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resource id 0 removes the drawable from the view.
		photoView.setImageResource(0);
		if (lists != null) {
			lists.clear();
		}
		lists = null;
	}

	public LoadingDialog getLoadingDialog(Context context) {
		// Built once with the first context passed in, cancelable, and reused on later calls.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(context, R.style.dialog);
			loadingDialog.setCancelable(true);
		}
		return loadingDialog;
	}

	/**
	 * Shows the loading dialog when an image load starts and dismisses it on failure, completion
	 * or cancellation.
	 */
	private ImageLoadingListener listener = new ImageLoadingListener() {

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
		if (touchFinish) {
			getActivity().finish();
		} else {
			Intent i = new Intent(getActivity(), ShowBigPicActivity.class);
			i.putExtra("position", pos);
			// lists is either an ArrayList or null here, so the cast to Serializable holds in both
			// cases.
			i.putExtra("data", (Serializable) lists);
			startActivity(i);
		}
	}
}
