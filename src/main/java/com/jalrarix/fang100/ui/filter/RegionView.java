/*
 * Builds a three-column region picker: the first column chooses between district and metro
 * browsing, the second lists districts or metro lines (or, for other first-column values, nearby
 * ranges) from the static ConfigStatic data, and the third lists the streets or stations of the
 * chosen second-column entry. Each column is a ListView whose TextAdapter is built over one of the
 * agru lists, so a column is refreshed by clearing and refilling its list and then calling
 * notifyDataSetChanged. Clicks flow left to right through fb1, fb2 and fb3, and the chosen filters
 * plus display text reach the OnSelectListener through the shared back list. openWithFilters
 * rebuilds the same column state from a filter list returned earlier.
 */
package com.jalrarix.fang100.ui.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.KeyValue;
import com.jalrarix.fang100.ui.adapter.TextAdapter;
import com.jalrarix.fang100.ui.model.Dist;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.Line;
import com.jalrarix.fang100.ui.model.Site;
import com.jalrarix.fang100.ui.model.Street;

import java.util.ArrayList;
import java.util.List;

public class RegionView extends LinearLayout {

    private ListView list1;
    private ListView list2;
    private ListView list3;
    /**
     * Backing lists for the three columns; init builds each adapter over one of these lists, and
     * every rebuild clears and refills the list in place before notifying its adapter.
     */
    private List<FilterBean> agru1 = new ArrayList<FilterBean>();
    private List<FilterBean> agru2 = new ArrayList<FilterBean>();
    private List<FilterBean> agru3 = new ArrayList<FilterBean>();
    private TextAdapter adapter1;
    private TextAdapter adapter2;
    private TextAdapter adapter3;
    /**
     * Current pick in each column: fb1 decides which branch the column-2 click handler takes, and
     * fb2 is the parent sent alongside fb3 when a column-3 row is clicked.
     */
    private FilterBean fb1;
    private FilterBean fb2;
    private FilterBean fb3;
    /**
     * Reused result list handed to the listener; the same instance is cleared and refilled on each
     * pick, so a listener that keeps the reference sees its contents change later.
     */
    List<FilterBean> back = new ArrayList<FilterBean>();

    /**
     * Interface which a able to get the value from the view when an item being
     * selected
     *
     * @see #setOnSelectListener(RegionView.OnSelectListener)
     */
    public interface OnSelectListener {
        /**
         * Get value
         *
         * @param showText text to show
         */
        void getValue(String showText, List<FilterBean> filters);
    }

    /**
     * Set through setOnSelectListener; the column-2 and column-3 handlers skip their callbacks
     * while it is null.
     */
    private OnSelectListener mOnSelectListener;

    public RegionView(Context context) {
        // Columns are inflated and filled right away, so ConfigStatic.distConfig must already be
        // loaded for column 2 to start with districts.
        super(context);
        init(context);
    }

    /**
     * open with filter
     *
     * @param filters the selected filters
     */
    public void openWithFilters(List<FilterBean> filters) {
        // An empty list leaves every column as it is. Entries are handled in list order, and the
        // street_id and metro_site branches parse fb2, so a district_id or metro_line entry must
        // come before its child; otherwise fb2 is whatever an earlier call or click left, and a
        // null fb2 or non-numeric value throws.
        if (filters.size() > 0) {
            // Remembers whether the filters are district-based, so the matching first-column row
            // can be selected after the loop.
            boolean isDist = false;
            for (FilterBean fb : filters) {
                if (fb.getKey().equals("district_id")) {
                    isDist = true;
                    fb2 = fb;
                    list2.setVisibility(VISIBLE);
                    list3.setVisibility(GONE);
                    agru2.clear();
                    if (ConfigStatic.distConfig != null
                            && ConfigStatic.distConfig.getDist_list().size() > 0) {
                        // Column 2 is rebuilt from the full district list so the saved district
                        // can be highlighted; it stays empty when distConfig is missing or has no
                        // districts.
                        FilterBean bx = new FilterBean(0,
                                "district_id", "不限");
                        agru2.add(bx);
                        for (Dist d : ConfigStatic.distConfig.getDist_list()) {
                            FilterBean bean = new FilterBean(d.getDist_id(),
                                    "district_id", d.getDist_name());
                            agru2.add(bean);
                        }
                        // Selects the row whose value equals the saved one, with the 不限 row built
                        // from 0. Example: districts with ids 11, 12 and 13 give rows [不限, 11, 12,
                        // 13], so a saved "12" selects row 2; with no match the adapter keeps its
                        // previous selection.
                        for (int i = 0; i < agru2.size(); i++) {
                            if (fb2.getValue().equals(agru2.get(i).getValue())) {
                                adapter2.setSelectedPos(i);
                            }
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } else if (fb.getKey().equals("street_id")) {
                    fb3 = fb;
                    // Parent district id, taken from the district_id entry handled earlier in this
                    // same loop.
                    int dist_id = Integer.parseInt(fb2.getValue());
                    agru3.clear();
                    // Column 3 is shown only when a district with that id exists; otherwise it
                    // stays hidden from the district branch.
                    for (Dist d : ConfigStatic.distConfig.getDist_list()) {
                        if (d.getDist_id() == dist_id) {
                            list3.setVisibility(VISIBLE);
                            FilterBean bx = new FilterBean(0,
                                    "street_id", "不限");
                            agru3.add(bx);
                            for (Street street : d.getStreet_list()) {
                                FilterBean bean = new FilterBean(
                                        street.getStreet_id(),
                                        "street_id",
                                        street.getStreet_name());
                                agru3.add(bean);
                            }
                            for (int i = 0; i < agru3.size(); i++) {
                                if (fb3.getValue().equals(agru3.get(i).getValue())) {
                                    adapter3.setSelectedPos(i);
                                }
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }
                } else if (fb.getKey().equals("metro_line")) {
                    // Metro counterpart of the district branch: column 2 is filled with lines and
                    // the saved line is highlighted.
                    fb2 = fb;
                    list2.setVisibility(VISIBLE);
                    list3.setVisibility(GONE);
                    agru2.clear();
                    if (ConfigStatic.lineConfig != null
                            && ConfigStatic.lineConfig.getLine_list().size() > 0) {
                        FilterBean bx = new FilterBean(0,
                                "metro_line", "不限");
                        agru2.add(bx);
                        for (Line d : ConfigStatic.lineConfig.getLine_list()) {
                            FilterBean bean = new FilterBean(d.getLine_id(),
                                    "metro_line", d.getLine_name());
                            agru2.add(bean);
                        }
                        for (int i = 0; i < agru2.size(); i++) {
                            if (fb2.getValue().equals(agru2.get(i).getValue())) {
                                adapter2.setSelectedPos(i);
                            }
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } else if (fb.getKey().equals("metro_site")) {
                    fb3 = fb;
                    // Parent line id, taken from the metro_line entry handled earlier in this
                    // loop; column 3 appears only when that line exists.
                    int line_id = Integer.parseInt(fb2.getValue());
                    agru3.clear();
                    for (Line l : ConfigStatic.lineConfig.getLine_list()) {
                        if (l.getLine_id() == line_id) {
                            list3.setVisibility(VISIBLE);
                            FilterBean bx = new FilterBean(0,
                                    "metro_site", "不限");
                            agru3.add(bx);
                            for (Site s : l.getSite_list()) {
                                FilterBean bean = new FilterBean(s.getSite_id(),
                                        "metro_site", s.getSite_name());
                                agru3.add(bean);
                            }
                            for (int i = 0; i < agru3.size(); i++) {
                                if (fb3.getValue().equals(agru3.get(i).getValue())) {
                                    adapter3.setSelectedPos(i);
                                }
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }

                }
            }
            // fb1 is rebuilt with the same values as the matching agru1 row (3 for district, 4 for
            // metro) so later column-2 clicks take the right branch; any non-empty list without a
            // district_id entry selects the metro row.
            if (isDist) {
                adapter1.setSelectedPos(0);
                fb1 = new FilterBean(3, "dist", "区属");
            } else {
                adapter1.setSelectedPos(1);
                fb1 = new FilterBean(4, "line", "地铁");
            }
        }
    }

    /**
     * @see #RegionView(Context)
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates layout_region into this view, which must contain the list1, list2 and list3 ids
        // looked up next.
        inflater.inflate(R.layout.layout_region, this, true);
        list1 = (ListView) findViewById(R.id.list1);
        list2 = (ListView) findViewById(R.id.list2);
        list3 = (ListView) findViewById(R.id.list3);
        // Fixed first-column rows; their values 3 and 4 are what the click handlers compare
        // against "3" and "4".
        FilterBean dist = new FilterBean(3, "dist", "区属");
        FilterBean line = new FilterBean(4, "line", "地铁");
        agru1.add(dist);
        agru1.add(line);
        adapter1 = new TextAdapter(context, agru1);
        adapter2 = new TextAdapter(context, agru2);
        adapter3 = new TextAdapter(context, agru3);
        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);
        list3.setAdapter(adapter3);
        // The default first-column pick is the district row, matching the district list loaded
        // into column 2 at the end of init.
        fb1 = adapter1.getItem(0);

        adapter1.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Switching mode resets the selections in columns 2 and 3 and rebuilds column 2
                // for the new mode; column 3 stays hidden until a column-2 row is picked.
                adapter2.setSelectedPos(0);
                adapter3.setSelectedPos(0);
                fb1 = adapter1.getItem(position);
                // Value "1" hides column 3, empties column 2 and reports an empty filter list with
                // the text 不限.
                if (fb1.getValue().equals("1")) {
                    list3.setVisibility(GONE);
                    agru2.clear();
                    adapter2.notifyDataSetChanged();
                    back.clear();
                    mOnSelectListener.getValue("不限", back);
                } else if (fb1.getValue().equals("2")) {
                    list2.setVisibility(VISIBLE);
                    list3.setVisibility(GONE);
                    agru2.clear();
                    // Column 2 is left empty when the config is missing or has no entries.
                    if (ConfigStatic.normalConfig != null
                            && ConfigStatic.normalConfig.getNear().size() > 0) {
                        FilterBean bx = new FilterBean(0, "near", "不限");
                        agru2.add(bx);
                        for (KeyValue d : ConfigStatic.normalConfig.getNear()) {
                            FilterBean bean = new FilterBean(d.getKey(),
                                    "near", d.getName());
                            agru2.add(bean);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } else if (fb1.getValue().equals("3")) {
                    list2.setVisibility(VISIBLE);
                    list3.setVisibility(GONE);
                    agru2.clear();
                    // Value "3" fills column 2 with all districts after a leading 不限 row with
                    // value 0.
                    if (ConfigStatic.distConfig != null
                            && ConfigStatic.distConfig.getDist_list().size() > 0) {
                        FilterBean bx = new FilterBean(0,
                                "district_id", "不限");
                        agru2.add(bx);
                        for (Dist d : ConfigStatic.distConfig.getDist_list()) {
                            FilterBean bean = new FilterBean(d.getDist_id(),
                                    "district_id", d.getDist_name());
                            agru2.add(bean);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                } else if (fb1.getValue().equals("4")) {
                    list2.setVisibility(VISIBLE);
                    list3.setVisibility(GONE);
                    agru2.clear();
                    // Value "4" fills column 2 with all metro lines after a leading 不限 row with
                    // value 0.
                    if (ConfigStatic.lineConfig != null
                            && ConfigStatic.lineConfig.getLine_list().size() > 0) {
                        FilterBean bx = new FilterBean(0,
                                "metro_line", "不限");
                        agru2.add(bx);
                        for (Line d : ConfigStatic.lineConfig.getLine_list()) {
                            FilterBean bean = new FilterBean(d.getLine_id(),
                                    "metro_line", d.getLine_name());
                            agru2.add(bean);
                        }
                        adapter2.notifyDataSetChanged();
                    }
                }
            }
        });
        adapter2.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Picking a new parent resets the column-3 selection.
                adapter3.setSelectedPos(0);
                fb2 = adapter2.getItem(position);
                // A 不限 row is reported on its own at once; in modes 3 and 4 the code below still
                // runs with its value 0, so column 3 reappears only if a district or line has id
                // 0.
                if (fb2.getShowText().equals("不限")
                        && mOnSelectListener != null) {
                    back.clear();
                    back.add(fb2);
                    mOnSelectListener.getValue(fb2.getShowText(), back);
                }
                // In mode 2 the nearby range is the final choice, so it is reported directly.
                if (fb1.getValue().equals("2")) {
                    if (mOnSelectListener != null) {
                        back.clear();
                        back.add(fb2);
                        mOnSelectListener.getValue(fb2.getShowText(), back);
                    }
                } else if (fb1.getValue().equals("3")) {
                    // Column 3 is hidden and emptied before the search, so an id with no matching
                    // district leaves it hidden and empty.
                    int dist_id = Integer.parseInt(fb2.getValue());
                    agru3.clear();
                    list3.setVisibility(GONE);
                    adapter3.notifyDataSetChanged();
                    for (Dist d : ConfigStatic.distConfig.getDist_list()) {
                        if (d.getDist_id() == dist_id) {
                            list3.setVisibility(VISIBLE);
                            FilterBean bx = new FilterBean(0,
                                    "street_id", "不限");
                            agru3.add(bx);
                            for (Street street : d.getStreet_list()) {
                                FilterBean bean = new FilterBean(
                                        street.getStreet_id(),
                                        "street_id",
                                        street.getStreet_name());
                                agru3.add(bean);
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }
                } else if (fb1.getValue().equals("4")) {
                    // Same as the district case, but column 3 lists the stations of the chosen
                    // metro line.
                    int line_id = Integer.parseInt(fb2.getValue());
                    agru3.clear();
                    list3.setVisibility(GONE);
                    adapter3.notifyDataSetChanged();
                    for (Line l : ConfigStatic.lineConfig.getLine_list()) {
                        if (l.getLine_id() == line_id) {
                            list3.setVisibility(VISIBLE);
                            FilterBean bx = new FilterBean(0,
                                    "metro_site", "不限");
                            agru3.add(bx);
                            for (Site s : l.getSite_list()) {
                                FilterBean bean = new FilterBean(s.getSite_id(),
                                        "metro_site", s.getSite_name());
                                agru3.add(bean);
                            }
                            adapter3.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        adapter3.setOnItemClickListener(new TextAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                fb3 = adapter3.getItem(position);

                // Reports parent and child together. The text is the child's name, or the parent's
                // name when the child is the 不限 row; e.g. district "X" with street 不限 gives text
                // "X" and filters [X, street 0].
                if (mOnSelectListener != null) {
                    back.clear();
                    back.add(fb2);
                    back.add(fb3);
                    if (fb3.getShowText().equals("不限")) {
                        mOnSelectListener.getValue(fb2.getShowText(), back);
                    } else {
                        mOnSelectListener.getValue(fb3.getShowText(), back);
                    }
                }

            }
        });

        // The initial column 2 matches the default district mode in fb1; it stays empty if
        // distConfig is not loaded yet.
        if (ConfigStatic.distConfig != null
                && ConfigStatic.distConfig.getDist_list().size() > 0) {
            FilterBean bx = new FilterBean(0, "district_id", "不限");
            agru2.add(bx);
            for (Dist d : ConfigStatic.distConfig.getDist_list()) {
                FilterBean bean = new FilterBean(d.getDist_id(),
                        "district_id", d.getDist_name());
                agru2.add(bean);
            }
            adapter2.notifyDataSetChanged();
        }

    }

    /**
     * @param onSelectListener interface for callback
     * @see RegionView.OnSelectListener
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
