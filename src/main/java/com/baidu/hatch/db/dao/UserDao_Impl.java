/*
 * Stores and reads rows of user_table through Room. UserTable rows go in by batch insert and come
 * out ordered by _id for one page and buid. Rows can be deleted all at once, by differing buid, by
 * page plus buid, or by userId. Each write runs in its own transaction on the shared RoomDatabase,
 * and one UserConverter turns the UserEntity of a row into a string column and back. saveList and
 * queryList run the interface's default logic against this DAO inside a single transaction, so
 * that work commits or rolls back together.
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

import com.baidu.hatch.db.conver.UserConverter;
import com.baidu.hatch.db.table.UserTable;
import com.baidu.hatch.model.UserEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  /**
   * Binds each UserTable to the five placeholders in column order; INSERT OR REPLACE makes a row
   * that clashes on a key replace the stored one instead of failing.
   */
  private final EntityInsertionAdapter<UserTable> __insertionAdapterOfUserTable;

  /**
   * One converter shared by the insert binding and the query mapping, so the user column is
   * written and read in the same format.
   */
  private final UserConverter __userConverter = new UserConverter();

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire; callers
   * release it in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  private final SharedSQLiteStatement __preparedStmtOfClearDataNotUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserByPage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserById;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserTable = new EntityInsertionAdapter<UserTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_table` (`_id`,`page`,`buid`,`userId`,`user`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserTable value) {
        // A null _id is bound as SQL NULL instead of being unboxed, which would throw.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        stmt.bindLong(2, value.getPage());
        if (value.getBuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBuid());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        // The UserEntity is stored as the converter's string form; a null result leaves the user
        // column NULL.
        final String _tmp = __userConverter.toString(value.getUser());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearDataNotUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Under SQL comparison rules a row whose buid is NULL is never deleted here, and a null
        // argument deletes nothing, because != NULL is never true.
        final String _query = "delete from user_table where buid != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserByPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null buid matches no row, because = NULL is never true.
        final String _query = "delete from user_table where page = ? and buid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_table where userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllData(final List<UserTable> list) {
    // Fails fast if a suspending transaction holds this thread; the whole list goes in one
    // transaction, so a failure midway rolls back every row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, even
    // if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllData.release(_stmt);
    }
  }

  @Override
  public void clearDataNotUser(final String buid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDataNotUser.acquire();
    int _argIndex = 1;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDataNotUser.release(_stmt);
    }
  }

  @Override
  public void deleteUserByPage(final int page, final String buid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserByPage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, page);
    _argIndex = 2;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserByPage.release(_stmt);
    }
  }

  @Override
  public void deleteUserById(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserById.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUserById.release(_stmt);
    }
  }

  @Override
  public List<UserTable> queryUserByPage(final int page, final String buid) {
    final String _sql = "select * from user_table where page = ? and buid = ? order by _id asc";
    // Borrows a pooled query sized for two arguments; releasing it in finally returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    _argIndex = 2;
    if (buid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buid);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws instead
      // of reading the wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfBuid = CursorUtil.getColumnIndexOrThrow(_cursor, "buid");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
      // Presized to the row count, so three matching rows give a list of capacity three, filled in
      // _id order.
      final List<UserTable> _result = new ArrayList<UserTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpBuid;
        _tmpBuid = _cursor.getString(_cursorIndexOfBuid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfUser);
        final UserEntity _tmpUser;
        _tmpUser = __userConverter.toData(_tmp);
        final UserTable _item;
        // The constructor takes only page, buid and user, so _id and userId are set afterwards; a
        // NULL _id stays null instead of reading as 0.
        _item = new UserTable(_tmpPage, _tmpBuid, _tmpUser);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveList(final int page, final String buid, final List<? extends UserEntity> list) {
    // Runs the interface's default saveList inside one transaction so all its work commits or
    // rolls back together.
    __db.beginTransaction();
    try {
      UserDao.DefaultImpls.saveList(UserDao_Impl.this, page, buid, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<UserEntity> queryList(final int page, final String buid) {
    __db.beginTransaction();
    try {
      // The result is returned only after the transaction is marked successful; endTransaction
      // still runs in finally.
      ArrayList<UserEntity> _result = UserDao.DefaultImpls.queryList(UserDao_Impl.this, page, buid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
