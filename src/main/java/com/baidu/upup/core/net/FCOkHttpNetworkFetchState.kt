/*
 * Fresco fetch state for one network image request that adds three Long timestamp fields for
 * submit, response and fetch-complete times, each 0 until assigned.
 */
package com.baidu.upup.core.net

import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.producers.Consumer
import com.facebook.imagepipeline.producers.FetchState
import com.facebook.imagepipeline.producers.ProducerContext

internal class FCOkHttpNetworkFetchState(
    consumer: Consumer<EncodedImage>,
    producerContext: ProducerContext
) : FetchState(consumer, producerContext) {

    var submitTime: Long = 0
    var responseTime: Long = 0
    var fetchCompleteTime: Long = 0
}
