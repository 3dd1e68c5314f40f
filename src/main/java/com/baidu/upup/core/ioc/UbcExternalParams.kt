/*
 * Singleton service that tells the UBC library privacy consent is given, by always returning true.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.ubc.IUBCExternalParamsContext

@Service
@Singleton
class UbcExternalParams : IUBCExternalParamsContext {
    override fun isAgreePrivacy(): Boolean {
        return true
    }
}
