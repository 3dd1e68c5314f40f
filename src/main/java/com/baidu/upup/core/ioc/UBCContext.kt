/*
 * Provides a singleton IUBCContext with fixed answers. Nothing is sampled, peak time and beta
 * report false, and the white-ID list, the AB-test info and the uploader are all null.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.ubc.IUBCContext
import com.baidu.ubc.IUBCUploader

@Service
@Singleton
class UBCContext : IUBCContext {
    override fun isSampled(className: String?): Boolean {
        return false
    }

    override fun whiteIdList(): MutableList<String>? {
        return null
    }

    override fun isPeakTime(): Boolean {
        return false
    }

    override fun getABTestExpInfos(): String? {
        return null
    }

    override fun isBeta(): Boolean {
        return false
    }

    fun newUbcUploaderInstance(): IUBCUploader? {
        return null
    }

}
