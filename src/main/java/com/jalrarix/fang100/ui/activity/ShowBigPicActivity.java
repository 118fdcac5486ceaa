/*
 * Shows the images named in the "data" extra as a swipeable pager, starting at the "position"
 * extra, with an "n/total" counter above it. Each URL has "thumb/" and "_120x90" removed before
 * loading, so for example ".../thumb/a_120x90.jpg" becomes ".../a.jpg". PhotoViewAdapter builds
 * one PhotoView per page on demand. Each page load shows a shared loading dialog and dismisses it
 * when done. onDestroy drops the lists and the pager.
 */
package com.jalrarix.fang100.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrarix.core.view.LoadingDialog;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.model.ImageItem;
import com.jalrarix.fang100.ui.util.ImageLoaderUtil;
import com.jalrarix.fang100.ui.view.Topbar;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ShowBigPicActivity extends BaseActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	/**
	 * Total entry count, set in initData and read by the counter in onPageScrolled.
	 */
	int pic_size;
	private ViewPager vp;
	private List<View> views = new ArrayList<View>();
	private int currentIndex = 0;
	private Topbar topbar;
	private TextView pic_num_textview;
	private LinearLayout.LayoutParams mParams;
	private List<String> allpic;

	private PhotoViewAdapter vpAdapter;
	private LoadingDialog loadingDialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears and nulls the held lists and the pager so they are no longer referenced after the
		// activity ends.
		if (views != null) {
			views.clear();
			views = null;
		}
		if (allpic != null) {
			allpic.clear();
			allpic = null;
		}
		if (vpAdapter != null) {
			vpAdapter = null;
		}
		if (vp != null) {
			vp.removeAllViews();
			vp.removeCallbacks(null);
			vp = null;
		}
	}

	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.show_big_pic);
		topbar = (Topbar) findViewById(R.id.topbar);
		pic_num_textview = (TextView) findViewById(R.id.pic_num);
		mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		currentIndex = getIntent().getIntExtra("position", 0);
		// Must be a non-null List<String>, because initData and getCount call size() on it.
		allpic = (List<String>) getIntent().getSerializableExtra("data");
		loadingDialog = new LoadingDialog(this, R.style.dialog);
		loadingDialog.setCancelable(true);
	}

	@Override
	protected void initView() {
		vp = (ViewPager) findViewById(R.id.viewpager);
		topbar.setTitle("图片浏览");
	}

	private String url = "";

	@Override
	protected void initData() {
		ImageItem item;
		List<ImageItem> picList = new ArrayList<ImageItem>();
		for (int i = 0; i < allpic.size(); i++) {

			// Empty entries are skipped in this loop but still count as pages in PhotoViewAdapter,
			// whose count is allpic.size().
			if (!TextUtils.isEmpty(allpic.get(i))) {
				ImageView iv = new ImageView(this);
				iv.setLayoutParams(mParams);
				url = allpic.get(i).replace("thumb/", "");
				url = url.replace("_120x90", "");
				System.out.println("big pic url:" + url);
				ImageLoaderUtil.getInstance().displayImage(url, iv);
				views.add(iv);
				item = new ImageItem();
				item.setImagePath(url);
				picList.add(item);
			}

		}
		vpAdapter = new PhotoViewAdapter();
		vp.setAdapter(vpAdapter);

		vp.setOnPageChangeListener(this);
		setCurView(currentIndex);
		pic_size = allpic.size();
		// Example: opening at position 2 with 5 entries shows "3/5".
		pic_num_textview.setText((currentIndex + 1) + "/" + pic_size);

	}

	private void setCurView(int position) {
		Log.d("=currentIndex=", position + "");

		vp.setCurrentItem(position);

	}

	@Override
	public void onClick(View v) {
		System.out.println("vp is clicked");
		finish();
	}

	/**
	 * One dialog is shared by all loads, and any load that ends dismisses it. When the pager
	 * builds neighbouring pages at the same time, the first one to finish hides it.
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

	class PhotoViewAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			// Counts every entry, including empty strings.
			return allpic.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// "thumb/" and the size suffix are stripped here. The PhotoView is the page object itself, which is
			// why isViewFromObject compares by identity.
			String photo_url = allpic.get(position);

			photo_url = photo_url.replace("thumb/", "");
			photo_url = photo_url.replace("_120x90", "");

			PhotoView photoView = new PhotoView(container.getContext());

			ImageLoaderUtil.getInstance().displayImage(photo_url, photoView,
					listener);

			// Now just add PhotoView to ViewPager and return it
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);

			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same PhotoView that instantiateItem added and returned.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// ViewPager passes the index of the leftmost visible page here, so the counter moves while
		// dragging rather than in onPageSelected.
		pic_num_textview.setText((arg0 + 1) + "/" + pic_size);

	}

	@Override
	public void onPageSelected(int arg0) {
	}
}
