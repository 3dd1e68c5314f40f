/*
 * Declares the Room database kept in yoopu.db at schema version 6, with twelve entity tables and
 * one abstract accessor per DAO that Room implements. Installs at an older version are upgraded by
 * the chained migrations 1→2, 2→3, 3→4, 4→5 and 5→6, each adding tables, indexes or columns with
 * raw SQL. Each migration wraps its statements in one try block, so a statement that throws skips
 * the statements after it in that migration and is only printed. getInstance wires these
 * migrations into the builder and returns the built database.
 */
package com.baidu.hatch.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.baidu.hatch.db.dao.CardDao
import com.baidu.hatch.db.dao.DraftDao
import com.baidu.hatch.db.dao.FeedDao
import com.baidu.hatch.db.dao.HistoryDao
import com.baidu.hatch.db.dao.KvDao
import com.baidu.hatch.db.dao.MsgChallengeDao
import com.baidu.hatch.db.dao.MsgCommentDao
import com.baidu.hatch.db.dao.MsgFollowDao
import com.baidu.hatch.db.dao.MsgNoticeDao
import com.baidu.hatch.db.dao.MsgPraisedDao
import com.baidu.hatch.db.dao.MsgSessionDao
import com.baidu.hatch.db.dao.UserDao
import com.baidu.hatch.db.table.CardTable
import com.baidu.hatch.db.table.DraftEntity
import com.baidu.hatch.db.table.FeedTable
import com.baidu.hatch.db.table.HistoryEntity
import com.baidu.hatch.db.table.KvTable
import com.baidu.hatch.db.table.UserTable
import com.baidu.hatch.model.ChallengeMsgEntity
import com.baidu.hatch.model.CommentMsgEntity
import com.baidu.hatch.model.FollowMsgEntity
import com.baidu.hatch.model.NoticeMsgEntity
import com.baidu.hatch.model.PraisedMsgEntity
import com.baidu.hatch.model.SessionMsgEntity

/**
 * Raising version requires adding a matching Migration to getInstance, or Room cannot upgrade
 * existing installs; exportSchema false means no schema JSON is written at build time.
 */
@Database(
    entities = [CardTable::class, UserTable::class, DraftEntity::class, PraisedMsgEntity::class, CommentMsgEntity::class, FollowMsgEntity::class, SessionMsgEntity::class, HistoryEntity::class
        , FeedTable::class,ChallengeMsgEntity::class, NoticeMsgEntity::class, KvTable::class],
    version = 6,
    exportSchema = false
)

abstract class UPDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao
    abstract fun getCardDao(): CardDao
    abstract fun getDraftDao(): DraftDao
    abstract fun getMsgPraisedDao(): MsgPraisedDao
    abstract fun getMsgCommentDao(): MsgCommentDao
    abstract fun getMsgFollowDao(): MsgFollowDao
    abstract fun getMsgSessionDao(): MsgSessionDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getMsgChallengeDao(): MsgChallengeDao
    abstract fun getMsgNoticeDao(): MsgNoticeDao
    abstract fun getKvDao(): KvDao
    abstract fun getFeedDao(): FeedDao


    companion object {
        /**
         * Neither column has NOT NULL or DEFAULT, so rows already in msg_challenge get NULL in
         * both.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE msg_challenge ADD COLUMN actionType INTEGER")
                    database.execSQL("ALTER TABLE msg_challenge ADD COLUMN shareId TEXT")

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // key is quoted with backticks in both statements; the unique index is named
                    // in Room's default index_table_column pattern, so inserts with a repeated key
                    // violate it.
                    database.execSQL("CREATE TABLE key_value_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, value TEXT)")
                    database.execSQL("CREATE UNIQUE INDEX index_key_value_table_key ON key_value_table(`key`)")

                    database.execSQL("ALTER TABLE msg_session ADD COLUMN markTop INTEGER")
                    // BIGINT gets INTEGER affinity in SQLite, so markTopTime holds the same 64-bit
                    // integers as markTop's INTEGER column.
                    database.execSQL("ALTER TABLE msg_session ADD COLUMN markTopTime BIGINT")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    database.execSQL("ALTER TABLE draft ADD COLUMN cover TEXT")
                    database.execSQL("ALTER TABLE draft ADD COLUMN title TEXT")
                    database.execSQL("ALTER TABLE draft ADD COLUMN album TEXT")
                    database.execSQL("ALTER TABLE draft ADD COLUMN videoUploadUrl TEXT")
                    database.execSQL("ALTER TABLE draft ADD COLUMN videoCoverData TEXT")
                    // level is the only column here added as NOT NULL, which SQLite permits in
                    // ALTER TABLE only with a non-null DEFAULT; existing draft rows get 0.
                    database.execSQL("ALTER TABLE draft ADD COLUMN level INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE draft ADD COLUMN tags TEXT")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // All three columns are nullable text, so notices stored before the upgrade
                    // read NULL in each.
                    database.execSQL("ALTER TABLE msg_notice ADD COLUMN contentImageUrl TEXT")
                    database.execSQL("ALTER TABLE msg_notice ADD COLUMN h5Url TEXT")
                    database.execSQL("ALTER TABLE msg_notice ADD COLUMN relatedCard TEXT")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Like the earlier migrations, the try keeps a failing statement from
                    // propagating out of migrate; existing feed rows get NULL feedbackExt.
                    database.execSQL("ALTER TABLE feed_table ADD COLUMN feedbackExt TEXT")

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * Each call runs Room's builder again and returns a new database object, so callers that
         * want one shared connection must keep the result. allowMainThreadQueries lets DAO calls
         * run on the main thread without Room throwing. AUTOMATIC lets Room choose write-ahead
         * logging or truncate journaling for the device. Room applies the migrations in order from
         * the installed version up to 6, for example 3→4, 4→5 and then 5→6 for a version 3
         * install. With no destructive fallback configured, a missing step makes opening the
         * database fail.
         */
        fun getInstance(context: Context): UPDatabase {
            return Room.databaseBuilder(context, UPDatabase::class.java, "yoopu.db")
                .allowMainThreadQueries()
                .setJournalMode(RoomDatabase.JournalMode.AUTOMATIC)
                .addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                    MIGRATION_4_5,
                    MIGRATION_5_6
                )
                .build()
        }
    }
}
