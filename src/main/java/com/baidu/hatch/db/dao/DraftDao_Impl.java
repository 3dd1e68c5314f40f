/*
 * Stores draft rows in the SQLite table `draft` through Room and reads them back as DraftEntity
 * objects. The constructor builds one insertion adapter and five reusable delete statements, all
 * tied to the shared RoomDatabase. Each single-statement write acquires or compiles its statement,
 * binds arguments, and runs it inside a transaction that commits only after the statement
 * succeeds. The compound operations pass this object to DraftDao.DefaultImpls inside a transaction
 * that wraps the whole delegated call. The two queries turn every cursor row, column by column,
 * into a new DraftEntity.
 */
package com.baidu.hatch.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.baidu.hatch.db.table.DraftEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DraftDao_Impl implements DraftDao {
  /**
   * Every method runs against this database, and its beginTransaction/endTransaction calls bracket
   * each write and each delegated operation.
   */
  private final RoomDatabase __db;

  /**
   * Only insertDraft uses this adapter; it writes all thirteen columns of one entity per call.
   */
  private final EntityInsertionAdapter<DraftEntity> __insertionAdapterOfDraftEntity;

  /**
   * Each SharedSQLiteStatement below compiles its SQL once and hands back that same statement from
   * acquire while it is not in use. Callers must release it in finally, or later acquires keep
   * compiling new statements.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDraft;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftNotUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftByType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftByCts;

  public DraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDraftEntity = new EntityInsertionAdapter<DraftEntity>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders are numbered 1 to 13 in the column order listed here, and bind
        // must use exactly those indexes. With OR REPLACE, a row that conflicts on a unique key
        // replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `draft` (`_id`,`buid`,`createTs`,`updateTs`,`cover`,`type`,`title`,`content`,`album`,`videoUploadUrl`,`videoCoverData`,`level`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DraftEntity value) {
        // Boxed getters are checked for null and bound as SQL NULL, because unboxing a null value
        // would throw NullPointerException.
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
        if (value.getCreateTs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCreateTs());
        }
        if (value.getUpdateTs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getUpdateTs());
        }
        if (value.getCover() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCover());
        }
        // type and level come from primitive getters, so they are always bound as numbers and
        // never as NULL.
        stmt.bindLong(6, value.getType());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getAlbum() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAlbum());
        }
        if (value.getVideoUploadUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVideoUploadUrl());
        }
        if (value.getVideoCoverData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVideoCoverData());
        }
        stmt.bindLong(12, value.getLevel());
        if (value.getTags() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTags());
        }
      }
    };
    this.__preparedStmtOfDeleteAllDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row for every buid.
        final String _query = "delete from draft";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDraftUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If buid is bound as NULL, `buid = ?` is never true, so nothing is deleted.
        final String _query = "delete from draft where buid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDraftNotUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose stored buid is NULL survive too, because `NULL != x` is not true in SQL; a
        // NULL argument deletes nothing.
        final String _query = "delete from draft where buid != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDraftByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so only the given user's drafts of one type are removed.
        final String _query = "delete from draft where buid = ? and type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDraftByCts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches exact createTs values for one buid; a draft with a NULL createTs is never
        // matched.
        final String _query = "delete from draft where buid = ? and createTs = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertDraft(final DraftEntity draft) {
    // Room's guard that stops this blocking call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the new row id, which the caller can store as the draft's _id.
      long _result = __insertionAdapterOfDraftEntity.insertAndReturnId(draft);
      // Success is marked before returning, so endTransaction commits; if the insert throws,
      // finally ends the transaction unmarked and it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAllDraft() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // no other caller shares it while it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDraft.acquire();
    __db.beginTransaction();
    try {
      // The result is the count of deleted rows, 0 when the table is already empty.
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDraft.release(_stmt);
    }
  }

  @Override
  public int deleteDraftUser(final String buid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftUser.acquire();
    // Slot 1 is the only placeholder; a null buid is bound as NULL rather than passed to
    // bindString.
    int _argIndex = 1;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftUser.release(_stmt);
    }
  }

  @Override
  public int deleteDraftNotUser(final String buid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftNotUser.acquire();
    // Same binding as deleteDraftUser, but the statement keeps the given user's drafts and removes
    // everyone else's.
    int _argIndex = 1;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftNotUser.release(_stmt);
    }
  }

  @Override
  public int deleteDraftByType(final String buid, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftByType.acquire();
    int _argIndex = 1;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    // The type argument goes into slot 2, after buid, matching the order in the SQL.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftByType.release(_stmt);
    }
  }

  @Override
  public int deleteDraftByCts(final String buid, final long createTs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftByCts.acquire();
    int _argIndex = 1;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    _argIndex = 2;
    // createTs is a primitive long here, so it is always bound as a number.
    _stmt.bindLong(_argIndex, createTs);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraftByCts.release(_stmt);
    }
  }

  @Override
  public int deleteDraft(final String buid, final DraftEntity draft) {
    // No assertNotSuspendingTransaction runs before this transaction, unlike the single-statement
    // methods.
    __db.beginTransaction();
    try {
      // The default implementation receives this DAO. If it throws, setTransactionSuccessful is
      // skipped and everything it wrote inside this transaction rolls back.
      int _result = DraftDao.DefaultImpls.deleteDraft(DraftDao_Impl.this, buid, draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMultiDraft(final String buid, final List<DraftEntity> draft) {
    __db.beginTransaction();
    try {
      // The same wrapping as deleteDraft, so all deletions made for the list commit or roll back
      // together.
      int _result = DraftDao.DefaultImpls.deleteMultiDraft(DraftDao_Impl.this, buid, draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMultiDraftByCts(final String buid, final List<Long> createTsList) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on every call because the number of IN placeholders depends on the list
    // size. For example, createTsList [10, 20, 30] gives "delete from draft where buid = ? and
    // createTs in (?,?,?)", with buid in slot 1 and 10, 20, 30 in slots 2 to 4.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from draft where buid = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and createTs in (");
    // A null list throws NullPointerException here, before any statement is compiled.
    final int _inputSize = createTsList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh each time and is not taken from or returned to a shared
    // statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (buid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, buid);
    }
    // List values start at slot 2 because slot 1 holds buid; each element advances the index by
    // one.
    _argIndex = 2;
    for (Long _item : createTsList) {
      // A null element is bound as NULL, which matches no row in an IN list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean saveDraft(final String buid, final DraftEntity draft) {
    __db.beginTransaction();
    try {
      // The result comes from the default implementation, and this DAO only adds the transaction
      // around it.
      boolean _result = DraftDao.DefaultImpls.saveDraft(DraftDao_Impl.this, buid, draft);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearDraft(final String buid, final Integer type) {
    __db.beginTransaction();
    try {
      // type is a boxed Integer, so callers may pass null; it is forwarded unchanged.
      int _result = DraftDao.DefaultImpls.clearDraft(DraftDao_Impl.this, buid, type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DraftEntity> getDraftList(final String buid) {
    __db.beginTransaction();
    try {
      // Reading inside a transaction means any queries the default implementation runs on this DAO
      // see the same database state.
      List<DraftEntity> _result = DraftDao.DefaultImpls.getDraftList(DraftDao_Impl.this, buid);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void handleMaxSize(final String buid, final DraftEntity draft,
      final List<DraftEntity> list) {
    // Unlike the other delegated methods, this one opens no transaction of its own, so its writes
    // are grouped only if the caller is already inside one.
    DraftDao.DefaultImpls.handleMaxSize(DraftDao_Impl.this, buid, draft, list);
  }

  @Override
  public List<DraftEntity> queryDraftByType(final String buid) {
    // Rows are filtered only by buid, and with no ORDER BY the row order is whatever SQLite
    // returns.
    final String _sql = "select * from draft where buid = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; the finally
    // block must release it so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buid);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as returned, not a copy, so it must stay open until
    // mapping ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name before the loop; a missing column throws
      // IllegalArgumentException instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBuid = CursorUtil.getColumnIndexOrThrow(_cursor, "buid");
      final int _cursorIndexOfCreateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createTs");
      final int _cursorIndexOfUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTs");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfVideoUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadUrl");
      final int _cursorIndexOfVideoCoverData = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCoverData");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // The list is presized to the cursor's row count, so adding rows does not make it grow.
      final List<DraftEntity> _result = new ArrayList<DraftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DraftEntity _item;
        _item = new DraftEntity();
        final Long _tmp_id;
        // _id, createTs and updateTs are checked with isNull, so SQL NULL becomes a null Long
        // instead of 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        final String _tmpBuid;
        // getString returns null for a NULL column, so the string fields need no separate null
        // check.
        _tmpBuid = _cursor.getString(_cursorIndexOfBuid);
        _item.setBuid(_tmpBuid);
        final Long _tmpCreateTs;
        if (_cursor.isNull(_cursorIndexOfCreateTs)) {
          _tmpCreateTs = null;
        } else {
          _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        }
        _item.setCreateTs(_tmpCreateTs);
        final Long _tmpUpdateTs;
        if (_cursor.isNull(_cursorIndexOfUpdateTs)) {
          _tmpUpdateTs = null;
        } else {
          _tmpUpdateTs = _cursor.getLong(_cursorIndexOfUpdateTs);
        }
        _item.setUpdateTs(_tmpUpdateTs);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final int _tmpType;
        // type and level are read with getInt, so a NULL value in either column comes back as 0.
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        _item.setAlbum(_tmpAlbum);
        final String _tmpVideoUploadUrl;
        _tmpVideoUploadUrl = _cursor.getString(_cursorIndexOfVideoUploadUrl);
        _item.setVideoUploadUrl(_tmpVideoUploadUrl);
        final String _tmpVideoCoverData;
        _tmpVideoCoverData = _cursor.getString(_cursorIndexOfVideoCoverData);
        _item.setVideoCoverData(_tmpVideoCoverData);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DraftEntity> queryDraft(final String buid) {
    // The row mapping is the same as in queryDraftByType, but rows are ordered by _id descending.
    // For example, stored _id values 3, 7 and 5 come back as 7, 5, 3.
    final String _sql = "select * from draft where buid = ? order by _id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (buid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buid);
    }
    __db.assertNotSuspendingTransaction();
    // The database and statement are the same as in queryDraftByType, so the same cursor rules
    // apply.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfBuid = CursorUtil.getColumnIndexOrThrow(_cursor, "buid");
      final int _cursorIndexOfCreateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createTs");
      final int _cursorIndexOfUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTs");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
      final int _cursorIndexOfVideoUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUploadUrl");
      final int _cursorIndexOfVideoCoverData = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCoverData");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      // The list is presized to the row count and filled in cursor order, which here is newest _id
      // first.
      final List<DraftEntity> _result = new ArrayList<DraftEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DraftEntity _item;
        _item = new DraftEntity();
        final Long _tmp_id;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        final String _tmpBuid;
        _tmpBuid = _cursor.getString(_cursorIndexOfBuid);
        _item.setBuid(_tmpBuid);
        final Long _tmpCreateTs;
        if (_cursor.isNull(_cursorIndexOfCreateTs)) {
          _tmpCreateTs = null;
        } else {
          _tmpCreateTs = _cursor.getLong(_cursorIndexOfCreateTs);
        }
        _item.setCreateTs(_tmpCreateTs);
        final Long _tmpUpdateTs;
        if (_cursor.isNull(_cursorIndexOfUpdateTs)) {
          _tmpUpdateTs = null;
        } else {
          _tmpUpdateTs = _cursor.getLong(_cursorIndexOfUpdateTs);
        }
        _item.setUpdateTs(_tmpUpdateTs);
        final String _tmpCover;
        _tmpCover = _cursor.getString(_cursorIndexOfCover);
        _item.setCover(_tmpCover);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final String _tmpAlbum;
        _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
        _item.setAlbum(_tmpAlbum);
        final String _tmpVideoUploadUrl;
        _tmpVideoUploadUrl = _cursor.getString(_cursorIndexOfVideoUploadUrl);
        _item.setVideoUploadUrl(_tmpVideoUploadUrl);
        final String _tmpVideoCoverData;
        _tmpVideoCoverData = _cursor.getString(_cursorIndexOfVideoCoverData);
        _item.setVideoCoverData(_tmpVideoCoverData);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(_tmpTags);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releasing the query object after closing the cursor returns it to Room's pool for the next
      // acquire.
      _cursor.close();
      _statement.release();
    }
  }
}
