/*
 * Converts a Retrofit response body to T with Gson after textually deleting empty "data" entries,
 * so Gson sees those keys as absent.
 */
package com.bradano.RetrofitHttpApi.utils

import com.google.gson.Gson

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter

class HttpGsonResponseConverter<T>(private val gson: Gson, private val type: Type) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        // The string matching below needs the exact compact form, with no spaces around the colon.
        var response = value.string()
        // Drop empty "data" entries (empty array or empty string) before parsing
        if(response.contains("\"data\":[],")){
            response = response.replace("\"data\":[],", "")
        }
        if(response.contains("\"data\":\"\",")){
            response = response.replace("\"data\":\"\",", "")
        }
        // Covers "data" as the last key, where the comma comes before it: {"a":1,"data":[]}
        // becomes {"a":1}.
        if(response.contains(",\"data\":[]")){
            response = response.replace(",\"data\":[]", "")
        }
        println(response+"~~~~~~json~~~~~~~")
        return gson.fromJson(response, type)
    }

    companion object {
        const val OK = 200
        const val FAIL = 504
        const val FAIL_505 = 505
    }
}
