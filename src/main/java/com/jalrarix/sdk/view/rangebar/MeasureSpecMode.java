/*
 * Wraps the three View.MeasureSpec mode constants as enum values, each holding its raw int.
 * getMode pulls the mode bits out of a packed measure spec and scans the values for a match,
 * returning null if none matches.
 */
package com.jalrarix.sdk.view.rangebar;

import android.view.View;

public enum MeasureSpecMode {

    AT_MOST(View.MeasureSpec.AT_MOST),
    EXACTLY(View.MeasureSpec.EXACTLY),
    UNSPECIFIED(View.MeasureSpec.UNSPECIFIED);

    private final int mModeValue;

    MeasureSpecMode(int modeValue) {
        mModeValue = modeValue;
    }

    public int getModeValue() {
        return mModeValue;
    }

    public static MeasureSpecMode getMode(int measureSpec) {
        int modeValue = View.MeasureSpec.getMode(measureSpec);
        for (MeasureSpecMode measureSpecMode : values()) {
            if (measureSpecMode.getModeValue() == modeValue) {
                return measureSpecMode;
            }
        }
        return null;
    }

}
