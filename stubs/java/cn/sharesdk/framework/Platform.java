// Stand-in for ShareSDK's Platform (a share target such as WeChat): share() reports completion on the main thread; written from the app's calls.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    /** What to share; the values are kept by name and handed back in onComplete's map. */
    public static class ShareParams {
        final HashMap<String, Object> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** Reports onComplete(this, ACTION_SHARE, the params' values) to the listener from the main looper. */
    public void share(ShareParams params) {
        final HashMap<String, Object> res = new HashMap<>(params.values);
        main.post(new Runnable() {
            @Override
            public void run() {
                PlatformActionListener l = listener;
                if (l != null)
                    l.onComplete(Platform.this, ACTION_SHARE, res);
            }
        });
    }
}
