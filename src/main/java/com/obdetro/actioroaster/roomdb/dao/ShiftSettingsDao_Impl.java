/*
 * Implements ShiftSettingsDao on a RoomDatabase by binding MDShift fields to SQLite statements and
 * copying cursor rows back into new MDShift objects. The constructor prepares the insert and
 * update adapters and two shared delete statements once. Each write method then runs its statement
 * inside a transaction that commits only when the statement returns normally. Each read acquires a
 * RoomSQLiteQuery, maps the six columns into an MDShift, and closes its cursor and releases its
 * query in finally blocks. The LiveData read registers a weak observer on shift_tbl, so writes to
 * that table recompute it on the query executor.
 */
package com.obdetro.actioroaster.roomdb.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdetro.actioroaster.models.MDShift;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ShiftSettingsDao_Impl implements ShiftSettingsDao {
  /**
   * Shared by every method: it supplies transactions, the query executor and the invalidation
   * tracker that the LiveData read relies on.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole MDShift through INSERT OR REPLACE; only insert() uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMDShift;

  /**
   * Writes a whole MDShift over the row whose global_id matches; only update() uses it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMDShift;

  /**
   * Shared statements compile once and are reused; every acquire must be paired with a release, as
   * the delete methods do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncData;

  public ShiftSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMDShift = new EntityInsertionAdapter<MDShift>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind indexes 1 to 6 used in bind. OR REPLACE removes any row
        // that clashes on a unique key before inserting, so inserting an existing global_id
        // overwrites that shift.
        return "INSERT OR REPLACE INTO `shift_tbl`(`global_id`,`isUpdate`,`title`,`startTime`,`endTime`,`lateThreshold`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MDShift value) {
        // Null strings are bound as SQL NULL rather than passed to bindString, which rejects null.
        if (value.getGlobal_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobal_id());
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false; the read paths map any
        // non-zero value back to true.
        _tmp = value.isUpdate() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
        if (value.getLateThreshold() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLateThreshold());
        }
      }
    };
    this.__updateAdapterOfMDShift = new EntityDeletionOrUpdateAdapter<MDShift>(__db) {
      @Override
      public String createQuery() {
        // global_id appears both as a SET value and in the WHERE clause, so the key is rewritten
        // with itself and the row keeps its identity.
        return "UPDATE OR REPLACE `shift_tbl` SET `global_id` = ?,`isUpdate` = ?,`title` = ?,`startTime` = ?,`endTime` = ?,`lateThreshold` = ? WHERE `global_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MDShift value) {
        if (value.getGlobal_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGlobal_id());
        }
        final int _tmp;
        _tmp = value.isUpdate() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
        if (value.getLateThreshold() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLateThreshold());
        }
        // Index 7 binds the WHERE key; with a null global_id the test global_id = NULL is never
        // true, so no row changes.
        if (value.getGlobal_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGlobal_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM shift_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows with isUpdate = 1 are kept, and these are exactly the rows getAllUnSyncShifts
        // reads.
        final String _query = "DELETE FROM shift_tbl WHERE isUpdate = 0";
        return _query;
      }
    };
  }

  @Override
  public void insert(MDShift employees) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMDShift.insert(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MDShift obj) {
    __db.beginTransaction();
    try {
      // handle binds obj and runs the UPDATE once; a global_id that matches no row changes nothing
      // and raises no error.
      __updateAdapterOfMDShift.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction begins and released after it ends, so the
    // next call can reuse the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every shift, including rows still flagged isUpdate = 1.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteSyncData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncData.acquire();
    __db.beginTransaction();
    try {
      // Uses the same transaction and release order as deleteAll; only the unflagged rows are
      // removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MDShift>> getShiftSettingsLiveData() {
    final String _sql = "SELECT * FROM shift_tbl";
    // Acquired once per LiveData and reused by every recompute, so it is released only when this
    // object is finalized, not after each query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MDShift>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MDShift> compute() {
        // The observer is created lazily on the first compute and only once; a change to shift_tbl
        // calls invalidate, which schedules compute again on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("shift_tbl") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive once nothing else
          // references it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
          final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
          final int _cursorIndexOfLateThreshold = _cursor.getColumnIndexOrThrow("lateThreshold");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<MDShift> _result = new ArrayList<MDShift>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MDShift _item;
            _item = new MDShift();
            final String _tmpGlobal_id;
            _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
            _item.setGlobal_id(_tmpGlobal_id);
            final boolean _tmpIsUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
            // Any non-zero integer, for example 2, also reads as true.
            _tmpIsUpdate = _tmp != 0;
            _item.setUpdate(_tmpIsUpdate);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.setStartTime(_tmpStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            _item.setEndTime(_tmpEndTime);
            final String _tmpLateThreshold;
            _tmpLateThreshold = _cursor.getString(_cursorIndexOfLateThreshold);
            _item.setLateThreshold(_tmpLateThreshold);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query to Room's pool when this object is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<MDShift> getAllShifts() {
    // There is no ORDER BY, so rows arrive in whatever order SQLite scans them, unlike the
    // attendance and employee listings.
    final String _sql = "SELECT * FROM shift_tbl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name once per query; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfLateThreshold = _cursor.getColumnIndexOrThrow("lateThreshold");
      final List<MDShift> _result = new ArrayList<MDShift>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MDShift _item;
        _item = new MDShift();
        final String _tmpGlobal_id;
        _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
        _item.setGlobal_id(_tmpGlobal_id);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _item.setUpdate(_tmpIsUpdate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpLateThreshold;
        _tmpLateThreshold = _cursor.getString(_cursorIndexOfLateThreshold);
        _item.setLateThreshold(_tmpLateThreshold);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both steps run even if mapping a row throws; the cursor closes first, then the query goes
      // back to the pool.
      _statement.release();
    }
  }

  @Override
  public MDShift findByIdGB(String globalId) {
    // LIKE treats % and _ in the argument as wildcards and ignores ASCII case, so 'A%' would match
    // any id starting with a or A; LIMIT 1 keeps one of them.
    final String _sql = "SELECT * FROM shift_tbl WHERE global_id LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null argument binds NULL, and LIKE NULL matches nothing, so the method returns null.
    if (globalId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, globalId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfLateThreshold = _cursor.getColumnIndexOrThrow("lateThreshold");
      final MDShift _result;
      // Only the first row is read; with no match the result is null rather than an exception.
      if(_cursor.moveToFirst()) {
        _result = new MDShift();
        final String _tmpGlobal_id;
        _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
        _result.setGlobal_id(_tmpGlobal_id);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _result.setUpdate(_tmpIsUpdate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _result.setEndTime(_tmpEndTime);
        final String _tmpLateThreshold;
        _tmpLateThreshold = _cursor.getString(_cursorIndexOfLateThreshold);
        _result.setLateThreshold(_tmpLateThreshold);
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
  public List<MDShift> getAllUnSyncShifts() {
    // Returns only rows whose isUpdate is 1, the same set that deleteSyncData leaves in place.
    final String _sql = "SELECT * FROM shift_tbl WHERE isUpdate = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endTime");
      final int _cursorIndexOfLateThreshold = _cursor.getColumnIndexOrThrow("lateThreshold");
      final List<MDShift> _result = new ArrayList<MDShift>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MDShift _item;
        _item = new MDShift();
        final String _tmpGlobal_id;
        _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
        _item.setGlobal_id(_tmpGlobal_id);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _item.setUpdate(_tmpIsUpdate);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final String _tmpLateThreshold;
        _tmpLateThreshold = _cursor.getString(_cursorIndexOfLateThreshold);
        _item.setLateThreshold(_tmpLateThreshold);
        _result.add(_item);
      }
      // The list is empty, never null, when no row is flagged.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
