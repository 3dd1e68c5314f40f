/*
 * Stores and reads card rows filtered by page and buid, turning each card into text on write and
 * back into a CardEntity on read. Each insert and delete checks it is not inside a suspending
 * transaction, opens a transaction, runs one statement and ends the transaction in finally, so a
 * thrown error rolls the change back. The delete statements are compiled once per instance and
 * reused through acquire and release. saveList and queryList pass this DAO into the interface's
 * default bodies and run them within one outer transaction so their steps commit together.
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
import com.baidu.hatch.db.table.CardTable;
import com.baidu.hatch.model.CardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for card_table. The card column is stored as CardConverter text.
 */
@SuppressWarnings("unchecked")
public final class CardDao_Impl implements CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CardTable> __insertionAdapterOfCardTable;

  /**
   * One converter per DAO; bind uses it to turn a card into text and queryCardByPage uses it to
   * turn the text back.
   */
  private final CardConverter __cardConverter = new CardConverter();

  /**
   * Each shared statement holds one compiled SQL string; acquire hands it out and release must
   * follow, which every caller does in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCardByPage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCardById;

  private final SharedSQLiteStatement __preparedStmtOfClearAllData;

  private final SharedSQLiteStatement __preparedStmtOfClearDataNotUser;

  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCardTable = new EntityInsertionAdapter<CardTable>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions follow this column list, which is the CREATE TABLE order.
        return "INSERT OR REPLACE INTO `card_table` (`_id`,`page`,`buid`,`cardId`,`card`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardTable value) {
        // Null fields bind SQL NULL; page is a primitive and is always bound.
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
        if (value.getCardId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardId());
        }
        final String _tmp = __cardConverter.toString(value.getCard());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteCardByPage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from card_table where page = ? and buid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCardById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from card_table where page = ? and buid = ? and cardId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAllData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from card_table";
        return _query;
      }
    };
    this.__preparedStmtOfClearDataNotUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with a NULL buid never match "!=", so they are kept.
        final String _query = "delete from card_table where buid != ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllData(final List<CardTable> list) {
    // The whole list goes in one transaction, so a failure partway leaves none of it written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCardByPage(final int page, final String buid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardByPage.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, page);
    _argIndex = 2;
    // A null buid binds NULL, and "buid = NULL" never matches, so nothing is deleted.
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
      // Released after endTransaction so the statement is handed back even when the delete throws.
      __preparedStmtOfDeleteCardByPage.release(_stmt);
    }
  }

  @Override
  public void deleteCardById(final int page, final String buid, final String cardId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, page);
    _argIndex = 2;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    // cardId narrows the delete to one card within the page and buid; a null cardId matches no
    // row.
    _argIndex = 3;
    if (cardId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cardId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCardById.release(_stmt);
    }
  }

  @Override
  public void clearAllData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllData.acquire();
    __db.beginTransaction();
    try {
      // No WHERE clause, so every row goes, whatever its page or buid.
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
    // A null buid makes "buid != NULL" unknown for every row, so nothing is deleted.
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
  public List<CardTable> queryCardByPage(final int page, final String buid) {
    // Rows come back ordered by _id ascending; ids 7, 3 and 5 come back as 3, 5, 7.
    final String _sql = "select * from card_table where page = ? and buid = ? order by _id asc";
    // The second argument is the number of placeholders that will be bound.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfBuid = CursorUtil.getColumnIndexOrThrow(_cursor, "buid");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfCard = CursorUtil.getColumnIndexOrThrow(_cursor, "card");
      // getCount sizes the list up front; no matching row gives an empty list, never null.
      final List<CardTable> _result = new ArrayList<CardTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final String _tmpBuid;
        _tmpBuid = _cursor.getString(_cursorIndexOfBuid);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCard);
        final CardEntity _tmpCard;
        // The text passes back through the converter that wrote it, so a NULL card column reaches
        // toData as null.
        _tmpCard = __cardConverter.toData(_tmp);
        final CardTable _item;
        // The constructor takes page, buid and card; _id and cardId are set afterwards.
        _item = new CardTable(_tmpPage, _tmpBuid, _tmpCard);
        final Long _tmpId;
        // isNull keeps a NULL _id as null instead of letting getLong report a number.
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
      // The cursor is closed and the query returned to Room's pool even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveList(final int page, final String buid, final List<? extends CardEntity> list) {
    // Unlike the single-statement methods, this opens the transaction first, so the default body's
    // calls nest inside it and commit or roll back as one.
    __db.beginTransaction();
    try {
      CardDao.DefaultImpls.saveList(CardDao_Impl.this, page, buid, list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ArrayList<CardEntity> queryList(final int page, final String buid) {
    __db.beginTransaction();
    try {
      // The default body reads inside the transaction, so all of its queries run within one
      // transaction.
      ArrayList<CardEntity> _result = CardDao.DefaultImpls.queryList(CardDao_Impl.this, page, buid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
