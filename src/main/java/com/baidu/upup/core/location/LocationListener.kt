/*
 * Wraps one LocationClient that delivers one fix per start(). The init block registers this
 * listener and sets up a high-accuracy request that includes the address. onReceiveLocation turns
 * each result into a LocationResult, marks whether the city changed, and stops the client. Set
 * cachedLocation and both callbacks before calling start(), because they are read only when a
 * location arrives.
 */
package com.baidu.upup.core.location

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

private const val COOR_TYPE = "bd09ll"
private const val WIFI_CACHE_TIMEOUT = 5 * 60 * 1000

class LocationListener(
    context: Context,
    var cachedLocation: LocationResult? = null,
    var onReceiveLocation: ((LocationResult) -> Unit)? = null,
    var onLocateError: (() -> Unit)? = null,
) : BDAbstractLocationListener() {
    private val locationClient = LocationClient(context)

    init {
        locationClient.registerLocationListener(this)
        locationClient.locOption = LocationClientOption().apply {
            locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            setIsNeedAddress(true)
            coorType = COOR_TYPE
            scanSpan = 0
            openGps = true
            setLocationNotify(true)
            isIgnoreKillProcess = false
            isIgnoreCacheException = false
            wifiCacheTimeOut = WIFI_CACHE_TIMEOUT
            enableSimulateGps = false
        }
    }

    override fun onReceiveLocation(location: BDLocation?) {
        if (location == null) {
            onLocateError?.invoke()
            locationClient.stop()
            return
        }

        // Only GPS, offline and network fix types count as success. Any other locType goes to
        // onLocateError.
        if (location.locType == BDLocation.TypeGpsLocation
            || location.locType == BDLocation.TypeOffLineLocation
            ||location.locType ==  BDLocation.TypeNetWorkLocation
        ) {
            LocationResult(
                latitude = location.latitude,
                longitude = location.longitude,
                address = location.addrStr,
                country = location.country,
                province = location.province,
                city = location.city,
                district = location.district,
                street = location.street,
                coorType = location.coorType,
                cityCode = location.cityCode,
            ).apply {
                // changed is true when there is no cached location or its city differs. For
                // example, a cached city X and a new city X leave it false.
                cachedLocation?.let {
                    changed = it.city != location.city
                } ?: kotlin.run {
                    changed = true
                }
            }.let { onReceiveLocation?.invoke(it) }
        } else {
            onLocateError?.invoke()
        }
        // The client is stopped after every outcome, success or error, so another fix needs a new
        // start().
        locationClient.stop()
    }

    fun start() {
        locationClient.start()
    }

    fun stop() {
        locationClient.stop()
    }
}
