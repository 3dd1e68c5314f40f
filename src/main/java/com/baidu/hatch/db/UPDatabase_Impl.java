/*
 * Builds and opens a Room-backed SQLite database of twelve tables (cards, users, drafts, six kinds
 * of message rows, viewing history, feed items and key-value pairs) and hands out one cached DAO
 * per table group. Opening goes through a RoomOpenHelper: it creates the tables and indices on a
 * fresh file, drops them on a destructive migration, and compares each live table with the
 * expected shape after migration. The same twelve table names are repeated in four places:
 * creation, dropping, invalidation tracking and clearing. A table added in one place must be added
 * in all four, and its TableInfo check must change with its CREATE statement. DAO getters share
 * the instance lock and build each implementation lazily, once.
 */
package com.baidu.hatch.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.baidu.hatch.db.dao.CardDao;
import com.baidu.hatch.db.dao.CardDao_Impl;
import com.baidu.hatch.db.dao.DraftDao;
import com.baidu.hatch.db.dao.DraftDao_Impl;
import com.baidu.hatch.db.dao.FeedDao;
import com.baidu.hatch.db.dao.FeedDao_Impl;
import com.baidu.hatch.db.dao.HistoryDao;
import com.baidu.hatch.db.dao.HistoryDao_Impl;
import com.baidu.hatch.db.dao.KvDao;
import com.baidu.hatch.db.dao.KvDao_Impl;
import com.baidu.hatch.db.dao.MsgChallengeDao;
import com.baidu.hatch.db.dao.MsgChallengeDao_Impl;
import com.baidu.hatch.db.dao.MsgCommentDao;
import com.baidu.hatch.db.dao.MsgCommentDao_Impl;
import com.baidu.hatch.db.dao.MsgFollowDao;
import com.baidu.hatch.db.dao.MsgFollowDao_Impl;
import com.baidu.hatch.db.dao.MsgNoticeDao;
import com.baidu.hatch.db.dao.MsgNoticeDao_Impl;
import com.baidu.hatch.db.dao.MsgPraisedDao;
import com.baidu.hatch.db.dao.MsgPraisedDao_Impl;
import com.baidu.hatch.db.dao.MsgSessionDao;
import com.baidu.hatch.db.dao.MsgSessionDao_Impl;
import com.baidu.hatch.db.dao.UserDao;
import com.baidu.hatch.db.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database: it supplies the open helper, the invalidation tracker and the table wipe, and
 * holds the twelve lazily built DAO instances that the UPDatabase getters return.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UPDatabase_Impl extends UPDatabase {
  // Cached CardDao_Impl, null until getCardDao first runs. volatile lets the unlocked read in the
  // getter see a fully built instance written by another thread inside the synchronized block.
  private volatile CardDao _cardDao;

  // Cached DraftDao_Impl, filled on the first getDraftDao call under the same volatile,
  // double-checked scheme as _cardDao.
  private volatile DraftDao _draftDao;

  // Cached FeedDao_Impl, set once by getFeedDao.
  private volatile FeedDao _feedDao;

  // Cached HistoryDao_Impl, set once by getHistoryDao.
  private volatile HistoryDao _historyDao;

  // Cached KvDao_Impl, set once by getKvDao.
  private volatile KvDao _kvDao;

  // Cached MsgChallengeDao_Impl, set once by getMsgChallengeDao.
  private volatile MsgChallengeDao _msgChallengeDao;

  // Cached MsgCommentDao_Impl, set once by getMsgCommentDao.
  private volatile MsgCommentDao _msgCommentDao;

  // Cached MsgFollowDao_Impl, set once by getMsgFollowDao.
  private volatile MsgFollowDao _msgFollowDao;

  // Cached MsgNoticeDao_Impl, set once by getMsgNoticeDao.
  private volatile MsgNoticeDao _msgNoticeDao;

  // Cached MsgPraisedDao_Impl, set once by getMsgPraisedDao.
  private volatile MsgPraisedDao _msgPraisedDao;

  // Cached MsgSessionDao_Impl, set once by getMsgSessionDao.
  private volatile MsgSessionDao _msgSessionDao;

  // Cached UserDao_Impl, set once by getUserDao.
  private volatile UserDao _userDao;

  // Called by Room while the database is built. It wraps the schema delegate below in a
  // RoomOpenHelper callback, then asks the configured factory for the SupportSQLiteOpenHelper that
  // will own the file. Nothing is opened here; the callbacks run later, when a readable or
  // writable database is first requested.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(6) declares schema version 6, so an existing file at a lower version goes through
    // Room's migration path before validation. The two strings passed after the delegate are the
    // identity hash this schema writes into room_master_table and a second hash that
    // RoomOpenHelper also accepts when it checks an existing file on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      // Runs on a new or destructively reset file. Each table statement is followed by its unique
      // index, and the room_master_table row goes last. Because every statement uses IF NOT
      // EXISTS, running it again over tables that are already present leaves them unchanged.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Twelve tables are created, and each has `_id INTEGER PRIMARY KEY AUTOINCREMENT`, so
        // SQLite assigns ids that grow and are not reused after deletes. Only `page` is NOT NULL
        // here; buid, cardId and card may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `card_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `page` INTEGER NOT NULL, `buid` TEXT, `cardId` TEXT, `card` TEXT)");
        // The unique index makes (page, buid, cardId) a key: a second insert of page 1, buid "a",
        // cardId "c" conflicts. SQLite treats NULLs in a unique index as distinct, so two rows
        // with page 1, a null buid and cardId "c" do not conflict.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_card_table_page_buid_cardId` ON `card_table` (`page`, `buid`, `cardId`)");
        // user_table mirrors card_table, with userId and user in place of cardId and card, and its
        // own unique (page, buid, userId) index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `page` INTEGER NOT NULL, `buid` TEXT, `userId` TEXT, `user` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_user_table_page_buid_userId` ON `user_table` (`page`, `buid`, `userId`)");
        // Draft rows require `type`, `content` and `level`; inserting a null for any of them fails
        // with a NOT NULL constraint error. The timestamps are nullable INTEGERs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `draft` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `buid` TEXT, `createTs` INTEGER, `updateTs` INTEGER, `cover` TEXT, `type` INTEGER NOT NULL, `title` TEXT, `content` TEXT NOT NULL, `album` TEXT, `videoUploadUrl` TEXT, `videoCoverData` TEXT, `level` INTEGER NOT NULL, `tags` TEXT)");
        // One draft per (buid, createTs): two drafts for the same buid created with the same
        // createTs value collide on insert. A null createTs escapes the check because NULLs are
        // distinct in the index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_draft_buid_createTs` ON `draft` (`buid`, `createTs`)");
        // The last eleven columns, from `_id` through `contacterId`, are shared by all six msg_
        // tables. Across them followState, msgDate, type and readStatus are NOT NULL. The leading
        // columns differ per message kind.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_praised` (`relatedCard` TEXT, `relatedComment` TEXT, `praisedType` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `userType` INTEGER, `followState` INTEGER NOT NULL, `msgDate` INTEGER NOT NULL, `msgID` TEXT, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `contacterId` INTEGER)");
        // Unique on msgID, so storing the same message id twice conflicts instead of adding a
        // duplicate row. msg_comment, msg_follow, msg_challenge and msg_notice carry the same kind
        // of index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_praised_msgID` ON `msg_praised` (`msgID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_comment` (`relatedCard` TEXT, `commentType` TEXT, `commentContent` TEXT, `commentID` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `userType` INTEGER, `followState` INTEGER NOT NULL, `msgDate` INTEGER NOT NULL, `msgID` TEXT, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `contacterId` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_comment_msgID` ON `msg_comment` (`msgID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_follow` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `userType` INTEGER, `followState` INTEGER NOT NULL, `msgDate` INTEGER NOT NULL, `msgID` TEXT, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `contacterId` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_follow_msgID` ON `msg_follow` (`msgID`)");
        // Unlike the other message tables, msg_session is keyed on userID rather than msgID, so it
        // holds at most one row per non-null userID. Its own columns, such as unreadCount and
        // markTop, are all nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_session` (`category` INTEGER, `lastMsg` TEXT, `msgType` INTEGER, `publishStatus` INTEGER, `unreadCount` INTEGER, `markTop` INTEGER, `markTopTime` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `userType` INTEGER, `followState` INTEGER NOT NULL, `msgDate` INTEGER NOT NULL, `msgID` TEXT, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `contacterId` INTEGER)");
        // The userID index is what makes a second session row for the same user conflict; msgID is
        // not unique in this table.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_session_userID` ON `msg_session` (`userID`)");
        // History allows one row per (buid, cardId); `date` is a nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `buid` TEXT, `cardId` TEXT, `date` INTEGER, `card` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_history_table_buid_cardId` ON `history_table` (`buid`, `cardId`)");
        // feed_table is the only table with no index besides its primary key, so nothing stops
        // identical feed rows from being stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feed_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `tab_id` TEXT, `main_tab` TEXT, `layout` TEXT, `data` TEXT, `card_id` TEXT, `feedbackExt` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_challenge` (`praisedType` TEXT, `challengeID` TEXT, `shareId` TEXT, `challengeMediaType` INTEGER, `challengeType` TEXT, `challengeActionType` INTEGER, `notificationTitle` TEXT, `notificationDetail` TEXT, `resourceCoverUrl` TEXT, `actionType` INTEGER, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `userType` INTEGER, `followState` INTEGER NOT NULL, `msgDate` INTEGER NOT NULL, `msgID` TEXT, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `contacterId` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_challenge_msgID` ON `msg_challenge` (`msgID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msg_notice` (`messageType` TEXT, `notificationType` TEXT, `title` TEXT, `notificationTitle` TEXT, `content` TEXT, `iconUrl` TEXT, `contentImageUrl` TEXT, `h5Url` TEXT, `relatedCard` TEXT, `_id` INTEGER PRIMARY KEY AUTOINCREMENT, `userName` TEXT, `userID` TEXT, `userPortrait` TEXT, `userType` INTEGER, `followState` INTEGER NOT NULL, `msgDate` INTEGER NOT NULL, `msgID` TEXT, `type` INTEGER NOT NULL, `readStatus` INTEGER NOT NULL, `contacterId` INTEGER)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_msg_notice_msgID` ON `msg_notice` (`msgID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `key_value_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `key` TEXT, `value` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_key_value_table_key` ON `key_value_table` (`key`)");
        // Room's bookkeeping table. It is created here rather than in the entity list, and it is
        // not dropped, tracked or cleared by the other methods.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the single row with id 42. INSERT OR REPLACE overwrites an
        // older hash in that row, and on later opens RoomOpenHelper reads this row and compares it
        // with the hash it was constructed with.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36232446370d646e30f7a658f8e52ebf')");
      }

      // Used by Room for a destructive migration: it drops every entity table and then tells each
      // registered callback. Room creates the tables again afterwards through createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No table declares a foreign key, as the empty foreign-key sets in onValidateSchema show,
        // so the order of drops is free. IF EXISTS keeps a partly built file from failing here.
        _db.execSQL("DROP TABLE IF EXISTS `card_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_table`");
        _db.execSQL("DROP TABLE IF EXISTS `draft`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_praised`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_comment`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_follow`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_session`");
        _db.execSQL("DROP TABLE IF EXISTS `history_table`");
        _db.execSQL("DROP TABLE IF EXISTS `feed_table`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_challenge`");
        _db.execSQL("DROP TABLE IF EXISTS `msg_notice`");
        _db.execSQL("DROP TABLE IF EXISTS `key_value_table`");
        // mCallbacks is the RoomDatabase list of builder-registered callbacks and is null when
        // none were added, hence the check before each loop in this delegate.
        if (mCallbacks != null) {
          // The size is read once before the loop, and callbacks run in registration order with
          // the same database handle.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a fresh file. It only forwards to the registered
      // callbacks, so any seeding they do runs against the tables already created.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened. The handle is stored in mDatabase before the tracker is
      // set up, and both happen before the callbacks run. As a result, writes a callback makes to
      // the twelve tables are already seen by the tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // Sets up the invalidation tracker's per-connection state on this handle. Observers of
        // these tables depend on it for change notifications.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, Room removes its FTS sync triggers. None of the tables created
      // above is an FTS table, so this finds nothing of its own to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Rebuilds the expected shape of each table as a TableInfo and compares it with
      // TableInfo.read of the live table, in the order card, user, draft, praised, comment,
      // follow, session, history, feed, challenge, notice, key-value. The first mismatch ends the
      // check with an invalid result naming the table and its entity class; RoomOpenHelper treats
      // that as a failed migration and throws. For example, if a migration to version 6 forgot
      // draft.tags, the expected map has 13 columns and the live one 12, so the draft check fails.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each map is sized to its column count, here 5, which must match the columns in the
        // CREATE statement for card_table.
        final HashMap<String, TableInfo.Column> _columnsCardTable = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, declared type, NOT NULL flag, primary-key position (1 for the
        // sole key column, 0 otherwise), default value and origin. `_id` reports notNull false
        // because INTEGER PRIMARY KEY is not declared NOT NULL in the CREATE statement.
        _columnsCardTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // true here matches `page INTEGER NOT NULL`. Changing either the flag or the DDL alone
        // makes the live table fail this comparison.
        _columnsCardTable.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTable.put("buid", new TableInfo.Column("buid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTable.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCardTable.put("card", new TableInfo.Column("card", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so a live table that declares any would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardTable = new HashSet<TableInfo.Index>(1);
        // Index names, the unique flag and the column order must match the CREATE UNIQUE INDEX
        // statement. An index on (buid, page, cardId) would be a different index.
        _indicesCardTable.add(new TableInfo.Index("index_card_table_page_buid_cardId", true, Arrays.asList("page","buid","cardId")));
        final TableInfo _infoCardTable = new TableInfo("card_table", _columnsCardTable, _foreignKeysCardTable, _indicesCardTable);
        // Reads the columns, foreign keys and indices of the table as it exists in the open file,
        // so the comparison reflects what migrations actually produced.
        final TableInfo _existingCardTable = TableInfo.read(_db, "card_table");
        // On a mismatch the method returns at once, so the tables checked after card_table are not
        // examined in that run.
        if (! _infoCardTable.equals(_existingCardTable)) {
          // The message prints both TableInfo values, so the failing column or index shows up in
          // the thrown error.
          return new RoomOpenHelper.ValidationResult(false, "card_table(com.baidu.hatch.db.table.CardTable).\n"
                  + " Expected:\n" + _infoCardTable + "\n"
                  + " Found:\n" + _existingCardTable);
        }
        // user_table check, built the same way as card_table's, with userId and user in place of
        // cardId and card.
        final HashMap<String, TableInfo.Column> _columnsUserTable = new HashMap<String, TableInfo.Column>(5);
        _columnsUserTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("buid", new TableInfo.Column("buid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserTable.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserTable = new HashSet<TableInfo.Index>(1);
        _indicesUserTable.add(new TableInfo.Index("index_user_table_page_buid_userId", true, Arrays.asList("page","buid","userId")));
        final TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
        final TableInfo _existingUserTable = TableInfo.read(_db, "user_table");
        if (! _infoUserTable.equals(_existingUserTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_table(com.baidu.hatch.db.table.UserTable).\n"
                  + " Expected:\n" + _infoUserTable + "\n"
                  + " Found:\n" + _existingUserTable);
        }
        // draft has 13 columns; `type`, `content` and `level` are the only ones flagged NOT NULL,
        // matching its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDraft = new HashMap<String, TableInfo.Column>(13);
        _columnsDraft.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("buid", new TableInfo.Column("buid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("createTs", new TableInfo.Column("createTs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("updateTs", new TableInfo.Column("updateTs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // content is a NOT NULL TEXT column, the one draft text field that must be present on
        // every row.
        _columnsDraft.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("videoUploadUrl", new TableInfo.Column("videoUploadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("videoCoverData", new TableInfo.Column("videoCoverData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDraft.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDraft = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDraft = new HashSet<TableInfo.Index>(1);
        // Expected unique (buid, createTs) index; a live draft table without it, or with it
        // non-unique, fails this check.
        _indicesDraft.add(new TableInfo.Index("index_draft_buid_createTs", true, Arrays.asList("buid","createTs")));
        final TableInfo _infoDraft = new TableInfo("draft", _columnsDraft, _foreignKeysDraft, _indicesDraft);
        final TableInfo _existingDraft = TableInfo.read(_db, "draft");
        if (! _infoDraft.equals(_existingDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "draft(com.baidu.hatch.db.table.DraftEntity).\n"
                  + " Expected:\n" + _infoDraft + "\n"
                  + " Found:\n" + _existingDraft);
        }
        // msg_praised expects 14 columns: three of its own followed by the eleven shared message
        // columns.
        final HashMap<String, TableInfo.Column> _columnsMsgPraised = new HashMap<String, TableInfo.Column>(14);
        _columnsMsgPraised.put("relatedCard", new TableInfo.Column("relatedCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("relatedComment", new TableInfo.Column("relatedComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("praisedType", new TableInfo.Column("praisedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // `_id` appears in the middle here because the shared columns follow the table's own ones
        // in the DDL. Order in the map is irrelevant, since columns are looked up by name.
        _columnsMsgPraised.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // followState, msgDate, type and readStatus are true in every message table check,
        // matching their NOT NULL declarations.
        _columnsMsgPraised.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("msgID", new TableInfo.Column("msgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgPraised.put("contacterId", new TableInfo.Column("contacterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgPraised = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgPraised = new HashSet<TableInfo.Index>(1);
        _indicesMsgPraised.add(new TableInfo.Index("index_msg_praised_msgID", true, Arrays.asList("msgID")));
        final TableInfo _infoMsgPraised = new TableInfo("msg_praised", _columnsMsgPraised, _foreignKeysMsgPraised, _indicesMsgPraised);
        final TableInfo _existingMsgPraised = TableInfo.read(_db, "msg_praised");
        if (! _infoMsgPraised.equals(_existingMsgPraised)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_praised(com.baidu.hatch.model.PraisedMsgEntity).\n"
                  + " Expected:\n" + _infoMsgPraised + "\n"
                  + " Found:\n" + _existingMsgPraised);
        }
        // msg_comment expects 15 columns: four comment fields plus the shared eleven.
        final HashMap<String, TableInfo.Column> _columnsMsgComment = new HashMap<String, TableInfo.Column>(15);
        _columnsMsgComment.put("relatedCard", new TableInfo.Column("relatedCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("commentType", new TableInfo.Column("commentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("commentContent", new TableInfo.Column("commentContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("commentID", new TableInfo.Column("commentID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("msgID", new TableInfo.Column("msgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgComment.put("contacterId", new TableInfo.Column("contacterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgComment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgComment = new HashSet<TableInfo.Index>(1);
        _indicesMsgComment.add(new TableInfo.Index("index_msg_comment_msgID", true, Arrays.asList("msgID")));
        final TableInfo _infoMsgComment = new TableInfo("msg_comment", _columnsMsgComment, _foreignKeysMsgComment, _indicesMsgComment);
        final TableInfo _existingMsgComment = TableInfo.read(_db, "msg_comment");
        if (! _infoMsgComment.equals(_existingMsgComment)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_comment(com.baidu.hatch.model.CommentMsgEntity).\n"
                  + " Expected:\n" + _infoMsgComment + "\n"
                  + " Found:\n" + _existingMsgComment);
        }
        // msg_follow expects exactly the eleven shared message columns and nothing else.
        final HashMap<String, TableInfo.Column> _columnsMsgFollow = new HashMap<String, TableInfo.Column>(11);
        _columnsMsgFollow.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("msgID", new TableInfo.Column("msgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgFollow.put("contacterId", new TableInfo.Column("contacterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgFollow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgFollow = new HashSet<TableInfo.Index>(1);
        _indicesMsgFollow.add(new TableInfo.Index("index_msg_follow_msgID", true, Arrays.asList("msgID")));
        final TableInfo _infoMsgFollow = new TableInfo("msg_follow", _columnsMsgFollow, _foreignKeysMsgFollow, _indicesMsgFollow);
        final TableInfo _existingMsgFollow = TableInfo.read(_db, "msg_follow");
        if (! _infoMsgFollow.equals(_existingMsgFollow)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_follow(com.baidu.hatch.model.FollowMsgEntity).\n"
                  + " Expected:\n" + _infoMsgFollow + "\n"
                  + " Found:\n" + _existingMsgFollow);
        }
        // msg_session expects 18 columns: seven session fields, all nullable, plus the shared
        // eleven.
        final HashMap<String, TableInfo.Column> _columnsMsgSession = new HashMap<String, TableInfo.Column>(18);
        _columnsMsgSession.put("category", new TableInfo.Column("category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("lastMsg", new TableInfo.Column("lastMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("msgType", new TableInfo.Column("msgType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("publishStatus", new TableInfo.Column("publishStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("markTop", new TableInfo.Column("markTop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("markTopTime", new TableInfo.Column("markTopTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("msgID", new TableInfo.Column("msgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgSession.put("contacterId", new TableInfo.Column("contacterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgSession = new HashSet<TableInfo.Index>(1);
        // The expected index is on userID, not msgID; this is the one message table where the two
        // differ.
        _indicesMsgSession.add(new TableInfo.Index("index_msg_session_userID", true, Arrays.asList("userID")));
        final TableInfo _infoMsgSession = new TableInfo("msg_session", _columnsMsgSession, _foreignKeysMsgSession, _indicesMsgSession);
        final TableInfo _existingMsgSession = TableInfo.read(_db, "msg_session");
        if (! _infoMsgSession.equals(_existingMsgSession)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_session(com.baidu.hatch.model.SessionMsgEntity).\n"
                  + " Expected:\n" + _infoMsgSession + "\n"
                  + " Found:\n" + _existingMsgSession);
        }
        // history_table expects 5 columns with only `_id` as key and nothing NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap<String, TableInfo.Column>(5);
        _columnsHistoryTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTable.put("buid", new TableInfo.Column("buid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTable.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTable.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryTable.put("card", new TableInfo.Column("card", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet<TableInfo.Index>(1);
        _indicesHistoryTable.add(new TableInfo.Index("index_history_table_buid_cardId", true, Arrays.asList("buid","cardId")));
        final TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
        final TableInfo _existingHistoryTable = TableInfo.read(_db, "history_table");
        if (! _infoHistoryTable.equals(_existingHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "history_table(com.baidu.hatch.db.table.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistoryTable + "\n"
                  + " Found:\n" + _existingHistoryTable);
        }
        // feed_table expects 7 columns, all nullable TEXT apart from the key.
        final HashMap<String, TableInfo.Column> _columnsFeedTable = new HashMap<String, TableInfo.Column>(7);
        _columnsFeedTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("tab_id", new TableInfo.Column("tab_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("main_tab", new TableInfo.Column("main_tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("card_id", new TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedTable.put("feedbackExt", new TableInfo.Column("feedbackExt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedTable = new HashSet<TableInfo.ForeignKey>(0);
        // Empty expected index set: an index added to the live feed_table without updating this
        // set can make the check fail.
        final HashSet<TableInfo.Index> _indicesFeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedTable = new TableInfo("feed_table", _columnsFeedTable, _foreignKeysFeedTable, _indicesFeedTable);
        final TableInfo _existingFeedTable = TableInfo.read(_db, "feed_table");
        if (! _infoFeedTable.equals(_existingFeedTable)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_table(com.baidu.hatch.db.table.FeedTable).\n"
                  + " Expected:\n" + _infoFeedTable + "\n"
                  + " Found:\n" + _existingFeedTable);
        }
        // msg_challenge expects 21 columns, the widest table: ten challenge fields plus the shared
        // eleven.
        final HashMap<String, TableInfo.Column> _columnsMsgChallenge = new HashMap<String, TableInfo.Column>(21);
        _columnsMsgChallenge.put("praisedType", new TableInfo.Column("praisedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("challengeID", new TableInfo.Column("challengeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("shareId", new TableInfo.Column("shareId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("challengeMediaType", new TableInfo.Column("challengeMediaType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("challengeType", new TableInfo.Column("challengeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("challengeActionType", new TableInfo.Column("challengeActionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("notificationTitle", new TableInfo.Column("notificationTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("notificationDetail", new TableInfo.Column("notificationDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("resourceCoverUrl", new TableInfo.Column("resourceCoverUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("actionType", new TableInfo.Column("actionType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("msgID", new TableInfo.Column("msgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgChallenge.put("contacterId", new TableInfo.Column("contacterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgChallenge = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgChallenge = new HashSet<TableInfo.Index>(1);
        _indicesMsgChallenge.add(new TableInfo.Index("index_msg_challenge_msgID", true, Arrays.asList("msgID")));
        final TableInfo _infoMsgChallenge = new TableInfo("msg_challenge", _columnsMsgChallenge, _foreignKeysMsgChallenge, _indicesMsgChallenge);
        final TableInfo _existingMsgChallenge = TableInfo.read(_db, "msg_challenge");
        if (! _infoMsgChallenge.equals(_existingMsgChallenge)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_challenge(com.baidu.hatch.model.ChallengeMsgEntity).\n"
                  + " Expected:\n" + _infoMsgChallenge + "\n"
                  + " Found:\n" + _existingMsgChallenge);
        }
        // msg_notice expects 20 columns: nine notice fields plus the shared eleven.
        final HashMap<String, TableInfo.Column> _columnsMsgNotice = new HashMap<String, TableInfo.Column>(20);
        _columnsMsgNotice.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("notificationType", new TableInfo.Column("notificationType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("notificationTitle", new TableInfo.Column("notificationTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("contentImageUrl", new TableInfo.Column("contentImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("h5Url", new TableInfo.Column("h5Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("relatedCard", new TableInfo.Column("relatedCard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("userPortrait", new TableInfo.Column("userPortrait", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("userType", new TableInfo.Column("userType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("msgDate", new TableInfo.Column("msgDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("msgID", new TableInfo.Column("msgID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMsgNotice.put("contacterId", new TableInfo.Column("contacterId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsgNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsgNotice = new HashSet<TableInfo.Index>(1);
        _indicesMsgNotice.add(new TableInfo.Index("index_msg_notice_msgID", true, Arrays.asList("msgID")));
        final TableInfo _infoMsgNotice = new TableInfo("msg_notice", _columnsMsgNotice, _foreignKeysMsgNotice, _indicesMsgNotice);
        final TableInfo _existingMsgNotice = TableInfo.read(_db, "msg_notice");
        if (! _infoMsgNotice.equals(_existingMsgNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "msg_notice(com.baidu.hatch.model.NoticeMsgEntity).\n"
                  + " Expected:\n" + _infoMsgNotice + "\n"
                  + " Found:\n" + _existingMsgNotice);
        }
        // key_value_table expects 3 columns; both key and value are nullable.
        final HashMap<String, TableInfo.Column> _columnsKeyValueTable = new HashMap<String, TableInfo.Column>(3);
        _columnsKeyValueTable.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueTable.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeyValueTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValueTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValueTable = new HashSet<TableInfo.Index>(1);
        // The unique key index gives at most one row per non-null key.
        _indicesKeyValueTable.add(new TableInfo.Index("index_key_value_table_key", true, Arrays.asList("key")));
        final TableInfo _infoKeyValueTable = new TableInfo("key_value_table", _columnsKeyValueTable, _foreignKeysKeyValueTable, _indicesKeyValueTable);
        final TableInfo _existingKeyValueTable = TableInfo.read(_db, "key_value_table");
        if (! _infoKeyValueTable.equals(_existingKeyValueTable)) {
          return new RoomOpenHelper.ValidationResult(false, "key_value_table(com.baidu.hatch.db.table.KvTable).\n"
                  + " Expected:\n" + _infoKeyValueTable + "\n"
                  + " Found:\n" + _existingKeyValueTable);
        }
        // Reached only when all twelve comparisons matched; the null message is unused on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migration; the body is empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "36232446370d646e30f7a658f8e52ebf", "6f723d0e46907d2d6de689dbb614423d");
    // Passes the database name and the RoomOpenHelper callback to the helper. A null
    // configuration.name gives an in-memory database in the standard SupportSQLite helpers.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration; the default one wraps the framework
    // SQLiteOpenHelper, and the helper it returns is what getOpenHelper later serves.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that maps writes on these tables to observer notifications. No shadow
  // tables or views exist in this schema, so both maps are empty.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The listed names must match the CREATE TABLE names exactly. A table left out of this list
    // never notifies its observers, even though its DAO still writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "card_table","user_table","draft","msg_praised","msg_comment","msg_follow","msg_session","history_table","feed_table","msg_challenge","msg_notice","key_value_table");
  }

  // Deletes every row from all twelve tables in one transaction, then compacts the file. Table
  // shapes and the room_master_table row are kept.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // Asks for the writable handle, which opens the file (running create, migrate and validate) if
    // this is the first access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The RoomDatabase transaction methods are used instead of the raw handle's, so the
      // invalidation tracker is synced around the deletes and observers learn that every table
      // changed.
      super.beginTransaction();
      // No table has foreign keys, so the order of these deletes does not matter for constraints.
      _db.execSQL("DELETE FROM `card_table`");
      _db.execSQL("DELETE FROM `user_table`");
      _db.execSQL("DELETE FROM `draft`");
      _db.execSQL("DELETE FROM `msg_praised`");
      _db.execSQL("DELETE FROM `msg_comment`");
      _db.execSQL("DELETE FROM `msg_follow`");
      _db.execSQL("DELETE FROM `msg_session`");
      _db.execSQL("DELETE FROM `history_table`");
      _db.execSQL("DELETE FROM `feed_table`");
      _db.execSQL("DELETE FROM `msg_challenge`");
      _db.execSQL("DELETE FROM `msg_notice`");
      _db.execSQL("DELETE FROM `key_value_table`");
      // Until this runs, endTransaction rolls back. If any DELETE throws, none of the deletes are
      // kept, while the finally steps still run.
      super.setTransactionSuccessful();
    } finally {
      // Commits, or rolls back when the success mark was not reached, before the checkpoint and
      // VACUUM.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When the caller already had an outer
      // transaction open, the handle is still in one after endTransaction, so compaction is
      // skipped and the rows stay deleted only once that outer transaction commits.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read serves the common case without locking, and
  // the second null check inside the lock stops two racing threads from each building a
  // CardDao_Impl.
  @Override
  public CardDao getCardDao() {
    if (_cardDao != null) {
      return _cardDao;
    } else {
      // Every DAO getter locks on this database object, so first calls to different getters wait
      // on each other briefly. Once fields are set, reads skip the lock.
      synchronized(this) {
        if(_cardDao == null) {
          // The DAO is bound to this database instance; all later calls return this same object.
          _cardDao = new CardDao_Impl(this);
        }
        return _cardDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the draft DAO.
  @Override
  public DraftDao getDraftDao() {
    if (_draftDao != null) {
      return _draftDao;
    } else {
      synchronized(this) {
        if(_draftDao == null) {
          _draftDao = new DraftDao_Impl(this);
        }
        return _draftDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the feed DAO.
  @Override
  public FeedDao getFeedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the history DAO.
  @Override
  public HistoryDao getHistoryDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the key-value DAO.
  @Override
  public KvDao getKvDao() {
    if (_kvDao != null) {
      return _kvDao;
    } else {
      synchronized(this) {
        if(_kvDao == null) {
          _kvDao = new KvDao_Impl(this);
        }
        return _kvDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the challenge message DAO.
  @Override
  public MsgChallengeDao getMsgChallengeDao() {
    if (_msgChallengeDao != null) {
      return _msgChallengeDao;
    } else {
      synchronized(this) {
        if(_msgChallengeDao == null) {
          _msgChallengeDao = new MsgChallengeDao_Impl(this);
        }
        return _msgChallengeDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the comment message DAO.
  @Override
  public MsgCommentDao getMsgCommentDao() {
    if (_msgCommentDao != null) {
      return _msgCommentDao;
    } else {
      synchronized(this) {
        if(_msgCommentDao == null) {
          _msgCommentDao = new MsgCommentDao_Impl(this);
        }
        return _msgCommentDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the follow message DAO.
  @Override
  public MsgFollowDao getMsgFollowDao() {
    if (_msgFollowDao != null) {
      return _msgFollowDao;
    } else {
      synchronized(this) {
        if(_msgFollowDao == null) {
          _msgFollowDao = new MsgFollowDao_Impl(this);
        }
        return _msgFollowDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the notice message DAO.
  @Override
  public MsgNoticeDao getMsgNoticeDao() {
    if (_msgNoticeDao != null) {
      return _msgNoticeDao;
    } else {
      synchronized(this) {
        if(_msgNoticeDao == null) {
          _msgNoticeDao = new MsgNoticeDao_Impl(this);
        }
        return _msgNoticeDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the praised message DAO.
  @Override
  public MsgPraisedDao getMsgPraisedDao() {
    if (_msgPraisedDao != null) {
      return _msgPraisedDao;
    } else {
      synchronized(this) {
        if(_msgPraisedDao == null) {
          _msgPraisedDao = new MsgPraisedDao_Impl(this);
        }
        return _msgPraisedDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the session DAO.
  @Override
  public MsgSessionDao getMsgSessionDao() {
    if (_msgSessionDao != null) {
      return _msgSessionDao;
    } else {
      synchronized(this) {
        if(_msgSessionDao == null) {
          _msgSessionDao = new MsgSessionDao_Impl(this);
        }
        return _msgSessionDao;
      }
    }
  }

  // Same lazy, at-most-once creation as getCardDao, for the user DAO; it is the last of the twelve
  // cached DAO fields.
  @Override
  public UserDao getUserDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
