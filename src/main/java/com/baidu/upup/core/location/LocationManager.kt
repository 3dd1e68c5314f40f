/*
 * Coordinates permission checks, location requests and storage of the latest fix. startLocate
 * observes the activity's lifecycle, then locates at once if fine-location permission is held, or
 * otherwise throttles requests with a stored timestamp. Once permission is granted, the listener
 * callbacks store the fix in memory and as JSON in the key-value store. onDestroy detaches the
 * callbacks and stops the client.
 */
package com.baidu.upup.core.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.utils.andRequestPermissions
import com.baidu.hatch.utils.isPermissionGranted
import com.google.gson.Gson

private const val LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION

/**
 * 24*60*60*1000 = 86,400,000, which is one day in milliseconds.
 */
private const val DEFAULT_DURATION = 24 * 60 * 60 * 1000L

class LocationManager(private val context: Context) : DefaultLifecycleObserver {
    private val kvStorage = KvStorge.getInstance()
    private var locationResult: LocationResult? = null
    /**
     * Created lazily on first use, and stop() and onDestroy count as use.
     */
    private val locationListener by lazy { LocationListener(context) }

    /**
     * Returns null for a missing or empty entry and for JSON that Gson cannot parse, so a corrupt
     * cache behaves like no cache.
     */
    private fun getCachedLocation(): LocationResult? {
        val locationStr = kvStorage.getString(key = "key_last_location")
        if (locationStr.isNullOrEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(locationStr, LocationResult::class.java)
        } catch (e: Exception) {
            null
        }
    }

    private fun setCachedLocation(result: LocationResult?) {
        val json = try {
            Gson().toJson(result)
        } catch (e: Exception) {
            ""
        }
        if (kvStorage == null) {
            return
        }

        // Gson leaves out null fields by default. A fix with a null city, or the "" from a failed
        // toJson, therefore keeps the previous cache unchanged.
        if (!json.contains("\"city\"")) {
            return
        }

        // 缓存位置信息及时间戳
        kvStorage.setString(key = "key_last_location", value = json)
        kvStorage.setLong(key = "key_last_location_time", value = System.currentTimeMillis())
    }

    fun getLocationResult(): LocationResult? {
        // Prefers this instance's fix and otherwise falls back to the stored one, so it can return
        // a location saved in an earlier session.
        return locationResult ?: getCachedLocation()
    }

    fun getLocationResultWithoutCache(): LocationResult? {
        return locationResult
    }

    companion object {

    }

    /**
     * 定位
     */
    fun locate(
        callback: ((LocationResult) -> Unit)? = null,
        failCallback: (() -> Unit)? = null,
    ) {
        // Starts without a permission check, unlike startLocate. The callbacks replace those set
        // by any earlier call on the shared listener.
        locationListener.cachedLocation = getCachedLocation()
        locationListener.onReceiveLocation = {
            locationResult = it
            // 缓存位置信息
            setCachedLocation(locationResult)
            callback?.invoke(it)
        }
        locationListener.onLocateError = {
            locationResult = null
            failCallback?.invoke()
        }

        locationListener.start()
    }

    /**
     * Once the callbacks are cleared, a result that arrives afterwards invokes nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        locationListener.onReceiveLocation = null
        locationListener.onLocateError = null
        locationListener.stop()
    }

    fun startLocate(
        activity: FragmentActivity?,
        duration: Long,
        callback: ((LocationResult) -> Unit)? = null,
        failCallback: (() -> Unit)? = null,
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // 生命周期监听
        activity.lifecycle.addObserver(this@LocationManager)

        if (isPermissionGranted(activity, LOCATION_PERMISSION)) {
            // 已授权
            locate(activity, callback, failCallback)
        } else {
            // 未授权
            val lastStartTime = kvStorage.getLong("key_last_start_location_time")
            // Without permission, the first attempt stores the time and locates. Later attempts
            // locate only once duration has passed since the stored stamp. For example, with a
            // duration of 86,400,000 and a stamp 2 hours old, nothing happens.
            if (lastStartTime == 0L) {
                // 未定位过
                kvStorage.setLong("key_last_start_location_time", System.currentTimeMillis())
                locate(activity, callback, failCallback)
            } else {
                if (System.currentTimeMillis() - lastStartTime >= duration) {
                    locate(activity, callback, failCallback)
                }
            }
        }
    }

    fun stop() {
        locationListener.stop()
    }

    @SuppressLint("MissingPermission")
    private fun locate(
        activity: FragmentActivity,
        callback: ((LocationResult) -> Unit)? = null,
        failCallback: (() -> Unit)? = null,
    ) {
        // Locating starts only in onAllGranted. A denial refreshes the stamp that startLocate
        // checks, so the next attempt waits a full duration.
        andRequestPermissions(
            activity,
            LOCATION_PERMISSION,
            onAllGranted = {
                locationListener.cachedLocation = getCachedLocation()
                locationListener.onReceiveLocation = {
                    locationResult = it
                    // 缓存位置信息
                    setCachedLocation(locationResult)
                    callback?.invoke(it)
                }
                locationListener.onLocateError = {
                    locationResult = null
                    failCallback?.invoke()
                }
                locationListener.start()
            },
            onDenied = {
                kvStorage.setLong("key_last_start_location_time", System.currentTimeMillis())
            },
        )
    }
}
