/*
 * Turns a flat list of SectionListItem rows into a sectioned list with a pinned header. Each
 * addAll groups consecutive items that share a section string, records each section's title and
 * item count, and builds a MySectionIndexer from them. The SectionIndexer and pinned-header
 * methods delegate to that indexer. getView gets row views from the subclass's initView and wires
 * header clicks, and both header and item clicks go to one SectionListItemClickListener.
 */
package com.jalrarix.fang100.ui.view.pinned;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.SectionIndexer;

import com.jalrarix.core.adapter.BaseListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带section的Adapter
 */

public abstract class BaseSectionListAdapter extends BaseListAdapter<SectionListItem> implements
		AdapterView.OnItemClickListener, PinnedHeaderListView.PinnedHeaderAdapter, SectionIndexer,
		AbsListView.OnScrollListener {
	private int mSectionCounts = 0;
	/**
	 * Parallel arrays, in list order: the title and the item count of each section.
	 */
	private String[] mSections;
	private int[] mCounts;
	private MySectionIndexer mIndexer;
	private SectionListItemClickListener linkedListener;
	protected final LayoutInflater inflater;

	public BaseSectionListAdapter(Context ctx) {
		super(ctx);
		this.inflater = LayoutInflater.from(ctx);
	}

	@Override
	public boolean addAll(List<? extends SectionListItem> collection) {
		super.addAll(collection);
		// Reset before recounting, because updateTotalCount only increments; without it a second
		// load would size the arrays from the old total plus the new one.
		mSectionCounts = 0;
		this.updateTotalCount();
		mIndexer = new MySectionIndexer(mSections, mCounts);
		return true;
	}

	/**
	 * 获取section的比较逻辑 是否相同
	 */
	private boolean isTheSame(String lastSection, String currSection) {
		// Null-safe equality, where two null sections count as the same.
		return (lastSection == null) ? (currSection == null) : (lastSection
				.equals(currSection));
	}

	/**
	 * Walks the items again, opening a new section whenever the string changes and storing the
	 * running count of its items. For sections A,A,B: i=0 opens A with count 1, i=1 raises it to
	 * 2, and i=2 opens B with count 1, giving {2,1}.
	 */
	private void fillSections() {
		mSections = new String[mSectionCounts];
		mCounts = new int[mSectionCounts];
		int count = getCount();
		int sectionIndex = -1;
		int preIndex = 1;
		String lastSection = null;
		String currSection = null;
		for (int i = 0; i < count; i++) {
			preIndex++;
			currSection = getItem(i).section;

			if (!isTheSame(lastSection, currSection)) {
				sectionIndex++;
				preIndex = 1;
				this.mSections[sectionIndex] = currSection;
				lastSection = currSection;
				mCounts[sectionIndex] = preIndex;
			} else {
				mCounts[sectionIndex] = preIndex;
			}
		}
	}

	/**
	 * First pass only counts section changes, so that fillSections can allocate arrays of exactly
	 * that size.
	 */
	private synchronized void updateTotalCount() {
		SectionListItem item = null;
		String lastSection = null;
		int count = getCount();
		for (int i = 0; i < count; i++) {
			item = getItem(i);
			if (!isTheSame(lastSection, item.section)) {
				mSectionCounts++;
				lastSection = item.section;
			}
		}
		this.fillSections();
	}

	public synchronized String getSectionName(int position) {
		return null;
	}

	/**
	 * 获得关联的位置
	 */
	protected Integer getLinkedPosition(int position) {
		return position;
	}

	private final Map<String, View> currentViewSections = new HashMap<String, View>();

	/**
	 * 更新Section到map中
	 */
	protected synchronized void replaceSectionViewsInMaps(String section,
			View view) {
		// A recycled view may still be stored under an older section, so it is removed first and
		// each view then stays under at most one title.
		if (currentViewSections.containsValue(view)) {
			currentViewSections.values().remove(view);
		}
		currentViewSections.put(section, view);
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {
		// A row carries its section header when it is the only row or the first position of its
		// section; initView receives this as resetSection.
		boolean resetSection = false;
		final int sectionPosition = getSectionForPosition(position);
		if (getCount() == 1) {
			resetSection = true;
		} else {
			if (getPositionForSection(sectionPosition) == position) {
				resetSection = true;
			} else {
				resetSection = false;
			}
		}
		SectionView sectionView = initView(position, convertView, parent, resetSection);
		if (resetSection) {
			// A header click reports the section's start and end when the indexer has a range,
			// otherwise the row position and -1.
			final MySectionIndexer.IndexerRanger indexerRanger = mIndexer
					.getIndexerRanger(sectionPosition);
			sectionView.header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (indexerRanger != null) {
						linkedListener.onHeaderItemClick(convertView,
								indexerRanger.start, indexerRanger.end);
					} else {
						linkedListener.onHeaderItemClick(convertView, position, -1);
					}
				}
			});
		}
		return sectionView.view;
	}

	public int getRealPosition(int pos) {
		return pos - 1;
	}

	public synchronized View getTransparentSectionView() {
		return this.transparentSectionView;
	}

	private View transparentSectionView = null;

	/**
	 * @return 返回转换后的view
	 */
	public abstract SectionView initView(int realPos, View convertView, ViewGroup parent,
			boolean resetSection);

	/**
	 * 点击section的时候
	 * 
	 * @param section
	 *            title
	 */
	protected void sectionClicked(String section) {
	}
	
	
	public class SectionView{
  
		public View header;
		public View view;
		 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (linkedListener != null) {
			linkedListener.onSubItemClick(parent, view, getLinkedPosition(position), id);
		}
	}

	public void setOnItemClickListener(SectionListItemClickListener linkedListener) {
		this.linkedListener = linkedListener;
	}

	public interface SectionListItemClickListener {
		void onHeaderItemClick(View view, int startPos, int endPos);

		void onSubItemClick(AdapterView<?> parent, View view, int position,
				long id);
	}

	public abstract void setHeaderViewText(View headerView, String s);

	@Override
	public int getPinnedHeaderState(int position) {
		// Returns 0 with no indexer or a negative position, 2 for the row just before the next
		// section's start, and 1 otherwise. If the indexer gives 3 as the start of section 1, then
		// row 2 gets 2 and rows 0 and 1 get 1.
		int state = 0;
		if (mIndexer == null || position < 0)
			return state;

		final int section = getSectionForPosition(position);
		final int nextSectionPosition = getPositionForSection(section + 1);
		// the last item of a section pushes the header up
		if (nextSectionPosition != -1
				&& position == nextSectionPosition - 1) {
			return 2;
		}
		state = 1;

		return state;
	}

	@Override
	public void configurePinnedHeader(View headerView, int position, int alpha) {
		int sectionPos = getSectionForPosition(position);

		// An index the sections array lacks, such as -1, lands in the catch, and the first
		// section's title is shown instead.
		try {
			String title = (String) mIndexer.getSections()[sectionPos];
			this.setHeaderViewText(headerView, title);
		} catch (Exception e) {
			String title = (String) mIndexer.getSections()[0];
			this.setHeaderViewText(headerView, title);
			e.printStackTrace();
		}
	}

	@Override
	public Object[] getSections() {
		// Before the first addAll there is no indexer, so a single empty title and -1 positions
		// are reported.
		return mIndexer == null ? new String[] { "" }
				: mIndexer.getSections();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		return mIndexer == null ? -1
				: mIndexer.getPositionForSection(sectionIndex);
	}

	@Override
	public int getSectionForPosition(int position) {
		return mIndexer == null ? -1 : mIndexer.getSectionForPosition(position);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView is told the first visible row so it can reposition its
		// header; other lists are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}
}
