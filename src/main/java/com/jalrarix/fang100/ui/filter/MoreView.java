/*
 * Two-column "more" filter panel for sale (type 1) or rent (type 3) listings: the left list holds
 * categories and the right list holds the options of the chosen category, read from
 * ConfigStatic.normalConfig. Right-column taps record choices in the select_* fields: one bean per
 * single-choice category, and a toggled list for features. openWithFilters restores those fields
 * from an earlier result and rebuilds the right list for the first category. The commit view
 * gathers the choices into back and passes them to OnSelectListener. init, openWithFilters and the
 * left-list click handler all rebuild the right column with the same steps.
 */
package com.jalrarix.fang100.ui.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.KeyValue;
import com.jalrarix.fang100.ui.adapter.TextAdapter;
import com.jalrarix.fang100.ui.adapter.TextMoreAdapter;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.util.ArrayList;
import java.util.List;

public class MoreView extends LinearLayout {

    private ListView list1, list2;
    /**
     * Left-column categories; filled once in init and not changed afterwards.
     */
    private List<FilterBean> agru1 = new ArrayList<FilterBean>();
    /**
     * Options of the current category; cleared and refilled whenever the category changes, always
     * starting with a "不限" entry numbered 0.
     */
    private List<FilterBean> agru2 = new ArrayList<FilterBean>();
    private TextAdapter adapter1;
    private TextMoreAdapter adapter2;
    /**
     * Category currently open in the left column; its value picks which option list is loaded and
     * which select_* field a right-column tap writes.
     */
    private FilterBean fb1;
    private FilterBean select_order;//已选的排序规则
    private FilterBean select_fitment;//已选装修
    private FilterBean select_forward;//已选朝向
    private FilterBean select_area;//已选面积
    /**
     * Features allow several choices at once, so they are kept as a list rather than a single
     * bean.
     */
    private List<FilterBean> select_feature = new ArrayList<FilterBean>();//已选中的房源特色
    /**
     * Scratch list for the feature toggle: matches are gathered here and removed afterwards, so
     * select_feature is not changed while it is being iterated.
     */
    private List<FilterBean> del_feature = new ArrayList<FilterBean>();

    TextView commit;
    private OnSelectListener mOnSelectListener;
    /**
     * 1 loads the sale option lists and 3 the rent lists; any other value adds no categories at
     * all.
     */
    private int type;
    /**
     * Reused result list handed to the listener; it is cleared before each callback, so a listener
     * that keeps the reference sees it change on the next call.
     */
    List<FilterBean> back = new ArrayList<>();

    /**
     * Restores earlier choices from a list of filter beans, such as a list this view previously
     * passed to its listener. Keys sell_order/rent_order, fitment, forward and area fill the
     * matching single-choice field, and a later bean with the same key replaces an earlier one.
     * Unknown keys are ignored. All fields are reset first, so any category missing from the list
     * ends up unselected.
     */
    public void openWithFilters(List<FilterBean> lists) {
        select_order = null;
        select_fitment = null;
        select_forward = null;
        select_area = null;
        select_feature.clear();
        for (FilterBean fb : lists) {
            if (fb.getKey().equals("sell_order") || fb.getKey().equals("rent_order")) {
                select_order = fb;
                continue;
            }
            if (fb.getKey().equals("fitment")) {
                select_fitment = fb;
                continue;
            }
            if (fb.getKey().equals("forward")) {
                select_forward = fb;
                continue;
            }
            if (fb.getKey().equals("area")) {
                select_area = fb;
                continue;
            }
            if (fb.getKey().equals("feature")) {
                // The feature value is comma-joined: "3,7" becomes two beans with values "3" and
                // "7". An empty value yields one bean with an empty value, because split returns a
                // single empty element. Within this class only the values of these rebuilt beans
                // are read, in the toggle and at commit.
                String[] fs = fb.getValue().split(",");
                if (fs != null && fs.length > 0) {
                    select_feature.clear();
                    for (int i = 0; i < fs.length; i++) {
                        FilterBean f = new FilterBean(fs[i], "fitment", "装修");
                        select_feature.add(f);
                    }
                }
                continue;
            }
        }

        // The panel always returns to the first category, so the right list below is rebuilt for
        // it, whatever category was open before.
        fb1 = adapter1.getItem(0);
        adapter1.setSelectedPos(0);
        agru2.clear();

        FilterBean bx = new FilterBean(0, "bx", "不限");
        agru2.add(bx);

        // Resets the adapter to single-choice mode; only the feature branch switches it to
        // multi-select with 1.
        adapter2.setType(0);

        // A category valued "0" clears back and reports an empty selection straight away. This
        // calls the listener directly, so setOnSelectListener must have been called beforehand.
        if (fb1.getValue().equals("0")) {
            back.clear();
            mOnSelectListener.getValue("", back);
        } else if (fb1.getValue().equals("1")) {//排序
            if (type == 1) {
                for (KeyValue k : ConfigStatic.normalConfig.getSell_order()) {
                    // Order options take their key from the sale or rent variant, which matches
                    // the keys openWithFilters recognises when it restores select_order.
                    FilterBean f = new FilterBean(k.getKey(), "sell_order", k.getName());
                    agru2.add(f);
                }
            } else if (type == 3) {
                for (KeyValue k : ConfigStatic.normalConfig.getRent_order()) {
                    FilterBean f = new FilterBean(k.getKey(), "rent_order", k.getName());
                    agru2.add(f);
                }
            }
        } else if (fb1.getValue().equals("2")) {//房源特色 多选
            adapter2.setType(1);
            if (type == 1) {
                for (KeyValue k : ConfigStatic.normalConfig.getSell_tag2()) {
                    // For the feature category fb1.getKey() is "feature", so these options carry
                    // the same key that commit uses for the joined bean.
                    FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                    agru2.add(f);
                }
            } else if (type == 3) {
                for (KeyValue k : ConfigStatic.normalConfig.getRent_tag2()) {
                    FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                    agru2.add(f);
                }
            }
        } else if (fb1.getValue().equals("3")) {//装修
            for (KeyValue k : ConfigStatic.normalConfig.getFitment()) {
                FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                agru2.add(f);
            }
        } else if (fb1.getValue().equals("4")) {//朝向
            for (KeyValue k : ConfigStatic.normalConfig.getForward()) {
                FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                agru2.add(f);
            }
        } else if (fb1.getValue().equals("5")) {//面积
            if (type == 1) {
                for (KeyValue k : ConfigStatic.normalConfig.getSell_area()) {
                    FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                    agru2.add(f);
                }
            } else if (type == 3) {
                for (KeyValue k : ConfigStatic.normalConfig.getRent_area()) {
                    FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                    agru2.add(f);
                }
            }
        }

        adapter2.notifyDataSetChanged();
        // Once the options are refilled, the saved choice for the current category goes to the
        // adapter: a single bean through addValue for single-choice categories, or the whole
        // feature list through setValue.
        adapter2.refreshSelectedValue();
        if (!fb1.getValue().equals("0")) {
            //确定第二节列表显示那个
            if (fb1.getValue().equals("1")) {
                if (select_order != null) adapter2.addValue(select_order);
            } else if (fb1.getValue().equals("2")) {
                if (select_feature != null && select_feature.size() > 0) {
                    adapter2.setValue(select_feature);
                }
            } else if (fb1.getValue().equals("3")) {
                if (select_fitment != null) adapter2.addValue(select_fitment);
            } else if (fb1.getValue().equals("4")) {
                if (select_forward != null) adapter2.addValue(select_forward);
            } else if (fb1.getValue().equals("5")) {
                if (select_area != null) adapter2.addValue(select_area);
            }
        }
        adapter2.notifyDataSetChanged();
    }

    public MoreView(Context context, boolean isMap, int type) {
        super(context);
        this.type = type;
        init(context, isMap, type);
    }

    private void init(final Context context, boolean isMap, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_more, this, true);
        list1 = (ListView) findViewById(R.id.listView);
        list2 = (ListView) findViewById(R.id.listdetail);

        FilterBean order = new FilterBean(1, "order", "排序");
        FilterBean feature = new FilterBean(2, "feature", "房屋特色");
        FilterBean area = new FilterBean(5, "area", "面积");

        // Map mode shows only the feature category, and list mode shows order, feature and area.
        // Sale and rent get the same categories and differ only in which config lists fill the
        // right column. The categories are built with the numbers 1, 2 and 5 only, so the fitment
        // (3) and forward (4) branches are not reached through categories added here.
        if (type == 1) {
            if (isMap) {
                agru1.add(feature);
            } else {
                agru1.add(order);
                agru1.add(feature);
                agru1.add(area);
            }
        } else if (type == 3) {
            if (isMap) {
                agru1.add(feature);
            } else {
                agru1.add(order);
                agru1.add(feature);
                agru1.add(area);
            }
        }

        adapter1 = new TextAdapter(context, agru1);
        adapter2 = new TextMoreAdapter(context, agru2);

        // Guards the case of an empty category list, in which case the right column is left empty.
        FilterBean first = adapter1.getItem(0);
        if (first != null) {
            agru2.clear();
            FilterBean bx = new FilterBean(0, "bx", "不限");
            agru2.add(bx);
            if (first.getValue().equals("1")) {//排序
                if (type == 1) {
                    for (KeyValue k : ConfigStatic.normalConfig.getSell_order()) {
                        FilterBean f = new FilterBean(k.getKey(), "sell_order", k.getName());
                        agru2.add(f);
                    }
                } else if (type == 3) {
                    for (KeyValue k : ConfigStatic.normalConfig.getRent_order()) {
                        FilterBean f = new FilterBean(k.getKey(), "rent_order", k.getName());
                        agru2.add(f);
                    }
                }
            } else if (first.getValue().equals("2")) {//房源特色 多选

                adapter2.setType(1);

                if (type == 1) {
                    for (KeyValue k : ConfigStatic.normalConfig.getSell_tag2()) {
                        FilterBean f = new FilterBean(k.getKey(), first.getKey(), k.getName());
                        agru2.add(f);
                    }
                } else if (type == 3) {
                    for (KeyValue k : ConfigStatic.normalConfig.getRent_tag2()) {
                        FilterBean f = new FilterBean(k.getKey(), first.getKey(), k.getName());
                        agru2.add(f);
                    }
                }
            } else if (first.getValue().equals("3")) {//装修
                for (KeyValue k : ConfigStatic.normalConfig.getFitment()) {
                    FilterBean f = new FilterBean(k.getKey(), first.getKey(), k.getName());
                    agru2.add(f);
                }
            } else if (first.getValue().equals("4")) {//朝向
                for (KeyValue k : ConfigStatic.normalConfig.getForward()) {
                    FilterBean f = new FilterBean(k.getKey(), first.getKey(), k.getName());
                    agru2.add(f);
                }
            } else if (first.getValue().equals("5")) {//面积
                if (type == 1) {
                    for (KeyValue k : ConfigStatic.normalConfig.getSell_area()) {
                        FilterBean f = new FilterBean(k.getKey(), first.getKey(), k.getName());
                        agru2.add(f);
                    }
                } else if (type == 3) {
                    for (KeyValue k : ConfigStatic.normalConfig.getRent_area()) {
                        FilterBean f = new FilterBean(k.getKey(), first.getKey(), k.getName());
                        agru2.add(f);
                    }
                }
            }
            adapter2.notifyDataSetChanged();
        }

        list1.setAdapter(adapter1);
        list2.setAdapter(adapter2);

        // Set here so that right-column taps made before any left-column tap are recorded under
        // the first category.
        fb1 = adapter1.getItem(0);

        // Rebuilds the right column for the tapped category the same way openWithFilters does, but
        // without resetting the saved choices, so switching categories keeps earlier selections.
        adapter1.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                fb1 = adapter1.getItem(position);
                agru2.clear();
                FilterBean bx = new FilterBean(0, "bx", "不限");
                agru2.add(bx);

                adapter2.setType(0);

                if (fb1.getValue().equals("0")) {
                    back.clear();
                    mOnSelectListener.getValue("", back);
                } else if (fb1.getValue().equals("1")) {//排序
                    if (type == 1) {
                        for (KeyValue k : ConfigStatic.normalConfig.getSell_order()) {
                            FilterBean f = new FilterBean(k.getKey(), "sell_order", k.getName());
                            agru2.add(f);
                        }
                    } else if (type == 3) {
                        for (KeyValue k : ConfigStatic.normalConfig.getRent_order()) {
                            FilterBean f = new FilterBean(k.getKey(), "rent_order", k.getName());
                            agru2.add(f);
                        }
                    }
                } else if (fb1.getValue().equals("2")) {//房源特色 多选

                    adapter2.setType(1);

                    if (type == 1) {
                        for (KeyValue k : ConfigStatic.normalConfig.getSell_tag2()) {
                            FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                            agru2.add(f);
                        }
                    } else if (type == 3) {
                        for (KeyValue k : ConfigStatic.normalConfig.getRent_tag2()) {
                            FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                            agru2.add(f);
                        }

                    }
                } else if (fb1.getValue().equals("3")) {//装修
                    for (KeyValue k : ConfigStatic.normalConfig.getFitment()) {
                        FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                        agru2.add(f);
                    }
                } else if (fb1.getValue().equals("4")) {//朝向
                    for (KeyValue k : ConfigStatic.normalConfig.getForward()) {
                        FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                        agru2.add(f);
                    }
                } else if (fb1.getValue().equals("5")) {//面积
                    if (type == 1) {
                        for (KeyValue k : ConfigStatic.normalConfig.getSell_area()) {
                            FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                            agru2.add(f);
                        }
                    } else if (type == 3) {
                        for (KeyValue k : ConfigStatic.normalConfig.getRent_area()) {
                            FilterBean f = new FilterBean(k.getKey(), fb1.getKey(), k.getName());
                            agru2.add(f);
                        }
                    }
                }
                adapter2.notifyDataSetChanged();
                adapter2.refreshSelectedValue();
                if (!fb1.getValue().equals("0")) {
                    //确定第二节列表显示那个
                    if (fb1.getValue().equals("1")) {
                        if (select_order != null) adapter2.addValue(select_order);
                    } else if (fb1.getValue().equals("2")) {
                        if (select_feature != null && select_feature.size() > 0) {
                            adapter2.setValue(select_feature);
                        }
                    } else if (fb1.getValue().equals("3")) {
                        if (select_fitment != null) adapter2.addValue(select_fitment);
                    } else if (fb1.getValue().equals("4")) {
                        if (select_forward != null) adapter2.addValue(select_forward);
                    } else if (fb1.getValue().equals("5")) {
                        if (select_area != null) adapter2.addValue(select_area);
                    }
                }
                adapter2.notifyDataSetChanged();
            }
        });

        adapter2.setOnItemClickListener(new TextMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single-choice categories simply overwrite their field. Picking "不限" stores that
                // bean too, and commit later skips it by its text.
                FilterBean fb = adapter2.getItem(position);
                if (fb1 != null && !fb1.getValue().equals("0")) {
                    if (fb1.getValue().equals("1")) {//排序
                        select_order = fb;
                    } else if (fb1.getValue().equals("2")) {//特色
                        // A feature already chosen is removed, with every bean sharing its value;
                        // otherwise it is added. For example, with [3] selected, tapping 3 gives
                        // [] and tapping 7 gives [3, 7].
                        boolean contain = false;
                        del_feature.clear();
                        for (FilterBean fbf : select_feature) {
                            if (fbf.getValue().equals(fb.getValue())) {
                                contain = true;
                                del_feature.add(fbf);
                            }
                        }
                        if (contain) {
                            select_feature.removeAll(del_feature);
                        } else {
                            select_feature.add(fb);
                        }
                        // Tapping "不限", which has value 0, clears all features, so 0 does not stay
                        // in the list through taps.
                        if (fb.getValue().equals("0")) {
                            select_feature.clear();
                        }
                    } else if (fb1.getValue().equals("3")) {//装修
                        select_fitment = fb;
                    } else if (fb1.getValue().equals("4")) {//朝向
                        select_forward = fb;
                    } else if (fb1.getValue().equals("5")) {//面积
                        select_area = fb;
                    }
                }
            }
        });


        commit = (TextView) findViewById(R.id.commit);
        commit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnSelectListener != null) {
                    back.clear();
                    // Choices are left out when their displayed text is "不限", without checking
                    // their value.
                    if (select_order != null && !select_order.getShowText().equals("不限")) {
                        back.add(select_order);
                    }
                    if (select_fitment != null && !select_fitment.getShowText().equals("不限")) {
                        back.add(select_fitment);
                    }
                    if (select_forward != null && !select_forward.getShowText().equals("不限")) {
                        back.add(select_forward);
                    }
                    if (select_area != null && !select_area.getShowText().equals("不限")) {
                        back.add(select_area);
                    }

                    // Feature values other than "0" are joined into a single bean with key
                    // "feature" whose value and text are the joined string; for example, values 3
                    // and 7 give "3,7".
                    if (select_feature.size() > 0) {
                        //拼接多选字段
                        String str = "";
                        for (int i = 0; i < select_feature.size(); i++) {
                            if (!select_feature.get(i).getValue().equals("0")) {
                                if (i < select_feature.size() - 1) {
                                    str += select_feature.get(i).getValue() + ",";
                                } else {
                                    str += select_feature.get(i).getValue();
                                }
                            }
                        }
                        FilterBean fea = new FilterBean(str, "feature", str);
                        back.add(fea);
                    }
                    // The first argument is always empty; back is empty when nothing other than
                    // "不限" was chosen.
                    mOnSelectListener.getValue("", back);
                }
            }
        });
    }

    /**
     * Must be called before openWithFilters can reach its "0" branch, which calls the listener
     * without checking it.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        /**
         * back is the view's own reused list, not a fresh copy for each call.
         */
        void getValue(String showText, List<FilterBean> back);
    }

}
