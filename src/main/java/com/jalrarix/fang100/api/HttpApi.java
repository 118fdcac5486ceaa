/*
 * Builds parameter lists for calls to a remote housing-listing backend and hands them to the
 * inherited getWithObject or postWithObject helpers, each of which receives a fresh result
 * instance to fill. Most request methods follow the same order: make a new list, add their own
 * fields, append the shared fields through addCommonParams, then send to baseUrl plus a path. The
 * shared fields read state kept elsewhere: the static city in ConfigStatic, the version and device
 * id from the application, the analytics channel from CorePreferences, and the token held by the
 * MLSApplication singleton. Listing calls add paging through addHousePageInfo or a bare page
 * field. Adapter exceptions reach the caller, except in getAppNewVersion, which logs them and
 * returns null.
 */
package com.jalrarix.fang100.api;

import android.text.TextUtils;

import com.jalrarix.app.analyse.HouseAnalyse;
import com.jalrarix.core.bean.VersionInfo;
import com.jalrarix.core.bean.common.CommonResultInfo;
import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.core.http.HttpAPIAdapter;
import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.core.util.RefreshInfo;
import com.jalrarix.core.util.store.SharedPreferencesUtil;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Each request method casts the adapter's return value back to the type of the template instance
 * it passed in, so a caller gets a HasHeadResult or CommonResultInfo, or an exception from the
 * adapter.
 */
public class HttpApi extends HttpAPIAdapter {
    /**
     * Sent as api_key by all three common-parameter helpers.
     */
    private static final String API_KEY = "android";
    public static final String CLIENT_SRC = "MLS";
    /**
     * Prefix for every path built by getUrl; paths are appended directly, so this must keep its
     * trailing slash for a path like "login/dologin" to form a valid URL.
     */
    public static final String baseUrl = "http://mobile.example/";
    /**
     * Separate endpoint used only by getAppNewVersion; it is passed whole rather than through
     * getUrl.
     */
    private static String versionUrl = "http://update.example/upapp.php";
    /**
     * Supplies the version, the device id and the context for the channel lookup; the token is
     * read from MLSApplication.getInstance() instead.
     */
    private MLSApplication mApplication;

    /**
     * Passes the application to the adapter and keeps it for building the shared parameters.
     */
    public HttpApi(SharedPreferencesUtil mPrefs, MLSApplication mApplication) {
        super(mApplication);
        this.mApplication = mApplication;
    }

    /**
     * Plain concatenation with no separator or escaping: getUrl("rent_house") yields baseUrl
     * followed by "rent_house".
     */
    private String getUrl(String actionMethod) {
        return baseUrl + actionMethod;
    }

    /**
     * Sends only the single "app" field, without the common parameters. Any exception is caught
     * and logged through CorePreferences.ERROR, and null is returned, so callers must check for
     * null rather than catch.
     */
    @Override
    public VersionInfo getAppNewVersion() {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("app", "YOUR_APP_ID"));
        VersionInfo vi = null;
        try {
            vi = getWithObject(versionUrl, olist, new VersionInfo());
        } catch (Exception e) {
            CorePreferences.ERROR(e);
        }
        return vi;
    }

    /**
     * Uses the key "pagesize", while addHousePageInfo uses "page_size". Because page + "" is
     * string concatenation, a null page is sent as the text "null".
     */
    private void addPageInfo(List<NameValuePair> olist, String page) {
        olist.add(new BasicNameValuePair("page", page + ""));

        olist.add(new BasicNameValuePair("pagesize", "20"));
    }

    /**
     * Page size is fixed at 20, so page 3 asks the server for items 41 to 60 if the server counts
     * pages from 1. Used by the house listings and the entrust list.
     */
    private void addHousePageInfo(List<NameValuePair> olist, String page) {
        olist.add(new BasicNameValuePair("page", page + ""));

        olist.add(new BasicNameValuePair("page_size", "20"));
    }

    /**
     * Called after the method-specific fields in every request that uses it, so those fields come
     * first in the list; a filter key that matches a shared one, such as "city", ends up in the
     * list twice. The encoding is set on the adapter on each call, before the request is sent.
     */
    protected void addCommonParams(List<NameValuePair> olist) {
        setEncode("UTF-8");
        olist.add(new BasicNameValuePair("api_key", API_KEY));
        // ConfigStatic.city is static, so changing the city affects every later request from any
        // instance.
        olist.add(new BasicNameValuePair("city", ConfigStatic.city));
        olist.add(new BasicNameValuePair("version", this.mApplication.getVersion()));
        olist.add(new BasicNameValuePair("deviceid", this.mApplication.getDeviceId_2()));
        // The channel comes from the core configuration that CorePreferences holds for this
        // application.
        olist.add(new BasicNameValuePair("app_channel", CorePreferences.getInstance(mApplication).getCoreConfig().getAnalyseChannel()));
        // Read from the application singleton on each call, so a token saved after login is picked
        // up by the next request without rebuilding this object.
        String token = MLSApplication.getInstance().getToken();
        // The token field is left out for anonymous use when there is no token or it is empty.
        if (!TextUtils.isEmpty(token)) {
            olist.add(new BasicNameValuePair("token", token));
        }
    }

    /**
     * Same fields and order as addCommonParams, but public, so other classes can fill their own
     * lists for requests sent outside this class.
     */
    public void addCommonParams4public(List<NameValuePair> olist) {
        setEncode("UTF-8");
        olist.add(new BasicNameValuePair("api_key", API_KEY));
        olist.add(new BasicNameValuePair("city", ConfigStatic.city));
        olist.add(new BasicNameValuePair("version", this.mApplication.getVersion()));
        olist.add(new BasicNameValuePair("deviceid", this.mApplication.getDeviceId_2()));
        olist.add(new BasicNameValuePair("app_channel", CorePreferences.getInstance(mApplication).getCoreConfig().getAnalyseChannel()));
        String token = MLSApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            olist.add(new BasicNameValuePair("token", token));
        }
    }

    // Same as addCommonParams, but without the session token
    private void addLoginCommonParams(List<NameValuePair> olist) {
        // Leaving out the stored token lets login send only the token its caller passed in.
        setEncode("UTF-8");
        olist.add(new BasicNameValuePair("api_key", API_KEY));
        olist.add(new BasicNameValuePair("city", ConfigStatic.city));
        olist.add(new BasicNameValuePair("version", this.mApplication.getVersion()));
        olist.add(new BasicNameValuePair("deviceid", this.mApplication.getDeviceId_2()));
        olist.add(new BasicNameValuePair("app_channel", CorePreferences.getInstance(mApplication).getCoreConfig().getAnalyseChannel()));
    }

    /**
     * Each credential is added only when it is non-empty, so the server sees only the fields that
     * were supplied. For example, a call with a phone and a validcode but no password sends phone
     * and validcode without pwd. The request is a POST to login/dologin.
     */
    public HasHeadResult login(String phone, String validcode, String password, String token, String sms_type) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(phone)) {
            olist.add(new BasicNameValuePair("phone", phone));
        }
        if (!TextUtils.isEmpty(validcode)) {
            olist.add(new BasicNameValuePair("validcode", validcode));
        }
        if (!TextUtils.isEmpty(password)) {
            olist.add(new BasicNameValuePair("pwd", password));
        }
        // A caller-supplied token goes under the same key the common helper would use;
        // addLoginCommonParams does not add a second one.
        if (!TextUtils.isEmpty(token)) {
            olist.add(new BasicNameValuePair("token", token));
        }
        // Shared fields come after the credentials, matching the order of the other request
        // methods.
        addLoginCommonParams(olist);
        return (
                HasHeadResult) postWithObject(getUrl("login/dologin"), olist, new HasHeadResult());
    }

    /**
     * Records the API call with the analytics helper before the request, so the event is counted
     * even if the request then fails.
     */
    public HasHeadResult getAdList() throws HtppApiException, NetworkUnavailableException, HttpParseException, UnsupportedEncodingException {
        // The event name matches the request path, and the "crm" label is passed unchanged.
        HouseAnalyse.onCallAPI(mApplication.getApplicationContext(), "indexAction_getAdList", "crm");
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (
                HasHeadResult) getWithObject(getUrl("indexAction_getAdList"), olist, new HasHeadResult());
    }

    /**
     * All three password fields are added even when empty or null, unlike login and findPwd, which
     * skip empty values. Sent as a POST.
     */
    public CommonResultInfo modifyPwd(String old_passwords, String new_password,
                                      String equal_password) throws HtppApiException, NetworkUnavailableException, HttpParseException, UnsupportedEncodingException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("old_password", old_passwords));
        olist.add(new BasicNameValuePair("new_password", new_password));
        olist.add(new BasicNameValuePair("equal_password",
                equal_password));
        addCommonParams(olist);
        return (CommonResultInfo) postWithObject(getUrl("broker/modify_password/"), olist, new CommonResultInfo());
    }

    /**
     * The phone is sent as telno and the text as advice, by POST.
     */
    public CommonResultInfo postFeedbackMsg(String tel, String content) throws HtppApiException, NetworkUnavailableException, HttpParseException, UnsupportedEncodingException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("telno", tel));
        olist.add(new BasicNameValuePair("advice", content));
        addCommonParams(olist);
        return (
                CommonResultInfo) postWithObject(getUrl("user_advise/add_advise/"), olist, new CommonResultInfo());
    }

    /**
     * GET carrying only the shared fields; the result depends on the current ConfigStatic.city.
     */
    public HasHeadResult getCityList() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("config/get_city_config/"), olist, new HasHeadResult());
    }

    /**
     * House option configuration for the current city, fetched with the shared fields only.
     */
    public HasHeadResult getNormalConfig() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("config/get_house_config"), olist, new HasHeadResult());
    }

    /**
     * Metro line configuration, fetched with the shared fields only.
     */
    public HasHeadResult getLineConfig() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("config/get_metro_config"), olist, new HasHeadResult());
    }

    /**
     * District and street configuration, fetched with the shared fields only.
     */
    public HasHeadResult getDistConfig() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("config/get_district_street"), olist, new HasHeadResult());
    }

    /**
     * The houseId argument is sent under the key customer_id, by POST to customer/modify/.
     */
    public HasHeadResult postUpdateGuestBuy(String houseId) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("customer_id", houseId));
        addCommonParams(olist);

        return (HasHeadResult) postWithObject(getUrl("customer/modify/"), olist, new HasHeadResult());
    }

    /**
     * Each filter becomes one field in list order; the key and value come from the bean, and
     * getValue() + "" turns any value into text, with null becoming "null". Both arguments must be
     * non-null, and this loop does not skip null entries. The page is read from the public page
     * field.
     */
    public HasHeadResult getSellHouse(RefreshInfo refreshInfo, List<FilterBean> list) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        for (FilterBean f : list)
            olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
        addCommonParams(olist);
        addHousePageInfo(olist, refreshInfo.page + "");
        return (HasHeadResult) getWithObject(getUrl("second_hand_house"), olist, new HasHeadResult());
    }

    /**
     * Null entries in the list are skipped. A type of 0 books a second-hand house; any other
     * value, such as 1 or -1, goes to the rent endpoint.
     */
    public HasHeadResult SendAppoint(List<FilterBean> list, int type) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        for (FilterBean f : list) {
            if (f != null) {
                olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
            }
        }
        addCommonParams(olist);
        if (type == 0) {
            return (HasHeadResult) getWithObject(getUrl("second_hand_house/apnt/"), olist, new HasHeadResult());
        } else {
            return (HasHeadResult) getWithObject(getUrl("rent_house/apnt/"), olist, new HasHeadResult());
        }
    }

    /**
     * New-house booking: non-null filter entries plus the shared fields, sent by GET.
     */
    public HasHeadResult SendNewHouseAppoint(List<FilterBean> list) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        for (FilterBean f : list) {
            if (f != null) {
                olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
            }
        }
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("new_house/apnt/"), olist, new HasHeadResult());
    }

    /**
     * Entrust request built from the non-null filter entries and the shared fields; sms_type is
     * not added to the request.
     */
    public HasHeadResult SendEntruct(List<FilterBean> list, String sms_type) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        for (FilterBean f : list) {
            if (f != null) {
                olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
            }
        }
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("entsell/entruct"), olist, new HasHeadResult());
    }

    /**
     * Second-hand details, keyed by house_id.
     */
    public HasHeadResult getSellHouseDetail(String id) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("second_hand_house/details"), olist, new HasHeadResult());
    }

    /**
     * The house is identified by house_id; the user is known to the server through the token from
     * the shared fields, and uid is not sent.
     */
    public HasHeadResult setSellHouseCollection(String house_id, String uid) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", house_id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("second_hand_house/collect"), olist, new HasHeadResult());
    }

    /**
     * Reverses setSellHouseCollection with the same house_id field.
     */
    public HasHeadResult setSellHouseCollectionCancel(String house_id, String uid) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", house_id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("second_hand_house/delete_collect"), olist, new HasHeadResult());
    }

    /**
     * Rent-house version of the collect call; uid is not sent.
     */
    public HasHeadResult setRentHouseCollection(String house_id, String uid) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", house_id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("rent_house/collect"), olist, new HasHeadResult());
    }

    /**
     * Reverses setRentHouseCollection.
     */
    public HasHeadResult setRentHouseCollectionCancel(String house_id, String uid) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", house_id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("rent_house/delete_collect"), olist, new HasHeadResult());
    }

    /**
     * The entrust id and the reason go under the keys id and del_reason.
     */
    public HasHeadResult delEntrust(String id, String why) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("id", id));
        olist.add(new BasicNameValuePair("del_reason", why));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("personal_center/entsell_del"), olist,
                new HasHeadResult());
    }

    /**
     * Sends the same fields to the same path as updateEntrust.
     */
    public HasHeadResult UpdateEntrust(String id, String hprice) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("id", id));
        olist.add(new BasicNameValuePair("hprice", hprice));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("personal_center/entsell_update"), olist,
                new HasHeadResult());
    }

    /**
     * Uses house-style paging (page plus page_size 20); uid is not sent, so the list is selected
     * through the token.
     */
    public HasHeadResult getEntrustList(String uid, RefreshInfo refreshInfo) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        addHousePageInfo(olist, refreshInfo.page + "");
        return (HasHeadResult) getWithObject(getUrl("personal_center/entsell_list"), olist,
                new HasHeadResult());
    }

    /**
     * Same request as UpdateEntrust: id and hprice to personal_center/entsell_update.
     */
    public HasHeadResult updateEntrust(String id, String hprice) throws HtppApiException, NetworkUnavailableException, HttpParseException {

        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("id", id));
        olist.add(new BasicNameValuePair("hprice", hprice));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("personal_center/entsell_update"), olist,
                new HasHeadResult());
    }

    /**
     * New-house collect, keyed by house_id.
     */
    public HasHeadResult setNewHouseCollection(String house_id, String uid) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", house_id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("new_house/collect"), olist, new HasHeadResult());
    }

    /**
     * Reverses setNewHouseCollection.
     */
    public HasHeadResult setNewHouseCollectionCancel(String house_id, String uid) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", house_id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("new_house/delete_collect"), olist, new HasHeadResult());
    }

    /**
     * Rent-house details, keyed by house_id.
     */
    public HasHeadResult getRentHouseDetail(String id) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("rent_house/details"), olist, new HasHeadResult());
    }

    /**
     * New-house details use the key lp_id rather than house_id.
     */
    public HasHeadResult getNewHouseDetail(String id) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("lp_id", id));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("new_house/loupan_details"), olist, new HasHeadResult());
    }

    /**
     * Unlike the other listings, a null filter list or a null refreshInfo is allowed. With no
     * refreshInfo no paging fields are sent, so the server's default paging applies.
     */
    public HasHeadResult getNewHouse(RefreshInfo refreshInfo, List<FilterBean> list) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        if (list != null) {
            for (FilterBean f : list)
                olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
        }
        addCommonParams(olist);
        if (refreshInfo != null) {
            addHousePageInfo(olist, refreshInfo.page + "");
        }
        return (HasHeadResult) getWithObject(getUrl("new_house/index"), olist, new HasHeadResult());
    }

    /**
     * Both arguments must be non-null, as in getSellHouse.
     */
    public HasHeadResult getRentHouse(RefreshInfo refreshInfo, List<FilterBean> list) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        for (FilterBean f : list)
            olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
        addCommonParams(olist);
        addHousePageInfo(olist, refreshInfo.page + "");
        return (HasHeadResult) getWithObject(getUrl("rent_house"), olist, new HasHeadResult());
    }

    /**
     * type and zoom are always added, even when null. The district is added only when dist_id is
     * non-empty, and the filter list must be non-null. Sent to map_house/index, the same endpoint
     * as getMapBlocksInfo.
     */
    public HasHeadResult getMapDistInfo(String type, String dist_id, String zoom,
                                        String rightcoord, String leftcoord, List<FilterBean> filter) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("type", type));
        olist.add(new BasicNameValuePair("zoom", zoom));
        if (!TextUtils.isEmpty(leftcoord))
            olist.add(new BasicNameValuePair("rightcoord", rightcoord));
        if (!TextUtils.isEmpty(leftcoord))
            olist.add(new BasicNameValuePair("leftcoord", leftcoord));
        if (!TextUtils.isEmpty(dist_id))
            olist.add(new BasicNameValuePair("district_id", dist_id));
        for (FilterBean f : filter)
            olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("map_house/index"), olist, new HasHeadResult());
    }

    /**
     * Same request shape as getMapDistInfo, but it narrows by street_id instead of district_id.
     */
    public HasHeadResult getMapBlocksInfo(String type, String street_id, String zoom,
                                          String rightcoord, String leftcoord, List<FilterBean> filter) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("type", type));
        olist.add(new BasicNameValuePair("zoom", zoom));
        if (!TextUtils.isEmpty(leftcoord))
            olist.add(new BasicNameValuePair("rightcoord", rightcoord));
        if (!TextUtils.isEmpty(leftcoord))
            olist.add(new BasicNameValuePair("leftcoord", leftcoord));
        if (!TextUtils.isEmpty(street_id))
            olist.add(new BasicNameValuePair("street_id", street_id));
        for (FilterBean f : filter)
            olist.add(new BasicNameValuePair(f.getKey(), f.getValue() + ""));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("map_house/index"), olist, new HasHeadResult());
    }

    /**
     * Uses a full URL on another host instead of getUrl, yet still sends the shared fields, token
     * included.
     */
    public HasHeadResult getBusinessFoundRadio() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject("http://loan.example/help/get_daikuan/", olist, new HasHeadResult());
    }

    /**
     * Version check against the main backend, with the shared fields only; the result is a
     * HasHeadResult, unlike getAppNewVersion.
     */
    public HasHeadResult getUpdate() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("help/check_version/"), olist, new HasHeadResult());
    }

    /**
     * Fetches the booking date and time options with the shared fields only.
     */
    public HasHeadResult getDateTime() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("config/apnt_date_time"), olist, new HasHeadResult());
    }

    /**
     * The keyword is sent as given, even when empty.
     */
    public HasHeadResult getCmtinfo(String keyword) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("keyword", keyword));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("auto_cmtname/get_cmtinfo_by_kw"), olist, new HasHeadResult());
    }

    /**
     * Only non-empty fields are added, as in login, but this uses addCommonParams, so a stored
     * token is sent too if one exists. Sent as a POST.
     */
    public HasHeadResult findPwd(String phone, String password, String password2, String validcode) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        if (!TextUtils.isEmpty(phone))
            olist.add(new BasicNameValuePair("phone", phone));
        if (!TextUtils.isEmpty(password))
            olist.add(new BasicNameValuePair("pwd", password));
        if (!TextUtils.isEmpty(password2))
            olist.add(new BasicNameValuePair("pwd2", password2));
        if (!TextUtils.isEmpty(validcode))
            olist.add(new BasicNameValuePair("validcode", validcode));
        addCommonParams(olist);
        return (HasHeadResult) postWithObject(getUrl("member/findpwd"), olist, new HasHeadResult());
    }

    /**
     * Both fields are always added; type is passed through as given.
     */
    public HasHeadResult getPhoneCode(String phone, String type) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("phone", phone));
        olist.add(new BasicNameValuePair("type", type));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("member_sms/send_sms"), olist, new HasHeadResult());
    }

    /**
     * Sends only a page number, with no page size, read through getPage(). The keyword is added
     * only when non-empty, and the district and street only when greater than 0. For example
     * dist_id 0 and street_id 12 send street_id=12 with no district filter.
     */
    public HasHeadResult getBrokerList(String key, int dist_id, int street_id, RefreshInfo refreshInfo) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("page", String.valueOf(refreshInfo.getPage())));
        if (!TextUtils.isEmpty(key))
            olist.add(new BasicNameValuePair("keyword", key));
        if (dist_id > 0)
            olist.add(new BasicNameValuePair("district_id", String.valueOf(dist_id)));
        if (street_id > 0)
            olist.add(new BasicNameValuePair("street_id", String.valueOf(street_id)));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("broker_info/index"), olist, new HasHeadResult());
    }

    /**
     * The int id is converted with String.valueOf, so 0 is sent as "0".
     */
    public HasHeadResult getBrokerInfo(int broker_id) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("broker_id", String.valueOf(broker_id)));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("broker_info/broker_details"), olist, new HasHeadResult());
    }

    /**
     * Broker id and bare page number; the page size is left to the server.
     */
    public HasHeadResult getBrokerHouseList(int broker_id, RefreshInfo refreshInfo) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("broker_id", String.valueOf(broker_id)));
        olist.add(new BasicNameValuePair("page", String.valueOf(refreshInfo.getPage())));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("broker_info/broker_details_more/"), olist, new HasHeadResult());
    }

    /**
     * Full city list; it still sends the current city through the shared fields.
     */
    public HasHeadResult getAllCity() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("config/get_city_list/"), olist, new HasHeadResult());
    }

    /**
     * isRent picks the path: true asks for the rent wish list, false for the sell wish list.
     * refreshInfo must be non-null; uid is not sent.
     */
    public HasHeadResult getMyWantList(String uid, RefreshInfo refreshInfo, boolean isRent) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("page", String.valueOf(refreshInfo.getPage())));
        addCommonParams(olist);
        return isRent ? (HasHeadResult) getWithObject(getUrl("personal_center/seekrent_list"), olist, new HasHeadResult())
                : (HasHeadResult) getWithObject(getUrl("personal_center/seeksell_list"), olist, new HasHeadResult());
    }

    /**
     * isRent chooses between rent bookings and second-hand bookings; the fields are the same for
     * both.
     */
    public HasHeadResult getMyOrderList(String uid, RefreshInfo refreshInfo, boolean isRent) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("page", String.valueOf(refreshInfo.getPage())));
        addCommonParams(olist);
        return isRent ? (HasHeadResult) getWithObject(getUrl("personal_center/rent_house_apnt_list"), olist, new HasHeadResult())
                : (HasHeadResult) getWithObject(getUrl("personal_center/second_house_apnt_list"), olist, new HasHeadResult());
    }

    /**
     * isRent chooses between rent and second-hand collections.
     */
    public HasHeadResult getMyCollectionList(String uid, RefreshInfo refreshInfo, boolean isRent) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("page", String.valueOf(refreshInfo.getPage())));
        addCommonParams(olist);
        return isRent ? (HasHeadResult) getWithObject(getUrl("personal_center/rent_house_collect_list"), olist, new HasHeadResult())
                : (HasHeadResult) getWithObject(getUrl("personal_center/second_house_collect_list"), olist, new HasHeadResult());
    }

    /**
     * The paths here end in a slash, unlike setSellHouseCollectionCancel and
     * setRentHouseCollectionCancel, which otherwise send the same field.
     */
    public HasHeadResult deleteMyCollection(String uid, int house_id, boolean isRent) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("house_id", String.valueOf(house_id)));
        addCommonParams(olist);
        return isRent ? (HasHeadResult) getWithObject(getUrl("rent_house/delete_collect/"), olist, new HasHeadResult())
                : (HasHeadResult) getWithObject(getUrl("second_hand_house/delete_collect/"), olist, new HasHeadResult());
    }

    /**
     * The nickname is sent by GET; uid is not sent.
     */
    public HasHeadResult modifyNickName(String uid, String nickname) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("nickname", nickname));
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("member/edit_nickname"), olist, new HasHeadResult());
    }

    /**
     * Each numeric bound is converted with String.valueOf, so lprice 0 is sent as "0". validcode
     * is the only optional field. isRent sends the request to seekrent/entruct, otherwise to
     * seeksell/entruct.
     */
    public HasHeadResult onekeyEntruct(int district_id, int larea, int harea, int lprice, int hprice, int room,
                                       String realname, String phone, String validcode, int sex, String sms_type, boolean isRent) throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        olist.add(new BasicNameValuePair("district_id", String.valueOf(district_id)));
        olist.add(new BasicNameValuePair("larea", String.valueOf(larea)));
        olist.add(new BasicNameValuePair("harea", String.valueOf(harea)));
        olist.add(new BasicNameValuePair("lprice", String.valueOf(lprice)));
        olist.add(new BasicNameValuePair("hprice", String.valueOf(hprice)));
        olist.add(new BasicNameValuePair("room", String.valueOf(room)));
        olist.add(new BasicNameValuePair("realname", realname));
        olist.add(new BasicNameValuePair("phone", phone));
        if (!TextUtils.isEmpty(validcode))
            olist.add(new BasicNameValuePair("validcode", validcode));
        olist.add(new BasicNameValuePair("sex", String.valueOf(sex)));
        addCommonParams(olist);
        return isRent ? (HasHeadResult) getWithObject(getUrl("seekrent/entruct"), olist, new HasHeadResult())
                : (HasHeadResult) getWithObject(getUrl("seeksell/entruct"), olist, new HasHeadResult());
    }

    /**
     * Fetches the about page content with the shared fields only.
     */
    public HasHeadResult about() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("about/index"), olist, new HasHeadResult());
    }

    /**
     * Fetches the protocol text with the shared fields only.
     */
    public HasHeadResult protocol() throws HtppApiException, NetworkUnavailableException, HttpParseException {
        List<NameValuePair> olist = new ArrayList<NameValuePair>();
        addCommonParams(olist);
        return (HasHeadResult) getWithObject(getUrl("about/protocol"), olist, new HasHeadResult());
    }
}
