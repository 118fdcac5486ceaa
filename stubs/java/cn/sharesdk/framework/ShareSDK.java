// Stand-in for ShareSDK's ShareSDK entry point: initSDK does nothing, getPlatform hands out the WeChat platforms; written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    public static void initSDK(Context context) {
    }

    /** The platform of that name (Wechat.NAME or WechatMoments.NAME), or null for any other name. */
    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name))
            return new Wechat(context);
        if (WechatMoments.NAME.equals(name))
            return new WechatMoments(context);
        return null;
    }
}
