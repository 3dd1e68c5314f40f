/*
 * Stores notice messages in the SQLite table msg_notice and reads them back as NoticeMsgEntity
 * objects, using Room. Writes go through one insertion adapter that binds twenty entity properties
 * by column position, plus three reusable statements that mark one row read, mark all rows read,
 * or delete every row. Each write runs in its own transaction. The three reads run a SELECT *
 * ordered by msgDate descending and map every cursor row back with the same column-to-property
 * pairing. One CardConverter turns relatedCard into a string on the way in and back into data on
 * the way out.
 */
package com.baidu.hatch.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.baidu.hatch.db.conver.CardConverter;
import com.baidu.hatch.model.NoticeMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MsgNoticeDao over a single RoomDatabase. Every write statement is built once in the
 * constructor and reused on later calls; read queries are built per call.
 */
@SuppressWarnings("unchecked")
public final class MsgNoticeDao_Impl implements MsgNoticeDao {
  /**
   * The database that every method uses. It opens the transactions, runs the queries and owns the
   * shared statements.
   */
  private final RoomDatabase __db;

  /**
   * Turns each NoticeMsgEntity into one INSERT OR REPLACE. When a new row conflicts with an
   * existing row on a primary key or unique constraint, SQLite deletes the old row and inserts the
   * new one instead of failing.
   */
  private final EntityInsertionAdapter<NoticeMsgEntity> __insertionAdapterOfNoticeMsgEntity;

  /**
   * A single converter shared by the insert binding and all three reads. Stored relatedCard
   * strings therefore round-trip through the same toString and toData pair.
   */
  private final CardConverter __cardConverter = new CardConverter();

  /**
   * Reusable UPDATE that sets readStatus to 1 for one msgID. Each acquire must be matched by a
   * release so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  /**
   * Reusable UPDATE with no WHERE clause. It touches every row in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

  /**
   * Reusable DELETE with no WHERE clause. It empties the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  /**
   * Builds the adapter and the three shared statements against the given database. No SQL is run
   * here; each createQuery string is used only when its statement is first needed.
   */
  public MsgNoticeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoticeMsgEntity = new EntityInsertionAdapter<NoticeMsgEntity>(__db) {
      public String createQuery() {
        // The column list fixes the placeholder positions: messageType is 1, relatedCard is 9, _id
        // is 10 and contacterId is 20. bind below must use the same numbering, or values land in
        // the wrong columns.
        return "INSERT OR REPLACE INTO `msg_notice` (`messageType`,`notificationType`,`title`,`notificationTitle`,`content`,`iconUrl`,`contentImageUrl`,`h5Url`,`relatedCard`,`_id`,`userName`,`userID`,`userPortrait`,`userType`,`followState`,`msgDate`,`msgID`,`type`,`readStatus`,`contacterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 20 for one entity. Reference-typed properties get bindNull when
      // they are null. followState, msgDate, type and readStatus are bound as longs with no null
      // check.
      public void bind(SupportSQLiteStatement stmt, NoticeMsgEntity value) {
        if (value.getMessageType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMessageType());
        }
        if (value.getNotificationType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNotificationType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getNotificationTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNotificationTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        if (value.getContentImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContentImageUrl());
        }
        if (value.getH5Url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH5Url());
        }
        final String _tmp;
        // relatedCard is stored as the converter's string form. If the converter returns null, the
        // column gets NULL rather than a string.
        _tmp = __cardConverter.toString(value.getRelatedCard());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // _id and userType are nullable numbers. They are bound with bindLong only when present,
        // so a null stays NULL in the column instead of becoming 0.
        if (value.get_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.get_id());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserName());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserID());
        }
        if (value.getUserPortrait() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUserPortrait());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUserType());
        }
        // followState and msgDate are bound directly as integers with no null branch. msgDate is
        // the value that every read sorts on.
        stmt.bindLong(15, value.getFollowState());
        stmt.bindLong(16, value.getMsgDate());
        if (value.getMsgID() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMsgID());
        }
        // type and readStatus are also bound without a null check. readStatus 0 is the value
        // getUnreadData selects, and the update statements set it to 1.
        stmt.bindLong(18, value.getType());
        stmt.bindLong(19, value.getReadStatus());
        // contacterId is the last placeholder, 20, and closes the column list.
        if (value.getContacterId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getContacterId());
        }
      }
    };
    // The single placeholder receives msgID. A NULL bound there matches no row, because msgID =
    // NULL is never true in SQL.
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        final String _query = "update msg_notice set readStatus = 1 where msgID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // No WHERE clause, so every row is set to 1, including rows already at 1.
        final String _query = "update msg_notice set readStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      public String createQuery() {
        // Removes every row in msg_notice. The schema is left in place.
        final String _query = "delete from msg_notice";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAllData(List<NoticeMsgEntity> list) {
    // Room checks that this blocking call is not being made inside a suspending transaction. The
    // same check appears in every method here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfNoticeMsgEntity.insertAndReturnIdsList(list);
      // Marking success must come before endTransaction in finally. Without it, the inserts are
      // rolled back even though the ids were returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits when the transaction was marked successful and rolls back
      // otherwise. Running it in finally means an exception never leaves a transaction open.
      __db.endTransaction();
    }
  }

  @Override
  public int updateRead(String msgID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released
    // only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    int _argIndex = 1;
    if (msgID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgID);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns SQLite's count of rows changed by this UPDATE.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, inside finally, so the statement goes back for reuse
      // even when the update throws.
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  @Override
  public int updateAllRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRead.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllRead.release(_stmt);
    }
  }

  @Override
  public int clearData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public List<NoticeMsgEntity> getDataByPage(int skip, int size) {
    final String _sql = "select * from msg_notice order by msgDate desc limit ?,?";
    // Takes a pooled query with room for two arguments. It is returned to the pool by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // skip is bound to the first placeholder, the offset. size is bound to the second, the count.
    _statement.bindLong(_argIndex, skip);
    _argIndex = 2;
    _statement.bindLong(_argIndex, size);
    // Unlike the writes, the reads open no transaction. The query runs directly, and the returned
    // cursor is read in place.
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for the cursor as SQLite returns it, with no copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. A missing column throws
      // here, before any row is read. The lookup also means the SELECT * column order does not
      // matter.
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageUrl");
      final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
      final int _cursorIndexOfRelatedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCard");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfUserPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "userPortrait");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "followState");
      final int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfContacterId = CursorUtil.getColumnIndexOrThrow(_cursor, "contacterId");
      // The list is pre-sized to the cursor's row count, so adding the rows never has to grow it.
      final List<NoticeMsgEntity> _result = new ArrayList<NoticeMsgEntity>(_cursor.getCount());
      // Each row becomes a fresh NoticeMsgEntity. The same twenty properties are set in the same
      // order that bind writes them.
      while (_cursor.moveToNext()) {
        final NoticeMsgEntity _item;
        _item = new NoticeMsgEntity();
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _item.setNotificationType(_tmpNotificationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpNotificationTitle;
        _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
        _item.setNotificationTitle(_tmpNotificationTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpContentImageUrl;
        _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
        _item.setContentImageUrl(_tmpContentImageUrl);
        final String _tmpH5Url;
        _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
        _item.setH5Url(_tmpH5Url);
        final String _tmp;
        // The stored relatedCard string, possibly null, is handed to the converter. The entity
        // receives whatever toData produces.
        _tmp = _cursor.getString(_cursorIndexOfRelatedCard);
        _item.setRelatedCard(__cardConverter.toData(_tmp));
        final Long _tmp_id;
        // isNull is checked first so that a NULL _id comes back as null. Reading it with getLong
        // alone would not keep NULL apart from a number.
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        _item.setUserID(_tmpUserID);
        final String _tmpUserPortrait;
        _tmpUserPortrait = _cursor.getString(_cursorIndexOfUserPortrait);
        _item.setUserPortrait(_tmpUserPortrait);
        final Integer _tmpUserType;
        // userType is read the same way, as a nullable Integer, so an absent value stays null in
        // the entity.
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final int _tmpFollowState;
        // followState, msgDate, type and readStatus are read straight into primitives, mirroring
        // how bind writes them without a null branch.
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        final long _tmpMsgDate;
        _tmpMsgDate = _cursor.getLong(_cursorIndexOfMsgDate);
        _item.setMsgDate(_tmpMsgDate);
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        _item.setMsgID(_tmpMsgID);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.setReadStatus(_tmpReadStatus);
        final Long _tmpContacterId;
        // contacterId is nullable like _id, so NULL maps back to a null Long.
        if (_cursor.isNull(_cursorIndexOfContacterId)) {
          _tmpContacterId = null;
        } else {
          _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
        }
        _item.setContacterId(_tmpContacterId);
        _result.add(_item);
      }
      // An empty table, or a page past the end, returns an empty list, never null.
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so neither is
      // leaked when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeMsgEntity> getAllData() {
    final String _sql = "select * from msg_notice order by msgDate desc";
    // Zero arguments are requested because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageUrl");
      final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
      final int _cursorIndexOfRelatedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCard");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfUserPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "userPortrait");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "followState");
      final int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfContacterId = CursorUtil.getColumnIndexOrThrow(_cursor, "contacterId");
      // The whole table is loaded into memory at once. The list size equals the table's row count.
      final List<NoticeMsgEntity> _result = new ArrayList<NoticeMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoticeMsgEntity _item;
        _item = new NoticeMsgEntity();
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _item.setNotificationType(_tmpNotificationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpNotificationTitle;
        _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
        _item.setNotificationTitle(_tmpNotificationTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpContentImageUrl;
        _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
        _item.setContentImageUrl(_tmpContentImageUrl);
        final String _tmpH5Url;
        _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
        _item.setH5Url(_tmpH5Url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRelatedCard);
        // relatedCard passes through the shared converter here too, so all three reads produce the
        // same relatedCard form for the same stored string.
        _item.setRelatedCard(__cardConverter.toData(_tmp));
        final Long _tmp_id;
        // The nullable columns _id, userType and contacterId keep the isNull guard in this method
        // as well.
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        _item.setUserID(_tmpUserID);
        final String _tmpUserPortrait;
        _tmpUserPortrait = _cursor.getString(_cursorIndexOfUserPortrait);
        _item.setUserPortrait(_tmpUserPortrait);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final int _tmpFollowState;
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        final long _tmpMsgDate;
        _tmpMsgDate = _cursor.getLong(_cursorIndexOfMsgDate);
        _item.setMsgDate(_tmpMsgDate);
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        _item.setMsgID(_tmpMsgID);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.setReadStatus(_tmpReadStatus);
        final Long _tmpContacterId;
        if (_cursor.isNull(_cursorIndexOfContacterId)) {
          _tmpContacterId = null;
        } else {
          _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
        }
        _item.setContacterId(_tmpContacterId);
        _result.add(_item);
      }
      // Rows are returned in cursor order, which is descending msgDate from the ORDER BY.
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released back.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NoticeMsgEntity> getUnreadData() {
    // The filter compares against the literal 0, so any other readStatus value, not only 1, leaves
    // the row out.
    final String _sql = "select * from msg_notice where readStatus = 0 order by msgDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This is the same unwrapped query call as the other reads, with no transaction around it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfNotificationType = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationType");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfContentImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageUrl");
      final int _cursorIndexOfH5Url = CursorUtil.getColumnIndexOrThrow(_cursor, "h5Url");
      final int _cursorIndexOfRelatedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCard");
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfUserPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "userPortrait");
      final int _cursorIndexOfUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "userType");
      final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "followState");
      final int _cursorIndexOfMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "msgDate");
      final int _cursorIndexOfMsgID = CursorUtil.getColumnIndexOrThrow(_cursor, "msgID");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
      final int _cursorIndexOfContacterId = CursorUtil.getColumnIndexOrThrow(_cursor, "contacterId");
      // When no row is unread, the loop never runs and an empty list is returned.
      final List<NoticeMsgEntity> _result = new ArrayList<NoticeMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoticeMsgEntity _item;
        _item = new NoticeMsgEntity();
        final String _tmpMessageType;
        _tmpMessageType = _cursor.getString(_cursorIndexOfMessageType);
        _item.setMessageType(_tmpMessageType);
        final String _tmpNotificationType;
        _tmpNotificationType = _cursor.getString(_cursorIndexOfNotificationType);
        _item.setNotificationType(_tmpNotificationType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpNotificationTitle;
        _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
        _item.setNotificationTitle(_tmpNotificationTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        _item.setIconUrl(_tmpIconUrl);
        final String _tmpContentImageUrl;
        _tmpContentImageUrl = _cursor.getString(_cursorIndexOfContentImageUrl);
        _item.setContentImageUrl(_tmpContentImageUrl);
        final String _tmpH5Url;
        _tmpH5Url = _cursor.getString(_cursorIndexOfH5Url);
        _item.setH5Url(_tmpH5Url);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRelatedCard);
        // The converter is applied to relatedCard exactly as in the other two reads.
        _item.setRelatedCard(__cardConverter.toData(_tmp));
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        _item.setUserID(_tmpUserID);
        final String _tmpUserPortrait;
        _tmpUserPortrait = _cursor.getString(_cursorIndexOfUserPortrait);
        _item.setUserPortrait(_tmpUserPortrait);
        final Integer _tmpUserType;
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final int _tmpFollowState;
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        final long _tmpMsgDate;
        _tmpMsgDate = _cursor.getLong(_cursorIndexOfMsgDate);
        _item.setMsgDate(_tmpMsgDate);
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        _item.setMsgID(_tmpMsgID);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpReadStatus;
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        // readStatus is copied into the entity too. With this WHERE clause it is always 0 here.
        _item.setReadStatus(_tmpReadStatus);
        final Long _tmpContacterId;
        if (_cursor.isNull(_cursorIndexOfContacterId)) {
          _tmpContacterId = null;
        } else {
          _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
        }
        _item.setContacterId(_tmpContacterId);
        _result.add(_item);
      }
      // The filtered list is returned in cursor order, newest msgDate first.
      return _result;
    } finally {
      // Cleanup mirrors the other reads: the cursor is closed, then the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }
}
