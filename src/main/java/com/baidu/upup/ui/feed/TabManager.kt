/*
 * Keeps the feed's tab layout as two lists, tabs the user shows and tabs not added, stored as one
 * JSON object with "tabs" and "unadded" arrays in key-value storage next to a version string.
 * Reads are lazy: the stored JSON is read once, and when it is empty the shown tabs come from a
 * bundled asset file instead. saveTabs can swap the in-memory lists, then hands serialization of
 * both lists to dispatchSerialWork. updateFeedTabs fetches the server's list and, when its version
 * differs, merges it with the stored unadded list before saving.
 */
package com.baidu.upup.ui.feed

import com.baidu.android.util.io.AssetUtils
import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.InterestTabEntity
import com.baidu.hatch.utils.async.dispatchSerialWork
import com.baidu.searchbox.common.runtime.AppRuntime
import com.baidu.upup.core.base.UPHttpRequestUtility
import com.baidu.upup.core.base.reqChallengeFeedTabs
import com.baidu.upup.ui.feed.manage.MultiTabItemInfo
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

private const val KEY_CURRENT_TAB = "current_feed_tabs"
private const val KEY_CURRENT_TAB_VERSION = "current_feed_tabs_version"

object TabManager {
    /**
     * Read on first access and never refreshed, so later saveTabs writes are not seen by
     * getAddedTabs or getUnAddedTabs in the same process.
     */
    private val currentTabsJSON: String? by lazy {
        KvStorge.getInstance().getString(KEY_CURRENT_TAB, "")
    }

    /**
     * A parse error is printed and leaves whatever items were added before it, possibly none.
     */
    val defaultTabs: List<MultiTabItemInfo> by lazy {
        ArrayList<MultiTabItemInfo>().apply list@{
            val str = AssetUtils.loadFile(AppRuntime.getAppContext(), "challengeFeedTabsData.json")
            try {
                JSONObject(str).apply {
                    parseTabFromJSON(optJSONArray("tabs"), this@list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Cached after first computation; assigning null makes the next read rebuild it from the
     * lazily read JSON.
     */
    var currentTabs: List<MultiTabItemInfo>? = null
        get() {
            if (field == null) {
                // An empty stored value means nothing has been saved yet, so the asset defaults
                // are used.
                field = if (currentTabsJSON.isNullOrEmpty()) defaultTabs else getAddedTabs()
            }
            return field
        }

    private fun getAddedTabs(): List<MultiTabItemInfo> {
        return ArrayList<MultiTabItemInfo>().apply list@{
            try {
                JSONObject(currentTabsJSON).apply {
                    parseTabFromJSON(optJSONArray("tabs"), this@list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    var currentUnAddedTabs: List<MultiTabItemInfo>? = null
        get() {
            if (field == null) {
                // With nothing saved, all tabs come from the defaults, so there are no unadded
                // tabs.
                field = if (currentTabsJSON.isNullOrEmpty()) ArrayList() else getUnAddedTabs()
            }
            return field
        }

    internal fun getUnAddedTabs(): List<MultiTabItemInfo> {
        return ArrayList<MultiTabItemInfo>().apply list@{
            try {
                JSONObject(currentTabsJSON).apply {
                    parseTabFromJSON(optJSONArray("unadded"), this@list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    internal fun parseTabFromJSON(tabs: JSONArray?, list: MutableList<MultiTabItemInfo>) {
        // A null array yields a count of zero, so the loop and its non-null assertion never run.
        val tabCount = tabs?.length() ?: 0
        (0 until tabCount).forEach {
            tabs!!.optJSONObject(it).apply {
                MultiTabItemInfo().let {
                    it.mTitle = optString("name")
                    it.mId = optString("id")
                    // Only the exact string "1" marks a tab deletable; a missing key gives an
                    // empty string, hence false.
                    it.canDelete = optString("canDelete") == "1"
                    list.add(it)
                }
            }
        }
    }

    fun getCurrentTabsJSONVersion(): String {
        // "-1" stands in when no version was stored, so any other server version counts as new.
        return KvStorge.getInstance().getString(KEY_CURRENT_TAB_VERSION, "-1") ?: "-1"
    }

    @JvmStatic
    fun saveTabs(
        added: List<MultiTabItemInfo>,
        unAdded: List<MultiTabItemInfo>,
        version: String = getCurrentTabsJSONVersion(),
        needUpdate: Boolean = false
    ) {
        // Without needUpdate only storage changes; the cached lists keep their values because the
        // getters reload only when the field is null.
        if (needUpdate) {
            currentTabs = added
            currentUnAddedTabs = unAdded
        }
        // Building and writing the JSON are handed to dispatchSerialWork instead of running
        // inline.
        dispatchSerialWork {
            JSONObject().apply {
                JSONArray().apply {
                    added.forEach {
                        put(tabInfo2JSONObj(it))
                    }
                }.apply {
                    put("tabs", this)
                }
                JSONArray().apply {
                    unAdded.forEach {
                        put(tabInfo2JSONObj(it))
                    }
                }.apply {
                    put("unadded", this)
                }
            }.apply {
                KvStorge.getInstance().setString(KEY_CURRENT_TAB, toString())
                // The version is written right after the tab JSON it describes.
                KvStorge.getInstance().setString(KEY_CURRENT_TAB_VERSION, version)
            }
        }
    }

    @JvmStatic
    internal fun tabEntity2TabInfo(tabEntity: InterestTabEntity) = MultiTabItemInfo().apply {
        this.mId = tabEntity.id
        this.mTitle = tabEntity.name
        this.canDelete = tabEntity.canDelete == "1"
    }

    @JvmStatic
    private fun tabInfo2JSONObj(tabItemInfo: MultiTabItemInfo) = JSONObject().apply {
        put("id", tabItemInfo.mId)
        put("name", tabItemInfo.mTitle)
        // Written as "1"/"0" strings to match what parseTabFromJSON reads back.
        put("canDelete", if (tabItemInfo.canDelete) "1" else "0")
    }

    @JvmStatic
    fun updateFeedTabs() {
        UPHttpRequestUtility.reqChallengeFeedTabs({ data ->
            if(data?.version == getCurrentTabsJSONVersion()){
                return@reqChallengeFeedTabs
            }
            dispatchSerialWork {
                val oldUnAddedTabs = ArrayList<MultiTabItemInfo>().apply {
                    try {
                        // Reads storage directly instead of the lazy cached value, so it sees the
                        // latest saved unadded list.
                        val stored = KvStorge.getInstance().getString(KEY_CURRENT_TAB, "")
                        if (!stored.isNullOrEmpty()) {
                            parseTabFromJSON(JSONObject(stored).optJSONArray("unadded"), this)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Example: server tabs A, B, C and stored unadded B, D give added A, C and unadded
                // B; D is dropped because the server no longer lists it.
                val newAdded = ArrayList<MultiTabItemInfo>()
                val newUnAdded = ArrayList<MultiTabItemInfo>()
                // 从新接口中获得后台的新tab
                data?.tabList?.forEach { tabEntity ->
                    if (oldUnAddedTabs.find { it.mId == tabEntity.id } == null) {
                        newAdded.add(tabEntity2TabInfo(tabEntity))
                    }
                }
                // 从旧unAdded中找到接口中还有的，保存新的unAdded
                oldUnAddedTabs.forEach { unAddedTab ->
                    if (data?.tabList?.any { newTabEntity -> unAddedTab.mId == newTabEntity.id } == true) {
                        newUnAdded.add(unAddedTab)
                    }
                }
                // Saved without needUpdate, so the in-memory lists keep their old values.
                saveTabs(newAdded, newUnAdded, data?.version ?: getCurrentTabsJSONVersion())
            }
        })
    }
}
