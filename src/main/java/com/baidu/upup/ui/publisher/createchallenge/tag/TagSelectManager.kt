/*
 * Keeps the selected challenge tags in memory, up to three, and a recent-tag history persisted as
 * JSON in KvStorge. onTagSelect checks duplicates and the limit through selectTagCheck, which
 * shows a toast on refusal. It then adds the tag, moves it to the front of the history, saves the
 * history and posts OnChallengeTagSelectEvent on EventBus. onTagDelete removes the tag and posts
 * the same event type. Tags match by equality or by equal name. The history is loaded in init when
 * the object is first used.
 */
package com.baidu.upup.ui.publisher.createchallenge.tag

import com.baidu.hatch.data.KvStorge
import com.baidu.hatch.model.ChallengeTagEntity
import com.baidu.hatch.utils.extensions.showToast
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * selectTagCheck refuses a new tag once selectedTags holds exactly this many.
 */
private const val MAX_TAG_SIZE = 3

private const val SP_KEY_CHALLENGE_TAG_HIS = "challenge_tags_his"

/**
 * Only this many history entries are written; the in-memory list is not trimmed.
 */
private const val MAX_HIS_SIZE = 20

object TagSelectManager {

    val selectedTags = mutableListOf<ChallengeTagEntity>()

    val historyTags = mutableListOf<ChallengeTagEntity>()

    @JvmStatic
    fun isContainsTag(list : List<ChallengeTagEntity>, targetTag: ChallengeTagEntity): Boolean {
        return list.contains(targetTag) ||
                list.find { it.name == targetTag.name } != null
    }

    /**
     * remove tag item from list
     * @param list list of tag, like [selectedTags]
     * @param targetTag target tag to remove
     */
    @JvmStatic
    fun removeTag(list : MutableList<ChallengeTagEntity>, targetTag: ChallengeTagEntity) {
        // Removes at most one entry: the equal one if present, otherwise the first with the same
        // name.
        val indexOfTarget = list.indexOf(targetTag)
        if (indexOfTarget == -1) {
            val temp = list.find {
                it.name == targetTag.name
            }
            if (temp != null) {
                list.remove(temp)
            }
        } else {
            list.removeAt(indexOfTarget)
        }
    }


    @JvmStatic
    fun selectTagCheck(tag: ChallengeTagEntity): Boolean {
        if (isContainsTag(selectedTags, tag)) {
            "已经选择过该标签啦".showToast()
            return false
        } else if (selectedTags.size == MAX_TAG_SIZE) {
            "最多可以选择三个标签".showToast()
            return false
        }
        return true
    }

    fun clear() {
        selectedTags.clear()
    }

    /**
     * delete tag, not move to history
     */
    fun onTagDelete(tag: ChallengeTagEntity) {
        removeTag(selectedTags, tag)

        OnChallengeTagSelectEvent(tag).let {
            EventBus.getDefault().post(it)
        }
    }

    fun onTagSelect(tag: ChallengeTagEntity) : Boolean {
        //do check
        if (!selectTagCheck(tag)) {
            return false
        }

        //add to selected.
        if (!isContainsTag(selectedTags, tag)) {
            selectedTags.add(tag)
        }

        //add to history
        if (isContainsTag(historyTags, tag)) {
            removeTag(historyTags, tag)
        }
        historyTags.add(0, tag)

        saveHis()

        OnChallengeTagSelectEvent(tag).let {
            EventBus.getDefault().post(it)
        }
        return true
    }

    // 存历史列表
    fun saveHis() {
        try {
            val json = JSONArray()
            // Writes the first min(size, 20) entries, newest first, as tag_id and tag_name pairs.
            for (i in 0 until historyTags.size.coerceAtMost(MAX_HIS_SIZE)) {
                historyTags[i].run {
                    json.put(
                        JSONObject().apply {
                            put("tag_id", id)
                            put("tag_name", name)
                        })
                }
            }

            json.toString().run {
                KvStorge.getInstance().setString(SP_KEY_CHALLENGE_TAG_HIS, this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs once when the object is first used. Since saveHis caps the count, a reload yields at
     * most 20 entries, and a missing field is read as an empty string by optString.
     */
    init {
        // 读历史列表
        try {
            KvStorge.getInstance().getString(SP_KEY_CHALLENGE_TAG_HIS)?.run {
                val json = JSONArray(this)
                for (i in 0 until json.length()) {
                    json.optJSONObject(i).apply {
                        ChallengeTagEntity().run {
                            this.id = optString("tag_id")
                            this.name = optString("tag_name")

                            historyTags.add(this)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
