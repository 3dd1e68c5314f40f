/*
 * Stores and reads follow-message rows in the msg_follow SQLite table through Room. Batch insert,
 * marking one or all rows read, and deleting everything each run inside their own database
 * transaction and commit only when the statement completes. The two reads query directly and map
 * every cursor row back into a FollowMsgEntity, newest msgDate first. The constructor prepares the
 * insert adapter and three reusable statements against one RoomDatabase, so it must run before any
 * method is called. readStatus ties the methods together: updateRead and updateAllRead set it to
 * 1, and getUnreadData returns only rows where it is 0.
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

import com.baidu.hatch.model.FollowMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the msg_follow table. Only the shared MsgEntity columns are stored.
 */
@SuppressWarnings("unchecked")
public final class MsgFollowDao_Impl implements MsgFollowDao {
  /**
   * Every method goes through this database: the four writes open and end transactions on it, and
   * the two reads pass it to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR REPLACE once and rebinds it for each FollowMsgEntity; insertAllData is
   * its only caller here.
   */
  private final EntityInsertionAdapter<FollowMsgEntity> __insertionAdapterOfFollowMsgEntity;

  /**
   * Holds one compiled UPDATE that acquire hands out and release takes back; if it is not
   * released, later acquires compile a fresh statement instead of reusing this one.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public MsgFollowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowMsgEntity = new EntityInsertionAdapter<FollowMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, which is the CREATE TABLE order.
        return "INSERT OR REPLACE INTO `msg_follow` (`_id`,`userName`,`userID`,`userPortrait`,`userType`,`followState`,`msgDate`,`msgID`,`type`,`readStatus`,`contacterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowMsgEntity value) {
        // Nullable wrapper fields are checked first because binding an unboxed null would throw; a
        // null is stored as SQL NULL in that column.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserID());
        }
        if (value.getUserPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserPortrait());
        }
        if (value.getUserType() == null) {
          stmt.bindNull(5);
        } else {
          // userType is an Integer, so it is unboxed with longValue only after the null check
          // above.
          stmt.bindLong(5, value.getUserType().longValue());
        }
        // followState, msgDate, type and readStatus are primitives, so they are always bound as
        // numbers and never as NULL.
        stmt.bindLong(6, value.getFollowState());
        stmt.bindLong(7, value.getMsgDate());
        if (value.getMsgID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMsgID());
        }
        stmt.bindLong(9, value.getType());
        stmt.bindLong(10, value.getReadStatus());
        if (value.getContacterId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getContacterId());
        }
      }
    };
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets readStatus to 1 only on rows whose msgID equals the bound value; if several rows
        // share that msgID, all of them are updated.
        final String _query = "update msg_follow set readStatus = 1 where msgID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update msg_follow set readStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from msg_follow";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAllData(List<FollowMsgEntity> dataList) {
    // Room's guard that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so if any row fails, endTransaction rolls back the
    // rows already inserted and nothing from the call is kept.
    __db.beginTransaction();
    try {
      // Returns one rowid per entity in list order; on a uniqueness conflict OR REPLACE removes
      // the existing row and inserts the new one, and an empty list yields an empty result.
      List<Long> _result = __insertionAdapterOfFollowMsgEntity.insertAndReturnIdsList(dataList);
      // Marks the transaction to commit; this line is skipped when the insert throws, so the
      // finally block rolls back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRead(String msgID) {
    __db.assertNotSuspendingTransaction();
    // Acquire takes the cached statement before binding; the finally block must release it even
    // when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    int _argIndex = 1;
    // A null msgID binds NULL, and because msgID = NULL is never true in SQL, the update then
    // changes no rows and returns 0.
    if (msgID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgID);
    }
    __db.beginTransaction();
    try {
      // Returns how many rows matched, for example 0 for an unknown msgID or 1 for a single stored
      // message.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release follows endTransaction, freeing the statement for the next acquire only after its
      // transaction has closed.
      __preparedStmtOfUpdateRead.release(_stmt);
    }
  }

  @Override
  public int updateAllRead() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRead.acquire();
    __db.beginTransaction();
    try {
      // Counts every row in the table, including rows already read, because the UPDATE has no
      // WHERE clause; an empty table gives 0.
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
      // Deletes all rows and returns how many there were; the deletion is undone if the
      // transaction does not commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public List<FollowMsgEntity> getAllData() {
    // Rows with equal msgDate come back in no guaranteed order relative to each other.
    final String _sql = "select * from msg_follow order by msgDate desc";
    // Takes a pooled query object with zero bind arguments; the finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without copying the cursor and without a cancellation signal, so the cursor stays open
    // until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so select * works whatever
      // the column order; a missing column throws here and the cursor is still closed.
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
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<FollowMsgEntity> _result = new ArrayList<FollowMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FollowMsgEntity _item;
        _item = new FollowMsgEntity();
        final Long _tmp_id;
        // isNull is checked first because getLong cannot return null, so without it a NULL _id
        // could not reach the entity as null.
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOf_id);
        }
        _item.set_id(_tmp_id);
        final String _tmpUserName;
        // getString returns null for a NULL column, so string fields need no separate isNull
        // check.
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
        // Primitive fields skip the null check, so a NULL stored in followState, msgDate, type or
        // readStatus never arrives in the entity as null.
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
      // The cursor is closed before the query object goes back to the pool, on success and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FollowMsgEntity> getUnreadData() {
    // Only rows with readStatus exactly 0 match, so rows marked 1 by updateRead or updateAllRead
    // drop out, as do rows holding any other value.
    final String _sql = "select * from msg_follow where readStatus = 0 order by msgDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Cursor handling and row mapping match getAllData; only the WHERE clause differs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final List<FollowMsgEntity> _result = new ArrayList<FollowMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FollowMsgEntity _item;
        _item = new FollowMsgEntity();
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
      _cursor.close();
      _statement.release();
    }
  }
}
