/*
 * Fresco creates one fetch state per image request and then calls fetch. OkHttp reports back on
 * its callback thread through the NetworkFetcher callback. After a successful read, Fresco calls
 * onFetchCompletion and getExtraMap, which turn the three elapsedRealtime stamps into a timing
 * map.
 */
package com.baidu.upup.core.net

import android.os.SystemClock
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.producers.BaseNetworkFetcher
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.NetworkFetcher
import com.facebook.imagepipeline.producers.ProducerContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Fresco network fetcher on OkHttp: one call per image, cancelled when Fresco cancels the request,
 * with the submit/response/complete times kept in FCOkHttpNetworkFetchState.
 */
internal class FCOkHttpNetworkFetcher(private val okHttpClient: OkHttpClient) :
    BaseNetworkFetcher<FCOkHttpNetworkFetchState>() {

    override fun createFetchState(consumer: Consumer<EncodedImage>, context: ProducerContext) =
        FCOkHttpNetworkFetchState(consumer, context)

    override fun fetch(fetchState: FCOkHttpNetworkFetchState, callback: NetworkFetcher.Callback) {
        fetchState.submitTime = SystemClock.elapsedRealtime()
        val call = okHttpClient.newCall(Request.Builder().url(fetchState.uri.toString()).get().build())
        // Registered before enqueue, so a cancellation at any point from here on reaches the call.
        fetchState.context.addCallbacks(object : BaseProducerContextCallbacks() {
            override fun onCancellationRequested() {
                call.cancel()
            }
        })
        call.enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                fetchState.responseTime = SystemClock.elapsedRealtime()
                // use closes the response when the block ends, so the body stream has to be read
                // within callback.onResponse.
                response.use {
                    try {
                        if (!it.isSuccessful) {
                            callback.onFailure(IOException("Unexpected HTTP code ${it.code}"))
                            return
                        }
                        val body = it.body!!
                        // An unknown length (-1) is passed on as 0.
                        callback.onResponse(body.byteStream(), body.contentLength().let { n -> if (n < 0) 0 else n.toInt() })
                    } catch (e: Exception) {
                        callback.onFailure(e)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // A call cancelled through the callback above fails with an IOException, and that
                // failure is reported as a cancellation rather than as an error.
                if (call.isCanceled()) callback.onCancellation() else callback.onFailure(e)
            }
        })
    }

    override fun onFetchCompletion(fetchState: FCOkHttpNetworkFetchState, byteSize: Int) {
        fetchState.fetchCompleteTime = SystemClock.elapsedRealtime()
    }

    /**
     * Values are in milliseconds. For example, submit 1000, response 1200 and complete 1500 give
     * queue_time 200, fetch_time 300 and total_time 500.
     */
    override fun getExtraMap(fetchState: FCOkHttpNetworkFetchState, byteSize: Int): Map<String, String> = mapOf(
        "queue_time" to (fetchState.responseTime - fetchState.submitTime).toString(),
        "fetch_time" to (fetchState.fetchCompleteTime - fetchState.responseTime).toString(),
        "total_time" to (fetchState.fetchCompleteTime - fetchState.submitTime).toString(),
        "image_size" to byteSize.toString()
    )
}
