/*
 * Stores and reads challenge messages in the msg_challenge SQLite table through Room. The
 * constructor builds one insertion adapter and three shared update or delete statements, and the
 * write methods reuse them, each inside its own transaction that commits only if the statement
 * finishes without throwing. The three read methods each build a one-off query and copy every
 * cursor row, column by column, into a new ChallengeMsgEntity, newest msgDate first. The
 * readStatus column ties the methods together: the shared statements set it to 1, and
 * getUnreadData returns only rows where it is still 0.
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

import com.baidu.hatch.model.ChallengeMsgEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MsgChallengeDao by holding one database handle and reusing precompiled statements
 * across calls, so repeated writes do not recompile their SQL.
 */
public final class MsgChallengeDao_Impl implements MsgChallengeDao {
    /**
     * Database every statement, query and transaction in this class runs against; the shared
     * statements below are bound to it in the constructor.
     */
    private final RoomDatabase __db;
    /**
     * Writes a whole entity as one row, binding its 21 fields in the column order of the INSERT
     * text.
     */
    private final EntityInsertionAdapter<ChallengeMsgEntity> __insertionAdapterOfChallengeMsgEntity;

    /**
     * Reused statement that sets readStatus to 1 for the rows matching one msgID; acquired and
     * released inside updateRead.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateRead;

    /**
     * Reused statement that sets readStatus to 1 on every row with no filter; acquired and
     * released inside updateAllRead.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

    /**
     * Reused statement that deletes every row of msg_challenge; acquired and released inside
     * clearData.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearData;

    /**
     * Only wires the adapter and statements to the database; no SQL runs until one of the DAO
     * methods is called.
     */
    public MsgChallengeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChallengeMsgEntity = new EntityInsertionAdapter<ChallengeMsgEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that breaks a unique or primary-key constraint is
                // deleted and replaced instead of making the insert fail. The 21 column names must
                // stay in the same order as the 21 placeholders and the bind indices 1 to 21 in
                // bind below; adding a column means changing all three together.
                return "INSERT OR REPLACE INTO `msg_challenge` (`praisedType`,`challengeID`,`shareId`,`challengeMediaType`,`challengeType`,`challengeActionType`,`notificationTitle`,`notificationDetail`,`resourceCoverUrl`,`actionType`,`_id`,`userName`,`userID`,`userPortrait`,`userType`,`followState`,`msgDate`,`msgID`,`type`,`readStatus`,`contacterId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChallengeMsgEntity value) {
                if (value.getPraisedType() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPraisedType());
                }
                if (value.getChallengeID() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getChallengeID());
                }
                if (value.getShareId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getShareId());
                }
                if (value.getChallengeMediaType() == null) {
                    stmt.bindNull(4);
                } else {
                    // The Integer is widened with longValue because the statement binds every
                    // integer as a 64-bit long. The same holds for indices 6, 10 and 15.
                    stmt.bindLong(4, value.getChallengeMediaType().longValue());
                }
                if (value.getChallengeType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChallengeType());
                }
                if (value.getChallengeActionType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getChallengeActionType().longValue());
                }
                if (value.getNotificationTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getNotificationTitle());
                }
                if (value.getNotificationDetail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNotificationDetail());
                }
                if (value.getResourceCoverUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getResourceCoverUrl());
                }
                if (value.getActionType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getActionType().longValue());
                }
                if (value.get_id() == null) {
                    stmt.bindNull(11);
                } else {
                    // The Long id is unboxed here only after the null check above, so a null id
                    // never reaches bindLong.
                    stmt.bindLong(11, value.get_id());
                }
                if (value.getUserName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUserName());
                }
                if (value.getUserID() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserID());
                }
                if (value.getUserPortrait() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUserPortrait());
                }
                if (value.getUserType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, value.getUserType().longValue());
                }
                // followState and msgDate are bound with no null branch. This matches the read
                // methods, which restore them as primitive int and long.
                stmt.bindLong(16, value.getFollowState());
                stmt.bindLong(17, value.getMsgDate());
                if (value.getMsgID() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getMsgID());
                }
                // type is bound directly, with no null case, like the other primitive columns.
                stmt.bindLong(19, value.getType());
                // readStatus is the flag the rest of this class works on: getUnreadData selects
                // rows where it is 0, and both update statements set it to 1.
                stmt.bindLong(20, value.getReadStatus());
                if (value.getContacterId() == null) {
                    stmt.bindNull(21);
                } else {
                    // contacterId is a nullable Long, read back with an isNull check, so a null
                    // survives a write and a read as null rather than 0.
                    stmt.bindLong(21, value.getContacterId());
                }
            }
        };
        this.__preparedStmtOfUpdateRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Marks read every row whose msgID equals the bound value. If several rows share
                // one msgID, all of them change.
                String _query = "update msg_challenge set readStatus = 1 where msgID = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause this touches the whole table, including rows that are
                // already read.
                String _query = "update msg_challenge set readStatus = 1";
                return _query;
            }
        };
        this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all rows but keeps the table and its schema, so later inserts work
                // without any setup.
                String _query = "delete from msg_challenge";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insertAllData(List<ChallengeMsgEntity> data) {
        // Room's guard against running this blocking call from inside a suspending transaction; it
        // throws instead of starting a nested blocking transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfChallengeMsgEntity.insertAndReturnIdsList(data);
            // Without this mark, endTransaction in the finally block rolls back every insert made
            // in this call.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Ends the transaction on both the success and the exception path, so the connection
            // is never left inside an open transaction.
            __db.endTransaction();
        }
    }

    @Override
    public int updateRead(String msgID) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement. It must be paired with release in the
        // finally block, or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRead.acquire();
        // Index 1 is the statement's only placeholder, the msgID in its WHERE clause.
        int _argIndex = 1;
        if (msgID == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, msgID);
        }
        // The transaction starts after binding, so only the execution runs inside it.
        __db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // The statement is released after the transaction ends, on both the success and the
            // failure path.
            __preparedStmtOfUpdateRead.release(_stmt);
        }
    }

    @Override
    public int updateAllRead() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRead.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the count of affected rows, which is what this method
            // passes back to its caller.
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
            // The delete runs in its own transaction, so a failure partway through leaves the
            // table unchanged.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearData.release(_stmt);
        }
    }

    @Override
    public List<ChallengeMsgEntity> getAllData() {
        final String _sql = "select * from msg_challenge order by msgDate desc";
        // Takes a pooled query object sized for zero bind arguments. It is handed back through
        // release at the end of the method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument asks for the plain cursor rather than a copied one, and null means no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up once by name before the loop, so every row is read by
            // position. getColumnIndexOrThrow throws if a column is missing, for example when the
            // table schema and the entity's columns disagree.
            final int _cursorIndexOfPraisedType = CursorUtil.getColumnIndexOrThrow(_cursor, "praisedType");
            final int _cursorIndexOfChallengeID = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeID");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
            final int _cursorIndexOfChallengeMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeMediaType");
            final int _cursorIndexOfChallengeType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeType");
            final int _cursorIndexOfChallengeActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeActionType");
            final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
            final int _cursorIndexOfNotificationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDetail");
            final int _cursorIndexOfResourceCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCoverUrl");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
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
            // The list is presized to the cursor's row count, so adding the rows does not trigger
            // any resizing.
            final List<ChallengeMsgEntity> _result = new ArrayList<ChallengeMsgEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChallengeMsgEntity _item;
                _item = new ChallengeMsgEntity();
                final String _tmpPraisedType;
                // getString returns null for a NULL cell, so text columns need no isNull check.
                _tmpPraisedType = _cursor.getString(_cursorIndexOfPraisedType);
                _item.setPraisedType(_tmpPraisedType);
                final String _tmpChallengeID;
                _tmpChallengeID = _cursor.getString(_cursorIndexOfChallengeID);
                _item.setChallengeID(_tmpChallengeID);
                final String _tmpShareId;
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                _item.setShareId(_tmpShareId);
                final Integer _tmpChallengeMediaType;
                // Wrapper-typed columns check isNull first, because getInt returns 0 for NULL and
                // would make a missing value look like 0.
                if (_cursor.isNull(_cursorIndexOfChallengeMediaType)) {
                    _tmpChallengeMediaType = null;
                } else {
                    _tmpChallengeMediaType = _cursor.getInt(_cursorIndexOfChallengeMediaType);
                }
                _item.setChallengeMediaType(_tmpChallengeMediaType);
                final String _tmpChallengeType;
                _tmpChallengeType = _cursor.getString(_cursorIndexOfChallengeType);
                _item.setChallengeType(_tmpChallengeType);
                final Integer _tmpChallengeActionType;
                if (_cursor.isNull(_cursorIndexOfChallengeActionType)) {
                    _tmpChallengeActionType = null;
                } else {
                    _tmpChallengeActionType = _cursor.getInt(_cursorIndexOfChallengeActionType);
                }
                _item.setChallengeActionType(_tmpChallengeActionType);
                final String _tmpNotificationTitle;
                _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                _item.setNotificationTitle(_tmpNotificationTitle);
                final String _tmpNotificationDetail;
                _tmpNotificationDetail = _cursor.getString(_cursorIndexOfNotificationDetail);
                _item.setNotificationDetail(_tmpNotificationDetail);
                final String _tmpResourceCoverUrl;
                _tmpResourceCoverUrl = _cursor.getString(_cursorIndexOfResourceCoverUrl);
                _item.setResourceCoverUrl(_tmpResourceCoverUrl);
                final Integer _tmpActionType;
                if (_cursor.isNull(_cursorIndexOfActionType)) {
                    _tmpActionType = null;
                } else {
                    _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
                }
                _item.setActionType(_tmpActionType);
                final Long _tmp_id;
                // The id is read as a nullable Long, so an entity read back with a NULL _id has a
                // null id rather than 0.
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
                // followState is read straight into a primitive, so a NULL stored in this column
                // would come back as 0.
                _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
                _item.setFollowState(_tmpFollowState);
                final long _tmpMsgDate;
                // msgDate is the column all three read methods sort by, descending, so larger
                // values come first in each returned list.
                _tmpMsgDate = _cursor.getLong(_cursorIndexOfMsgDate);
                _item.setMsgDate(_tmpMsgDate);
                final String _tmpMsgID;
                _tmpMsgID = _cursor.getString(_cursorIndexOfMsgID);
                _item.setMsgID(_tmpMsgID);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final int _tmpReadStatus;
                // The stored readStatus is copied as is, so callers can tell unread (0) from read
                // (1) rows in the full list.
                _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                _item.setReadStatus(_tmpReadStatus);
                final Long _tmpContacterId;
                if (_cursor.isNull(_cursorIndexOfContacterId)) {
                    _tmpContacterId = null;
                } else {
                    _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
                }
                _item.setContacterId(_tmpContacterId);
                // Each row becomes a fresh entity, and the list keeps the order of the SQL ORDER
                // BY.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor here frees its window; the entities already built stay valid
            // after it closes.
            _cursor.close();
            // Returns the query object to Room's pool; it must not be used after this call.
            _statement.release();
        }
    }

    @Override
    public List<ChallengeMsgEntity> getUnreadData() {
        // The filter only matches an exact 0. A row with a NULL readStatus would not match it, but
        // inserts from this class always bind a readStatus value.
        final String _sql = "select * from msg_challenge where readStatus = 0 order by msgDate desc ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query runs outside any transaction, so it sees each committed write from the update
        // methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPraisedType = CursorUtil.getColumnIndexOrThrow(_cursor, "praisedType");
            final int _cursorIndexOfChallengeID = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeID");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
            final int _cursorIndexOfChallengeMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeMediaType");
            final int _cursorIndexOfChallengeType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeType");
            final int _cursorIndexOfChallengeActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeActionType");
            final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
            final int _cursorIndexOfNotificationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDetail");
            final int _cursorIndexOfResourceCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCoverUrl");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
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
            // The list is presized to the number of unread rows the cursor reports.
            final List<ChallengeMsgEntity> _result = new ArrayList<ChallengeMsgEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChallengeMsgEntity _item;
                _item = new ChallengeMsgEntity();
                final String _tmpPraisedType;
                _tmpPraisedType = _cursor.getString(_cursorIndexOfPraisedType);
                _item.setPraisedType(_tmpPraisedType);
                final String _tmpChallengeID;
                _tmpChallengeID = _cursor.getString(_cursorIndexOfChallengeID);
                _item.setChallengeID(_tmpChallengeID);
                final String _tmpShareId;
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                _item.setShareId(_tmpShareId);
                final Integer _tmpChallengeMediaType;
                // The isNull checks work as in getAllData, so nullable Integer and Long fields
                // keep the difference between null and 0.
                if (_cursor.isNull(_cursorIndexOfChallengeMediaType)) {
                    _tmpChallengeMediaType = null;
                } else {
                    _tmpChallengeMediaType = _cursor.getInt(_cursorIndexOfChallengeMediaType);
                }
                _item.setChallengeMediaType(_tmpChallengeMediaType);
                final String _tmpChallengeType;
                _tmpChallengeType = _cursor.getString(_cursorIndexOfChallengeType);
                _item.setChallengeType(_tmpChallengeType);
                final Integer _tmpChallengeActionType;
                if (_cursor.isNull(_cursorIndexOfChallengeActionType)) {
                    _tmpChallengeActionType = null;
                } else {
                    _tmpChallengeActionType = _cursor.getInt(_cursorIndexOfChallengeActionType);
                }
                _item.setChallengeActionType(_tmpChallengeActionType);
                final String _tmpNotificationTitle;
                _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                _item.setNotificationTitle(_tmpNotificationTitle);
                final String _tmpNotificationDetail;
                _tmpNotificationDetail = _cursor.getString(_cursorIndexOfNotificationDetail);
                _item.setNotificationDetail(_tmpNotificationDetail);
                final String _tmpResourceCoverUrl;
                _tmpResourceCoverUrl = _cursor.getString(_cursorIndexOfResourceCoverUrl);
                _item.setResourceCoverUrl(_tmpResourceCoverUrl);
                final Integer _tmpActionType;
                if (_cursor.isNull(_cursorIndexOfActionType)) {
                    _tmpActionType = null;
                } else {
                    _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
                }
                _item.setActionType(_tmpActionType);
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
                // readStatus is still read and set on each item, though every row here has the
                // value 0 because of the WHERE clause.
                _tmpReadStatus = _cursor.getInt(_cursorIndexOfReadStatus);
                _item.setReadStatus(_tmpReadStatus);
                final Long _tmpContacterId;
                if (_cursor.isNull(_cursorIndexOfContacterId)) {
                    _tmpContacterId = null;
                } else {
                    _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
                }
                _item.setContacterId(_tmpContacterId);
                // Unread items are added newest first, following the query's ORDER BY msgDate
                // DESC.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ChallengeMsgEntity> getDataByPage(int start, int count) {
        final String _sql = "select * from msg_challenge order by msgDate desc limit ?,?";
        // Takes a pooled query object with room for the two bound arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // The first placeholder is the offset, so start is bound to index 1.
        _statement.bindLong(_argIndex, start);
        _argIndex = 2;
        // The second placeholder is the page size, bound to index 2. A count of 0 returns an empty
        // list.
        _statement.bindLong(_argIndex, count);
        __db.assertNotSuspendingTransaction();
        // Paging is done by the database, so only up to count rows are mapped into entities.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfPraisedType = CursorUtil.getColumnIndexOrThrow(_cursor, "praisedType");
            final int _cursorIndexOfChallengeID = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeID");
            final int _cursorIndexOfShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "shareId");
            final int _cursorIndexOfChallengeMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeMediaType");
            final int _cursorIndexOfChallengeType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeType");
            final int _cursorIndexOfChallengeActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "challengeActionType");
            final int _cursorIndexOfNotificationTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationTitle");
            final int _cursorIndexOfNotificationDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationDetail");
            final int _cursorIndexOfResourceCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceCoverUrl");
            final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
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
            // Presizing uses the page's row count, which is at most count.
            final List<ChallengeMsgEntity> _result = new ArrayList<ChallengeMsgEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChallengeMsgEntity _item;
                _item = new ChallengeMsgEntity();
                final String _tmpPraisedType;
                _tmpPraisedType = _cursor.getString(_cursorIndexOfPraisedType);
                _item.setPraisedType(_tmpPraisedType);
                final String _tmpChallengeID;
                _tmpChallengeID = _cursor.getString(_cursorIndexOfChallengeID);
                _item.setChallengeID(_tmpChallengeID);
                final String _tmpShareId;
                _tmpShareId = _cursor.getString(_cursorIndexOfShareId);
                _item.setShareId(_tmpShareId);
                final Integer _tmpChallengeMediaType;
                // The null checks and setters match the other two read methods, so a page holds
                // entities identical to the matching slice of getAllData.
                if (_cursor.isNull(_cursorIndexOfChallengeMediaType)) {
                    _tmpChallengeMediaType = null;
                } else {
                    _tmpChallengeMediaType = _cursor.getInt(_cursorIndexOfChallengeMediaType);
                }
                _item.setChallengeMediaType(_tmpChallengeMediaType);
                final String _tmpChallengeType;
                _tmpChallengeType = _cursor.getString(_cursorIndexOfChallengeType);
                _item.setChallengeType(_tmpChallengeType);
                final Integer _tmpChallengeActionType;
                if (_cursor.isNull(_cursorIndexOfChallengeActionType)) {
                    _tmpChallengeActionType = null;
                } else {
                    _tmpChallengeActionType = _cursor.getInt(_cursorIndexOfChallengeActionType);
                }
                _item.setChallengeActionType(_tmpChallengeActionType);
                final String _tmpNotificationTitle;
                _tmpNotificationTitle = _cursor.getString(_cursorIndexOfNotificationTitle);
                _item.setNotificationTitle(_tmpNotificationTitle);
                final String _tmpNotificationDetail;
                _tmpNotificationDetail = _cursor.getString(_cursorIndexOfNotificationDetail);
                _item.setNotificationDetail(_tmpNotificationDetail);
                final String _tmpResourceCoverUrl;
                _tmpResourceCoverUrl = _cursor.getString(_cursorIndexOfResourceCoverUrl);
                _item.setResourceCoverUrl(_tmpResourceCoverUrl);
                final Integer _tmpActionType;
                if (_cursor.isNull(_cursorIndexOfActionType)) {
                    _tmpActionType = null;
                } else {
                    _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);
                }
                _item.setActionType(_tmpActionType);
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
                // contacterId is checked for NULL before getLong, as in the other read methods.
                if (_cursor.isNull(_cursorIndexOfContacterId)) {
                    _tmpContacterId = null;
                } else {
                    _tmpContacterId = _cursor.getLong(_cursorIndexOfContacterId);
                }
                _item.setContacterId(_tmpContacterId);
                // Items are appended in page order, so the first element is the newest row after
                // the offset.
                _result.add(_item);
            }
            // The page is returned before the finally block runs, so the cursor and query are
            // still closed and released.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
