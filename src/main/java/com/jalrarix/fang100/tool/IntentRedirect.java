/*
 * Declares a static infoLink method taking a type string and an Android Context.
 */
package com.jalrarix.fang100.tool;

import android.content.Context;

public class IntentRedirect {

	static public void infoLink(final String type,
			Context context) {
	}
}
