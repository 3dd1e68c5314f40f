/*
 * Keeps a per-buid draft box with at most 20 drafts. saveDraft reads the user's drafts and lets
 * handleMaxSize evict the least recently updated ones when a new draft would exceed the cap. It
 * then stamps the timestamps and buid and inserts with REPLACE. Deletion works through createTs,
 * so deleteDraft and deleteMultiDraft cannot remove a draft without one.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.baidu.hatch.db.table.DraftEntity

/**
 * 功能描述:草稿箱
 */
@Dao
interface DraftDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDraft(data: DraftEntity): Long

    @Transaction
    fun saveDraft(buid: String, dr: DraftEntity): Boolean {
        // 处理超过缓存上限的场景
        val localList = getDraftList(buid)
        // Sorting ascending by updateTs puts the least recently updated drafts first, and those
        // are the ones handleMaxSize deletes.
        handleMaxSize(buid, dr, localList.sortedBy { it.updateTs })
        // A draft that already has a nonzero createTs keeps it, and only new ones get the current
        // time.
        if (dr.createTs != null && dr.createTs != 0L) {
        } else {
            dr.createTs = System.currentTimeMillis()
        }
        dr.updateTs = System.currentTimeMillis()
        dr.buid = buid
        // insertDraft returns the new rowId, and a positive value counts as saved.
        return insertDraft(dr) > 0
    }

    fun handleMaxSize(buid: String, dr: DraftEntity, draftList: List<DraftEntity>) {
        draftList.forEach {
            // 如果是更新原先的数据，不需要清除
            if (it._id == dr._id) {
                // Returning here leaves the list untouched when dr replaces an existing row, since
                // the count does not grow.
                return
            }
        }
        // 删除最旧的数据，最多保留 20 条
        if (draftList.size >= 20) {
            // With 20 stored drafts the range is 0..0 and one draft is deleted, leaving 19, so the
            // insert brings the total back to 20. With 22 stored, indices 0..2 are deleted.
            for (i in 0..(draftList.size - 20)) {
                deleteDraft(buid, draftList[i])
            }
        }
    }

    @Query("select * from draft where buid = :buid order by _id desc")
    fun queryDraft(buid: String): List<DraftEntity>

    @Query("select * from draft where buid = :buid")
    fun queryDraftByType(buid: String): List<DraftEntity>

    @Query("delete from draft where buid = :buid")
    fun deleteDraftUser(buid: String): Int

    @Query("delete from draft where buid = :buid and type = :type")
    fun deleteDraftByType(buid: String, type: Int): Int

    @Query("delete from draft where buid = :buid and createTs = :cts")
    fun deleteDraftByCts(buid: String, cts: Long): Int

    @Query("delete from draft where buid = :buid and createTs in (:cts)")
    fun deleteMultiDraftByCts(buid: String, cts: List<Long>): Int

    @Query("delete from draft where buid != :buid")
    fun deleteDraftNotUser(buid: String): Int

    @Query("delete from draft")
    fun deleteAllDraft(): Int

    @Transaction
    fun getDraftList(buid: String): List<DraftEntity> {
        return queryDraft(buid)
    }

    @Transaction
    fun clearDraft(buid: String, cardType: Int? = null): Int {
        return if (cardType == null) {
            deleteDraftUser(buid)
        } else {
            deleteDraftByType(buid, cardType)
        }
    }

    @Transaction
    fun deleteDraft(buid: String, draft: DraftEntity): Int {
        // Returns -1 without deleting when the draft has no createTs.
        return if (draft.createTs == null) {
            -1
        } else {
            deleteDraftByCts(buid, draft.createTs!!)
        }
    }

    @Transaction
    fun deleteMultiDraft(buid: String, list: List<DraftEntity>): Int {
        val tsList = ArrayList<Long>()
        list.forEach {
            if (it.createTs != null) {
                tsList.add(it.createTs!!)
            }
        }
        if (tsList.size > 0) {
            return deleteMultiDraftByCts(buid, tsList)
        }
        return -1
    }
}
