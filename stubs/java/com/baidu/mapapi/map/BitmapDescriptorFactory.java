// Stand-in for the Baidu map SDK's BitmapDescriptorFactory: turns a resource or a view into a Bitmap; written from the app's calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
    /** The drawable resource drawn at its intrinsic size, read through the context given to SDKInitializer. */
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        if (context == null)
            throw new IllegalStateException("SDKInitializer.initialize(context) must be called before fromResource");
        Drawable d = context.getResources().getDrawable(resId, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        d.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    /** The view measured at its wanted size, laid out and drawn into a Bitmap. */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
