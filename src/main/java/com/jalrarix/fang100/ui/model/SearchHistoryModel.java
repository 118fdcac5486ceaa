/*
 * Keeps a most-recent-first list of search keywords, capped by maxHistoryCount, which defaults to
 * 6. add moves a repeated keyword to the front instead of storing it twice, and clearKeyWord
 * empties the list.
 */
package com.jalrarix.fang100.ui.model;

import com.jalrarix.core.bean.BaseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*************************************************
 * 功能描述 ：搜索历史记录model
 **************************************************/
public class SearchHistoryModel extends BaseBean {
	private static final String TAG = "SearchHistoryModel";
	private int maxHistoryCount = 6;
	private List<String> historyList = new ArrayList<String>();

	public int getMaxHistoryCount() {
		return maxHistoryCount;
	}

	public void setMaxHistoryCount(int maxHistoryCount) {
		this.maxHistoryCount = maxHistoryCount;
	}

	public List<String> getHistoryList() {
		return historyList;
	}

	public void setHistoryList(List<String> historyList) {
		this.historyList = historyList;
	}

	/**
	 * Compares with equals, so matching is exact and case-sensitive; a null list counts as no
	 * match.
	 */
	public boolean isSame(String keyWord) {
		if (historyList != null) {
			Iterator<String> iterator = historyList.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (key.equals(keyWord)) {
					return true;
				}
			}
		}
		return false;
	}

	public void add(String keyWord) {
		if (!isSame(keyWord)) {
			if (historyList == null) {
				historyList = new ArrayList<String>();
			}
			historyList.add(0, keyWord);
			// Trims one entry per call: [a,b,c,d,e,f] plus g gives [g,a,b,c,d,e]. A limit lowered
			// later is not enforced on entries already stored.
			if (historyList.size() > maxHistoryCount) {// 如果个数超出了最大值，删除最后一个
				historyList.remove(historyList.size() - 1);
			}
		} else {
			// The list is non-null here, because isSame only returns true after scanning a list.
			// For example, adding c to [g,a,c] gives [c,g,a].
			historyList.remove(keyWord);// 有相同的关键字，删除
			historyList.add(0, keyWord);
		}
	}

	public void clearKeyWord() {
		if (historyList == null) {
			historyList = new ArrayList<String>();
		}
		this.historyList.clear();
	}

}
