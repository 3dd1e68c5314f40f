/*
 * Stores and reads chat-session rows (SessionMsgEntity) in the msg_session table through a
 * RoomDatabase. The constructor compiles one insertion adapter and four reusable SQL statements.
 * Each write method acquires its statement, runs it in its own transaction and releases it in a
 * finally block. Writes cover insert-or-replace of one or many entities, delete by contacter,
 * delete all, and setting readStatus to 1 for one msgID or for every row. Two read methods run the
 * same query and map every column back into new entities, newest msgDate first.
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

import com.baidu.hatch.model.SessionMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the database and five prepared helpers: the insertion adapter and four shared statements,
 * all created once in the constructor and used by every call on this instance.
 */
public final class MsgSessionDao_Impl implements MsgSessionDao {
  /**
   * Every method first asserts that no suspending transaction is active on it. The write methods
   * also begin and end their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so a row that clashes with an existing one on a uniqueness
   * constraint replaces that row instead of raising an error.
   */
  private final EntityInsertionAdapter<SessionMsgEntity> __insertionAdapterOfSessionMsgEntity;

  /**
   * A SharedSQLiteStatement hands out one compiled statement through acquire and takes it back
   * through release, so each acquire here is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChatSessionByContacter;

  private final SharedSQLiteStatement __preparedStmtOfClearChatSession;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

  public MsgSessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionMsgEntity = new EntityInsertionAdapter<SessionMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // The eighteen placeholders follow this column list in order, so bind below must use the
        // same positions; adding or reordering a column means changing both.
        return "INSERT OR REPLACE INTO `msg_session` (`category`,`lastMsg`,`msgType`,`publishStatus`,`unreadCount`,`markTop`,`markTopTime`,`_id`,`userName`,`userID`,`userPortrait`,`userType`,`followState`,`msgDate`,`msgID`,`type`,`readStatus`,`contacterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SessionMsgEntity value) {
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getCategory());
        }
        if (value.getLastMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastMsg());
        }
        if (value.getMsgType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getMsgType());
        }
        if (value.getPublishStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getPublishStatus());
        }
        if (value.getUnreadCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getUnreadCount());
        }
        if (value.getMarkTop() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMarkTop());
        }
        if (value.getMarkTopTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getMarkTopTime());
        }
        if (value.get_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.get_id());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserName());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserID());
        }
        if (value.getUserPortrait() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserPortrait());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getUserType());
        }
        // followState and msgDate are bound with no null check, so these two columns are always
        // given a number.
        stmt.bindLong(13, value.getFollowState());
        stmt.bindLong(14, value.getMsgDate());
        if (value.getMsgID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMsgID());
        }
        // type and readStatus are likewise bound directly; the read methods read the same four
        // columns back as primitives.
        stmt.bindLong(16, value.getType());
        stmt.bindLong(17, value.getReadStatus());
        if (value.getContacterId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getContacterId());
        }
      }
    };
    // contacterId may be stored as NULL by bind, but this statement always binds a long, and `= ?`
    // never matches NULL in SQL, so rows with no contacter are never deleted here.
    this.__preparedStmtOfDeleteChatSessionByContacter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from msg_session where contacterId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearChatSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from msg_session";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL argument makes `msgID = ?` match nothing, so updateRead(null) changes no rows and
        // returns 0.
        final String _query = "update msg_session set readStatus = 1 where msgID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update msg_session set readStatus = 1";
        return _query;
      }
    };
  }

  /**
   * Returns the row id that SQLite reports for the inserted or replacing row.
   */
  @Override
  public long insertChatSession(final SessionMsgEntity chatInfoEntity) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls the write back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSessionMsgEntity.insertAndReturnId(chatInfoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertChatSession(final ArrayList<SessionMsgEntity> chatInfoEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSessionMsgEntity.insertAndReturnIdsList(chatInfoEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteChatSessionByContacter(final long contacterId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts, and released only after
    // endTransaction, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatSessionByContacter.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contacterId);
    __db.beginTransaction();
    try {
      // Yields the number of rows removed. For example, if three sessions have contacterId 42,
      // deleteChatSessionByContacter(42) returns 3, and on an empty table it returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatSessionByContacter.release(_stmt);
    }
  }

  @Override
  public int clearChatSession() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearChatSession.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearChatSession.release(_stmt);
    }
  }

  @Override
  public int updateRead(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    // The single placeholder is at position 1; binding rebinds the shared statement on each call,
    // so an earlier id is never left in place.
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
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
  public List<SessionMsgEntity> queryChatSession() {
    final String _sql = "select * from msg_session order by msgDate desc";
    // The second argument 0 declares no bind arguments; the query object comes from Room's pool
    // and goes back to it in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor into memory, and null passes no cancellation
    // signal, so rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query. getColumnIndexOrThrow throws if a
      // column is missing, so a schema mismatch fails before any entity is built.
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMarkTop = CursorUtil.getColumnIndexOrThrow(_cursor, "markTop");
      final int _cursorIndexOfMarkTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTopTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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
      // The list is sized from the cursor's row count to avoid growing it during the loop.
      final List<SessionMsgEntity> _result = new ArrayList<SessionMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionMsgEntity _item;
        _item = new SessionMsgEntity();
        final Integer _tmpCategory;
        // Nullable numeric columns are checked with isNull first, so a stored NULL comes back as a
        // Java null instead of a number.
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpLastMsg;
        // String columns are read without an isNull check; whatever getString returns for a NULL
        // column is passed to the setter unchanged.
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        _item.setMsgType(_tmpMsgType);
        final Integer _tmpPublishStatus;
        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
          _tmpPublishStatus = null;
        } else {
          _tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
        }
        _item.setPublishStatus(_tmpPublishStatus);
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _item.setUnreadCount(_tmpUnreadCount);
        final Integer _tmpMarkTop;
        if (_cursor.isNull(_cursorIndexOfMarkTop)) {
          _tmpMarkTop = null;
        } else {
          _tmpMarkTop = _cursor.getInt(_cursorIndexOfMarkTop);
        }
        _item.setMarkTop(_tmpMarkTop);
        final Long _tmpMarkTopTime;
        if (_cursor.isNull(_cursorIndexOfMarkTopTime)) {
          _tmpMarkTopTime = null;
        } else {
          _tmpMarkTopTime = _cursor.getLong(_cursorIndexOfMarkTopTime);
        }
        _item.setMarkTopTime(_tmpMarkTopTime);
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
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
        // followState, msgDate, type and readStatus are read as primitives with no null check,
        // matching bind, which always writes a value for them.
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
      return _result;
    } finally {
      // The cursor is closed before the query is released back to the pool, and both happen even
      // if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SessionMsgEntity> getAllData() {
    final String _sql = "select * from msg_session order by msgDate desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same uncopied read as above: rows come straight from the live cursor, with no transaction
    // around the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfLastMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsg");
      final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
      final int _cursorIndexOfPublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "publishStatus");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
      final int _cursorIndexOfMarkTop = CursorUtil.getColumnIndexOrThrow(_cursor, "markTop");
      final int _cursorIndexOfMarkTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "markTopTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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
      // Capacity is taken from the row count, so a table of 5 sessions yields a list of 5 entities
      // in msgDate-descending order.
      final List<SessionMsgEntity> _result = new ArrayList<SessionMsgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SessionMsgEntity _item;
        _item = new SessionMsgEntity();
        final Integer _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        }
        _item.setCategory(_tmpCategory);
        final String _tmpLastMsg;
        _tmpLastMsg = _cursor.getString(_cursorIndexOfLastMsg);
        _item.setLastMsg(_tmpLastMsg);
        final Integer _tmpMsgType;
        if (_cursor.isNull(_cursorIndexOfMsgType)) {
          _tmpMsgType = null;
        } else {
          _tmpMsgType = _cursor.getInt(_cursorIndexOfMsgType);
        }
        _item.setMsgType(_tmpMsgType);
        final Integer _tmpPublishStatus;
        if (_cursor.isNull(_cursorIndexOfPublishStatus)) {
          _tmpPublishStatus = null;
        } else {
          _tmpPublishStatus = _cursor.getInt(_cursorIndexOfPublishStatus);
        }
        _item.setPublishStatus(_tmpPublishStatus);
        final Long _tmpUnreadCount;
        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
          _tmpUnreadCount = null;
        } else {
          _tmpUnreadCount = _cursor.getLong(_cursorIndexOfUnreadCount);
        }
        _item.setUnreadCount(_tmpUnreadCount);
        final Integer _tmpMarkTop;
        if (_cursor.isNull(_cursorIndexOfMarkTop)) {
          _tmpMarkTop = null;
        } else {
          _tmpMarkTop = _cursor.getInt(_cursorIndexOfMarkTop);
        }
        _item.setMarkTop(_tmpMarkTop);
        final Long _tmpMarkTopTime;
        if (_cursor.isNull(_cursorIndexOfMarkTopTime)) {
          _tmpMarkTopTime = null;
        } else {
          _tmpMarkTopTime = _cursor.getLong(_cursorIndexOfMarkTopTime);
        }
        _item.setMarkTopTime(_tmpMarkTopTime);
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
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
        // contacterId keeps NULL as null here, which is why sessions stored without a contacter
        // cannot be removed through deleteChatSessionByContacter.
        if (_cursor.isNull(_cursorIndexOfContacterId)) {
          _tmpContacterId = null;
        } else {
          _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
        }
        _item.setContacterId(_tmpContacterId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally keeps the cursor and pooled query from leaking when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
