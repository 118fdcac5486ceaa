/*
 * Lets the user pick the app's city, either the one the Baidu location client reports or one from
 * a server list of open cities. initData registers a location listener, starts a location request
 * and runs OpenCityAsyncTask; the listener fills the location label, and the task's result feeds
 * updateViews, which sorts the cities by first letter, shows them in a pinned-header list and
 * builds the side-bar index. Choosing a city starts a chain of tasks, GetNormalConfigTask, then
 * GetLineConfigTask, then GetDistConfigTask, each storing its result in ConfigStatic and starting
 * the next. The last task either opens MainActivity or returns RESULT_OK, depending on the type
 * extra.
 */
package com.jalrarix.fang100.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.adapter.CitySelcterAdapter;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.model.CityListData;
import com.jalrarix.fang100.ui.model.DistInfo;
import com.jalrarix.fang100.ui.model.LineInfo;
import com.jalrarix.fang100.ui.model.NormalConfig;
import com.jalrarix.fang100.ui.sortview.CharacterParser;
import com.jalrarix.fang100.ui.view.Topbar;
import com.jalrarix.fang100.ui.view.pinned.PinnedHeaderListView;
import com.jalrarix.fang100.ui.view.pinned.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelecterActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView locationCityTextView;
    private PinnedHeaderListView citysListView;
    private SideBar sideBar;
    private CitySelcterAdapter citySelcterAdapter;
    private LocationClient mLocationClient;
    private BDLocationListener mLocationListener;
    /**
     * The location fields are written by the location listener and read when the location label is
     * clicked, so they hold the last fix or stay null and zero before one arrives.
     */
    private String locationCityCode;
    private String locationCityName;
    private double latitude;
    private double longitude;
    private CityInfo locationCityInfo;
    private CharacterParser characterParser;
    private Topbar topbar;
    private Map<String, Integer> mIndexer;// 字母所在条目
    private List<String> mSections;// 存放存在的汉语拼音首字母
    private List<Integer> mPositions;// 存放存在的汉语拼音首字母在listview中的位置
    private CityPinyinComparator pinyinComparator = new CityPinyinComparator();
    /**
     * Stays null until OpenCityAsyncTask delivers the list, which is why onClick checks it before
     * matching the located city.
     */
    private List<CityInfo> openCityInfos;
    /**
     * Chooses how the config chain ends: 0 opens MainActivity, any other value returns RESULT_OK
     * to the caller.
     */
    private int type;
    /**
     * Matches exactly one uppercase ASCII letter, used to decide whether a city's spell starts
     * with a letter.
     */
    private static final String FORMAT = "[A-Z]";

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city_selecter);
        // Defaults to 0 when the launching intent carries no "type" extra.
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * 组
     */
    class CityData {
        /**
         * Only cityInfos is passed on to the adapter; the index fields are filled later but not
         * read in this class.
         */
        public List<CityInfo> cityInfos;
        public Map<String, Integer> mIndexer;// 字母所在条目
        public List<String> mSections;// 存放存在的汉语拼音首字母
        public List<Integer> mPositions;
    }

    @Override
    protected void initView() {
        locationCityTextView = (TextView) findViewById(R.id.location_city_textview);
        citysListView = (PinnedHeaderListView) findViewById(R.id.citys_listview);
        sideBar = (SideBar) findViewById(R.id.citys_sidebar);
        topbar = (Topbar) findViewById(R.id.topbar);
        // Hides the left button when either map coordinate of the current city is zero, since
        // their product is then zero; ConfigStatic.cityInfo must already be set here.
        if (0 == ConfigStatic.cityInfo.getB_map_x()
                * ConfigStatic.cityInfo.getB_map_y())
            topbar.getLeftButton().setVisibility(View.GONE);
        locationCityTextView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        topbar.setTitle("选择城市");
        characterParser = CharacterParser.getInstance();
        mSections = new ArrayList<String>();
        mPositions = new ArrayList<Integer>();
        mIndexer = new HashMap<String, Integer>();

        // Must run before locationCity, which uses the mLocationClient that this call assigns.
        initBaiduLocation();
        locationCity();
        new OpenCityAsyncTask().execute();
    }

    private void initBaiduLocation() {
        // The client is shared through the application object, so the listener added here is
        // removed in onDestroy.
        mLocationClient = MLSApplication.getInstance().mLocationClient;
        mLocationListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                locationCityCode = location.getCityCode();
                locationCityName = location.getCity();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // A name such as "北京市" is shown as "北京"; an empty name turns the label into the
                // retry text that onClick checks for.
                if (!TextUtils.isEmpty(locationCityName)) {
                    if (locationCityName.endsWith("市")) {
                        locationCityName = locationCityName.substring(0,
                                locationCityName.length() - 1);
                    }
                    locationCityTextView.setText(locationCityName);
                } else {
                    locationCityTextView.setText("重新定位");
                }
                locationCityTextView.setEnabled(true);
                // Stops after a single fix; a retry from onClick starts the client again.
                mLocationClient.stop();

            }
        };
        mLocationClient.registerLocationListener(mLocationListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.location_city_textview:
            // The label text doubles as state: only the retry text triggers a new request, any
            // other text is treated as a located city name.
            if (locationCityTextView.getText().equals("重新定位")) {
                mLocationClient.start();
                mLocationClient.requestLocation();
                locationCityTextView.setEnabled(false);
                locationCityTextView.setText("正在定位中...");
            } else {
                boolean is_open = false;
                if (!TextUtils.isEmpty(locationCityName) && openCityInfos != null) {
                    for (CityInfo cityInfo : openCityInfos) {
                        String cityName = cityInfo.getCityname();
                        // Matches by substring in either direction and takes the first hit in list
                        // order, so a located "北京" matches a listed "北京" and the loop breaks
                        // there.
                        if (locationCityName.contains(cityName)
                                || cityName.contains(locationCityName)
                                || locationCityName.equals(cityName)) {
                            locationCityInfo = cityInfo;
                            locationCityInfo.setLatitude(latitude);
                            locationCityInfo.setLongitude(longitude);
                            MLSApplication.getInstance()
                                    .setCityInfo(cityInfo);
                            is_open = true;
                            break;
                        }
                    }
                    // If the name is empty or the list has not loaded yet, nothing happens at all;
                    // the toast appears only when loaded cities were searched without a match.
                    if (is_open) {
                        if (locationCityInfo != null) {
                            ConfigStatic.city = locationCityInfo.getSpell();
                            ConfigStatic.cityInfo = locationCityInfo;
                            // For type 0 the config chain opens MainActivity at its end.
                            if (type == 0) {
                                // For any other type, RESULT_OK is set before the chain starts and
                                // set again by GetDistConfigTask.
                                new GetNormalConfigTask(thisInstance).execute();
                            } else {
                                Intent i = new Intent();
                                setResult(RESULT_OK, i);
                                new GetNormalConfigTask(thisInstance).execute();
                            }
                        }
                    } else {
                        Toast.makeText(this, "该城市还未开通，敬请期待，只能选择下方的已开通的城市站点", Toast.LENGTH_SHORT).show();
                    }
                }

            }
            break;

        default:
            break;
        }
    }

    /**
     * Binds the fetched cities to the list and adapter, wires scrolling and the pinned header,
     * then sorts the same list in place and builds the letter index that the side bar uses.
     */
    private void updateViews(CityListData result) {
        openCityInfos = result.getCity_list();
        CityData cityData = new CityData();
        cityData.cityInfos = openCityInfos;
        citySelcterAdapter = new CitySelcterAdapter(this, cityData.cityInfos);
        citysListView.setAdapter(citySelcterAdapter);
        citysListView.setOnScrollListener(citySelcterAdapter);
        citysListView.setPinnedHeaderView(LayoutInflater.from(this).inflate(
                R.layout.citys_listview_item, citysListView, false));
        citySelcterAdapter
                .setOnItemClickListener(new CitySelcterAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick() {
                        // Both branches start the same chain; the type is only acted on at its end
                        // in GetDistConfigTask.
                        if (type == 0) {
                            new GetNormalConfigTask(thisInstance).execute();
                        } else {
                            new GetNormalConfigTask(thisInstance).execute();
                        }

                    }
                });

        // 根据a-z进行排序源数据
        int i = 0;
        String formatString;
        // Each spell must be non-empty, since its first character is taken; a spell starting with
        // a digit or Chinese character gets "#".
        for (i = 0; i < openCityInfos.size(); i++) {
            formatString = openCityInfos.get(i).getSpell().substring(0, 1)
                    .toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (formatString.matches(FORMAT)) {
                openCityInfos.get(i).setFirstLetter(formatString);
            } else {
                openCityInfos.get(i).setFirstLetter("#");
            }
        }
        // The sort happens after the adapter is given the list, so the adapter sees the sorted
        // order.
        Collections.sort(openCityInfos, pinyinComparator);

        for (i = 0; i < openCityInfos.size(); i++) {

            // The sections, positions and index are added to collections created once in initData.
            String section = openCityInfos.get(i).getFirstLetter();
            mSections.add(section);

            // A letter maps to the first city carrying it. For example, two "B" cities at
            // positions 3 and 4 map "B" to 3. mSections gets one entry per city, duplicates
            // included, and mPositions is simply 0..n-1.
            if (!mIndexer.containsKey(section))
                mIndexer.put(mSections.get(i), i);
            mPositions.add(i);
        }
        cityData.mIndexer = mIndexer;
        cityData.mPositions = mPositions;
        cityData.mSections = mSections;
        sideBar.setOnItemClickListener(new SideBar.OnItemClickListener() {
            @Override
            public void onItemClick(String s) {
                // A letter with no city gives null from mIndexer, and unboxing it throws; the
                // empty catch turns that tap into a no-op.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        citysListView.setSelection((mIndexer.get(s)));
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * The label stays disabled until the listener answers and enables it again.
     */
    private void locationCity() {
        mLocationClient.start();
        mLocationClient.requestLocation();
        locationCityTextView.setEnabled(false);
        locationCityTextView.setText("正在定位中...");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Both may still be null if the activity is destroyed before initData ran.
        if (mLocationClient != null && mLocationListener != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        super.onDestroy();
    }

    /**
     * Fetches all open cities in the background, then stores the result both in the application
     * and in ConfigStatic before calling updateViews on it.
     */
    private class OpenCityAsyncTask extends HasHeadAsyncTask<CityListData> {
        public OpenCityAsyncTask() {
            super(CitySelecterActivity.this, R.string.loading,
                    new DealResultListener<CityListData>() {

                        @Override
                        public void dealResult(CityListData result) {
                            MLSApplication.getInstance()
                                    .setCityListData(result);
                            ConfigStatic.cityListData = result;
                            updateViews(result);
                        }
                    }, new CityListData());

        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException,
                HtppApiException, HttpParseException {
            return MLSApplication.getInstance().getApi().getAllCity();
        }
    }


    /**
     * Second step of the config chain: stores the line config, then starts GetDistConfigTask.
     */
    public class GetLineConfigTask extends HasHeadAsyncTask<LineInfo> {

        public GetLineConfigTask(Context context) {
            super(context, R.string.loading, new DealResultListener<LineInfo>() {

                @Override
                public void dealResult(LineInfo result) {
                    ConfigStatic.lineConfig = result;
                    new GetDistConfigTask(thisInstance).execute();
                }
            }, new LineInfo());
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException,
                HtppApiException, HttpParseException {
            return MLSApplication.getInstance().getApi()
                    .getLineConfig();
        }

    }

    /**
     * First step of the config chain, started after a city is chosen: stores the normal config,
     * then starts GetLineConfigTask.
     */
    public class GetNormalConfigTask extends HasHeadAsyncTask<NormalConfig> {

        public GetNormalConfigTask(Context context) {
            super(context, R.string.loading, new DealResultListener<NormalConfig>() {

                @Override
                public void dealResult(NormalConfig result) {
                    ConfigStatic.normalConfig = result;
                    new GetLineConfigTask(thisInstance).execute();
                }
            }, new NormalConfig());
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException,
                HtppApiException, HttpParseException {
            return MLSApplication.getInstance().getApi()
                    .getNormalConfig();
        }

    }

    /**
     * Last step of the config chain: stores the district config and finishes this activity, so it
     * must only run after the earlier steps have filled ConfigStatic.
     */
    public class GetDistConfigTask extends HasHeadAsyncTask<DistInfo> {

        public GetDistConfigTask(Context context) {
            super(context, R.string.loading, new DealResultListener<DistInfo>() {

                @Override
                public void dealResult(DistInfo result) {
                    ConfigStatic.distConfig = result;
                    // Type 0 opens MainActivity; any other value hands RESULT_OK back to the
                    // caller.
                    if (type == 0) {
                        Intent i = new Intent(CitySelecterActivity.this, MainActivity.class);
                        startActivity(i);
                        finish();
                    } else {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                    }
                }
            }, new DistInfo());
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException,
                HtppApiException, HttpParseException {
            return MLSApplication.getInstance().getApi()
                    .getDistConfig();
        }

    }

    /**
     * Orders cities by first letter, with "@" first, "#" last and letters alphabetical; equal
     * letters compare as 0, so Collections.sort, being stable, keeps their fetched order. For
     * example, "#" against "B" takes the second branch and returns 1, so "#" sorts after "B".
     */
    class CityPinyinComparator implements Comparator<CityInfo> {

        @Override
        public int compare(CityInfo o1, CityInfo o2) {
            if (o1.getFirstLetter().equals(o2.getFirstLetter())) {
                return 0;
            } else if (o1.getFirstLetter().equals("@")
                    || o2.getFirstLetter().equals("#")) {
                return -1;
            } else if (o1.getFirstLetter().equals("#")
                    || o2.getFirstLetter().equals("@")) {
                return 1;
            } else {
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        }

    }
}
