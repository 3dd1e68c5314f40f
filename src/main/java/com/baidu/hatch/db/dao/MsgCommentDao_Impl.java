/*
 * Keeps comment messages in one table, writing each entity's fields as columns and rebuilding
 * entities from rows on read. Reads return lists newest first by msgDate: every row, only rows
 * whose readStatus is 0, or one offset and count slice. The mark-read statements set readStatus to
 * 1, which takes rows out of getUnreadData's result. Each write opens a transaction, marks it
 * successful only after the statement runs and ends it in finally, so a failure rolls the change
 * back; the three update and delete statements are compiled once and reused through acquire and
 * release.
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
import com.baidu.hatch.model.CardEntity;
import com.baidu.hatch.model.CommentMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for the msg_comment table. relatedCard is stored as CardConverter text.
 */
@SuppressWarnings("unchecked")
public final class MsgCommentDao_Impl implements MsgCommentDao {
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, one statement per element of the list.
   */
  private final EntityInsertionAdapter<CommentMsgEntity> __insertionAdapterOfCommentMsgEntity;

  /**
   * Shared by bind and the three readers, so card text written here is read back by the same
   * conversion.
   */
  private final CardConverter __cardConverter = new CardConverter();

  /**
   * Each shared statement holds one compiled SQL string; callers acquire it, bind, run and release
   * it in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

  /**
   * Empties the table for clearData, which reports how many rows were deleted.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public MsgCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentMsgEntity = new EntityInsertionAdapter<CommentMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, which is the CREATE TABLE order.
        return "INSERT OR REPLACE INTO `msg_comment` (`relatedCard`,`commentType`,`commentContent`,`commentID`,`_id`,`userName`,`userID`,`userPortrait`,`userType`,`followState`,`msgDate`,`msgID`,`type`,`readStatus`,`contacterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentMsgEntity value) {
        // Position 1 is relatedCard because the column list starts with it; all fifteen bind
        // positions must follow that list exactly.
        final String _tmp;
        _tmp = __cardConverter.toString(value.getRelatedCard());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getCommentType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommentType());
        }
        if (value.getCommentContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCommentContent());
        }
        if (value.getCommentID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCommentID());
        }
        if (value.get_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.get_id());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserID());
        }
        if (value.getUserPortrait() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUserPortrait());
        }
        // Checked for null first because calling longValue on a null Integer would throw.
        if (value.getUserType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getUserType().longValue());
        }
        // followState, msgDate, type and readStatus are primitives, so this adapter always binds
        // them and never stores them as NULL.
        stmt.bindLong(10, value.getFollowState());
        stmt.bindLong(11, value.getMsgDate());
        if (value.getMsgID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMsgID());
        }
        // type is bound as a long here and read back with getInt by the readers.
        stmt.bindLong(13, value.getType());
        stmt.bindLong(14, value.getReadStatus());
        // contacterId is a boxed Long and binds NULL when absent, unlike the primitive columns
        // before it.
        if (value.getContacterId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getContacterId());
        }
      }
    };
    // Marks every row sharing the msgID as read, not just one.
    this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update msg_comment set readStatus = 1 where msgID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row is set to 1, including rows already read.
        final String _query = "update msg_comment set readStatus = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from msg_comment";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAllData(List<CommentMsgEntity> dataList) {
    __db.assertNotSuspendingTransaction();
    // Opened only after the suspending-transaction check, so a failed check never leaves a
    // transaction open.
    __db.beginTransaction();
    try {
      // Returns one row id per element in list order, so three entities give a three-element list;
      // all go in one transaction, so a failure returns nothing and keeps none.
      List<Long> _result = __insertionAdapterOfCommentMsgEntity.insertAndReturnIdsList(dataList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateRead(String msgID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
    int _argIndex = 1;
    // A null msgID binds NULL, so "msgID = NULL" matches nothing and the method returns 0.
    if (msgID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgID);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is captured before the commit and returned after the transaction
      // ends; three rows with that msgID give 3, even if some were already read.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction runs before the release, so the statement goes back only after the commit
      // or rollback.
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
      // Counts every row in the table, since all are rewritten; an empty table returns 0.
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
      // Returns how many rows were deleted; the table itself stays and only its rows go.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public List<CommentMsgEntity> getAllData() {
    // Newest first; rows with equal msgDate have no defined order between them.
    final String _sql = "select * from msg_comment order by msgDate desc";
    // Zero placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, and reused for every row; a
      // missing column throws.
      final int _cursorIndexOfRelatedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCard");
      final int _cursorIndexOfCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "commentType");
      final int _cursorIndexOfCommentContent = CursorUtil.getColumnIndexOrThrow(_cursor, "commentContent");
      final int _cursorIndexOfCommentID = CursorUtil.getColumnIndexOrThrow(_cursor, "commentID");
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
      // Sized from the row count; an empty table gives an empty list.
      final List<CommentMsgEntity> _result = new ArrayList<CommentMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommentMsgEntity _item;
        // A fresh entity per row, filled through its setters column by column.
        _item = new CommentMsgEntity();
        final CardEntity _tmpRelatedCard;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRelatedCard);
        // The converter gets the raw text, which is null when the column is NULL.
        _tmpRelatedCard = __cardConverter.toData(_tmp);
        _item.setRelatedCard(_tmpRelatedCard);
        final String _tmpCommentType;
        _tmpCommentType = _cursor.getString(_cursorIndexOfCommentType);
        _item.setCommentType(_tmpCommentType);
        final String _tmpCommentContent;
        _tmpCommentContent = _cursor.getString(_cursorIndexOfCommentContent);
        _item.setCommentContent(_tmpCommentContent);
        final String _tmpCommentID;
        _tmpCommentID = _cursor.getString(_cursorIndexOfCommentID);
        _item.setCommentID(_tmpCommentID);
        final Long _tmp_id;
        // isNull is checked first because getLong cannot report NULL; this keeps a missing _id
        // null instead of a number.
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
        // userType goes back into a boxed Integer, so a NULL column stays null instead of becoming
        // a number.
        if (_cursor.isNull(_cursorIndexOfUserType)) {
          _tmpUserType = null;
        } else {
          _tmpUserType = _cursor.getInt(_cursorIndexOfUserType);
        }
        _item.setUserType(_tmpUserType);
        final int _tmpFollowState;
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        // msgDate is read as a long, the same width it was bound with.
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
        // readStatus comes back as an int: 1 after a mark-read call, 0 for rows still unread.
        _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.setReadStatus(_tmpReadStatus);
        final Long _tmpContacterId;
        // contacterId is the last nullable column; the same isNull check keeps absent values null.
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
      // Cursor closed and pooled query released in finally, so an exception mid-row still frees
      // both.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommentMsgEntity> getUnreadData() {
    // Only readStatus 0 counts as unread, so rows set to 1 by updateRead or updateAllRead drop
    // out, and any other value is excluded too.
    final String _sql = "select * from msg_comment where readStatus = 0 order by msgDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRelatedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCard");
      final int _cursorIndexOfCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "commentType");
      final int _cursorIndexOfCommentContent = CursorUtil.getColumnIndexOrThrow(_cursor, "commentContent");
      final int _cursorIndexOfCommentID = CursorUtil.getColumnIndexOrThrow(_cursor, "commentID");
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
      // No unread rows gives an empty list, never null.
      final List<CommentMsgEntity> _result = new ArrayList<CommentMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommentMsgEntity _item;
        _item = new CommentMsgEntity();
        final CardEntity _tmpRelatedCard;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRelatedCard);
        // Related card text becomes a CardEntity again through the shared converter, row by row.
        _tmpRelatedCard = __cardConverter.toData(_tmp);
        _item.setRelatedCard(_tmpRelatedCard);
        final String _tmpCommentType;
        _tmpCommentType = _cursor.getString(_cursorIndexOfCommentType);
        _item.setCommentType(_tmpCommentType);
        final String _tmpCommentContent;
        _tmpCommentContent = _cursor.getString(_cursorIndexOfCommentContent);
        _item.setCommentContent(_tmpCommentContent);
        final String _tmpCommentID;
        _tmpCommentID = _cursor.getString(_cursorIndexOfCommentID);
        _item.setCommentID(_tmpCommentID);
        final Long _tmp_id;
        // Same null-preserving read of _id as in getAllData.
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
        // Rows arrive newest first, so list index 0 holds the largest msgDate among unread rows.
        _tmpMsgDate = _cursor.getLong(_cursorIndexOfMsgDate);
        _item.setMsgDate(_tmpMsgDate);
        final String _tmpMsgID;
        _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
        _item.setMsgID(_tmpMsgID);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpReadStatus;
        // Every row read here has readStatus 0, because the WHERE clause admits no other value.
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
      // Both resources are freed in finally even if building an entity throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CommentMsgEntity> getDataByPage(int limit, int range) {
    // SQLite reads "limit ?,?" as offset, then count.
    final String _sql = "select * from msg_comment order by msgDate desc limit ?,?";
    // Two placeholders, matching the two bindLong calls below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit is bound as the offset and range as the row count; limit 20 with range 10 returns the
    // 21st to 30th newest rows.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    // A negative range removes the upper bound in SQLite, returning every row after the offset.
    _statement.bindLong(_argIndex, range);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name, so the column order of SELECT * does not matter
      // when reading.
      final int _cursorIndexOfRelatedCard = CursorUtil.getColumnIndexOrThrow(_cursor, "relatedCard");
      final int _cursorIndexOfCommentType = CursorUtil.getColumnIndexOrThrow(_cursor, "commentType");
      final int _cursorIndexOfCommentContent = CursorUtil.getColumnIndexOrThrow(_cursor, "commentContent");
      final int _cursorIndexOfCommentID = CursorUtil.getColumnIndexOrThrow(_cursor, "commentID");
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
      // The list holds at most range rows, sized from what the cursor actually returned.
      final List<CommentMsgEntity> _result = new ArrayList<CommentMsgEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CommentMsgEntity _item;
        // Each row becomes a new entity; nothing is shared between rows of a page.
        _item = new CommentMsgEntity();
        final CardEntity _tmpRelatedCard;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRelatedCard);
        // Card text is converted back per row, the same way as in the other two readers.
        _tmpRelatedCard = __cardConverter.toData(_tmp);
        _item.setRelatedCard(_tmpRelatedCard);
        final String _tmpCommentType;
        _tmpCommentType = _cursor.getString(_cursorIndexOfCommentType);
        _item.setCommentType(_tmpCommentType);
        final String _tmpCommentContent;
        _tmpCommentContent = _cursor.getString(_cursorIndexOfCommentContent);
        _item.setCommentContent(_tmpCommentContent);
        final String _tmpCommentID;
        _tmpCommentID = _cursor.getString(_cursorIndexOfCommentID);
        _item.setCommentID(_tmpCommentID);
        final Long _tmp_id;
        // _id comes back null only when the column is NULL; otherwise it is the stored long.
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
        // Pages are ordered by msgDate, so consecutive pages follow descending msgDate only while
        // no rows are inserted or deleted between calls.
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
        // contacterId keeps its null in the entity, as in the other readers.
        if (_cursor.isNull(_cursorIndexOfContacterId)) {
          _tmpContacterId = null;
        } else {
          _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
        }
        _item.setContacterId(_tmpContacterId);
        _result.add(_item);
      }
      // An offset past the end or an empty table gives an empty list, not null.
      return _result;
    } finally {
      // Released in finally so an error while reading a page still closes the cursor and returns
      // the query.
      _cursor.close();
      _statement.release();
    }
  }
}
