/*
 * Supplies an IAppIdentityConfig, annotated @Service and @Singleton, whose getAppName always
 * returns the constant "yoopu".
 */
package com.baidu.upup.core.ioc

import com.baidu.common.config.IAppIdentityConfig
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton

@Service
@Singleton
class AppIdentityConfigImp : com.baidu.common.config.IAppIdentityConfig {
    override fun getAppName(): String {
        return "yoopu"
    }
}
