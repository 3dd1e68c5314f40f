/*
 * Provides the log system's ILokiIdentityNeedContext with the fixed app name "yoopu", the same
 * value AppIdentityConfigImp reports.
 */
package com.baidu.upup.core.ioc

import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityNeedContext

@Service
@Singleton
class LokiIdentityNeedContextImpl : ILokiIdentityNeedContext {
    override fun getAppName(): String {
        return "yoopu"
    }

}
