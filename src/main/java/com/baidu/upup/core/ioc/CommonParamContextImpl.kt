/*
 * Supplies the common request parameters. The two channel ids come from MarketChannelHelper, the
 * device id comes from the CUID manager, and BDVC info is the constant "0". Scheme header, sid,
 * zid and C3Aid are null.
 */
package com.baidu.upup.core.ioc

import com.baidu.android.bdutil.cuid.sdk.AppCuidRuntime
import com.baidu.common.param.ICommonParamContext
import com.baidu.hatch.MarketChannelHelper
import com.baidu.pyramid.annotation.Service
import com.baidu.pyramid.annotation.Singleton
import com.baidu.upup.UpUpApplication

@Service
@Singleton
class CommonParamContextImpl : ICommonParamContext{
    override fun getBDVCInfo(): String {
        return "0"
    }

    /**
     * getCfrom reads newChannelId while getFrom reads channelID, both from the same
     * MarketChannelHelper instance built on the application context.
     */
    override fun getCfrom(): String {
        return MarketChannelHelper.getInstance(UpUpApplication.context).newChannelId
    }

    override fun getDeviceId(): String {
        return AppCuidRuntime.getAppCuidManager().cuid;
    }

    override fun getFrom(): String {
        return MarketChannelHelper.getInstance(UpUpApplication.context).channelID
    }

    override fun getSchemeHeader(): String? {
        return null
    }

    override fun getSid(): String? {
        return null
    }

    override fun getZid(): String? {
        return null
    }

    override fun getC3Aid(): String? {
        return null
    }

    /**
     * The url comes back unchanged whatever withNetworkParam says, so this hook adds no
     * parameters.
     */
    override fun processUrlExternal(url: String, withNetworkParam: Boolean): String {
       return url
    }


}
