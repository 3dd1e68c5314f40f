/*
 * Stores and reads `feed_table` rows through Room for `FeedDao`. The constructor builds one insert
 * adapter, one update adapter and four shared statements that are compiled once and reused. Each
 * write method binds its arguments and runs inside a transaction it begins and ends itself. Shared
 * statements are acquired before that transaction and released in `finally`. `MixedDataConverter`
 * turns a `MixedDataEntity` into the string kept in the `data` column, and the two query methods
 * turn it back while rebuilding `FeedTable` objects column by column from a cursor.
 */
package com.baidu.hatch.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.baidu.hatch.db.conver.MixedDataConverter;
import com.baidu.hatch.db.table.FeedTable;
import com.baidu.hatch.model.MixedDataEntity;

import java.util.ArrayList;
import java.util.List;

public final class FeedDao_Impl implements FeedDao {
  private final RoomDatabase __db;

  /**
   * Uses `INSERT OR REPLACE`, so a row that collides on a key is replaced instead of making the
   * insert fail.
   */
  private final EntityInsertionAdapter<FeedTable> __insertionAdapterOfFeedTable;

  /**
   * Uses `UPDATE OR ABORT`, so a constraint conflict aborts the statement and the exception leaves
   * the surrounding transaction uncommitted.
   */
  private final EntityDeletionOrUpdateAdapter<FeedTable> __updateAdapterOfFeedTable;

  /**
   * Each shared statement below is taken with `acquire` and must be handed back with `release`, so
   * the next call of the same method can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTab;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByNid;

  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  /**
   * Used in both directions: `toString` when the `data` column is bound for a write, `toData` when
   * it is read back in the queries.
   */
  private final MixedDataConverter __mixedDataConverter = new MixedDataConverter();

  public FeedDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedTable = new EntityInsertionAdapter<FeedTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feed_table` (`_id`,`tab_id`,`main_tab`,`layout`,`data`,`card_id`,`feedbackExt`) VALUES (?,?,?,?,?,?,?)";
      }

      // Indexes 1 to 7 follow the column order in the INSERT column list above, so adding or
      // moving a column means changing both. A null field binds SQL NULL instead of failing.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final FeedTable value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getTabId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTabId());
        }
        if (value.getMainTab() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMainTab());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLayout());
        }
        // The entity's data is stored as the converter's string, and a null result is stored as
        // NULL.
        final String _tmp = __mixedDataConverter.toString(value.getData());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getNid() == null) {
          stmt.bindNull(6);
        } else {
          // The `card_id` column is filled from `getNid`, and the queries read it back through
          // `setNid`.
          stmt.bindString(6, value.getNid());
        }
        if (value.getFeedbackExt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFeedbackExt());
        }
      }
    };
    this.__updateAdapterOfFeedTable = new EntityDeletionOrUpdateAdapter<FeedTable>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `feed_table` SET `_id` = ?,`tab_id` = ?,`main_tab` = ?,`layout` = ?,`data` = ?,`card_id` = ?,`feedbackExt` = ? WHERE `_id` = ?";
      }

      // Indexes 1 to 7 are the SET values in column order and index 8 is the WHERE key. Both take
      // the same `_id`, so the row keeps its key. A null `_id` makes the WHERE compare with NULL,
      // which matches no row, so nothing is updated.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final FeedTable value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getTabId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTabId());
        }
        if (value.getMainTab() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMainTab());
        }
        if (value.getLayout() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLayout());
        }
        final String _tmp = __mixedDataConverter.toString(value.getData());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getNid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNid());
        }
        if (value.getFeedbackExt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFeedbackExt());
        }
        if (value.get_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.get_id());
        }
      }
    };
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from feed_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTab = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from feed_table where tab_id = ? and main_tab = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByNid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from feed_table where card_id = ? and main_tab = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites `data` on every row with that `card_id`, whatever its `tab_id` or `main_tab`.
        final String _query = "update feed_table set data = ? where card_id = ?";
        return _query;
      }
    };
  }

  /**
   * The whole list is inserted in one transaction. If any row throws, `setTransactionSuccessful`
   * is never reached and none of the rows are committed. An empty list commits nothing.
   */
  @Override
  public void insertAllData(final List<FeedTable> mode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedTable.insert(mode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The changed-row count returned by `handle` is discarded, so callers cannot tell whether a row
   * with that `_id` existed.
   */
  @Override
  public void updateByFeedTable(final FeedTable mode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFeedTable.handle(mode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllData() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after it ends in
    // `finally`, so it is returned even when execution throws.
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
   * Deletes only rows that match both tab values. Because `= NULL` is never true in SQL, a null
   * `tabId` or `mainTab` deletes nothing.
   */
  @Override
  public void deleteByTab(final String tabId, final String mainTab) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTab.acquire();
    int _argIndex = 1;
    if (tabId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tabId);
    }
    _argIndex = 2;
    if (mainTab == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mainTab);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTab.release(_stmt);
    }
  }

  /**
   * Removes the card with that `card_id` only within the given `main_tab`. The same card stored
   * under another main tab survives, and a null argument deletes nothing.
   */
  @Override
  public void deleteByNid(final String nid, final String mainTab) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByNid.acquire();
    int _argIndex = 1;
    if (nid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nid);
    }
    _argIndex = 2;
    if (mainTab == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mainTab);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByNid.release(_stmt);
    }
  }

  @Override
  public void updateById(final String nid, final MixedDataEntity data) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
    // The bind order is data first and then `nid`, matching the placeholder order in `set data = ?
    // where card_id = ?`.
    int _argIndex = 1;
    final String _tmp = __mixedDataConverter.toString(data);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (nid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, nid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById.release(_stmt);
    }
  }

  /**
   * The parameter named `offset` is bound to LIMIT, so it caps the row count rather than skipping
   * rows. For example, 20 returns at most the first 20 matching rows by ascending `_id`. SQLite
   * treats a negative LIMIT as no limit.
   */
  @Override
  public List<FeedTable> queryByTab(final String tabId, final String mainTab, final int offset) {
    final String _sql = "select * from feed_table where tab_id = ? and main_tab = ? order by _id asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tabId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabId);
    }
    _argIndex = 2;
    if (mainTab == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mainTab);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // The read runs without opening a transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, and a missing column throws
      // here instead of yielding wrong fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfMainTab = CursorUtil.getColumnIndexOrThrow(_cursor, "main_tab");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfFeedbackExt = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackExt");
      // The list is sized to the cursor's row count, and it stays empty when no row matches.
      final List<FeedTable> _result = new ArrayList<FeedTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedTable _item;
        _item = new FeedTable();
        final Long _tmp;
        // `_id` is checked with `isNull` first so that a NULL key stays null in the entity,
        // because `getLong` cannot express NULL.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmpTabId;
        _tmpTabId = _cursor.getString(_cursorIndexOfTabId);
        _item.setTabId(_tmpTabId);
        final String _tmpMainTab;
        _tmpMainTab = _cursor.getString(_cursorIndexOfMainTab);
        _item.setMainTab(_tmpMainTab);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final MixedDataEntity _tmpData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        // The stored string is handed to the converter even when the column is NULL, so what a
        // null string becomes is up to `toData`.
        _tmpData = __mixedDataConverter.toData(_tmp_1);
        _item.setData(_tmpData);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmpFeedbackExt;
        _tmpFeedbackExt = _cursor.getString(_cursorIndexOfFeedbackExt);
        _item.setFeedbackExt(_tmpFeedbackExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in `finally` returns the pooled
      // `RoomSQLiteQuery` even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with that `card_id` across all tabs, with no ORDER BY, so the order is
   * whatever SQLite yields. A null `nid` matches no row and gives an empty list.
   */
  @Override
  public List<FeedTable> queryByNid(final String nid) {
    final String _sql = "select * from feed_table where card_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfTabId = CursorUtil.getColumnIndexOrThrow(_cursor, "tab_id");
      final int _cursorIndexOfMainTab = CursorUtil.getColumnIndexOrThrow(_cursor, "main_tab");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfFeedbackExt = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackExt");
      final List<FeedTable> _result = new ArrayList<FeedTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedTable _item;
        _item = new FeedTable();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmpTabId;
        _tmpTabId = _cursor.getString(_cursorIndexOfTabId);
        _item.setTabId(_tmpTabId);
        final String _tmpMainTab;
        _tmpMainTab = _cursor.getString(_cursorIndexOfMainTab);
        _item.setMainTab(_tmpMainTab);
        final String _tmpLayout;
        _tmpLayout = _cursor.getString(_cursorIndexOfLayout);
        _item.setLayout(_tmpLayout);
        final MixedDataEntity _tmpData;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfData);
        _tmpData = __mixedDataConverter.toData(_tmp_1);
        _item.setData(_tmpData);
        final String _tmpNid;
        _tmpNid = _cursor.getString(_cursorIndexOfNid);
        _item.setNid(_tmpNid);
        final String _tmpFeedbackExt;
        _tmpFeedbackExt = _cursor.getString(_cursorIndexOfFeedbackExt);
        _item.setFeedbackExt(_tmpFeedbackExt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
