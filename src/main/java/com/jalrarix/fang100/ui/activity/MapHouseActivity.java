/*
 * Shows a Baidu map centred on a location passed in through the launching intent, with seven
 * category buttons for nearby points of interest. A button click records the chosen category in
 * `selected`, sends a keyword search within a fixed radius of `centerLatLng`, and restyles the
 * buttons. The search result arrives asynchronously in `onGetPoiResult`, which clears the map,
 * redraws the centre marker and adds one icon marker per result, choosing the icon from the
 * current `selected`. Each result marker carries its name and coordinates in a Bundle, which the
 * marker click listener reads to place a single name label that replaces the previous one.
 */
package com.jalrarix.fang100.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;

/**
 * Acts as its own listener for map clicks, search results and button clicks, so all callbacks
 * share the fields below.
 */
public class MapHouseActivity extends BaseFragmentActivity implements
		BaiduMap.OnMapClickListener, OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener, View.OnClickListener {
	// 地图相关
	private MapView mMapView = null;
	private BaiduMap mBaiduMap = null;
	private TextView vBack;
	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;
	/**
	 * The `n` drawables are the unselected button icons and the `h` drawables the selected ones;
	 * `refreshButton` pairs them by digit with bus through shopping.
	 */
	Drawable d1n, d2n, d3n, d4n, d5n, d6n, d7n;
	Drawable d1h, d2h, d3h, d4h, d5h, d6h, d7h;

	// 当前选中的周边类别
	private int selected = 0;

	/**
	 * Category codes start at 1, so the initial `selected` value of 0 matches none of them and
	 * `refreshButton` highlights no button.
	 */
	public static final int INDEX_BUS = 0x01;
	public static final int INDEX_METRO = 0x02;
	public static final int INDEX_SCHOOL = 0x03;
	public static final int INDEX_RESTAURANT = 0x04;
	public static final int INDEX_HOSPITAL = 0x05;
	public static final int INDEX_BANK = 0x06;
	public static final int INDEX_SHOPPING = 0x07;
	private TextView bus, metro, school, restaurant, hospital, bank, shopping;

	/**
	 * Reassigned on every marker built; `onDestroy` recycles whichever descriptor it holds last.
	 */
	private BitmapDescriptor markerIcon;

	/**
	 * Latitude and longitude are read from the intent and may be swapped in `onCreate` before
	 * `initOverlay` turns them into `centerLatLng`.
	 */
	private double lati;

	/**
	 * The name label marker currently on the map, or null; it is kept so the next marker click can
	 * remove it and at most one label is shown.
	 */
	private Marker lastSelect;
	LayoutInflater inflater;

	/**
	 * Set by `initOverlay` and used as the centre of every nearby search.
	 */
	private LatLng centerLatLng;

	private String block_name;

	private double longti;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		// Bounds are set explicitly because `setCompoundDrawables` draws a drawable using its own
		// bounds, and without them the button icons would not show at their natural size.
		d7n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_shopping_n);
		d7n.setBounds(0, 0, d7n.getMinimumWidth(), d7n.getMinimumHeight());

		d7h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_shopping_h);
		d7h.setBounds(0, 0, d7h.getMinimumWidth(), d7h.getMinimumHeight());

		d6n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_bank_n);
		d6n.setBounds(0, 0, d6n.getMinimumWidth(), d6n.getMinimumHeight());

		d6h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_bank_h);
		d6h.setBounds(0, 0, d6h.getMinimumWidth(), d6h.getMinimumHeight());

		d5n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_hospital_n);
		d5n.setBounds(0, 0, d5n.getMinimumWidth(), d5n.getMinimumHeight());

		d5h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_hospital_h);
		d5h.setBounds(0, 0, d5h.getMinimumWidth(), d5h.getMinimumHeight());

		d4n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_restaurant_n);
		d4n.setBounds(0, 0, d4n.getMinimumWidth(), d4n.getMinimumHeight());

		d4h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_restaurant_h);
		d4h.setBounds(0, 0, d4h.getMinimumWidth(), d4h.getMinimumHeight());

		d3n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_school_n);
		d3n.setBounds(0, 0, d3n.getMinimumWidth(), d3n.getMinimumHeight());

		d3h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_school_h);
		d3h.setBounds(0, 0, d3h.getMinimumWidth(), d3h.getMinimumHeight());

		d2n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_metro_n);
		d2n.setBounds(0, 0, d2n.getMinimumWidth(), d2n.getMinimumHeight());

		d2h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_metro_h);
		d2h.setBounds(0, 0, d2h.getMinimumWidth(), d2h.getMinimumHeight());

		d1n = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_bus_n);
		d1n.setBounds(0, 0, d1n.getMinimumWidth(), d1n.getMinimumHeight());

		d1h = MLSApplication.getInstance().getResources()
				.getDrawable(R.drawable.bg_bus_h);
		d1h.setBounds(0, 0, d1h.getMinimumWidth(), d1h.getMinimumHeight());
		// Defaults apply when an extra is absent: latitude 31.0, longitude 118.0.
		if (getIntent() != null) {
			lati = getIntent().getDoubleExtra("lati", 31.000000);
			longti = getIntent().getDoubleExtra("longti", 118.000000);
			block_name = getIntent().getStringExtra("block_name");
			// 经纬度传反时交换
			if (longti < lati) {
				// A valid latitude never exceeds 90, so a longitude smaller than the latitude is
				// taken as the two values having been passed in reverse. Example: lati=121.4 and
				// longti=31.2 become lati=31.2 and longti=121.4.
				double longti1 = lati;
				lati = longti;
				longti = longti1;
			}
			System.out.println("longti:" + longti + "      lati:" + lati);
		}
		vBack = (TextView) findViewById(R.id.back);
		vBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mMapView = (MapView) findViewById(R.id.map);
		mBaiduMap = mMapView.getMap();
		// Must run after `mBaiduMap` is assigned and after lati/longti are final, because it
		// builds `centerLatLng` from them and draws on the map.
		initOverlay();
		mBaiduMap = mMapView.getMap();
		// 隐藏缩放控件
		int count = mMapView.getChildCount();
		// Hides the map's built-in zoom buttons by finding the `ZoomControls` child among the
		// MapView's children.
		for (int i = 0; i < count; i++) {
			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
			}
		}
		// Results from both search objects are delivered to this activity's callbacks.
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);
		bus = (TextView) findViewById(R.id.bus);
		metro = (TextView) findViewById(R.id.metro);
		school = (TextView) findViewById(R.id.school);
		restaurant = (TextView) findViewById(R.id.restaurant);
		hospital = (TextView) findViewById(R.id.hospital);
		bank = (TextView) findViewById(R.id.bank);
		shopping = (TextView) findViewById(R.id.shopping);
		bus.setOnClickListener(this);
		metro.setOnClickListener(this);
		school.setOnClickListener(this);
		restaurant.setOnClickListener(this);
		hospital.setOnClickListener(this);
		bank.setOnClickListener(this);
		shopping.setOnClickListener(this);
		inflater = LayoutInflater.from(this);
		// Result markers carry a Bundle with keys `name`, `lat` and `long`, written in
		// `onGetPoiResult`; the key names here must match those. The centre marker and the label
		// markers carry none, so clicking one of them takes the else branch.
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker m) {
				Bundle b = m.getExtraInfo();

				if (b != null) {
					String b_name = b.getString("name");
					double lat = b.getDouble("lat");
					double longi = b.getDouble("long");
					LatLng loc = new LatLng(lat, longi);
					View view = inflater.inflate(R.layout.map_detail_name, null);
					TextView name = (TextView) view.findViewById(R.id.name);
					name.setText(b_name);
					// The label is drawn by rendering an inflated layout to a bitmap and placing
					// it as a separate marker at the clicked point's position.
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(loc)
							.icon(markerIcon).zIndex(9);
					Marker m1 = (Marker) mBaiduMap.addOverlay(ooA);
					// The new label is added before the old one is removed, and `lastSelect` then
					// points to the new label, so one label remains.
					if (lastSelect != null) {
						lastSelect.remove();
					}
					lastSelect = m1;
				} else {
					// Clicking a marker without extra info removes the current label and leaves
					// none.
					if (lastSelect != null) {
						lastSelect.remove();
					}
					lastSelect = null;
				}

				return false;
			}
		});
	}

	/**
	 * `selected` is set here before the search is sent, and `onGetPoiResult` reads it later to
	 * pick the icon, so a result arriving after a second click is drawn with the newer category's
	 * icon.
	 */
	@Override
	public void onClick(View v) {
		String keyword = "";
		switch (v.getId()) {
		case R.id.bus:
			selected = INDEX_BUS;
			keyword = "公交";
			break;
		case R.id.metro:
			selected = INDEX_METRO;
			keyword = "地铁";
			break;
		case R.id.school:
			selected = INDEX_SCHOOL;
			keyword = "学校";
			break;
		case R.id.restaurant:
			selected = INDEX_RESTAURANT;
			keyword = "餐厅";
			break;
		case R.id.hospital:
			selected = INDEX_HOSPITAL;
			keyword = "医院";
			break;
		case R.id.bank:
			selected = INDEX_BANK;
			keyword = "银行";
			break;
		case R.id.shopping:
			selected = INDEX_SHOPPING;
			keyword = "购物";
			break;
		}
		// Requests only the first page, with at most 20 results, within a radius of 3000 around
		// `centerLatLng`.
		PoiNearbySearchOption option = new PoiNearbySearchOption();
		option.keyword(keyword);
		option.location(centerLatLng);
		option.pageNum(0);
		option.radius(3000);
		option.pageCapacity(20);
		// The return value only tells whether the request was sent; the results come later through
		// `onGetPoiResult`.
		boolean res = mPoiSearch.searchNearby(option);
		if (res) {
			System.out.println("附近查询成功");
		} else {
			System.out.println("附近查询失败");
		}
		// Runs whether or not the request was sent, so the button highlight follows the click
		// immediately.
		refreshButton();
	}

	/**
	 * Every button is first reset to gray text and its `n` icon, and then only the one matching
	 * `selected` gets its `h` icon and orange text. This way exactly one button is highlighted, or
	 * none when `selected` is 0.
	 */
	private void refreshButton() {
		bus.setTextColor(getResources().getColor(R.color.gray_999999));
		metro.setTextColor(getResources().getColor(R.color.gray_999999));
		school.setTextColor(getResources().getColor(R.color.gray_999999));
		restaurant.setTextColor(getResources().getColor(R.color.gray_999999));
		hospital.setTextColor(getResources().getColor(R.color.gray_999999));
		bank.setTextColor(getResources().getColor(R.color.gray_999999));
		shopping.setTextColor(getResources().getColor(R.color.gray_999999));
		bus.setCompoundDrawables(null, d1n, null, null);
		metro.setCompoundDrawables(null, d2n, null, null);
		school.setCompoundDrawables(null, d3n, null, null);
		restaurant.setCompoundDrawables(null, d4n, null, null);
		hospital.setCompoundDrawables(null, d5n, null, null);
		bank.setCompoundDrawables(null, d6n, null, null);
		shopping.setCompoundDrawables(null, d7n, null, null);
		if (selected == INDEX_BUS) {
			bus.setCompoundDrawables(null, d1h, null, null);
			bus.setTextColor(getResources().getColor(R.color.orange));
		} else if (selected == INDEX_METRO) {
			metro.setCompoundDrawables(null, d2h, null, null);
			metro.setTextColor(getResources().getColor(R.color.orange));
		} else if (selected == INDEX_SCHOOL) {
			school.setCompoundDrawables(null, d3h, null, null);
			school.setTextColor(getResources().getColor(R.color.orange));
		} else if (selected == INDEX_RESTAURANT) {
			restaurant.setCompoundDrawables(null, d4h, null, null);
			restaurant.setTextColor(getResources().getColor(R.color.orange));
		} else if (selected == INDEX_HOSPITAL) {
			hospital.setCompoundDrawables(null, d5h, null, null);
			hospital.setTextColor(getResources().getColor(R.color.orange));
		} else if (selected == INDEX_BANK) {
			bank.setCompoundDrawables(null, d6h, null, null);
			bank.setTextColor(getResources().getColor(R.color.orange));
		} else if (selected == INDEX_SHOPPING) {
			shopping.setCompoundDrawables(null, d7h, null, null);
			shopping.setTextColor(getResources().getColor(R.color.orange));
		}
	}

	/**
	 * Builds `centerLatLng` from the current lati/longti, adds the location marker there, moves
	 * the map to it and animates to zoom level 15. It is called again after each successful search
	 * because `clear()` removes this marker too.
	 */
	public void initOverlay() {
		centerLatLng = new LatLng(lati, longti);
		ImageView view = new ImageView(this.getApplicationContext());
		view.setBackgroundResource(R.drawable.icon_map_location);
		// The marker icon is made by rendering an ImageView whose background is the location
		// drawable.
		markerIcon = BitmapDescriptorFactory.fromView(view);
		OverlayOptions ooA = new MarkerOptions().position(centerLatLng)
				.icon(markerIcon).zIndex(9).draggable(true);
		mBaiduMap.addOverlay(ooA);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(centerLatLng);
		mBaiduMap.setMapStatus(u);
		MapStatusUpdate u1 = MapStatusUpdateFactory.zoomTo(15.0f);
		mBaiduMap.animateMapStatus(u1);
	}

	/**
	 * Hides any info window shown on the map.
	 */
	@Override
	public void onMapClick(LatLng point) {
		mBaiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * The search objects are destroyed before the MapView, and the MapView's own `onDestroy` runs
	 * before the reference is dropped.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mBaiduMap.setMyLocationEnabled(false);
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		mMapView = null;
		// Recycles only the descriptor last stored in `markerIcon`.
		markerIcon.recycle();
		super.onDestroy();
	}

	/**
	 * Handles three outcomes: not found or null shows a toast; success redraws the markers;
	 * ambiguous keyword lists other cities. Any other error code leaves the map unchanged.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		// 获取POI检索结果
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Clearing removes all earlier result markers and the name label, so only this
			// search's markers remain. The centre marker is then redrawn by `initOverlay`.
			mBaiduMap.clear();
			initOverlay();
			// The seven branches differ only in the icon drawable. Each adds one marker per result
			// at the POI location and attaches the Bundle the marker click listener expects.
			switch (selected) {
			case INDEX_BUS:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_bus);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					// The name and coordinates stored here are what `onMarkerClick` reads back to
					// position and label the name marker.
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;
			case INDEX_METRO:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_subway);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;
			case INDEX_SCHOOL:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_school);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;
			case INDEX_RESTAURANT:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_restaurant);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;
			case INDEX_HOSPITAL:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_hospital);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;

			case INDEX_BANK:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_bank);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;
			case INDEX_SHOPPING:
				for (PoiInfo p : result.getAllPoi()) {
					ImageView view = new ImageView(this.getApplicationContext());
					view.setBackgroundResource(R.drawable.icon_map_shopping);
					markerIcon = BitmapDescriptorFactory.fromView(view);
					OverlayOptions ooA = new MarkerOptions().position(p.location)
							.icon(markerIcon).zIndex(9).draggable(true);
					final Marker m = (Marker) mBaiduMap.addOverlay(ooA);
					Bundle b = new Bundle();
					b.putString("name", p.name);
					b.putDouble("lat", p.location.latitude);
					b.putDouble("long", p.location.longitude);
					m.setExtraInfo(b);
				}
				break;
			}
			return;
		}
		// This branch clears the map, including the centre marker, which is not redrawn here.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
			String strInfo = "在";
			// Builds the toast from a fixed prefix, each suggested city name followed by a comma,
			// and a fixed suffix; for two cities A and B the middle part is "A,B,".
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			mBaiduMap.clear();
			Toast.makeText(this, strInfo, Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * A detail result with any error shows a toast and clears every overlay. A successful one
	 * shows its name and address joined by ": ".
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
			mBaiduMap.clear();
		} else {
			Toast.makeText(this,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		if (res != null && res.getAllSuggestions() == null) {

		}
	}
}
