/*
 * Static logging helpers over android.util.Log and the Logger library, each with a fixed tag and
 * message prefix.
 */
package com.bradano.common;

import android.util.Log;

import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class MyLog {
	
	public static void logString(String tag,String message){
		Log.i(tag, message);
	}
	
	public static void logUrl(String url){
		Log.i("Url", "Url:"+url);
	}

	public static void logJson(String json){
		// Logger.json formats the JSON text before printing it.
		Logger.json(json);
	}
	
	public static void logResponse(String response){
		Log.i("Response", "resoponse:"+response);
	}

	public static void logResult(String result){
		// Same tag and prefix as logResponse, but at debug level.
		Log.d("Response", "resoponse:"+result);
	}

	public static void logError(String error){
		Log.i("Response", "Error:"+error);
	}
	
	public static void LogMap(Map<String, String> map) {
		// Logs one line per entry. A null map throws NullPointerException.
		for (Iterator<Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();) {
			Entry<String, String> entry = it.next();
			Log.i("Response", "key:"+entry.getKey()+"  value:"+entry.getValue());
		}				
	}
}
