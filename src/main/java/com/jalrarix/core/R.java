package com.jalrarix.core;

/** The core library's resources, merged into the app's table: same ids as com.jalrarix.fang100.R. */
public final class R {
    public static final class raw {
        public static final int msg2 = com.jalrarix.fang100.R.raw.msg2;
    }
}
