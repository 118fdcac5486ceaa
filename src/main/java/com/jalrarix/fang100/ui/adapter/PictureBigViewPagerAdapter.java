/*
 * Pages through a list of images in a ViewPager, one BigPicturePageFragment per image. Each
 * fragment is built from that image's path, the shared URL list, the page index and the
 * touchFinish flag. Constructors that take no imgUrls leave it null, and those without touchFinish
 * leave it false.
 */
package com.jalrarix.fang100.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalrarix.fang100.ui.fragment.BigPicturePageFragment;
import com.jalrarix.fang100.ui.model.ImageItem;

import java.util.List;

public class PictureBigViewPagerAdapter extends FragmentPagerAdapter {
	private List<ImageItem> picList;// 图片集合
	List<String> imgUrls;
	boolean touchFinish;

	public PictureBigViewPagerAdapter(final FragmentManager fm,
			final List<ImageItem> pictureList, List<String> imgUrls) {
		super(fm);
		this.picList = pictureList;
		this.imgUrls = imgUrls;
	}

	public PictureBigViewPagerAdapter(final FragmentManager fm,
			final List<ImageItem> pictureList, List<String> imgUrls,
			boolean touchFinish) {
		super(fm);
		this.picList = pictureList;
		this.imgUrls = imgUrls;
		this.touchFinish = touchFinish;
	}

	public PictureBigViewPagerAdapter(final FragmentManager fm,
			final List<ImageItem> pictureList) {
		super(fm);
		this.picList = pictureList;
	}

	public PictureBigViewPagerAdapter(final FragmentManager fm,
			final List<ImageItem> pictureList, boolean touchFinish) {
		super(fm);
		this.picList = pictureList;
		this.touchFinish = touchFinish;
	}

	@Override
	public Fragment getItem(int position) {
		return BigPicturePageFragment.create(picList.get(position)
				.getImagePath(), imgUrls, position, touchFinish);
	}

	@Override
	public int getCount() {
		return picList.size();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
