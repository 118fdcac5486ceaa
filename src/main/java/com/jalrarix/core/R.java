package com.jalrarix.core;

/** The core library's resources, merged into the app's table: same ids as com.jalrarix.fang100.R. */
public final class R {
    public static final class raw {
        public static final int msg2 = com.jalrarix.fang100.R.raw.msg2;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator = com.jalrarix.fang100.R.styleable.CirclePageIndicator;
        public static final int CirclePageIndicator_centered = com.jalrarix.fang100.R.styleable.CirclePageIndicator_centered;
        public static final int CirclePageIndicator_fillColor = com.jalrarix.fang100.R.styleable.CirclePageIndicator_fillColor;
        public static final int CirclePageIndicator_pageColor = com.jalrarix.fang100.R.styleable.CirclePageIndicator_pageColor;
        public static final int CirclePageIndicator_radius = com.jalrarix.fang100.R.styleable.CirclePageIndicator_radius;
        public static final int CirclePageIndicator_snap = com.jalrarix.fang100.R.styleable.CirclePageIndicator_snap;
        public static final int CirclePageIndicator_strokeColor = com.jalrarix.fang100.R.styleable.CirclePageIndicator_strokeColor;
        public static final int CirclePageIndicator_strokeWidth = com.jalrarix.fang100.R.styleable.CirclePageIndicator_strokeWidth;
    }
}
