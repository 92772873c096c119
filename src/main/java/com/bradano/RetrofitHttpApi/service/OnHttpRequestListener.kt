/*
 * Callback for an HTTP request's outcome; neither method carries any result data.
 */
package com.bradano.RetrofitHttpApi.service

interface OnHttpRequestListener {
    fun onSuccess()
    fun onError()
}
