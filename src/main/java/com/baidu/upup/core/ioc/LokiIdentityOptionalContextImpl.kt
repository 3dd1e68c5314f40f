/*
 * Fills the log upload's optional identity fields. The channel ids come from the same
 * MarketChannelHelper fields CommonParamContextImpl reads, and BDVC info is "0". C3Aid, device
 * score, scheme header, sid and zid are empty strings rather than nulls, because these getters
 * return non-null String.
 */
package com.baidu.upup.core.ioc

import com.baidu.hatch.MarketChannelHelper
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.searchbox.logsystem.basic.upload.identity.ILokiIdentityContext
import com.baidu.upup.UpUpApplication

@Service
@Singleton
class LokiIdentityOptionalContextImpl : ILokiIdentityContext {
    override fun getBDVCInfo(): String {
        return "0"
    }

    override fun getC3Aid(): String {
        return ""
    }

    override fun getDeviceScore(): String {
        return ""
    }

    override fun getSchemeHeader(): String {
      return ""
    }

    override fun getSid(): String {
        return ""
    }

    override fun getZid(): String {
        return ""
    }

    /**
     * newChannelId goes to cfrom and channelID to from, the same pairing the common-params context
     * uses.
     */
    override fun getCfrom(): String {
        return MarketChannelHelper.getInstance(UpUpApplication.context).newChannelId
    }

    override fun getFrom(): String {
        return MarketChannelHelper.getInstance(UpUpApplication.context).channelID
    }
}
