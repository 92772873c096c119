/*
 * Retrofit converter factory that hands every response body type to HttpGsonResponseConverter,
 * sharing one Gson instance; instances come only from the create functions.
 */
package com.bradano.RetrofitHttpApi.utils

import com.google.gson.Gson

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

open class HttpGsonResponseConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {


    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // The full Type is passed through so Gson can deserialize generic types; annotations are
        // ignored.
        return HttpGsonResponseConverter<Any>(gson, type)
    }

    companion object {
         fun create(): HttpGsonResponseConverterFactory {
            return create(Gson())
        }

        fun create(gson: Gson): HttpGsonResponseConverterFactory {
            return HttpGsonResponseConverterFactory(gson)
        }
    }
}
