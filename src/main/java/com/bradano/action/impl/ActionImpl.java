/*
 * Turns a paged JSON list response into a typed list for a callback. get_datalist either pulls the
 * array named by object out of result and records the total page count, or, once page is past that
 * count, shows a toast and reports an empty list. page_count lives on the instance, so the check
 * relies on pages being requested in order through the same object.
 */
package com.bradano.action.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.bradano.action.ActionCallbackListener;
import com.bradano.action.R;
import com.bradano.common.utils.ToastUtil;
import com.bradano.httpapi.http.HttpUtil;
import com.bradano.httpapi.http.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class ActionImpl {
	/**
	 * Starts at 1 so the first page is always parsed, and is then overwritten from each parsed
	 * response; for example, after a response reporting 3 pages, a call with page 4 takes the
	 * toast branch.
	 */
	int page_count = 1;
	public String TAG = getClass().getSimpleName();
	Context context;
	HttpUtil httpUtil;

	public ActionImpl(Context context) {
		this.context = context;
		httpUtil = HttpUtil.getInstance();
	}

	public <T> void get_datalist(String result, String object, int page,
                                    TypeToken<List<T>> tList,
									final ActionCallbackListener ActionCallbackListener) {
		List<T> list = new ArrayList<T>();
		// A null result produces no callback at all, so the listener hears nothing for that
		// request.
		if (result != null) {
			// past the last page: report an empty list
			if (page > page_count) {
				ToastUtil.showToast(context,
						context.getString(R.string.no_more_content));
				ActionCallbackListener.onSuccess(list);
			} else {
				list = StringRequest.getList(StringRequest.getJsonArray(object, result), tList);
				// The total is read only after a successful parse, so the page-4 check above uses
				// the count from the latest page that was parsed.
				page_count = StringRequest.getTotalPage(result);
				ActionCallbackListener.onSuccess(list);
			}
		}
	}
}
