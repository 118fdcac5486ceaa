/*
 * Lists brokers in a pull-to-refresh list, filtered by a search text and by an area picked in a
 * popup of districts and their streets. Every load goes through BrokerListAsyncTask, which takes
 * the key and area ids when built and shares mRefreshInfo, the list view and listAdapter with the
 * fragment; callers set mRefreshInfo.refresh just before execute. Clicks in the popup change
 * selectedDist and selectedStreet. Only the OK button copies them into confirmedDist and
 * confirmedStreet, which the search box and pull refreshes then use.
 */
package com.jalrarix.fang100.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarix.core.adapter.BaseListAdapter;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.ui.adapter.BrokerListAdapter;
import com.jalrarix.fang100.ui.broker.BrokerInfoActivity;
import com.jalrarix.fang100.ui.fragment.base.BaseFragment;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.BrokerInfoListData;
import com.jalrarix.fang100.ui.model.Dist;
import com.jalrarix.fang100.ui.model.Street;

import java.util.ArrayList;
import java.util.List;

public class BrokerFragment extends BaseFragment {
	private View rootView;
	private PullToRefreshListView brokerListView;
	private BrokerListAdapter listAdapter;
	private DistListAdapter distListAdapter;
	private StreetListAdapter streetListAdapter;
	private PopupWindow popupWindow;
	private TextView area_textview;
	private ImageView filter_arrow;
	private boolean open_filter = false;
	private LinearLayout filter_layout;
	private String city = "nj";
	private View popView;
	private ListView dist_listview;
	private ListView street_listview;
	private EditText search_edittext;
	private Dist selectedDist = new Dist();
	private Street selectedStreet = new Street();
	/**
	 * These start as the same objects as the pending picks. After OK they point at whatever was
	 * picked; Cancel, the blank area and the back key leave them unchanged.
	 */
	private Dist confirmedDist = selectedDist;
	private Street confirmedStreet = selectedStreet;
	private List<Dist> dists = new ArrayList<Dist>();
	private List<Street> streets = new ArrayList<Street>();
	private List<BrokerInfo> brokerList = new ArrayList<BrokerInfo>();
	/** 点击区域不限时所标记的id */
	private int defaultId1 = -1;
	/** 点击商圈不限时所标记的id */
	private int defaultId2 = 0;
	/** 刷新控制信息 */
	private RefreshInfo mRefreshInfo;
	/** 记录输入的查询值 */
	private String search_key = "";
	private View broker_parentview;
	private ImageView btn_clear_input;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.broker_list, container, false);
		// initViews also builds the popup, so its list views exist before setListener runs.
		// initData goes last because the task it starts needs listAdapter.
		initViews();
		setListener();
		initAdapter();
		initData();
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void initViews() {
		brokerListView = (PullToRefreshListView) rootView.findViewById(R.id.broker_listview);
		area_textview = (TextView) rootView.findViewById(R.id.area_textview);
		filter_arrow = (ImageView) rootView.findViewById(R.id.filter_arrow);
		search_edittext = (EditText) rootView.findViewById(R.id.search_edittext);
		filter_layout = (LinearLayout) rootView.findViewById(R.id.filter_layout);
		broker_parentview = rootView.findViewById(R.id.broker_parentview);
		btn_clear_input = (ImageView) rootView.findViewById(R.id.btn_clear_input);
		initPopWindow();
		
	}
	
	private void setListener() {
		
		btn_clear_input.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				search_edittext.setText("");
				btn_clear_input.setVisibility(View.GONE);
				
			}
		});
		filter_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// open_filter tracks whether the popup is showing. The dismiss listener resets it,
				// so after an outside-touch close the next tap opens the popup instead of calling
				// dismiss again.
				open_filter = !open_filter;
				if (open_filter) {
					popupWindow.showAtLocation(broker_parentview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
							0);
				} else {
					popupWindow.dismiss();
				}
			}

		});
		search_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every text change fires a new request with the trimmed text, from the first
				// page. search_key keeps that text for later pull refreshes.
				String key = s.toString().trim();
				// The clear button shows only while the trimmed text is nonempty. Typing only
				// spaces keeps it hidden and searches with an empty key.
				if (key.length() > 0) {
					btn_clear_input.setVisibility(View.VISIBLE);
					
				}else {
					btn_clear_input.setVisibility(View.GONE);
				}
				search_key = key;
				mRefreshInfo.refresh = true;
				new BrokerListAsyncTask(key, confirmedDist.getDist_id(),
						confirmedStreet.getStreet_id()).execute();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		brokerListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
					@Override
					public void onHeaderRefresh() {
						// The header sets the flag as for a first-page load and the footer clears
						// it. Both reuse the last search text and the confirmed area, not any pick
						// still pending in the popup.
						mRefreshInfo.refresh = true;
						new BrokerListAsyncTask(search_key,
								confirmedDist.getDist_id(),
								confirmedStreet.getStreet_id()).execute();
					}

					@Override
					public void onFooterRefresh() {
						mRefreshInfo.refresh = false;
						new BrokerListAsyncTask(search_key,
								confirmedDist.getDist_id(),
								confirmedStreet.getStreet_id()).execute();
					}
				});
		brokerListView
		.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				BrokerInfo info =(BrokerInfo) listAdapter.getItem(position);
				Intent intent = new Intent(getActivity(),BrokerInfoActivity.class);
				intent.putExtra(BrokerInfoActivity.BROKER_ID, info.getBroker_id());
				startActivity(intent);
				
			}
			
		});
	}
	

	private void initAdapter() {
		listAdapter = new BrokerListAdapter(getActivity());
		brokerListView.setAdapter(listAdapter);
	}

	public void initData() {
		// mRefreshInfo is built before setText, so a text-watcher callback finds it non-null. The
		// first load sends an empty key and id 0 for both district and street.
		mRefreshInfo = new RefreshInfo();
		mRefreshInfo.setHasFooter(false);
		mRefreshInfo.setAvgpage(20);
		mRefreshInfo.refresh = true;
		search_edittext.setText("");
		area_textview.setText("全部");
		new BrokerListAsyncTask("",0,0).execute();
	}

	public void initPopWindow() {
		popView = LayoutInflater.from(getActivity()).inflate(
				R.layout.area_wheelview, null);
		popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				open_filter = false;
			}
		});
		popView.setFocusable(true);
		popView.setFocusableInTouchMode(true);

		ImageView blank_imageview = (ImageView) popView
				.findViewById(R.id.blank_imageview);
		Button cancel_button = (Button) popView
				.findViewById(R.id.cancel_button);
		Button ok_button = (Button) popView.findViewById(R.id.ok_button);
		RelativeLayout area_wheelview_popupwindow = (RelativeLayout) popView
				.findViewById(R.id.area_wheelview_popupwindow);
		dist_listview = (ListView) popView.findViewById(R.id.big_area_listview);
		street_listview = (ListView) popView
				.findViewById(R.id.small_area_listview);
		dists.clear();
		/** 处理区域不限 */
		Dist dist = new Dist();
		dist.setDist_id(defaultId1);
		dist.setDist_name(getString(R.string.nolimted));
		dist.setStreet_list(new ArrayList<Street>());
		dists.add(0, dist);
		// Config districts follow from index 1 onward. With no config, only the no-limit row is
		// listed.
		if (ConfigStatic.distConfig != null && ConfigStatic.distConfig.getDist_list() != null) {
			dists.addAll(ConfigStatic.distConfig.getDist_list());

		}
		distListAdapter = new DistListAdapter(getActivity());
		distListAdapter.getList().clear();
		distListAdapter.addAll(dists);
		// Row 0, the no-limit entry, starts highlighted, but selectedDist keeps the blank Dist
		// from field initialisation until a row is clicked.
		distListAdapter.setSelectedPosition(0);
		dist_listview.setAdapter(distListAdapter);
		streetListAdapter = new StreetListAdapter(getActivity());
		// The street list first gets a separate adapter instance. streetListAdapter is attached
		// only in the district click handler, once that district has streets.
		street_listview.setAdapter(new StreetListAdapter(getActivity()));

		// blank_imageview, Cancel and the back key all just close the popup and request nothing.
		blank_imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open_filter = false;
				popupWindow.dismiss();
			}
		});
		cancel_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open_filter = false;
				popupWindow.dismiss();
			}
		});
		ok_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				open_filter = false;
				popupWindow.dismiss();
				String key = search_edittext.getText().toString().trim();
				// Whether the street list is visible tells whether the picked district had
				// streets. Example: district id 5 with the no-limit street (id -1) fails the
				// street test, so the label becomes the district name and the request is (key, 5,
				// -1).
				if (street_listview.getVisibility() == View.VISIBLE) {
					if (selectedStreet != null && selectedStreet.getStreet_id()>0) {
						area_textview.setText(selectedStreet.getStreet_name());
					} else {
						if (selectedDist != null && selectedDist.getDist_id()>0) {
							if (!selectedDist.getDist_name().equals(
									"不限")) {
								area_textview.setText(selectedDist.getDist_name());
							} else {
								area_textview.setText("全部");
							}
						}
					}
				} else {
					// With no street list shown, the street id is forced to 0 so the request
					// filters by district only (a new Street: the picked one belongs to distConfig).
					selectedStreet = new Street();
					if (selectedDist.getDist_name().equals(
							getString(R.string.mynearby))) {
						area_textview.setText(getString(R.string.near));
					} else {
						if (!selectedDist.getDist_name().equals("不限")) {
							area_textview.setText(selectedDist.getDist_name());
						} else {
							area_textview.setText("全部");
						}
					}
				}
				// Only here do the pending picks become the confirmed ones, so later searches and
				// pull refreshes use this area. The request below reads the same ids from the
				// selected fields.
				confirmedDist = selectedDist;
				confirmedStreet = selectedStreet;
				// 对选择的条件进行刷新
				mRefreshInfo.refresh = true;
				new BrokerListAsyncTask(key, selectedDist.getDist_id(),
						selectedStreet.getStreet_id()).execute();
			}
		});
		area_wheelview_popupwindow.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					open_filter = false;
					popupWindow.dismiss();
				}
				// Returning false leaves the back key unconsumed, so it goes on to its usual
				// handling after the popup closes.
				return false;
			}
		});
		dist_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				selectedDist = (Dist) distListAdapter.getItem(position);
				distListAdapter.setSelectedPosition(position);
				distListAdapter.notifyDataSetChanged();
				streets.clear();
				// Only real districts (id above 0) get a leading no-limit street, and the
				// following lines preselect it. Example: a district with streets A and B lists
				// no-limit, A, B and sets selectedStreet to the no-limit entry.
				if (selectedDist.getDist_id() > 0) {
					Street street = new Street();
					street.setStreet_id(defaultId1);
					street.setStreet_name(getString(R.string.nolimted));
					streets.add(0, street);
				}
				streets.addAll(selectedDist.getStreet_list());
				streetListAdapter.getList().clear();
				// With no streets, as for the no-limit district, the street list is hidden.
				// selectedStreet keeps its earlier value until OK replaces it with a new Street.
				if (streets != null && streets.size() > 0) {
					selectedStreet = streets.get(0);
					streetListAdapter.setSelectedPosition(0);
					streetListAdapter.addAll(streets);
					street_listview.setAdapter(streetListAdapter);
					street_listview.setVisibility(View.VISIBLE);
				} else {
					street_listview.setVisibility(View.INVISIBLE);
				}
			}
		});
		street_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A street click changes only the pending pick and the highlight; nothing is
				// requested until OK.
				selectedStreet = (Street) streetListAdapter.getItem(position);
				streetListAdapter.setSelectedPosition(position);
				streetListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Lists districts and highlights the row at selectedPosition. The initial -1 highlights no row
	 * until setSelectedPosition is called.
	 */
	class DistListAdapter extends BaseListAdapter<Dist> {
		private int selectedPosition = -1;
		private LayoutInflater inflater;

		public DistListAdapter(Context context) {
			super(context);
			inflater = LayoutInflater.from(context);
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler viewHoler;
			if (convertView == null) {
				viewHoler = new ViewHoler();
				convertView = inflater
						.inflate(R.layout.broker_area_item, null);
				viewHoler.textView = (TextView) convertView
						.findViewById(R.id.area_name_textview);
				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}
			viewHoler.textView.setText(list.get(position).getDist_name());
			// Both branches set the color and the size because rows are recycled through
			// convertView and would otherwise keep the previous row's style.
			if (selectedPosition == position) {
				viewHoler.textView.setTextColor(context.getResources().getColor(R.color.black_333333));
				viewHoler.textView.setTextSize(14);
			} else {
				viewHoler.textView.setTextColor(context.getResources().getColor(R.color.gray_999999));
				viewHoler.textView.setTextSize(12);
				
			}
			return convertView;
		}
	}

	/**
	 * Works the same way as DistListAdapter but shows street names.
	 */
	class StreetListAdapter extends BaseListAdapter<Street> {
		private int selectedPosition = -1;
		private LayoutInflater inflater;

		public StreetListAdapter(Context context) {
			super(context);
			inflater = LayoutInflater.from(context);
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHoler viewHoler;
			if (convertView == null) {
				viewHoler = new ViewHoler();
				convertView = inflater
						.inflate(R.layout.broker_area_item, null);
				viewHoler.textView = (TextView) convertView
						.findViewById(R.id.area_name_textview);
				convertView.setTag(viewHoler);
			} else {
				viewHoler = (ViewHoler) convertView.getTag();
			}
			viewHoler.textView.setText(list.get(position).getStreet_name());
			if (selectedPosition == position) {
				viewHoler.textView.setTextColor(context.getResources().getColor(R.color.black_333333));
				viewHoler.textView.setTextSize(14);
			} else {
				viewHoler.textView.setTextColor(context.getResources().getColor(R.color.gray_999999));
				viewHoler.textView.setTextSize(12);
			}
			return convertView;
		}
	}

	class ViewHoler {
		TextView textView;
	}

	/**
	 * The search key and area ids are fixed when the task is built. The refresh flag is read from
	 * the shared mRefreshInfo when the request runs, so it must be set before execute.
	 */
	class BrokerListAsyncTask extends HasHeadAsyncTaskMulit<BrokerInfoListData, BrokerInfo> {
		private String mKey;
		private int mDistId;
		private int mStreetId;

		public BrokerListAsyncTask(String key, int dist_id, int street_id) {
			super(getActivity(), brokerListView, mRefreshInfo ,listAdapter, new BrokerInfoListData());
			mKey = key;
			mDistId = dist_id;
			mStreetId = street_id;
		}

		@Override
		public void onResult(BrokerInfoListData t, HasHeadResult result) {
			setListWithEmptyView(t.getBroker_info(), result, R.drawable.icon_search2,"未找到匹配的经纪人");
		}
		@Override
		public void onNoData(HasHeadResult result) {
			// An empty list goes through the same call as onResult, so the no-data case shows the
			// same search icon and message as an empty result.
			setListWithEmptyView(new ArrayList<BrokerInfo>(), result, R.drawable.icon_search2,"未找到匹配的经纪人");
		}
		@Override
		public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
			// Network, API and parse failures from this call are thrown on to the base task.
			return MLSApplication.getInstance().getApi(). getBrokerList(mKey, mDistId, mStreetId, mRefreshInfo);
		}

	}

}
