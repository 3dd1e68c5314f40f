/*
 * Persists `history_table` rows through Room for `HistoryDao`, with most rows scoped by the `buid`
 * column that each uid argument is bound to. One insert adapter writes entities, five shared
 * statements delete by user, date or card, and one query rebuilds `HistoryEntity` objects newest
 * first. The `card` column holds `CardConverter`'s string form of a `CardEntity`, produced on
 * insert and converted back on read. `getHistoryList` and `saveHistory` pass this DAO to
 * `HistoryDao.DefaultImpls` and wrap that whole call in one transaction. Every write opens and
 * closes its own transaction, and shared statements are released in `finally`.
 */
package com.baidu.hatch.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.baidu.hatch.db.conver.CardConverter;
import com.baidu.hatch.db.table.HistoryEntity;
import com.baidu.hatch.model.CardEntity;

import java.util.ArrayList;
import java.util.List;

public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  /**
   * Uses `INSERT OR REPLACE`, so inserting an entity that collides on a key replaces the stored
   * row.
   */
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  private final SharedSQLiteStatement __preparedStmtOfClearDataNotUser;

  private final SharedSQLiteStatement __preparedStmtOfClearDataByDate;

  private final SharedSQLiteStatement __preparedStmtOfClearDataByUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDataById;

  private final CardConverter __cardConverter = new CardConverter();

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `history_table` (`_id`,`buid`,`cardId`,`date`,`card`) VALUES (?,?,?,?,?)";
      }

      // Indexes 1 to 5 follow the column list in the INSERT. `date` is bound as a long and `card`
      // as the converter's string, with NULL for any null value.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final HistoryEntity value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getBuid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBuid());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDate());
        }
        final String _tmp = __cardConverter.toString(value.getCard());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from history_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearDataNotUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from history_table where buid != ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDataByDate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from history_table where buid = ? and date < ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearDataByUser = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from history_table where buid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDataById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from history_table where buid = ? and cardId = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the row id reported by `insertAndReturnId` for the inserted row, committed in its own
   * transaction.
   */
  @Override
  public long insertData(final HistoryEntity mode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfHistoryEntity.insertAndReturnId(mode);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities go in one transaction, so a failure on any of them commits none.
   */
  @Override
  public void insertAllData(final List<HistoryEntity> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The transaction commits only if the delegated call returns normally. If it throws, any writes
   * made during it are rolled back.
   */
  @Override
  public ArrayList<HistoryEntity> getHistoryList(final String uid) {
    __db.beginTransaction();
    try {
      ArrayList<HistoryEntity> _result = HistoryDao.DefaultImpls.getHistoryList(this, uid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The boolean comes straight from the delegated call, and as with `getHistoryList` its writes
   * commit together or not at all.
   */
  @Override
  public boolean saveHistory(final String uid, final CardEntity card) {
    __db.beginTransaction();
    try {
      boolean _result = HistoryDao.DefaultImpls.saveHistory(this, uid, card);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllData() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Deletes the history of every other user. Since `!=` with NULL is never true, a null `uid`
   * deletes nothing, and rows whose `buid` is NULL are always kept.
   */
  @Override
  public void clearDataNotUser(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDataNotUser.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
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

  /**
   * The comparison is strict: with `time` 1000, a row dated 999 is deleted but one dated 1000
   * stays, and rows with a NULL date are kept.
   */
  @Override
  public void clearDataByDate(final String uid, final long time) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDataByDate.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDataByDate.release(_stmt);
    }
  }

  @Override
  public void clearDataByUser(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearDataByUser.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearDataByUser.release(_stmt);
    }
  }

  /**
   * Returns the number of deleted rows, which is 0 when no row has both that `buid` and that
   * `cardId`. The parameter `ID` is matched against `cardId`.
   */
  @Override
  public int deleteDataById(final String uid, final String ID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDataById.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    if (ID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ID);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDataById.release(_stmt);
    }
  }

  /**
   * The `date > ?` test is strict, so `queryData(u, t)` and `clearDataByDate(u, t)` both leave out
   * a row dated exactly t. Results come newest first.
   */
  @Override
  public List<HistoryEntity> queryData(final String uid, final long date) {
    final String _sql = "select * from history_table where buid = ? and date > ? order by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBuid = CursorUtil.getColumnIndexOrThrow(_cursor, "buid");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // `buid`, `date` and `card` go through the constructor, while `_id` and `cardId` are set
        // afterwards through setters.
        final HistoryEntity _item;
        final String _tmpBuid;
        _tmpBuid = _cursor.getString(_cursorIndexOfBuid);
        final Long _tmpDate;
        // A NULL date stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final CardEntity _tmpCard;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCard);
        _tmpCard = __cardConverter.toData(_tmp);
        _item = new HistoryEntity(_tmpBuid,_tmpDate,_tmpCard);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _item.setCardId(_tmpCardId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
