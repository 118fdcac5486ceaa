/*
 * Fetches the DistInfo configuration from the app API in the background. The listener handed to
 * HasHeadAsyncTask, along with a loading string resource and an empty DistInfo instance, stores
 * the parsed result in the static ConfigStatic.distConfig. Other code reads it from there, and
 * each run replaces the earlier value.
 */
package com.jalrarix.fang100.task;

import android.content.Context;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.model.DistInfo;

public class GetDistConfigTask extends HasHeadAsyncTask<DistInfo> {

	public GetDistConfigTask(Context context) {
		super(context,R.string.loading, new DealResultListener<DistInfo>() {

			@Override
			public void dealResult(DistInfo result) {
				ConfigStatic.distConfig = result;
			}
		}, new DistInfo());

	}

	@Override
	public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException,
			HtppApiException, HttpParseException {
		return MLSApplication.getInstance().getApi().getDistConfig();
	}

}
