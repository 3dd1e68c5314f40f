/*
 * Persists string key/value rows and reads them back by key or all at once. Writes use a REPLACE
 * insert, so a row that conflicts with a stored one overwrites it instead of failing. Each write
 * runs in its own transaction ended in finally, so an exception leaves the table as it was.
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

import com.baidu.hatch.db.table.KvTable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Room DAO for key_value_table. saveValueByKey and getValueByKey run the interface's default
 * bodies inside one transaction.
 */
@SuppressWarnings("unchecked")
public final class KvDao_Impl implements KvDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KvTable> __insertionAdapterOfKvTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  public KvDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKvTable = new EntityInsertionAdapter<KvTable>(__db) {
      @Override
      public String createQuery() {
        // A row with an existing key replaces the stored row through the unique index on key.
        return "INSERT OR REPLACE INTO `key_value_table` (`_id`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KvTable value) {
        // Null fields bind SQL NULL; positions 1 to 3 must match the column list above.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from key_value_table where `key` = ?";
        return _query;
      }
    };
  }

  @Override
  public void save(final KvTable item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Even a single-row insert gets its own transaction, so the write and its success mark
      // commit together.
      __insertionAdapterOfKvTable.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveAll(final List<KvTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserted in list order within one transaction; when two elements conflict, the later one
      // is what remains, and a failure keeps none of them.
      __insertionAdapterOfKvTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveValueByKey(final Pair<String, String> pair) {
    __db.beginTransaction();
    try {
      // If the default body throws, setTransactionSuccessful is skipped and endTransaction rolls
      // back whatever the body wrote.
      KvDao.DefaultImpls.saveValueByKey(this, pair);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getValueByKey(final String key) {
    __db.beginTransaction();
    try {
      String _result = KvDao.DefaultImpls.getValueByKey(this, key);
      __db.setTransactionSuccessful();
      // The value is held while finally ends the transaction, so it is returned only after the
      // transaction closes.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByKey(final String pKey) {
    __db.assertNotSuspendingTransaction();
    // The compiled delete is shared; without the release in finally, later calls would each get a
    // new statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    // "key = NULL" never matches, so a null key deletes nothing.
    if (pKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  @Override
  public KvTable queryByKey(final String pKey) {
    // A null pKey binds NULL, which no row equals, so the result is null.
    final String _sql = "select * from key_value_table where `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once before reading; a missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final KvTable _result;
      // Only the first row is read; null when no row matches.
      if (_cursor.moveToFirst()) {
        _result = new KvTable();
        final Long _tmpId;
        // isNull keeps a NULL _id null in the KvTable instead of a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result.set_id(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _result.setKey(_tmpKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result.setValue(_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KvTable> queryAll() {
    // No ORDER BY, so rows come in whatever order SQLite returns and callers should not rely on
    // it.
    final String _sql = "select * from key_value_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // An empty table gives an empty list, not null.
      final List<KvTable> _result = new ArrayList<KvTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final KvTable _item;
        _item = new KvTable();
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmpId);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception while reading still frees the cursor and
      // the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
