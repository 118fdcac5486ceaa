/*
 * Shows house listings in two modes: a map of count markers and a pull-to-refresh list, for
 * second-hand sale and rent, with a new-house path kept in the map and list code. Active filter
 * selections live in four slots, filter1 to filter4. Every request task copies those slots when it
 * is constructed. Switching between map and list swaps the slots with saved per-mode copies (the
 * _map and _list lists). Map refreshes pick district, street or block markers from the zoom level,
 * and each marker carries a Bundle whose id and type route a tap to a zoom or an activity. Filter
 * popups must be built by initListPopView and then wired by initFilterListener; static popup,
 * button and state fields let the static onPopBack and reSet4Buttons run without an instance.
 */
package com.jalrarix.fang100.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.ActivityUtil;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshBase;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.KeyValue;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.interfaces.OnTabSelectorListener;
import com.jalrarix.fang100.task.GetDistConfigTask;
import com.jalrarix.fang100.task.GetLineConfigTask;
import com.jalrarix.fang100.task.GetNormalConfigTask;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTaskMulit;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.CitySelecterActivity;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.activity.OneKeyActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.SearchBlockActivity;
import com.jalrarix.fang100.ui.activity.ShowHouseListActivity;
import com.jalrarix.fang100.ui.activity.ShowMetroListActivity;
import com.jalrarix.fang100.ui.activity.ShowNewHouseActivity;
import com.jalrarix.fang100.ui.adapter.BuyHouseAdapter;
import com.jalrarix.fang100.ui.adapter.NewHouseAdapter;
import com.jalrarix.fang100.ui.adapter.RentHouseAdapter;
import com.jalrarix.fang100.ui.filter.MoreView;
import com.jalrarix.fang100.ui.filter.RegionView;
import com.jalrarix.fang100.ui.filter.SingleListView;
import com.jalrarix.fang100.ui.fragment.base.BaseFragment;
import com.jalrarix.fang100.ui.model.BuyHouseInfo;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.model.Dist;
import com.jalrarix.fang100.ui.model.FilterBean;
import com.jalrarix.fang100.ui.model.FiltersModel;
import com.jalrarix.fang100.ui.model.Line;
import com.jalrarix.fang100.ui.model.MapBlock;
import com.jalrarix.fang100.ui.model.MapBlockList;
import com.jalrarix.fang100.ui.model.MapDist;
import com.jalrarix.fang100.ui.model.MapDistList;
import com.jalrarix.fang100.ui.model.MapStreet;
import com.jalrarix.fang100.ui.model.MapStreetList;
import com.jalrarix.fang100.ui.model.NewHouseInfo;
import com.jalrarix.fang100.ui.model.NewHouseModel;
import com.jalrarix.fang100.ui.model.OnMapDist;
import com.jalrarix.fang100.ui.model.OnMapStreet;
import com.jalrarix.fang100.ui.model.RentHouseInfo;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.model.SearchInfoModel;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.model.Site;
import com.jalrarix.fang100.ui.util.CustomDialogUtil;
import com.jalrarix.fang100.ui.view.EmptyViewMulti;
import com.jalrarix.fang100.ui.view.TopGroupButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the city label, search, metro, my-location, gray overlay and
 * the four filter buttons all reach onClick, which branches on the view id.
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Listing kinds held in type. The value is also sent as the type string in map requests and
	 * passed as an extra to ShowHouseListActivity.
	 */
	public static final int TYPE_SECOND_HOUSE=1;
	public static final int TYPE_NEW_HOUSE=2;
	public static final int TYPE_RENT_HOUSE=3;
	
	//---baidumap---
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Last position from the location listener; the my-location button centres the map on it.
	 */
	private LatLng myloc;
	BitmapDescriptor mCurrentMarker;
	MapView mMapView;
	BaiduMap mBaiduMap;
	/**
	 * Request codes for startActivityForResult; onActivityResult branches on them.
	 */
	public static final int REQUEST_FINDBLOCKID=2001;
	public static final int REQUEST_METRO=2002;
	public static final int REQUEST_SELECT_CITY=2003;
	/**
	 * Zoom read from the map at each onMapDataRefresh; the bands are zoom up to 13 for districts,
	 * above 13 up to 15 for streets, and above 15 for blocks.
	 */
	private float zoomlevel=12;
	//---baidumap end---
	private RelativeLayout map_all;
	//---view control---
	private View rootView;
	/**
	 * The single popup shared by all five filter views; only its content view is swapped. It is
	 * static so the static onPopBack can close it. onCreateView sets it to null and
	 * initListPopView builds a new one.
	 */
	public  static PopupWindow pop=null;
	/**
	 * Static so reSet4Buttons can set their arrow icons. Their texts depend on the mode: on the
	 * map, btn_region shows the price choice and btn_price the area choice.
	 */
	public static TextView btn_region,btn_price,btn_area,btn_more;//顶部按钮
	/**
	 * Gray overlay under the popup; a tap on it closes the popup, and onClick shows or hides it to
	 * match pop.isShowing().
	 */
	public static View pop_bg_gray;//popWindow的背景
	/**
	 * Tab bar whose position 0 selects second-hand and position 1 selects rent.
	 */
	private TopGroupButton groupButton;
	private TextView select_city;
	private ImageView change,search ,metro;
	/**
	 * Made visible in each map task constructor and hidden when the task finishes or the network
	 * is unavailable.
	 */
	private LinearLayout mLoadingDialog;
	private RegionView regionView;
	/**
	 * onClick checks only priceView for null when deciding whether all the popup views still have
	 * to be built.
	 */
	private SingleListView priceView,areaView,roomView;
	private MoreView moreView;
	private PullToRefreshListView mListView;
	private LinearLayout list_filter;
	/**
	 * Handed to setList by the list tasks so the list can show a no-results view.
	 */
	private View emptyView;
	private ImageView one_key_house;
	//---view control end---
	
	private int dist_id;
	/**
	 * Metro line picked in ShowMetroListActivity. markMetro draws its stations after every batch
	 * of map markers, and its getPos() preselects the line when the picker is opened again.
	 */
	private Line select;
	private BuyHouseAdapter buyAdapter;
	/**
	 * Shared by every list task. refresh set to true reloads from the start, as on a header pull;
	 * false asks for the next page, as on a footer pull.
	 */
	private RefreshInfo mRefeshInfo;
	private RentHouseAdapter rentAdapter;
	private NewHouseAdapter newAdapter;
	/**
	 * Popup view shown last. onClick compares its tag with the view about to be shown to decide
	 * whether to dismiss first.
	 */
	View selectedView;
	/**
	 * Only assigned in onCreateView, so the 2000 ms gate in the map status listener holds back
	 * refreshes only during the first two seconds after the view is created.
	 */
	private long lastHttp;
	//---标识---
	private int type = TYPE_SECOND_HOUSE;// 1二手房 2新房 3出租
	/**
	 * A value of 1 means the matching button's popup is open: state1 for btn_region, 2 for
	 * btn_price, 3 for btn_area, 4 for btn_more. onClick sets at most one of them to 1, and
	 * reSet4Buttons turns them into up or down arrows.
	 */
	public  static int state1=0,state2=0,state3=0,state4=0;//TAB点击状态
	//---标识--	
	private List<FilterBean> filter1 = new ArrayList<FilterBean>();// 区域
	private List<FilterBean> filter2 = new ArrayList<FilterBean>();// 价格
	private List<FilterBean> filter3 = new ArrayList<FilterBean>();// 户型
	private List<FilterBean> filter4 = new ArrayList<FilterBean>();// 更多
	private List<FilterBean> filter = new ArrayList<FilterBean>();// 全部
	
	/**
	 * Copy of the four slots saved while the list is shown, restored into filter1 to filter4 when
	 * switching back to the map.
	 */
	private List<FilterBean> filter1_map = new ArrayList<FilterBean>();// 区域
	private List<FilterBean> filter2_map = new ArrayList<FilterBean>();// 价格
	private List<FilterBean> filter3_map = new ArrayList<FilterBean>();// 户型
	private List<FilterBean> filter4_map = new ArrayList<FilterBean>();// 更多
	
	/**
	 * Copy of the four slots saved while the map is shown, restored when switching back to the
	 * list.
	 */
	private List<FilterBean> filter1_list = new ArrayList<FilterBean>();// 区域
	private List<FilterBean> filter2_list = new ArrayList<FilterBean>();// 价格
	private List<FilterBean> filter3_list = new ArrayList<FilterBean>();// 户型
	private List<FilterBean> filter4_list = new ArrayList<FilterBean>();// 更多
	/**
	 * Filled by the location listener with the located city's name, coordinates and spell; it
	 * becomes the current city if the user accepts the change-city dialog.
	 */
	CityInfo cityInfo=new CityInfo();//定位到的我的位置信息
	/**
	 * City name from the latest location fix with any trailing 市 removed, so it can equal the
	 * names in ConfigStatic.cityListData.
	 */
	String locationCityName;
	/**
	 * 地图上打点的管理工具
	 */
	public List<OnMapDist> onMapDists = new ArrayList<OnMapDist>();
	public List<OnMapStreet> onMapStreets = new ArrayList<OnMapStreet>();
	public List<MapBlock> onMapBlocks = new ArrayList<MapBlock>();
	public List<Marker> onMapMarker = new ArrayList<Marker>();
	/**
	 * 记录上次加载区县打点时的缩放级别，为0时表示需要重新加载区县打点
	 */
	private double lastDistZoom=0;
	/**
	 * 点击区县标记后置为true，下一次按该区县id加载街道打点
	 */
	private boolean map_just_touch=false;
	/**
	 * Block id chosen in the search screen in map mode. The block task checks each result against
	 * it and clears it with a toast when no result matches.
	 */
	private String search_block_id="";
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ConfigStatic.normalConfig == null) {
			new GetNormalConfigTask(getActivity()).execute();
		}
		if (ConfigStatic.lineConfig == null) {
			new GetLineConfigTask(getActivity()).execute();
		}
		if (ConfigStatic.distConfig == null) {
			new GetDistConfigTask(getActivity()).execute();
		}
	}
	/**
	 * True while the map is shown and false while the list is shown; each view creation starts in
	 * map mode.
	 */
	private boolean isMap=true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//---初始化变量---
		state1=0;state2=0;state3=0;state4=0;
		lastHttp=System.currentTimeMillis();
		pop=null;
		isMap=true;
		type=TYPE_SECOND_HOUSE;
		//---初始化变量end---
		rootView = inflater.inflate(R.layout.buy_house_list, container, false);
		select_city = (TextView) rootView.findViewById(R.id.select_city);
		select_city.setOnClickListener(this);
		mLoadingDialog = (LinearLayout)rootView.findViewById(R.id.bg_loading);
		//---地铁---
		metro = (ImageView) rootView.findViewById(R.id.metro);
		metro.setOnClickListener(this);
		//---地图定位---
		rootView.findViewById(R.id.mylocation).setOnClickListener(this);
		//---关键词搜索---
		search = (ImageView) rootView.findViewById(R.id.search);
		search.setOnClickListener(this);
		//---设置显示的城市---
		if(ConfigStatic.cityInfo != null)
			select_city.setText(ConfigStatic.cityInfo.getCityname());
		//---一键找房---
		one_key_house=(ImageView)rootView.findViewById(R.id.one_key_house);
		one_key_house.setOnClickListener(this);
		//---新房不显示一键找房---
		if(type==TYPE_NEW_HOUSE)
			one_key_house.setVisibility(View.GONE);
		else
			one_key_house.setVisibility(View.VISIBLE);
		//---替换最顶部4个按钮的状态---
		btn_region = (TextView) rootView.findViewById(R.id.region);
		btn_region.setOnClickListener(this);
		btn_price=(TextView)rootView.findViewById(R.id.price);
		btn_price.setOnClickListener(this);
		// isMap is true at this point, so the map labels are used: total price on the first button
		// and area on the second.
		if(isMap){
			btn_region.setText("总价");
			btn_price.setText("面积");
		}else{
			btn_region.setText("位置");
			if(type==TYPE_SECOND_HOUSE)
				btn_price.setText("总价");
			else
				btn_price.setText("租金");
		}
		btn_area=(TextView)rootView.findViewById(R.id.area);
		btn_area.setOnClickListener(this);
		btn_more=(TextView)rootView.findViewById(R.id.more);
		btn_more.setOnClickListener(this);
		
		pop_bg_gray = rootView.findViewById(R.id.pop_bg_gray);
		pop_bg_gray.setOnClickListener(this);
		//---切换按钮---
		groupButton = (TopGroupButton) rootView.findViewById(R.id.topgroup);
		groupButton.setTitles(getResources().getStringArray(R.array.home_page_top_button));
		groupButton.setPosition(0);
		
		//--baiduMap---
		map_all=(RelativeLayout)rootView.findViewById(R.id.map_all);
		mMapView = (MapView) rootView.findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// The map view's built-in zoom controls are found by scanning its children for a
		// ZoomControls and hidden.
		int count = mMapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls)
				child.setVisibility(View.INVISIBLE);
		}
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
			}
			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				// Marker data is requested again when a pan or zoom ends, but only once more than
				// 2000 ms have passed since lastHttp.
				if(System.currentTimeMillis()-lastHttp>2000){//时间过长刷新
					System.out.println("map change refresh");
					onMapDataRefresh();
				}
				// The current city may have changed elsewhere, so the label is refreshed after
				// every camera move.
				if(ConfigStatic.cityInfo != null)
					select_city.setText(ConfigStatic.cityInfo.getCityname());
			}
			
			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
		});
		
		// Marker Bundles carry id and type: 1 district, 2 street, 3 block, 4 new-house block.
		// Street markers also carry x and y. Markers without extra info are ignored.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker m) {
				Intent i;
				System.out.println("marker is clieck");
				Bundle b=m.getExtraInfo();
				if(b!=null){
					// Missing keys read as 0, so a district marker, which has no x and y, starts
					// with loc at (0,0) until its district is found below.
					int id = m.getExtraInfo().getInt("id",0);
					int type= m.getExtraInfo().getInt("type",0);
					double y=m.getExtraInfo().getDouble("y",0);
					double x=m.getExtraInfo().getDouble("x",0);
					LatLng loc=new LatLng(y,x);
					switch (type) {
					case 1://区县
						// Finds the district centre and records dist_id with map_just_touch. The
						// zoom to 14 then ends in onMapDataRefresh's 13 to 15 band, which requests
						// that district's streets by id instead of by bounds.
						for (Dist d : ConfigStatic.distConfig.getDist_list()) {
							if(d.getDist_id()==id){
								loc=new LatLng(d.getB_map_y(), d.getB_map_x());
								dist_id=id;
								map_just_touch=true;
							}
						}
						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(loc);
						mBaiduMap.setMapStatus(u);
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(14));
						break;
					// Street marker: centres on the street's stored x and y and zooms to 16, which
					// falls in the above-15 band, so the next refresh loads block markers.
					case 2:
						if(loc!=null){
							MapStatusUpdate ul = MapStatusUpdateFactory.newLatLng(loc);
							mBaiduMap.setMapStatus(ul);
						}
						mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(16));
						break;
					// Block marker: opens the block's listing screen with the listing type, the
					// block object and a FiltersModel built from the four slots in order.
					case 3://二手房，出租 
						i = new Intent(getActivity(),
								ShowHouseListActivity.class);
						i.putExtra("block_id", id+"");
						i.putExtra("type", BuyFragment.this.type);
						i.putExtra("block", m.getExtraInfo().getSerializable("block"));
						List<FilterBean> fs = new ArrayList<FilterBean>();
						fs.addAll(filter1);
						fs.addAll(filter2);
						fs.addAll(filter3);
						fs.addAll(filter4);
						FiltersModel fsm = new FiltersModel();
						fsm.setFilters(fs);
						i.putExtra("filters", fsm);
						startActivity(i);
						break;
					// New-house block marker: opens the new-house screen with only the block id.
					case 4:
						i = new Intent(getActivity(),
								ShowNewHouseActivity.class);
						i.putExtra("block_id", id+"");
						startActivity(i);
						break;
					default:
						break;
					}
				}
				return false;
			}
		});
		
		// Turns on the location layer with the location icon, then registers myListener on the
		// application's shared client and starts it so fixes reach onReceiveLocation.
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker));
		mLocClient = MLSApplication.getInstance().mLocationClient;
		mLocClient.registerLocationListener(myListener);
		mLocClient.start();
		//已有城市信息，移动到城市中心
		if(ConfigStatic.cityInfo!=null){
			LatLng m = new LatLng(ConfigStatic.cityInfo.getB_map_y(), ConfigStatic.cityInfo.getB_map_x());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(m);
			// The zoom is applied at once and the move to the city centre is animated.
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
			mBaiduMap.animateMapStatus(u);
		}
		//--baiduMap end--
		
		mListView = (PullToRefreshListView) rootView.findViewById(R.id.manage_house_list);
		buyAdapter = new BuyHouseAdapter(getActivity());
		mRefeshInfo = new RefreshInfo();
		mRefeshInfo.setHasFooter(true);
		emptyView = new EmptyViewMulti(getActivity(), "未找到匹配的房源",R.drawable.icon_nodata);
		mListView.setAdapter(buyAdapter);
		// A header pull sets refresh to true and a footer pull sets it to false before loading
		// sale listings; the tab listener replaces this listener for rent.
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override public void onHeaderRefresh() {
				mRefeshInfo.refresh = true;
				new GetBuyHouseList(mRefeshInfo).execute();
			}
			@Override public void onFooterRefresh() {
				mRefeshInfo.refresh = false;
				new GetBuyHouseList(mRefeshInfo).execute();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Casts the clicked item to the model of the current type's adapter. Only
				// second-hand and rent open a detail screen.
				switch (type) {
				case TYPE_SECOND_HOUSE:
					SellHouseModel model = (SellHouseModel) buyAdapter.getItem(position);
					Intent intent = new Intent(getActivity(), BuyHouseDetailActivity.class);
					intent.putExtra("id", model.getId());
					intent.putExtra("BuyHouseDetailActivity.appointment", model);
					startActivity(intent);
					break;
				case TYPE_RENT_HOUSE:
					RentHouseItemModel rent = (RentHouseItemModel) rentAdapter.getItem(position);
					Intent i = new Intent(getActivity(), RentHouseDetailActivity.class);
					i.putExtra("id", rent.getId());
					i.putExtra("rentHouseModel", rent);
					startActivity(i);
					break;
				}
			}
		});
		//---筛选或切换---
		list_filter=(LinearLayout)rootView.findViewById(R.id.list_filter);
		change=(ImageView)rootView.findViewById(R.id.change);
		// Toggles between map and list. It saves the current slots as the outgoing mode's copy,
		// restores the incoming mode's copy, rebuilds the popups and labels, then reloads the
		// newly shown view.
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//---替换按钮---
				if(isMap){
					btn_region.setText("总价");
					btn_price.setText("面积");
				}else{
					btn_region.setText("位置");
					if(type==TYPE_SECOND_HOUSE)
						btn_price.setText("总价");
					else
						btn_price.setText("租金");
				}
				//---筛选条件交换和对比---
				if(isMap){
					filter1_map.clear();
					filter2_map.clear();
					filter3_map.clear();
					filter4_map.clear();
					filter1_map.addAll(filter1);
					filter2_map.addAll(filter2);
					filter3_map.addAll(filter3);
					filter4_map.addAll(filter4);
					//---list filter交换到筛选框里---
					filter1.clear();
					filter2.clear();
					filter3.clear();
					filter4.clear();
					filter1.addAll(filter1_list);
					filter2.addAll(filter2_list);
					filter3.addAll(filter3_list);
					filter4.addAll(filter4_list);
					//---列表显示---
					mListView.setVisibility(View.VISIBLE);
					map_all.setVisibility(View.GONE);
					change.setBackgroundResource(R.drawable.selector_home_list);
					isMap = false;
				}
				else{
					filter1_list.clear();
					filter2_list.clear();
					filter3_list.clear();
					filter4_list.clear();
					filter1_list.addAll(filter1);
					filter2_list.addAll(filter2);
					filter3_list.addAll(filter3);
					filter4_list.addAll(filter4);
					//---地图filter交换到筛选框里---
					filter1.clear();
					filter2.clear();
					filter3.clear();
					filter4.clear();
					filter1.addAll(filter1_map);
					filter2.addAll(filter2_map);
					filter3.addAll(filter3_map);
					filter4.addAll(filter4_map);
					//---地图显示---
					mListView.setVisibility(View.GONE);
					map_all.setVisibility(View.VISIBLE);
					change.setBackgroundResource(R.drawable.selector_home_map);
					isMap = true;
				}
				//---状态回复初始比较好---
				state1=0;
				state2=0;
				state3=0;
				state4=0;
				reSet4Buttons();
				onPopBack();
				((MainActivity) getActivity()).setPopGray(false);
				//---全部刷新filter---
				initListPopView(type);
				initFilterListener();
				//---户型值---
				if(filter3.size() > 0)
					btn_area.setText(filter3.get(0).getShowText());
				//---价格值---
				if(filter2.size() > 0){
					String showText=filter2.get(0).getShowText();
					if(showText.length() >= 4){
						if(!isMap&&type==TYPE_RENT_HOUSE){
							showText=showText.substring(0,3);
							showText=showText+"..";
						}
						btn_price.setTextSize(12);
					}else{
						btn_price.setTextSize(14);
					}
					btn_price.setText(showText);
				}
				//--------------
				if(filter1.size() > 0){
					String showText="";
					//筛选地铁和区域的显示名称
					if(filter1.size() == 1)
						showText=filter1.get(0).getShowText();
					else{
						for (FilterBean fb : filter1) {
							if(fb.getKey().equals("metro_site") || fb.getKey().equals("street_id")){
								showText=fb.getShowText();
								break;
							}
						}
					}
					// yl keeps the full text. On the map the second-hand label shows it uncut;
					// every other case shows the cut text.
					String yl=showText;
					if(showText.length() >= 4){
						showText=showText.substring(0, 3);
						showText=showText+"..";
						btn_region.setTextSize(12);
					}else{
						btn_region.setTextSize(14);
					}
					//按钮替换值筛选--文字显示限制
					if(isMap){
						if(type==TYPE_SECOND_HOUSE)
							btn_region.setText(yl);
						else
							btn_region.setText(showText);
					}else
						btn_region.setText(showText);
				}
				
				//---触发检索刷新---
				if(isMap){
					if(type==TYPE_NEW_HOUSE)
						one_key_house.setVisibility(View.GONE);
					else
						one_key_house.setVisibility(View.VISIBLE);
					//地图刷新
					lastDistZoom=0;
					onMapDataRefresh();
				}else{
					//list刷新
					if(type==TYPE_SECOND_HOUSE)
						new GetBuyHouseList(mRefeshInfo).execute();
					else if(type==TYPE_RENT_HOUSE)
						new GetRentHouseList(mRefeshInfo).execute();
					else if(type==TYPE_NEW_HOUSE)
						new GetNewHouseList(mRefeshInfo).execute();
				}
				//---更多数量标记---
				int number = 0;
				if (filter4.size() > 0) {
					for (FilterBean fb : filter4) {
						if (!fb.getKey().equals("block_id"))
							number++;
					}
				}
				if(number>0){
					btn_more.setTextColor(getResources().getColor(R.color.orange));
					btn_more.setText("更多(" + number + ")");
				}else{
					btn_more.setTextColor(getResources().getColor(R.color.black_666666));
					btn_more.setText("更多");
				}
			}
		});
		//---顶部切换按钮触发(类型切换)---
		groupButton.setOnTabSelectorListener(new OnTabSelectorListener() {
			@Override
			public void onSelected(int position, String title) {
				switch (position) {
				case 0:
					type = TYPE_SECOND_HOUSE;
					search.setVisibility(View.VISIBLE);
					list_filter.setVisibility(View.VISIBLE);
					mRefeshInfo.refresh = true;
					
					if(buyAdapter!=null){
						mListView.setAdapter(buyAdapter);
						mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
							@Override public void onHeaderRefresh() {
								mRefeshInfo.refresh = true;
								new GetBuyHouseList(mRefeshInfo).execute();
							}
							@Override public void onFooterRefresh() {
								mRefeshInfo.refresh = false;
								new GetBuyHouseList(mRefeshInfo).execute();
							}
						});
					}
					break;
				case 1:
					type = TYPE_RENT_HOUSE;
					search.setVisibility(View.VISIBLE);
					list_filter.setVisibility(View.VISIBLE);
					mRefeshInfo.refresh = true;
					// The rent adapter is created the first time this tab is chosen, which is also
					// the only place type becomes TYPE_RENT_HOUSE; every rent list task uses it.
					if(rentAdapter==null){
						rentAdapter = new RentHouseAdapter(getActivity());
					}
					mListView.setAdapter(rentAdapter);
					mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
						@Override public void onHeaderRefresh() {
							mRefeshInfo.refresh = true;
							new GetRentHouseList(mRefeshInfo).execute();
						}
						@Override public void onFooterRefresh() {
							mRefeshInfo.refresh = false;
							new GetRentHouseList(mRefeshInfo).execute();
						}
					});
					// The rent list is requested here in either mode.
					new GetRentHouseList(mRefeshInfo).execute();
					break;
				}
				select=null;
				metro.setImageResource(R.drawable.selector_map_metro);
				onPopBack();
				((MainActivity) getActivity()).setPopGray(false);
				//---刷新滤镜---
				initListPopView(type);
				initFilterListener();
				//---重置所有增加过的filter---
				filter.clear();
				filter1.clear();
				filter2.clear();
				filter3.clear();
				filter4.clear();
				filter1_map.clear();
				filter2_map.clear();
				filter3_map.clear();
				filter4_map.clear();
				filter1_list.clear();
				filter2_list.clear();
				filter3_list.clear();
				filter4_list.clear();
				// Forces the next refresh at zoom 13 or below to request districts for the new
				// kind.
				lastDistZoom=0;
				//回到城市中心
				LatLng m = new LatLng(ConfigStatic.cityInfo.getB_map_y(), ConfigStatic.cityInfo.getB_map_x());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(m);
				mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
				mBaiduMap.animateMapStatus(u);
				//map or list---
				if (!isMap){
					if(type==TYPE_SECOND_HOUSE)
						new GetBuyHouseList(mRefeshInfo).execute();
					else if(type==TYPE_RENT_HOUSE)
						new GetRentHouseList(mRefeshInfo).execute();
					else if(type==TYPE_NEW_HOUSE)
						new GetNewHouseList(mRefeshInfo).execute();
				}
				// Clears the live slots again and, on the map, requests markers for the current
				// camera and sets the one-key visibility.
				refreshFilters();
			}
		});
		// Initial load. lastDistZoom is set to 1 so the first camera move at zoom 13 or below does
		// not request districts a second time.
		if(isMap){
			mListView.setVisibility(View.GONE);
			map_all.setVisibility(View.VISIBLE);
			change.setBackgroundResource(R.drawable.selector_home_map);
			
			new GetMapDistInfo(getActivity(),type).execute();
			lastDistZoom=1;
		}
		else{
			mListView.setVisibility(View.VISIBLE);
			map_all.setVisibility(View.GONE);
			change.setBackgroundResource(R.drawable.selector_home_list);
			
			new GetBuyHouseList(mRefeshInfo).execute();
		}
		System.out.println("create view is done");
		return rootView;
	}
	
	/**
	 * Requests markers for the current camera. The request kind depends on the listing type and
	 * the zoom band, and the visible bounds go as "lng,lat" strings for the top-left and
	 * bottom-right corners.
	 */
	private void onMapDataRefresh() {
		LatLng sw=mBaiduMap.getMapStatus().bound.southwest;//左下
		LatLng ne=mBaiduMap.getMapStatus().bound.northeast;//右上
		// Top-left takes the northeast latitude with the southwest longitude; bottom-right takes
		// the southwest latitude with the northeast longitude.
		LatLng pl=new LatLng(ne.latitude, sw.longitude);//左上
		LatLng pr=new LatLng(sw.latitude, ne.longitude);//右下
		String left=pl.longitude+","+pl.latitude;
		String right=pr.longitude+","+pr.latitude;
		// This prints the zoom of the previous refresh, because zoomlevel is updated on the next
		// line.
		System.out.println("zoom  :"+zoomlevel);
		zoomlevel=mBaiduMap.getMapStatus().zoom;
		onMapMarker.clear();
		// New-house listings always load blocks for the bounds with zoom "16", whatever the camera
		// zoom.
		if(type==TYPE_NEW_HOUSE)
			new GetMapNewBlockInfo(getActivity(), type, "16","", left, right).execute();
		else if(zoomlevel<=13){
			// Example: at zoom 12.5 with lastDistZoom 0, districts are requested and 12.5 is
			// stored; a pan at 12.8 then skips the request, because district markers do not depend
			// on the bounds.
			if(0.0==lastDistZoom){
				new GetMapDistInfo(getActivity(), type).execute();
				lastDistZoom=zoomlevel;
			}
		}
		else if(zoomlevel>13&&zoomlevel<=15){
			lastDistZoom=0;
			if(map_just_touch)
				new GetMapStreetInfo(getActivity(), type, "14", dist_id+"", "", "").execute();
			else
				new GetMapStreetInfo(getActivity(), type, "14", "", left, right).execute();
		}
		else if(zoomlevel>15){
			lastDistZoom=0;
			new GetMapBlockInfo(getActivity(), type, "16","", left, right).execute();
		}
	}
	/**
	 * 重置筛选条件，地图模式下重新打点
	 */
	protected void refreshFilters() {
		filter.clear();
		filter1.clear();
		filter2.clear();
		filter3.clear();
		filter4.clear();
		if(isMap){
			onMapDataRefresh();
			if(type==TYPE_NEW_HOUSE)
				one_key_house.setVisibility(View.GONE);
			else
				one_key_house.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Attaches selection handlers to whichever popup views initListPopView created last, so it has
	 * to run after every rebuild. Each handler updates a button label and one slot, closes the
	 * popup, then reloads the map with districts forced or reloads the list from its first page.
	 */
	private void initFilterListener() {
		if (regionView != null) {
			regionView.setOnSelectListener(new RegionView.OnSelectListener() {
				@Override
				public void getValue(String showText, List<FilterBean> lists) {
					String yl = showText;
					if (showText.length() >= 4) {
						showText = showText.substring(0, 3);
						showText = showText + "..";
					}
					filter1.clear();
					if(isMap){
						if(!showText.equals("不限")){
							if(yl.length()>=4)
								btn_region.setTextSize(12);
							else
								btn_region.setTextSize(14);
							btn_region.setText(yl);
							filter1.addAll(lists);
						}else{
							if(type==TYPE_SECOND_HOUSE)
								btn_region.setText("总价");
							else if(type==TYPE_RENT_HOUSE)
								btn_region.setText("租金");
						}
					}else{
						btn_region.setTextSize(14);
						if(!showText.equals("不限")){
							btn_region.setText(showText);
							filter1.addAll(lists);
						}else
							btn_region.setText("位置");
					}
					((MainActivity) getActivity()).setPopGray(false);
					onPopBack();
					if(isMap){
						lastDistZoom=0;
						onMapDataRefresh();
					}else{
						mRefeshInfo.refresh = true;
						if(type==TYPE_SECOND_HOUSE)
							new GetBuyHouseList(mRefeshInfo).execute();
						else if(type==TYPE_RENT_HOUSE)
							new GetRentHouseList(mRefeshInfo).execute();
					}
				}
			});
		}
		if (priceView != null) {
			priceView.setOnSelectListener(new SingleListView.OnSelectListener() {
				@Override
				public void getValue(String showText, List<FilterBean> lists) {
					String yl = showText;
					if (showText.length() >= 4) {
						showText = showText.substring(0, 3);
						showText = showText + "..";
						btn_price.setTextSize(12);
					}else{
						btn_price.setTextSize(14);
					}
					if(isMap){
						filter1.clear();
						if (!showText.equals("不限")) {
							if (type == TYPE_SECOND_HOUSE){
								if(yl.length()>=4)
									btn_region.setTextSize(12);
								else
									btn_region.setTextSize(14);
								btn_region.setText(yl);
							}
							else if (type == TYPE_RENT_HOUSE) {
								btn_region.setText("租金");
								btn_region.setText(showText);
							}
							filter1.addAll(lists);
						}else{
							btn_region.setTextSize(14);
							if (type == TYPE_SECOND_HOUSE)
								btn_region.setText("总价");
							else if (type == TYPE_RENT_HOUSE)
								btn_region.setText("租金");
						}
					}else{
						filter2.clear();
						if (!showText.equals("不限")) {
							filter2.addAll(lists);
							if (type == TYPE_SECOND_HOUSE)
								btn_price.setText(yl);
							else if (type == TYPE_RENT_HOUSE)
								btn_price.setText(showText);
						}else{
							if (type == TYPE_SECOND_HOUSE)
								btn_price.setText("总价");
							else if (type == TYPE_RENT_HOUSE)
								btn_price.setText("租金");
						}
					}
					onPopBack();
					((MainActivity) getActivity()).setPopGray(false);
					if(isMap){
						lastDistZoom=0;
						onMapDataRefresh();
					}else{
						mRefeshInfo.refresh = true;
						if (type == TYPE_SECOND_HOUSE)
							new GetBuyHouseList(mRefeshInfo).execute();
						else if (type == TYPE_RENT_HOUSE)
							new GetRentHouseList(mRefeshInfo).execute();
					}
				}
			});
		}
		if (areaView != null) {
			areaView.setOnSelectListener(new SingleListView.OnSelectListener() {
				@Override
				public void getValue(String showText, List<FilterBean> lists) {
					if (showText.length() >= 4) {
						btn_price.setTextSize(12);
					}else{
						btn_price.setTextSize(14);
					}
					filter2.clear();
					if (!showText.equals("不限")) {
						filter2.addAll(lists);
						btn_price.setText(showText);
					}else
						btn_price.setText("面积");
					onPopBack();
					((MainActivity) getActivity()).setPopGray(false);
					if(isMap){
						lastDistZoom=0;
						onMapDataRefresh();
					}else{
						mRefeshInfo.refresh = true;
						if (type == TYPE_SECOND_HOUSE)
							new GetBuyHouseList(mRefeshInfo).execute();
						else if (type == TYPE_RENT_HOUSE)
							new GetRentHouseList(mRefeshInfo).execute();
					}
				}
			});
		}
		if (roomView != null) {
			roomView.setOnSelectListener(new SingleListView.OnSelectListener() {
				@Override
				public void getValue(String showText, List<FilterBean> lists) {
					if (showText.length() >= 4) {
						showText = showText.substring(0, 3);
						showText = showText + "..";
					}
					filter3.clear();
					if (!showText.equals("不限")) {
						btn_area.setText(showText);
						filter3.addAll(lists);
					}else
						btn_area.setText("户型");
					onPopBack();
					((MainActivity) getActivity()).setPopGray(false);
					if(isMap){
						lastDistZoom=0;
						onMapDataRefresh();
					}else{
						mRefeshInfo.refresh = true;
						if (type == TYPE_SECOND_HOUSE)
							new GetBuyHouseList(mRefeshInfo).execute();
						else if (type == TYPE_RENT_HOUSE)
							new GetRentHouseList(mRefeshInfo).execute();
					}
				}
			});
		}
		if (moreView != null) {
			moreView.setOnSelectListener(new MoreView.OnSelectListener() {
				@Override
				public void getValue(String showText, List<FilterBean> lists) {
					onPopBack();
					((MainActivity) getActivity()).setPopGray(false);
					filter4.clear();
					filter4.addAll(lists);
					int number = 0;
					if (filter4.size() > 0) {
						for (FilterBean fb : filter4) {
							if (!fb.getKey().equals("block_id"))
								number++;
						}
					}
					if(number>0){
						btn_more.setTextColor(getResources().getColor(R.color.orange));
						btn_more.setText("更多(" + number + ")");
					}else{
						btn_more.setTextColor(getResources().getColor(R.color.black_666666));
						btn_more.setText("更多");
					}
					if(isMap){
						lastDistZoom=0;
						onMapDataRefresh();
					}else{
						mRefeshInfo.refresh = true;
						if (type == TYPE_SECOND_HOUSE)
							new GetBuyHouseList(mRefeshInfo).execute();
						else if (type == TYPE_RENT_HOUSE)
							new GetRentHouseList(mRefeshInfo).execute();
					}
				}
			});
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 检索和城市切换
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_FINDBLOCKID:
				int f_type = data.getIntExtra("type", 0);
				// Type 0 with a model means a block was chosen. All slots are cleared and the
				// popups rebuilt; any other type also clears the slots and rebuilds the popups,
				// then reloads without a block filter.
				if (f_type == 0) {
					SearchInfoModel model = (SearchInfoModel) data.getSerializableExtra("result");
					if (model != null) {
						System.out.println("search block is id:"+model.getBlock_id());
						FilterBean fb = new FilterBean(model.getBlock_id(),"block_id",""); // 添加filterbean
						filter1.clear();
						filter2.clear();
						filter3.clear();
						filter4.clear();
						if(pop!=null){
							regionView = null;
							priceView = null;
							areaView=null;
							roomView=null;
							moreView=null;
						}
						initListPopView(type);
						initFilterListener();
						// On the map the block is not added as a filter. The zoom to 16 makes the
						// next refresh load block markers, and that result is checked against
						// search_block_id.
						if(isMap){
							//找到小区以后, 跳转到小区位置
							search_block_id=model.getBlock_id();
							LatLng newloc=new LatLng(model.getB_map_y(), model.getB_map_x());
							MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(newloc);
							mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
							mBaiduMap.animateMapStatus(u);
						}else{
							mRefeshInfo.refresh = true;
							// In the list the searched block becomes a block_id bean in filter4,
							// which the More counter leaves out.
							filter4.add(fb);
							if(type==TYPE_SECOND_HOUSE)
								new GetBuyHouseList(mRefeshInfo).execute();
							else if(type==TYPE_RENT_HOUSE)
								new GetRentHouseList(mRefeshInfo).execute();
							else if(type==TYPE_NEW_HOUSE)
								new GetNewHouseList(mRefeshInfo).execute();
						}
					}
				} else {
					filter1.clear();
					filter2.clear();
					filter3.clear();
					filter4.clear();
					if(pop!=null){
						regionView = null;
						priceView = null;
						areaView=null;
						roomView=null;
						moreView=null;
					}
					initListPopView(type);
					initFilterListener();
					if(isMap){
						lastDistZoom=0;
						onMapDataRefresh();
					}else{
						FilterBean del = null;
						for (FilterBean fb : filter4) {
							if (fb.getKey().equals("block_id")) {
								del = fb;
								break;
							}
						}
						if (del != null)
							filter4.remove(del);
						if(type==TYPE_SECOND_HOUSE)
							new GetBuyHouseList(mRefeshInfo).execute();
						else if(type==TYPE_RENT_HOUSE)
							new GetRentHouseList(mRefeshInfo).execute();
						else if(type==TYPE_NEW_HOUSE)
							new GetNewHouseList(mRefeshInfo).execute();
					}
				}
				break;
			case REQUEST_METRO:
				select = (Line) data.getSerializableExtra("line");
				if(select!=null){
					// Centres on the station marked with line_center_point 1 at zoom 14; the
					// stations themselves are drawn by markMetro after the next marker load.
					for (Site s : select.getSite_list()) {//mark the center
						if(s.getLine_center_point()==1){
							LatLng m=new LatLng(s.getB_map_y(), s.getB_map_x());
							MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(m);
							mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
							mBaiduMap.animateMapStatus(u);
							break;
						}
					}
					// The highlighted metro icon is shown for any line except the one named 关闭.
					if(!select.getLine_name().equals("关闭"))
						metro.setImageResource(R.drawable.btn_metro_s);
				}else{
					onMapDataRefresh();
					metro.setImageResource(R.drawable.selector_map_metro);
				}
				break;
			case REQUEST_SELECT_CITY://城市切换
				// After a city change the fragment returns to map mode on the second-hand tab with
				// every filter and the metro line cleared, and the camera moves to the new city at
				// zoom 12.
				if(ConfigStatic.cityInfo != null){
					lastDistZoom=0;
					isMap = true;
					type=TYPE_SECOND_HOUSE;
					groupButton.setPosition(0);
					//---地图显示---
					if(isMap){
						mListView.setVisibility(View.GONE);
						map_all.setVisibility(View.VISIBLE);
						change.setBackgroundResource(R.drawable.selector_home_map);
					}else{
						mListView.setVisibility(View.VISIBLE);
						map_all.setVisibility(View.GONE);
						change.setBackgroundResource(R.drawable.selector_home_list);
					}
					onPopBack();
					((MainActivity) getActivity()).setPopGray(false);
					//---刷新滤镜---
					initListPopView(type);
					initFilterListener();
					//---重置所有增加过的filter---
					filter.clear();
					filter1.clear();
					filter2.clear();
					filter3.clear();
					filter4.clear();
					filter1_list.clear();
					filter2_list.clear();
					filter3_list.clear();
					filter4_list.clear();
					filter1_map.clear();
					filter2_map.clear();
					filter3_map.clear();
					filter4_map.clear();
					select=null;
					metro.setImageResource(R.drawable.selector_map_metro);
					LatLng m = new LatLng(ConfigStatic.cityInfo.getB_map_y(), ConfigStatic.cityInfo.getB_map_x());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(m);
					mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
					mBaiduMap.animateMapStatus(u);
					//---刷新---
					if(type==TYPE_SECOND_HOUSE)
						new GetBuyHouseList(mRefeshInfo).execute();
					else if(type==TYPE_RENT_HOUSE)
						new GetRentHouseList(mRefeshInfo).execute();
					else if(type==TYPE_NEW_HOUSE)
						new GetNewHouseList(mRefeshInfo).execute();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Only forces the map layout and button icon; it loads no marker data.
	 */
	public void setMapFirst() {
		isMap = true;
		if (isMap) {
			mListView.setVisibility(View.GONE);
			map_all.setVisibility(View.VISIBLE);
			change.setBackgroundResource(R.drawable.selector_home_map);
		} else {
			mListView.setVisibility(View.VISIBLE);
			map_all.setVisibility(View.GONE);
			change.setBackgroundResource(R.drawable.selector_home_list);
		}
	}

	@SuppressWarnings("deprecation") 
	public static void reSet4Buttons() {
		Drawable tabUp = MLSApplication.getInstance().getResources().getDrawable(R.drawable.bg_tab_up);
		tabUp.setBounds(0, 0, tabUp.getMinimumWidth(), tabUp.getMinimumHeight());
		Drawable tabDown = MLSApplication.getInstance().getResources().getDrawable(R.drawable.bg_tab_down);
		tabDown.setBounds(0, 0, tabDown.getMinimumWidth(), tabDown.getMinimumHeight());

		if (state1 == 1) {
			btn_region.setCompoundDrawables(null, null, tabUp, null);
		} else {
			btn_region.setCompoundDrawables(null, null, tabDown, null);
		}
		if (state2 == 1) {
			btn_price.setCompoundDrawables(null, null, tabUp, null);
		} else {
			btn_price.setCompoundDrawables(null, null, tabDown, null);
		}
		if (state3 == 1) {
			btn_area.setCompoundDrawables(null, null, tabUp, null);
		} else {
			btn_area.setCompoundDrawables(null, null, tabDown, null);
		}
		if (state4 == 1) {
			btn_more.setCompoundDrawables(null, null, tabUp, null);
		} else {
			btn_more.setCompoundDrawables(null, null, tabDown, null);
		}
	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		// Passes the current line's position so the picker can preselect it.
		case R.id.metro:
			i=new Intent(getActivity(),ShowMetroListActivity.class);
			if(select!=null)
				i.putExtra("line_pos", select.getPos());
			startActivityForResult(i, REQUEST_METRO);
			break;
		// The price button shows areaView with filter2 on the map and priceView with filter2 in
		// the list. Example: tap it with nothing open and it opens with state2 = 1; tap again and
		// the tags match, so it closes and all states go to 0.
		case R.id.price:
			// The popups are built and wired on first use, and the live slots are cleared so no
			// selection exists without a view to show it.
			if (priceView == null) {
				initListPopView(type);
				filter.clear();
				filter1.clear();
				filter2.clear();
				filter3.clear();
				filter4.clear();
				initFilterListener();
			}
			refreshJustFilterData(type);
			if (isMap) {
				// Another popup view was showing, so it is dismissed first. The content can then
				// be swapped and the check below finds nothing showing and opens the new view.
				if(this.selectedView != null && !this.selectedView.getTag().equals(areaView.getTag())){
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
				}
				if(pop.getContentView() != areaView)
					pop.setContentView(areaView);
				if (pop.isShowing()) {
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
					state1 = 0;
					state2 = 0;
					state3 = 0;
					state4 = 0;
				} else {
					areaView.openWithFilter(filter2);
					pop.showAsDropDown(v, 0, 12);
					((MainActivity) getActivity()).setPopGray(true);
					state1 = 0;
					state2 = 1;
					state3 = 0;
					state4 = 0;
				}
				selectedView = areaView;
			} else {
				if(this.selectedView != null && !this.selectedView.getTag().equals(priceView.getTag())){
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
				}
				if(pop.getContentView() != priceView)
					pop.setContentView(priceView);
				if (pop.isShowing()) {
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
					state1 = 0;
					state2 = 0;
					state3 = 0;
					state4 = 0;
				} else {
					priceView.openWithFilter(filter2);
					pop.showAsDropDown(v, 0, 12);
					((MainActivity) getActivity()).setPopGray(true);
					state1 = 0;
					state2 = 1;
					state3 = 0;
					state4 = 0;
				}
				selectedView = priceView;
			}
			break;
		// The room button shows roomView preloaded with filter3, with the same toggle and swap
		// rules as the price button.
		case R.id.area:
			if (priceView == null) {
				initListPopView(type);
				filter.clear();
				filter1.clear();
				filter2.clear();
				filter3.clear();
				filter4.clear();
				initFilterListener();
			}
			refreshJustFilterData(type);
			if(this.selectedView != null && !this.selectedView.getTag().equals(roomView.getTag())){
				pop.dismiss();
				((MainActivity) getActivity()).setPopGray(false);
			}
			if(pop.getContentView() != roomView)
				pop.setContentView(roomView);
			if (pop.isShowing()) {
				pop.dismiss();
				((MainActivity) getActivity()).setPopGray(false);
				state1 = 0;
				state2 = 0;
				state3 = 0;
				state4 = 0;
			} else {
				roomView.openWithFilter(filter3);
				pop.showAsDropDown(v, 0, 12);
				((MainActivity) getActivity()).setPopGray(true);
				state1 = 0;
				state2 = 0;
				state3 = 1;
				state4 = 0;
			}
			selectedView = roomView;
			break;
		case R.id.select_city:// 选择城市
			state1 = 0;
			state2 = 0;
			state3 = 0;
			state4 = 0;
			Intent intent = new Intent(getActivity(), CitySelecterActivity.class);
			// type 1 tells the city picker what kind of request this is; the result comes back as
			// REQUEST_SELECT_CITY.
			intent.putExtra("type", 1);
			startActivityForResult(intent, REQUEST_SELECT_CITY);
			break;
		case R.id.search:// 关键词查询
			state1 = 0;
			state2 = 0;
			state3 = 0;
			state4 = 0;
			intent = new Intent(getActivity(),SearchBlockActivity.class);
			intent.putExtra("type", SearchBlockActivity.TYPE_OTHER);
			// The search screen is told the mode, because a map result moves the camera while a
			// list result adds a block_id filter.
			intent.putExtra("isMap", isMap);
			startActivityForResult(intent, REQUEST_FINDBLOCKID);
			break;
		// On the map the region button shows the price list with filter1; in the list it shows the
		// region and metro view with filter1.
		case R.id.region:
			if (priceView == null) {
				initListPopView(type);
				filter.clear();
				filter1.clear();
				filter2.clear();
				filter3.clear();
				filter4.clear();
				initFilterListener();
			}
			refreshJustFilterData(type);
			if(isMap){
				if(this.selectedView != null && !this.selectedView.getTag().equals(priceView.getTag())){
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
				}
				if(pop.getContentView() != priceView)
					pop.setContentView(priceView);
				if (pop.isShowing()) {
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
					state1 = 0;
					state2 = 0;
					state3 = 0;
					state4 = 0;
				} else {
					state1 = 1;
					state2 = 0;
					state3 = 0;
					state4 = 0;
					priceView.openWithFilter(filter1);
					pop.showAsDropDown(v, 0, 12);
					((MainActivity) getActivity()).setPopGray(true);
				}
				selectedView = priceView;
			}else{
				if(this.selectedView != null && !this.selectedView.getTag().equals(regionView.getTag())){
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
				}
				if(pop.getContentView() != regionView)
					pop.setContentView(regionView);
				if (pop.isShowing()) {
					pop.dismiss();
					((MainActivity) getActivity()).setPopGray(false);
					state1 = 0;
					state2 = 0;
					state3 = 0;
					state4 = 0;
				} else {
					regionView.openWithFilters(filter1);
					pop.showAsDropDown(v, 0, 12);
					((MainActivity) getActivity()).setPopGray(true);
					state1 = 1;
					state2 = 0;
					state3 = 0;
					state4 = 0;
				}
				selectedView = regionView;
			}
			break;
		// The More button shows moreView with filter4; its dropdown sits 18 pixels below the
		// button instead of 12.
		case R.id.more:
			if (priceView == null) {
				initListPopView(type);
				filter.clear();
				filter1.clear();
				filter2.clear();
				filter3.clear();
				filter4.clear();
				initFilterListener();
			}
			refreshJustFilterData(type);
			if(this.selectedView != null && !this.selectedView.getTag().equals(moreView.getTag())){
				pop.dismiss();
				((MainActivity) getActivity()).setPopGray(false);
			}
			if(pop.getContentView() != moreView)
				pop.setContentView(moreView);
			if (pop.isShowing()) {
				pop.dismiss();
				((MainActivity) getActivity()).setPopGray(false);
				state1 = 0;
				state2 = 0;
				state3 = 0;
				state4 = 0;
			} else {
				moreView.openWithFilters(filter4);
				pop.showAsDropDown(v, 0, 18);
				((MainActivity) getActivity()).setPopGray(true);
				state1 = 0;
				state2 = 0;
				state3 = 0;
				state4 = 1;
			}
			selectedView = moreView;
			break;
		case R.id.one_key_house:
			Intent intent1 = new Intent(getActivity(), OneKeyActivity.class);
			// The one-key screen gets is_rent only for second-hand and rent listings.
			if (type == TYPE_SECOND_HOUSE)
				intent1.putExtra("is_rent", false);
			else if (type == TYPE_RENT_HOUSE)
				intent1.putExtra("is_rent", true);
			startActivity(intent1);
			break;
		// The match check uses locationCityName from the most recent fix the listener has already
		// received. With no city list, or no city of that name, only a toast is shown.
		case R.id.mylocation:
			mLocClient.start();
			boolean match=false;
			if(ConfigStatic.cityListData!=null&&ConfigStatic.cityListData.getCity_list()!=null){
				for (CityInfo ci : ConfigStatic.cityListData.getCity_list()) {
					if(ci.getCityname().equals(locationCityName))
						match=true;
				}
			}
			if(match){
				lastDistZoom=0;
				// If the located city is already current the map just moves to the last fix.
				// Otherwise the user is asked before switching city, and on confirmation the
				// configs reload, the camera moves there and the filters and popups are rebuilt.
				if(ConfigStatic.cityInfo.getCityname().equals(locationCityName)){
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(myloc);
					mBaiduMap.animateMapStatus(u);
				}else{
					CustomDialogUtil.showChangeCityDialog(getActivity(), locationCityName ,new CustomDialogUtil.ConfirmDialogCancelListener() {
						@Override
						public void onPositive(DialogInterface dialog, String which) {
							MLSApplication.getInstance().setCityInfo(cityInfo);
							ConfigStatic.cityInfo=cityInfo;
							ConfigStatic.city=cityInfo.getSpell();
							new GetNormalConfigTask(getActivity()).execute();
							new GetLineConfigTask(getActivity()).execute();
							new GetDistConfigTask(getActivity()).execute();
							mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
							MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(myloc);
							mBaiduMap.animateMapStatus(u);
							//把滤镜重置
							select=null;
							metro.setImageResource(R.drawable.selector_map_metro);
							filter1.clear();
							filter2.clear();
							filter3.clear();
							filter4.clear();
							if(pop!=null){
								regionView = null;
								priceView = null;
								areaView=null;
								roomView=null;
								moreView=null;
							}
							initListPopView(type);
							initFilterListener();
							//刷新列表
							if(type==TYPE_SECOND_HOUSE)
								new GetBuyHouseList(mRefeshInfo).execute();
							else if(type==TYPE_RENT_HOUSE)
								new GetRentHouseList(mRefeshInfo).execute();
							else if(type==TYPE_NEW_HOUSE)
								new GetNewHouseList(mRefeshInfo).execute();
						}
						@Override
						public void onNegative(DialogInterface dialog) {
						}
					});
				}
			}else{
				ActivityUtil.showToast(getActivity(), "您当前所在城市还未开通，敬请期待");
			}
			mLocClient.stop();
			break;
		case R.id.pop_bg_gray:
			state1 = 0;
			state2 = 0;
			state3 = 0;
			state4 = 0;
			onPopBack();
			((MainActivity) getActivity()).setPopGray(false);
			break;
		}
		// 根据弹窗状态显示灰色背景
		if (pop != null) {
			if (pop.isShowing())
				pop_bg_gray.setVisibility(View.VISIBLE);
			else
				pop_bg_gray.setVisibility(View.GONE);
		}
		reSet4Buttons();
	}

	/**
	 * Static, so it can run without a fragment instance. It returns true only when it dismissed a
	 * showing popup, and then also clears the states, arrows and overlay.
	 */
	public static boolean onPopBack() {
		boolean flag = false;
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			state1 = 0;
			state2 = 0;
			state3 = 0;
			state4 = 0;
			reSet4Buttons();
			if (pop_bg_gray != null)
				pop_bg_gray.setVisibility(View.GONE);
			flag = true;
		}
		return flag;
	}

	@Override
	public void onStop() {
		// The popup and dimmed background are closed when the fragment stops.
		super.onStop();
		onPopBack();
		((MainActivity) getActivity()).setPopGray(false);
	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("onResume()");
		// Refreshes the city label in case the city changed while the fragment was in the
		// background; the logs print heap limit and use in KB.
		if(ConfigStatic.cityInfo != null)
			select_city.setText(ConfigStatic.cityInfo.getCityname());
		System.out.println("分配的最大内存：" + Runtime.getRuntime().maxMemory() / 1024);
		long res=Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		System.out.println("当前可以使用内存：" + res / 1024);
	}
	/**
	 * Builds new filter views and a new popup each call, replacing any earlier ones, and sets the
	 * button labels for the given type and current mode. A type other than second-hand or rent
	 * leaves the price and area lists empty.
	 */
	void initListPopView(int type) {
		regionView = new RegionView(getActivity());
		btn_region.setText("位置");
		btn_area.setText("户型");
		btn_more.setTextColor(getResources().getColor(R.color.black_666666));
		btn_more.setText("更多");
		
		List<FilterBean> sellPrice = new ArrayList<FilterBean>();
		sellPrice.clear();
		List<FilterBean> area = new ArrayList<FilterBean>();
		area.clear();
		
		btn_region.setTextSize(14);
		btn_price.setTextSize(14);
		if (type == TYPE_SECOND_HOUSE) {
			if(isMap){
				btn_region.setText("总价");
				btn_price.setText("面积");
			}else{
				btn_region.setText("位置");
				btn_price.setText("总价");
			}
			for (KeyValue k : ConfigStatic.normalConfig.getSell_area()) {
				FilterBean fb = new FilterBean(k.getKey(), "area",k.getName());
				area.add(fb);
			}
			for (KeyValue k : ConfigStatic.normalConfig.getSell_price()) {
				FilterBean fb = new FilterBean(k.getKey(), "price",
						k.getName());
				sellPrice.add(fb);
			}
		} else if (type == TYPE_RENT_HOUSE) {
			if(isMap){
				btn_region.setText("租金");
				btn_price.setText("面积");
			}else{
				btn_region.setText("位置");
				btn_price.setText("租金");
			}
			for (KeyValue k : ConfigStatic.normalConfig.getRent_area()) {
				FilterBean fb = new FilterBean(k.getKey(), "area",k.getName());
				area.add(fb);
			}
			for (KeyValue k : ConfigStatic.normalConfig.getRent_price()) {
				FilterBean fb = new FilterBean(k.getKey(), "price", k.getName());
				sellPrice.add(fb);
			}
		}
		priceView = new SingleListView(getActivity(), sellPrice);
		areaView = new SingleListView(getActivity(), area);

		List<FilterBean> sellRoom = new ArrayList<FilterBean>();
		sellRoom.clear();
		for (KeyValue k : ConfigStatic.normalConfig.getRoom()) {
			FilterBean fb = new FilterBean(k.getKey(), "room", k.getName());
			sellRoom.add(fb);
		}
		roomView = new SingleListView(getActivity(), sellRoom);
		moreView = new MoreView(getActivity(),isMap, type);

		int mScreenWidth = MLSApplication.getInstance().getScreenWidth();
		int mScreenHeight = MLSApplication.getInstance().getScreenHeight();

		int height = (int) (mScreenHeight * 0.6);
		// The popup is full screen width and 60% of the screen height; a 1920 pixel tall screen
		// gives (int)(1920 * 0.6) = 1152. It starts with regionView as its content.
		pop = new PopupWindow(regionView, mScreenWidth, height);
		pop.setOutsideTouchable(true);
		pop.setAnimationStyle(R.style.PopupWindowAnimation);
		// Not focusable, so taps outside go on to the buttons beneath and onClick does the
		// toggling.
		pop.setFocusable(false);
	}
	void refreshJustFilterData(int type) {
		// The tags let onClick tell which view selectedView was; they have to be set again after
		// each rebuild, which is why every filter button calls this first.
		regionView.setTag("regionView");
		priceView.setTag("priceView");
		areaView.setTag("areaView");
		roomView.setTag("roomView");
		moreView.setTag("moreView");
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 百度地图控件退出代码
		mLocClient.stop();
		mLocClient.unRegisterLocationListener(myListener);
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		select=null;
		mCurrentMarker.recycle();
	}
	//-----------以下百度地图代码-----------
	LocationClient mLocClient;

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			//--地图定位接收--
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(0)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			mBaiduMap.setMyLocationEnabled(true);
			LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
			myloc=ll;
			//--城市--
			locationCityName=location.getCity();
			if(!TextUtils.isEmpty(locationCityName)&&locationCityName.endsWith("市"))
				locationCityName=locationCityName.substring(0, locationCityName.length()-1);
			
			cityInfo.setCityname(locationCityName);
			cityInfo.setB_map_y(location.getLatitude());
			cityInfo.setB_map_x(location.getLongitude());
			if(ConfigStatic.cityListData != null){
				for(CityInfo c : ConfigStatic.cityListData.getCity_list()){
					if(c.getCityname().equals(cityInfo.getCityname())){
						cityInfo.setSpell(c.getSpell());
						break;
					}
				}
			}
			// ConfigStatic.cityInfo is written here, so the current city has to be set before the
			// first fix arrives.
			ConfigStatic.cityInfo.setLocationCityName(locationCityName);
			if(!TextUtils.isEmpty(locationCityName))
				mLocClient.stop();
		}
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
	/**
	 * Draws one white label marker per station of the selected line at zIndex 15. It runs after
	 * each marker batch because every batch starts by clearing the map.
	 */
	private void markMetro(){
		if(select!=null)
			for (Site s : select.getSite_list()) {
				TextView view = new TextView(getActivity());
				view.setBackgroundResource(R.drawable.bg_white);
				view.setPadding(5, 3, 5, 3);
				view.setTextColor(getResources().getColor(R.color.black_333333));
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				view.setText(s.getSite_name());
				view.setPadding(7, 5, 7, 15);
				BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
				OverlayOptions ooA = new MarkerOptions().position(new LatLng(s.getB_map_y(), s.getB_map_x()))
						.icon(bdA).zIndex(15).draggable(true);
				mBaiduMap.addOverlay(ooA);
			}
	}
	/**
	 * 获得区的打点信息
	 *
	 */
	class GetMapDistInfo extends HasHeadAsyncTask<MapDistList> {
		List<FilterBean> filter = new ArrayList<FilterBean>();
		int type;
		public GetMapDistInfo(Context context, int type) {
			super( context,new DealResultListener<MapDistList>() {
				@Override
				public void dealResult(MapDistList result) {
					// A null result or null list only shows a toast. An empty list shows the toast
					// only on the map but still clears the existing markers.
					if (result != null && result.getList() != null) {
						if(result.getList().size()==0)
							if(isMap)
								ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
						onMapDists.clear();
						onMapMarker.clear();
						mBaiduMap.clear();
						for(MapDist md:result.getList()){
							if(md.getCount()!=0){
								OnMapDist omd=new OnMapDist();
								omd.setCount(md.getCount());
								omd.setDist_id(md.getDist_id());
								for (Dist d : ConfigStatic.distConfig.getDist_list()) {
									if(d.getDist_id()==md.getDist_id()){
										omd.setB_map_x(d.getB_map_x());
										omd.setB_map_y(d.getB_map_y());
										omd.setName(d.getDist_name());
									}
								}
								onMapDists.add(omd);
							}
						}
						LayoutInflater layoutInflater = LayoutInflater.from(context);
						for (OnMapDist omd : onMapDists) {
							FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.map_circle_text, null);
							if (BuyFragment.this.type == TYPE_SECOND_HOUSE)
								view.setBackgroundResource(R.drawable.shape_map_orange);
							else if (BuyFragment.this.type == TYPE_RENT_HOUSE)
								view.setBackgroundResource(R.drawable.shape_map_green);
							else
								view.setBackgroundResource(R.drawable.shape_map_blue);
							TextView name=(TextView)view.findViewById(R.id.name);
							name.setText(omd.getName());
							// District names longer than four characters use 10sp text so they fit
							// the circle.
							if(omd.getName().length()>4)
								name.setTextSize(10f);
							TextView number=(TextView)view.findViewById(R.id.number);
							number.setText(omd.getCount()+"");
							
							BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
							OverlayOptions ooA = new MarkerOptions()
									.position(new LatLng(omd.getB_map_y(),omd.getB_map_x()))
									.icon(bdA).zIndex(13).draggable(true);
							// The Bundle holds only id and type 1, so a tap looks up the centre in
							// distConfig again.
							Marker m=(Marker)mBaiduMap.addOverlay(ooA);
							Bundle b=new Bundle();
							b.putInt("id",omd.getDist_id());
							b.putInt("type",1);
							m.setExtraInfo(b);
							onMapMarker.add(m);
						}
						markMetro();
					}else
						ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
				}
				},new MapDistList());
			this.type = type;
			// filter is this task's own list, built from the four slots when the task is built, on
			// the calling thread. The background request sends it when it runs.
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
			mLoadingDialog.setVisibility(View.VISIBLE);
		}
		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			// Runs off the UI thread with the filter list built in the constructor.
			return MLSApplication.getInstance().getApi().getMapDistInfo(type+"", "", "13", "", "", filter);
		}
		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			mLoadingDialog.setVisibility(View.GONE);
		}
		@Override
		protected void onNetworkUnavailable() {
			super.onNetworkUnavailable();
			mLoadingDialog.setVisibility(View.GONE);
		}
	}	
	/**
	 * 获得街道的打点信息
	 *
	 */
	class GetMapStreetInfo extends HasHeadAsyncTask<MapStreetList> {
		List<FilterBean> filter = new ArrayList<FilterBean>();
		int type;
		String dist_id;
		String zoom;
		String left;
		String right;
		public GetMapStreetInfo(Context context, int type,String zoom,String dist_id,String left,String right) {
			super(context,new DealResultListener<MapStreetList>() {
				@Override
				public void dealResult(MapStreetList result) {
					if (result != null && result.getList() != null) {
						if(result.getList().size()==0)
							if(isMap)
								ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
						onMapStreets.clear();
						mBaiduMap.clear();
						for(MapStreet ms:result.getList()){
							if(ms.getCount()!=0){
								OnMapStreet omt=new OnMapStreet();
								omt.setCount(ms.getCount());
								omt.setStreet_id(ms.getStreet_id());
								omt.setStreet_name(ms.getStreet_name());
								omt.setB_map_x(ms.getB_map_x());
								omt.setB_map_y(ms.getB_map_y());
								onMapStreets.add(omt);
							}
							}
						LayoutInflater layoutInflater = LayoutInflater.from(context);
						System.out.println("onMapStreets size:"+onMapStreets.size());
						for (OnMapStreet oms : onMapStreets) {
							FrameLayout view = (FrameLayout) layoutInflater.inflate(R.layout.map_circle_text, null);
							if (BuyFragment.this.type == TYPE_SECOND_HOUSE)
								view.setBackgroundResource(R.drawable.shape_map_orange);
							else if (BuyFragment.this.type == TYPE_RENT_HOUSE)
								view.setBackgroundResource(R.drawable.shape_map_green);
							else
								view.setBackgroundResource(R.drawable.shape_map_blue);
							TextView name=(TextView)view.findViewById(R.id.name);
							name.setText(oms.getStreet_name());
							if(oms.getStreet_name().length()>4)
								name.setTextSize(10f);
							TextView number=(TextView)view.findViewById(R.id.number);
							number.setText(oms.getCount()+"");
							
							BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
							LatLng l=new LatLng(oms.getB_map_y(), oms.getB_map_x());
							OverlayOptions ooA = new MarkerOptions()
									.position(l)
									.icon(bdA).zIndex(14).draggable(true);
							Marker m=(Marker)mBaiduMap.addOverlay(ooA);
							Bundle b=new Bundle();
							b.putInt("id",oms.getStreet_id());
							b.putInt("type",2);
							// x and y are stored so a tap on a street marker can centre on it
							// without another lookup.
							b.putDouble("y", oms.getB_map_y());
							b.putDouble("x", oms.getB_map_x());
							m.setExtraInfo(b);
							onMapMarker.add(m);
						}
						markMetro();
						map_just_touch=false;
					}else
						ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
				}
				},new MapStreetList());
			this.type = type;
			this.dist_id=dist_id;
			this.left = left;
			this.right = right;
			this.zoom=zoom;
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
			mLoadingDialog.setVisibility(View.VISIBLE);
		}
		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			// The bounds go to the API with right before left.
			return MLSApplication.getInstance().getApi().getMapDistInfo(type+"", dist_id, zoom ,right, left,filter);
		}
		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			mLoadingDialog.setVisibility(View.GONE);
		}
		@Override
		protected void onNetworkUnavailable() {
			super.onNetworkUnavailable();
			mLoadingDialog.setVisibility(View.GONE);
		}
	}
	/**
	 *获得小区的打点信息
	 */
	class GetMapBlockInfo extends HasHeadAsyncTask<MapBlockList> {
		List<FilterBean> filter = new ArrayList<FilterBean>();
		int type;
		String zoom;
		String street_id;
		String left;
		String right;
		public GetMapBlockInfo(Context context, int type,String zoom,String street_id,String left,String right) {
			super(context,new DealResultListener<MapBlockList>() {
				@Override
				public void dealResult(MapBlockList result) {
					boolean match=false;
					if (result != null && result.getList() != null) {
						onMapBlocks.clear();
						mBaiduMap.clear();
						for(MapBlock mb:result.getList()){
							if(mb.getCount()!=0){
								onMapBlocks.add(mb);
								if(!TextUtils.isEmpty(search_block_id)
										&&search_block_id.equals(mb.getBlock_id()+""))
									match=true;
							}
						}
						// An empty list gives the "no listings in view" toast. Otherwise, a
						// searched block missing from the results gets its own toast and the
						// search id is cleared, so it is reported only once.
						if(result.getList().size()==0)
							ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
						else if(!TextUtils.isEmpty(search_block_id)&&!match){
							ActivityUtil.showToast(BuyFragment.this.getActivity(),"未找到该楼盘相关房源");
							search_block_id="";
						}
						LayoutInflater layoutInflater = LayoutInflater.from(context);
						System.out.println("onMapStreets size:"+onMapStreets.size());
						for (MapBlock mb : onMapBlocks) {
							TextView view = (TextView) layoutInflater.inflate(R.layout.layout_dist, null);
							if (BuyFragment.this.type == TYPE_SECOND_HOUSE)
								view.setBackgroundResource(R.drawable.bg_orange);
							else if (BuyFragment.this.type == TYPE_RENT_HOUSE)
								view.setBackgroundResource(R.drawable.bg_green);
							else
								view.setBackgroundResource(R.drawable.bg_blue);
							view.setText(mb.getBlock_name()+" "+mb.getCount());
							
							view.setPadding(7, 5, 7, 14);
							BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
							LatLng l=new LatLng(mb.getB_map_y(), mb.getB_map_x());
							OverlayOptions ooA = new MarkerOptions()
									.position(l)
									.icon(bdA).zIndex(15).draggable(true);
							Marker m=(Marker)mBaiduMap.addOverlay(ooA);
							Bundle b=new Bundle();
							b.putInt("id",mb.getBlock_id());
							b.putInt("type",3);
							b.putSerializable("block", mb);
							m.setExtraInfo(b);
							onMapMarker.add(m);
						}
						markMetro();
					}else
						ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
				}
				},new MapBlockList());
			this.type = type;
			this.street_id=street_id;
			this.left = left;
			this.right = right;
			this.zoom=zoom;
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
			mLoadingDialog.setVisibility(View.VISIBLE);
		}
		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			return MLSApplication.getInstance().getApi().getMapBlocksInfo(type+"", street_id, zoom, right, left, filter);
		}
		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			mLoadingDialog.setVisibility(View.GONE);
		}
		@Override
		protected void onNetworkUnavailable() {
			super.onNetworkUnavailable();
			mLoadingDialog.setVisibility(View.GONE);
		}
	}
	/**
	 *获得新房小区的打点信息
	 */
	class GetMapNewBlockInfo extends HasHeadAsyncTask<MapBlockList> {
		List<FilterBean> filter = new ArrayList<FilterBean>();
		int type;
		String zoom;
		String street_id;
		String left;
		String right;
		public GetMapNewBlockInfo(Context context, int type,String zoom,String street_id,String left,String right) {
			super(context,new DealResultListener<MapBlockList>() {
				@Override
				public void dealResult(MapBlockList result) {
					boolean match=false;
					if (result != null && result.getList() != null) {
						onMapBlocks.clear();
						mBaiduMap.clear();
						for(MapBlock mb:result.getList()){
							onMapBlocks.add(mb);
							if(!TextUtils.isEmpty(search_block_id)
									&&search_block_id.equals(mb.getBlock_id()+""))
								match=true;
						}
						if(isMap){
							if(result.getList().size()==0)
								ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
							else if(!TextUtils.isEmpty(search_block_id)&&!match){
								ActivityUtil.showToast(BuyFragment.this.getActivity(),"未找到该楼盘相关房源");
								search_block_id="";
							}
						}
						LayoutInflater layoutInflater = LayoutInflater.from(context);
						System.out.println("onMapStreets size:"+onMapStreets.size());
						for (MapBlock mb : onMapBlocks) {
							TextView view = (TextView) layoutInflater.inflate(R.layout.layout_dist, null);
							if (BuyFragment.this.type == TYPE_SECOND_HOUSE)
								view.setBackgroundResource(R.drawable.bg_orange);
							else if (BuyFragment.this.type == TYPE_RENT_HOUSE)
								view.setBackgroundResource(R.drawable.bg_green);
							else
								view.setBackgroundResource(R.drawable.bg_blue);
							view.setText(mb.getBlock_name());
							
							view.setPadding(7, 5, 7, 14);
							BitmapDescriptor bdA = BitmapDescriptorFactory.fromView(view);
							LatLng l=new LatLng(mb.getB_map_y(), mb.getB_map_x());
							OverlayOptions ooA = new MarkerOptions()
									.position(l)
									.icon(bdA).zIndex(15).draggable(true);
							Marker m=(Marker)mBaiduMap.addOverlay(ooA);
							Bundle b=new Bundle();
							b.putInt("id",mb.getBlock_id());
							b.putInt("type",4);
							b.putSerializable("block", mb);
							m.setExtraInfo(b);
							onMapMarker.add(m);
						}
						markMetro();
					}else
						ActivityUtil.showToast(BuyFragment.this.getActivity(),"该视野内未找到房源");
				}
				},new MapBlockList());
			this.type = type;
			this.street_id=street_id;
			this.left = left;
			this.right = right;
			this.zoom=zoom;
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
			mLoadingDialog.setVisibility(View.VISIBLE);
		}
		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			return MLSApplication.getInstance().getApi().getMapBlocksInfo(type+"", street_id, zoom, right, left, filter);
		}
		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			super.onAfterDoInBackgroup(result);
			mLoadingDialog.setVisibility(View.GONE);
		}
		@Override
		protected void onNetworkUnavailable() {
			super.onNetworkUnavailable();
			mLoadingDialog.setVisibility(View.GONE);
		}
	}
	//-----------以下列表内容请求数据的task-----------
	class GetBuyHouseList extends HasHeadAsyncTaskMulit<BuyHouseInfo, SellHouseModel> {
		List<FilterBean> filter = new ArrayList<FilterBean>();

		public GetBuyHouseList(RefreshInfo listRefresh) {
			super(BuyFragment.this.getActivity(), BuyFragment.this.mListView, listRefresh, BuyFragment.this.buyAdapter,new BuyHouseInfo());
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
		}

		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			return MLSApplication.getInstance().getApi().getSellHouse(listRefresh, filter);
		}

		@Override
		public void onResult(BuyHouseInfo t, HasHeadResult result) {
			// Hands the page to the base class together with emptyView for the no-results case.
			setList(t.getSecond_hand_house_list(), result,emptyView);
		}

		@Override
		public void onNoData(HasHeadResult result) {
			setEmptyList(new ArrayList<SellHouseModel>(), result,
					R.drawable.icon_nodata, "未找到匹配的房源");
		}
		@Override
		public void onNetworkUnavailable() {
			// The adapter is emptied before the base handling, so old listings are not left on
			// screen after a failed load.
			buyAdapter.getList().clear();
			buyAdapter.notifyDataSetChanged();
			super.onNetworkUnavailable();
		}
	}

	/**
	 * Rent list task with the same flow as the sale task, bound to the rent adapter.
	 */
	class GetRentHouseList extends HasHeadAsyncTaskMulit<RentHouseInfo, RentHouseItemModel> {
		List<FilterBean> filter = new ArrayList<FilterBean>();
		public GetRentHouseList(RefreshInfo listRefresh) {
			super(BuyFragment.this.getActivity(), BuyFragment.this.mListView, listRefresh, BuyFragment.this.rentAdapter,new RentHouseInfo());
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
		}

		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			return MLSApplication.getInstance().getApi().getRentHouse(listRefresh, filter);
		}

		@Override
		public void onResult(RentHouseInfo t, HasHeadResult result) {
			setList(t.getRent_house_list(), result,emptyView);
		}

		@Override
		public void onNoData(HasHeadResult result) {
			setEmptyList(new ArrayList<RentHouseItemModel>(), result,R.drawable.icon_nodata, "未找到匹配的房源");
		}
		@Override
		public void onNetworkUnavailable() {
			rentAdapter.getList().clear();
			rentAdapter.notifyDataSetChanged();
			super.onNetworkUnavailable();
		}
	}

	/**
	 * New-house list task with the same flow, bound to newAdapter and requesting through
	 * getNewHouse.
	 */
	class GetNewHouseList extends HasHeadAsyncTaskMulit<NewHouseInfo, NewHouseModel> {
		List<FilterBean> filter = new ArrayList<FilterBean>();

		public GetNewHouseList(RefreshInfo listRefresh) {
			super(BuyFragment.this.getActivity(), BuyFragment.this.mListView, listRefresh, BuyFragment.this.newAdapter,new NewHouseInfo());
			filter.clear();
			filter.addAll(filter1);
			filter.addAll(filter2);
			filter.addAll(filter3);
			filter.addAll(filter4);
		}
		
		@Override
		public HasHeadResult onDoInBackgroup()throws NetworkUnavailableException, HtppApiException,HttpParseException {
			return MLSApplication.getInstance().getApi().getNewHouse(listRefresh, filter);
		}

		@Override
		public void onResult(NewHouseInfo t, HasHeadResult result) {
			setList(t.getNew_house_list(), result,emptyView);
		}

		@Override
		public void onNoData(HasHeadResult result) {
			setEmptyList(new ArrayList<NewHouseModel>(), result,R.drawable.icon_nodata, "未找到匹配的房源");
		}
		@Override
		public void onNetworkUnavailable() {
			newAdapter.getList().clear();
			newAdapter.notifyDataSetChanged();
			super.onNetworkUnavailable();
		}
	}
}
