/*
 * Room DAO that caches user lists in user_table, keyed by the page number and the buid that loaded
 * them. saveList wraps each UserEntity in a UserTable carrying that page and buid, and queryList
 * unwraps them again. The delete queries drop one page, one user, every row, or every row
 * belonging to other buids.
 */
package com.baidu.hatch.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.baidu.hatch.db.table.UserTable
import com.baidu.hatch.model.UserEntity

@Dao
interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllData(userTableList: MutableList<UserTable>)

    @Query("delete from user_table where page = :page and buid = :buid")
    abstract fun deleteUserByPage(page: Int, buid: String)

    @Query("delete from user_table")
    abstract fun clearAllData()

    /**
     * Keeps only rows of the given buid, deleting the cached pages of every other buid.
     */
    @Query("delete from user_table where buid != :buid")
    abstract fun clearDataNotUser(buid: String)

    @Query("delete from user_table where userId = :userId")
    abstract fun deleteUserById(userId: String)

    /**
     * Ordered by _id ascending, so a page comes back in the order its rows were inserted.
     */
    @Query("select * from user_table where page = :page and buid = :buid order by _id asc")
    abstract fun queryUserByPage(page: Int, buid: String): MutableList<UserTable>

    @Transaction
    fun saveList(page: Int, buid: String, userDataList: List<UserEntity>) {
        // Writes nothing when buid is empty or the list is empty. Existing rows for the page are
        // not deleted first; conflicts are resolved by REPLACE.
        if (buid.isNotEmpty() && userDataList.isNotEmpty()) {
            val tableList = arrayListOf<UserTable>()
            userDataList.forEach {
                tableList.add(UserTable(page, buid, it))
            }
            insertAllData(tableList)
        }
    }

    @Transaction
    fun queryList(page: Int, buid: String): ArrayList<UserEntity> {
        val userDataList = arrayListOf<UserEntity>()
        // An empty buid yields an empty list without touching the database, mirroring the guard in
        // saveList.
        if (buid.isEmpty()) {
            return userDataList
        }
        queryUserByPage(page, buid).forEach {
            // Rows whose user column is null are skipped, so the result can be shorter than the
            // stored page.
            if (it.user!=null){
                userDataList.add(it.user!!)
            }
        }
        return userDataList
    }
}
