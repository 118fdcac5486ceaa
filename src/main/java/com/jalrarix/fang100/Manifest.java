/*
 * Holds the platform BROADCAST_SMS permission name as a string constant that code can reference.
 */
package com.jalrarix.fang100;

public final class Manifest {
    public static final class permission {
		public static final String BROADCAST_SMS = "android.permission.BROADCAST_SMS";
	}
}
