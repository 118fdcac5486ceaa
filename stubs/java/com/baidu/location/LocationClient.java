// Stand-in for the Baidu location SDK's LocationClient (a positioning device): reports a fix read from system properties; written from the app's calls.

// One fix goes to the registered listeners on the main looper after start() and after each requestLocation().
// Properties, read when the fix is delivered (defaults: the server replacement's default city, 杭州):
//   baidu.location.lat      latitude                 (30.275)
//   baidu.location.lng      longitude                (120.16)
//   baidu.location.city     city name; "" for none   (杭州市)
//   baidu.location.citycode Baidu city code          ("")
//   baidu.location.radius   accuracy in metres       (30)
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean pending;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            pending = false;
            if (!started)
                return;
            BDLocation fix = readFix();
            // A listener may stop the client or register another one while being told; the fix
            // still reaches every listener registered when it came.
            for (BDLocationListener l : new ArrayList<>(listeners))
                l.onReceiveLocation(fix);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener))
            listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        schedule();
    }

    public void stop() {
        started = false;
        pending = false;
        main.removeCallbacks(deliver);
    }

    /** Asks for a fix; ignored unless started. A fix already on its way answers it too. */
    public void requestLocation() {
        if (started)
            schedule();
    }

    private void schedule() {
        if (!pending) {
            pending = true;
            main.post(deliver);
        }
    }

    private BDLocation readFix() {
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "30.275"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "120.16"));
        float radius = Float.parseFloat(System.getProperty("baidu.location.radius", "30"));
        String city = null;
        String cityCode = null;
        if (option.isNeedAddress) {
            city = System.getProperty("baidu.location.city", "杭州市");
            cityCode = System.getProperty("baidu.location.citycode", "");
        }
        return new BDLocation(lat, lng, radius, city, cityCode);
    }
}
