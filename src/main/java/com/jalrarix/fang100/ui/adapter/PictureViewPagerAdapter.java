/*
 * Backs a picture pager in which each page is a PicturePageFragment built from one ImageItem's
 * image path, the shared URL list, its page index and the touchFinish flag. getItem records each
 * fragment it creates, so setData can strip them all from the FragmentManager before new data is
 * shown. getItemPosition answers POSITION_NONE, so the pager rebuilds every page after
 * notifyDataSetChanged. setData does not notify by itself; call notifyDataSetChanged after it.
 */
package com.jalrarix.fang100.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.jalrarix.fang100.ui.fragment.PicturePageFragment;
import com.jalrarix.fang100.ui.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class PictureViewPagerAdapter extends FragmentPagerAdapter {
	private List<ImageItem> picList = new ArrayList<ImageItem>();
	/**
	 * Stays empty when the adapter is built through a constructor without imgUrls, so those pages
	 * get an empty URL list.
	 */
	List<String> imgUrls = new ArrayList<String>();
	private List<Fragment> fragments = new ArrayList<Fragment>();
	boolean touchFinish;
	public PictureViewPagerAdapter(FragmentManager fm,List<ImageItem> picList) {
		super(fm);
		this.picList.clear();
		this.picList.addAll(picList);
		// Replaces the copy with the caller's own list, so later edits to that list change
		// getCount.
		this.picList = picList;
	}

	public PictureViewPagerAdapter(FragmentManager fm,
			List<ImageItem> picList, List<String> imgUrls) {
		super(fm);
		this.picList.clear();
		this.imgUrls.clear();
		this.picList.addAll(picList);
		this.imgUrls.addAll(imgUrls);
	}
	public PictureViewPagerAdapter(FragmentManager fm,
			List<ImageItem> picList, List<String> imgUrls,boolean touchFinish) {
		super(fm);
		this.picList.clear();
		this.imgUrls.clear();
		this.picList.addAll(picList);
		this.imgUrls.addAll(imgUrls);
		this.touchFinish = touchFinish;
	}
	public PictureViewPagerAdapter(FragmentManager fm,List<ImageItem> picList,boolean touchFinish) {
		super(fm);
		this.picList.clear();
		this.picList.addAll(picList);
		this.picList = picList;
		this.touchFinish = touchFinish;
	}

	public void setData(List<ImageItem> picList, List<String> imgUrls,FragmentManager fm) {
		// Copied first because picList may be the very list held in this.picList (after the
		// two-argument or the touchFinish-only constructor); clearing it would then empty the
		// source too.
		List<ImageItem> newPics = new ArrayList<ImageItem>(picList);
		this.picList.clear();
		this.imgUrls.clear();
		this.picList.addAll(newPics);
		this.imgUrls.addAll(imgUrls);
		if (fragments != null) {
			FragmentTransaction ft = fm.beginTransaction();
			for (Fragment f : fragments) {
				ft.remove(f);
			}
			ft.commit();
			// Runs the removals now, so FragmentPagerAdapter finds no cached fragment by tag and
			// calls getItem again for the new data.
			fm.executePendingTransactions();
			fragments.clear();
		}
	}

	@Override
	public Fragment getItem(int position) {
		System.out.println("getItem()  position:" + position);
		Fragment f = PicturePageFragment.create(picList.get(position).getImagePath(),
				imgUrls, position,touchFinish);
		fragments.add(f);
		return f;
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
