/*
 * Deserializes an interest-tab response into an InterestListResult. After parseErrorData, the
 * "data" object is kept as raw JSON text. Its "tabs" and "unadded" arrays are parsed into
 * InterestTabEntity lists. "version" is taken from the top level.
 */
package com.baidu.hatch.bean.deser

import com.baidu.hatch.bean.InterestListResult
import com.baidu.hatch.deser.JsonUtil
import com.baidu.hatch.deser.ModelUtil
import com.baidu.hatch.model.InterestTabEntity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * InterestListResult自定义反序列化器
 */
class ChallengeFeedTabsResultDeser : JsonDeserializer<InterestListResult> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): InterestListResult {
        var result = InterestListResult()
        var jsonObject = json?.asJsonObject
        if (jsonObject != null) {
            result.parseErrorData(jsonObject)
            val dataObject = jsonObject.getAsJsonObject("data")
            if (null != dataObject) {
                // Stores the whole data object as a JSON string, including members that are not
                // parsed below.
                result.tabsData.rawJSON = dataObject.toString()
                val tabs = ModelUtil.parseModelList<InterestTabEntity>(dataObject, "tabs", InterestTabEntity::class.java)
                result.tabsData.tabList = tabs

                val unAddedTabs = ModelUtil.parseModelList<InterestTabEntity>(dataObject, "unadded", InterestTabEntity::class.java)
                result.tabsData.unAddedTabList = unAddedTabs
            }
            // This read sits outside the data check, so version is set even when "data" is absent.
            result.tabsData.version = JsonUtil.getString(jsonObject, "version")
        }
        return result
    }
}
