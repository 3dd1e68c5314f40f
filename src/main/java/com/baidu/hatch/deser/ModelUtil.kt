/*
 * Builds model objects from Gson JSON trees. Card parsing picks a video or forum card type from
 * the keys present. The list variants skip non-object elements and drop cards that fail isValid
 * unless ignoreValid is set. Mixed cards are first unwrapped through data and _subType. The
 * generic parseModel and parseModelList create any class through its JsonObject constructor by
 * reflection and check validity through ReflectionUtils.
 */
package com.baidu.hatch.deser

import android.text.TextUtils

import com.baidu.hatch.model.CardEntity
import com.baidu.hatch.model.ForumCardEntity
import com.baidu.hatch.model.ImageEntity
import com.baidu.hatch.model.VideoCardEntity
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ModelUtil {

    @JvmStatic
    fun parseCard(data: JsonObject?): CardEntity? {
        var card: CardEntity? = null

        // Without both gem_id and gem_type the result is null. Any "video" key, whatever its
        // value, selects VideoCardEntity.
        if (data != null && data.has("gem_id") && data.has("gem_type")) {
            card = if (data.has("video")) {
                VideoCardEntity(data) as CardEntity?
            } else {
                ForumCardEntity(data) as CardEntity?
            }
        }

        return card
    }

    @JvmStatic
    fun parseCardList(jaList: JsonArray?, ignoreValid: Boolean = false): ArrayList<CardEntity> {
        val list = ArrayList<CardEntity>()

        if (jaList != null) {
            for (je in jaList) {
                if (je is JsonObject) {
                    val card = parseCard(je)
                    // A null card is always dropped, while ignoreValid only lets through cards
                    // that fail isValid.
                    if (card != null && (card.isValid() || ignoreValid))
                        list.add(card)
                }
            }
        }

        return list
    }

    @JvmStatic
    fun parseImgs(itemList: JsonArray): ArrayList<ImageEntity> {
        val imgList = ArrayList<ImageEntity>()
        for (je in itemList) {
            if (je.isJsonObject) {
                val jo = je.asJsonObject
                val img = ImageEntity(jo)
                // An image with an empty or null URL is left out of the list.
                if (!TextUtils.isEmpty(img.imageUrl)) {
                    imgList.add(img)
                }
            }
        }
        return imgList
    }

    @JvmStatic
    fun parseMixedCard(obj: JsonObject?): CardEntity? {
        var card: CardEntity? = null
        if (obj != null && obj.has("data") && obj.has("layout")) {
            val data = JsonUtil.getJsonObject(obj, "data")
            if (data != null) {
                // For example, {"data":{"_subType":"forum","forum":{...}},"layout":...} parses
                // data.forum as a card. The "layout" key must be present but is never read.
                val subType = JsonUtil.getString(data, "_subType")
                val cardInfo = JsonUtil.getJsonObject(data, subType)
                card = parseCard(cardInfo)
            }
        }

        return card
    }

    @JvmStatic
    fun parseMixedCardList(jaList: JsonArray?, ignoreValid: Boolean = false): ArrayList<CardEntity> {
        val list = ArrayList<CardEntity>()

        if (jaList != null) {
            for (je in jaList) {
                if (je is JsonObject) {
                    val card = parseMixedCard(je)
                    if (card != null && (card.isValid() || ignoreValid))
                        list.add(card)
                }
            }
        }

        return list
    }

    @JvmStatic
    fun <T> parseModel(data: JsonObject, key: String, clz: Class<T>, ignoreValid: Boolean = false): T? {
        var t: T? = null
        val jo = JsonUtil.getJsonObject(data, key)

        if (jo != null) {
            val constructor = clz.getDeclaredConstructor(JsonObject::class.java)
            constructor.isAccessible = true
            val tmp = constructor.newInstance(jo)
            // ReflectionUtils returns the default true when the class has no isValid method or the
            // call throws, so such models are kept.
            if (ReflectionUtils.invokeMethod(tmp, clz, "isValid", arrayOf(), arrayOf(), true) == true
                    || ignoreValid) {
                t = tmp
            }
        }

        return t
    }

    @JvmStatic
    fun <T> parseModelList(data: JsonObject, key: String, clz: Class<T>, ignoreValid: Boolean = false): ArrayList<T> {
        val list = ArrayList<T>()

        val array = JsonUtil.getJsonArray(data, key)
        if (array != null) {
            // The constructor is looked up once, and only when the array exists, then reused for
            // every element.
            val constructor = clz.getDeclaredConstructor(JsonObject::class.java)
            constructor.isAccessible = true

            for (je in array) {
                if (je is JsonObject) {
                    val t = constructor.newInstance(je)
                    if (ReflectionUtils.invokeMethod(t, clz, "isValid", arrayOf(), arrayOf(), true) == true
                            || ignoreValid) {
                        list.add(t)
                    }
                }
            }
        }

        return list
    }

    @JvmStatic
    fun parseStrings(data: JsonObject, key: String): ArrayList<String> {
        val list = ArrayList<String>()
        val array = JsonUtil.getJsonArray(data, key)
        if (array != null) {
            for (je in array) {
                // Every element is converted with asString, and none is skipped or type-checked
                // first.
                list.add(je.asString)
            }
        }

        return list
    }
}
