/*
 * Pairs a list payload with the section string the adapter groups by; adjacent items with equal
 * sections form one section, and toString shows the payload's text.
 */
package com.jalrarix.fang100.ui.view.pinned;

/**
 * 带section的ListItem
 */

public class SectionListItem {
	public Object item;
	public String section;
	
	public SectionListItem(Object item, String section) {
		super();
		this.item = item;
		this.section = section;
	}

	public Object getItem() {
		return item;
	}

	public String getSection() {
		return section;
	}

	public void setItem(Object item) {
		this.item = item;
	}

	public void setSection(String section) {
		this.section = section;
	}

	@Override
	public String toString() {
		return item.toString();
	}

}
