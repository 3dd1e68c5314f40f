/*
 * Holds one location fix: its coordinates plus optional address parts and codes.
 */
package com.baidu.upup.core.location

/**
 * 一次定位结果，LocationManager 以 Gson 存取缓存；changed 表示城市与上次缓存不同。
 */
data class LocationResult(
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val country: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val street: String?,
    val coorType: String?,
    val cityCode: String?,
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts as
     * false.
     */
    var changed: Boolean = false
}
