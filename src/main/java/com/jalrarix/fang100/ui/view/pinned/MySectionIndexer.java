package com.jalrarix.fang100.ui.view.pinned;

import android.widget.SectionIndexer;

import java.util.Arrays;

/**
 * Index of consecutive sections: sections[i] holds counts[i] items.
 */
public class MySectionIndexer implements SectionIndexer {

	private final String[] mSections;
	private final int[] mCounts;
	private final int[] mPositions;
	private final int mCount;

	public MySectionIndexer(String[] sections, int[] counts) {
		mSections = sections;
		mCounts = counts;
		mPositions = new int[counts.length];
		int position = 0;
		for (int i = 0; i < counts.length; i++) {
			mPositions[i] = position;
			position += counts[i];
		}
		mCount = position;
	}

	@Override
	public Object[] getSections() {
		return mSections;
	}

	/**
	 * -1 for a section out of range.
	 */
	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= mSections.length) {
			return -1;
		}
		return mPositions[section];
	}

	/**
	 * -1 for a position out of range.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= mCount) {
			return -1;
		}
		int index = Arrays.binarySearch(mPositions, position);
		return index >= 0 ? index : -index - 2;
	}

	/**
	 * First and last position of the section, null when out of range.
	 */
	public IndexerRanger getIndexerRanger(int section) {
		if (section < 0 || section >= mSections.length) {
			return null;
		}
		IndexerRanger ranger = new IndexerRanger();
		ranger.start = mPositions[section];
		ranger.end = ranger.start + mCounts[section] - 1;
		return ranger;
	}

	public static class IndexerRanger {
		public int start;
		public int end;
	}
}
