/*
 * Builds JSON payloads for app analytics and hands each one to a UBC manager, keyed by an event
 * id. The manager is taken lazily from the service registry. Start-up records work differently:
 * sendAppStartUp creates the record, stores it as the pending record and sends it from a timer
 * after APP_START_DELAY. updateAppStartUpParam and updateAppStartUpSource therefore only change
 * the record within that window. App time is measured as a flow that sendAppStartTiming opens and
 * sendAppEndTiming closes. Most click-style events pass through clickEvent, which fills in the
 * page, type, from and value fields.
 */
package com.baidu.upup.core.ubc

import android.text.TextUtils
import com.baidu.hatch.MarketChannelHelper
import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.hatch.utils.extensions.toInt
import com.baidu.pyramid.runtime.service.ServiceManager
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.ubc.Flow
import com.baidu.ubc.UBCEncryptor
import com.baidu.ubc.UBCManager
import com.baidu.upup.UpUpApplication
import com.baidu.upup.ui.tab.MainTabPages
import common.network.HttpCommonParams
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import kotlin.LazyThreadSafetyMode

/**
 * Single shared instance. Its fields are read and written from callers and a timer thread; only
 * storing and sending the start record take the instance lock.
 */
class UPUbcUtils private constructor() {

    /**
     * Extra string sent as the ext field by ocpcEvent; while unset, an empty string is sent
     * instead.
     */
    var ocpcExt: String? = null

    companion object {
        /**
         * Created once, on first access, under a lock; construction reads the market channel id
         * from the app context.
         */
        val mInstance: UPUbcUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UPUbcUtils()
        }
    }

    private var mUBCManager: UBCManager? = null
    /**
     * Start-up record awaiting its timed send, or null when none is pending. Each sendAppStartUp
     * call replaces it, and the timer clears it only if it is still that call's record.
     */
    private var mAppStartJO: JSONObject? = null
    /**
     * Flow opened by sendAppStartTiming; it is null again once sendAppEndTiming has closed it.
     */
    private var mAppFlow: Flow? = null

    /**
     * Payload string passed to the flow as its value when the flow ends.
     */
    private var appTimeJsonString: String? = null

    private val marketChannelId: String =
        MarketChannelHelper.getInstance(AppRuntime.getAppContext()).channelID

    val ubcManager: UBCManager?
        get() {
            // Looked up on first use and cached; a null result is not cached, so the next access
            // tries the lookup again.
            if (mUBCManager == null) {
                mUBCManager =
                    ServiceManager.getService(UBCManager.SERVICE_REFERENCE) as UBCManager?
            }
            return mUBCManager
        }

    /**
     * Sends the same payload under two event ids; a null record sends nothing.
     */
    private fun sendAppStartUp(jo: JSONObject?) {
        if (jo == null) return
        ubcManager?.onEvent("691", jo.toString())
        ubcManager?.onEvent("1611", jo.toString())
    }

    /**
     * Schedules the send before building the record and publishes it to mAppStartJO only at the
     * end, so the 1000 ms delay covers both building and later updates. The timer is a daemon
     * timer and is cancelled after its single run.
     */
    fun sendAppStartUp(warmStart: Boolean, source: String, ext: String = "") {
        val jo = JSONObject()
        val timer = Timer(true)
        timer.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@UPUbcUtils) {
                    // Sends the record built by this call when the timer fires, so update calls
                    // made within the delay are included.
                    sendAppStartUp(jo)
                    // A newer sendAppStartUp call may have replaced the pending record; only the
                    // call that still owns it clears it and resets the start type.
                    if (mAppStartJO === jo) {
                        mAppStartJO = null
                        UpUpApplication.resetStartType()
                    }
                }
                timer.cancel()
            }
        }, APP_START_DELAY)

        var startSource = source
        // An empty source is recorded as active, both in the payload and in the application's
        // start type.
        if (startSource.isEmpty()) {
            startSource = "active"
        }
        UpUpApplication.setStartType(startSource)
        try {
            val start = if (warmStart) "warm_start" else "cold_start"
            jo.putOpt("type", start)
            jo.putOpt("source", startSource)
            jo.putOpt("from", "yoopu")
            jo.putOpt("ext", ext)
            jo.putOpt("schema", "")
            // If ext does not parse as JSON, the exception skips launch_ch and down_ch, while the
            // fields put above stay in the record.
            val extJson = JSONObject(ext)
            // 拉起渠道
            val launchCh = extJson.optString("channel_id")
            // 下载渠道
            val installCh = extJson.optString("down_channel_id")
            jo.putOpt("launch_ch", launchCh)
            jo.putOpt("down_ch", installCh)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        synchronized(this) {
            this.mAppStartJO = jo
        }
    }

    fun updateAppStartUpParam(key: String, value: String) {
        // Takes effect only while a start record is pending, that is, before its timer fires;
        // empty keys or values are ignored.
        if (mAppStartJO == null || key.isEmpty() || value.isEmpty()) {
            return
        }
        try {
            mAppStartJO?.putOpt(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun updateAppStartUpSource(source: String) {
        // Uses the same window as updateAppStartUpParam and also rewrites from alongside the new
        // source.
        if ((mAppStartJO == null) || TextUtils.isEmpty(source)) {
            return
        }
        try {
            mAppStartJO?.putOpt("from", "yoopu")
            mAppStartJO?.putOpt("source", source)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun sendAppStartTiming() {
        val jo = JSONObject()
        try {
            jo.putOpt("duration", "0")
            jo.putOpt("from", "yoopu")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        appTimeJsonString = jo.toString()
        // Calling this again before sendAppEndTiming replaces the stored flow and string without
        // ending the earlier flow.
        mAppFlow = ubcManager?.beginFlow("18", jo)
    }

    fun sendAppEndTiming() {
        if (mAppFlow != null) {
            // Without a manager the flow stays stored, so a later call can still end it.
            ubcManager?.also {
                it.flowSetValueWithDuration(mAppFlow, appTimeJsonString)
                it.flowEnd(mAppFlow)
                // Clearing both fields makes a second end call a no-op.
                mAppFlow = null
                appTimeJsonString = null
            }
        }
    }

    fun ubcVideoPlay(page: String?, value: String?) {
        val jo = JSONObject()
        try {
            // putOpt skips null values, so a null page or value leaves that key out.
            jo.putOpt("page", page)
            jo.putOpt("type", "videoplay")
            jo.putOpt("value", value)
            jo.putOpt("from", "yoopu")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ubcManager?.onEvent("1260", jo.toString())
    }

    /**
     * 图 /视频展示
     * @param id   主线ubc分配id
     * @param ext  扩展字段
     */
    fun ubcImageLoadDisplay(
        id: String,
        ext: String? = null
    ) {
        val jo = JSONObject()
        try {
            jo.putOpt("type", "display")
            jo.putOpt("from", "yoopu")
            // ext is added only when non-empty, while type and from are always present.
            if (ext != null && ext.isNotEmpty()) {
                jo.put("ext", ext)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ubcManager?.onEvent(id, jo.toString())
    }

    /**
     * Unlike the other builders, this one adds no from field; value and ext are left out when null
     * or empty.
     */
    fun ubcPageView(id: String, page: String, value: String? = null, ext: String? = null) {
        val jo = JSONObject()
        try {
            jo.putOpt("page", page)
            jo.putOpt("type", "display")
            if (!value.isNullOrEmpty()) {
                jo.putOpt("value", value)
            }
            if (!ext.isNullOrEmpty()) {
                jo.putOpt("ext", ext)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ubcManager?.onEvent(id, jo.toString())
    }

    /**
     * PageUbc 的页面曝光：page 为页面，value、ext 为空时不带
     */
    fun ubcDetailPageShow(page: String, value: String?, ext: String?) {
        ubcPageView(ID_DETAILPAGE_SHOW, page, value, ext)
    }

    /**
     * ubcPage点击
     *
     */
    fun clickEvent(
        eventId: String,
        page: String,
        type: String = "clk",
        value: String? = null,
        ext: String? = null,
        from: String = "yoopu"
    ) {
        try {
            val jsonObject = JSONObject().also {
                it.put("page", page)
                it.put("type", type)
                it.put("from", from)
                // A null value is sent as an empty string, but a null ext leaves the key out.
                it.put("value", value ?: "")
                ext?.let { ext ->
                    it.put("ext", ext)
                }
            }
            ubcManager?.onEvent(eventId, jsonObject.toString())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    fun pubRstEvent(success: Boolean, type: String) {
        val json = JSONObject()
        try {
            json.putOpt("success", success.toInt())
            json.putOpt("type", type)
            // The result object is serialized into the value string of a click on the publish
            // page.
            clickEvent("3158", "publish", value = json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 剪切板uv统计
     */
    fun clipBoardEvent(
        schema: String = "",
        ext: String = "",
        launchCh: String = "",
        downCh: String = ""
    ) {
        try {
            JSONObject().also {
                it.putOpt("type", "clipboard")
                // The source comes from the application's recorded start source, not from a
                // parameter.
                it.putOpt("source", UpUpApplication.mStartSource)
                it.putOpt("schema", schema)
                it.putOpt("ext", ext)
                it.putOpt("launch_ch", launchCh)
                it.putOpt("down_ch", downCh)
            }.also {
                ubcManager?.onEvent("1612", it.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun ocpcEvent(type: String) {
        dispatchSerialWork({
            // The payload is built only after getOaid delivers an id, inside work handed to
            // dispatchSerialWork.
            getOaid { oaid ->
                try {
                    JSONObject().also {
                        it.putOpt("channel", MarketChannelHelper.getInstance(AppRuntime.getAppContext()).channelID)
                        it.putOpt("imei", HttpCommonParams.imei(AppRuntime.getAppContext()))
                        it.putOpt("oaid", oaid)
                    }.also { js ->
                        val result = UBCEncryptor.encryptByRSAAndAESMixed(js.toString())
                        // A failing package lookup here is caught by the Throwable handler below,
                        // and no event is sent.
                        val intent = getFitAndLut()
                        JSONObject().also {
                            it.putOpt("type", type)
                            it.putOpt("fit", intent.first)
                            it.putOpt("lut", intent.second)
                            it.putOpt("aes_key", result.encryptedAESKeys)
                            it.putOpt("uss", result.encryptedInput)
                            it.putOpt("ext", ocpcExt ?: "")
                        }.also {
                            ubcManager?.onEvent("1716", it.toString())
                        }
                    }
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }, 800)
    }

    /**
     * Both times come from the app's own PackageInfo, in epoch milliseconds; getPackageInfo may
     * throw NameNotFoundException, which this method does not catch.
     */
    internal fun getFitAndLut(): Pair<Long, Long> {
        with(UpUpApplication.instance) {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val fit = packageInfo.firstInstallTime
            val lut = packageInfo.lastUpdateTime
            return Pair(fit, lut)
        }
    }

    fun ubcDetailClick(value: String, cardEntity: CardEntity?) {
        // A null card sends nothing.
        cardEntity?.also {
            clickEvent("3303", "detail", value = value, ext = cardEntity.ubcExt())
        }
    }

    fun ubcDetailInteractClick(value: String, cardEntity: CardEntity?) {
        cardEntity?.also {
            clickEvent("3304", "detail", value = value, ext = cardEntity.ubcExt())
        }
    }

    fun feedCardClickEvent(cardEntity: CardEntity?, ubcPage: String, value: String) {
        cardEntity?.also {
            // Maps the page to an event id. For example, follow gives 2259, the same id the
            // interact variant uses. Any other page returns from the also block without sending an
            // event.
            val ubc = when (ubcPage) {
                "square" -> "3308"
                "follow" -> "2259"
                "challenge" -> "1931"
                else -> null
            }
            ubc ?: return@also
            clickEvent(ubc, ubcPage, value = value, ext = cardEntity.ubcExt())
        }
    }

    fun feedCardInteractClickEvent(cardEntity: CardEntity?, ubcPage: String, value: String) {
        cardEntity?.also {
            // Same mapping shape as feedCardClickEvent, but square and challenge get different
            // ids.
            val ubc = when (ubcPage) {
                "square" -> "3309"
                "follow" -> "2259"
                "challenge" -> "3319"
                else -> null
            }
            ubc ?: return@also
            clickEvent(ubc, ubcPage, value = value, ext = cardEntity.ubcExt())
        }
    }

    fun mainTabsClickEvent(page: MainTabPages) {
        // PAGE_UNKNOWN leaves before any event is sent; each other tab becomes a value on the bar
        // page.
        val value = when (page) {
            MainTabPages.PAGE_HOME -> "square"
            MainTabPages.PAGE_CHALLENGE -> "challenge"
            MainTabPages.PAGE_PUBLISHER -> "publish"
            MainTabPages.PAGE_MESSAGE -> "message"
            MainTabPages.PAGE_MINE -> "user"
            MainTabPages.PAGE_UNKNOWN -> return
        }
        clickEvent("1993", "bar", value = value)
    }
}
