/*
 * Stores and reads attendance rows in the SQLite table attendance_tbl through Room, mapping each
 * row's twenty columns to and from an MDAttendance object. The constructor builds an insert
 * adapter, an update adapter and two shared delete statements over one RoomDatabase, and each
 * write method runs its statement inside a transaction on that database. Read methods build a
 * query, resolve every column index by name, copy the cursor values into new MDAttendance
 * instances and close the cursor before returning. The isUpdate column links several methods:
 * getAllUnSync selects rows where it is 1, and deleteSyncData removes rows where it is 0.
 * getAttendanceAll wraps the full-table query in LiveData that reruns whenever Room reports a
 * change to attendance_tbl.
 */
package com.obdetro.actioroaster.roomdb.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDConvertWeekMonthAttendance;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements AttendanceDao against the single RoomDatabase passed to the constructor. The adapter
 * fields are declared with raw types, and the unchecked suppression covers the generic calls made
 * on them.
 */
@SuppressWarnings("unchecked")
public final class AttendanceDao_Impl implements AttendanceDao {
  /**
   * Database that every statement, transaction, query and invalidation observer in this class is
   * bound to.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insert; it binds an MDAttendance into the twenty placeholders of the INSERT OR
   * REPLACE statement.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMDAttendance;

  /**
   * Used only by update; it binds an MDAttendance into the UPDATE statement, with the entity's id
   * bound twice, once as a new value and once in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMDAttendance;

  /**
   * Reusable statement that empties the whole table; deleteAll acquires it and releases it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that removes rows whose isUpdate is 0, leaving the rows that getAllUnSync
   * returns.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncData;

  /**
   * Building the adapters and statements does not compile any SQL. Each one compiles its query the
   * first time it is acquired, so constructing this object does not touch a database connection.
   */
  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMDAttendance = new EntityInsertionAdapter<MDAttendance>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row colliding with an existing one on a unique or
        // primary-key constraint deletes the old row and writes the new one in its place, instead
        // of throwing. The column order here fixes the bind indices below: id is 1, isUpdate is 5,
        // isBase64 is 7, attendance is 19 and stamp_timezone is 20.
        return "INSERT OR REPLACE INTO `attendance_tbl`(`id`,`staffId`,`staffName`,`siteId`,`isUpdate`,`isRead`,`isBase64`,`image`,`checkInStatus`,`checkOutStatus`,`date`,`clocked_in`,`clocked_out`,`checkin_threshold`,`checkout_threshold`,`shift_start_time`,`shift_end_time`,`hours_worked`,`attendance`,`stamp_timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MDAttendance value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaffId());
        }
        if (value.getStaffName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStaffName());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteId());
        }
        // SQLite has no boolean type here, so isUpdate is stored as 1 for true and 0 for false.
        // getAllUnSync and deleteSyncData compare against exactly these two values.
        final int _tmp;
        _tmp = value.isUpdate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getIsRead() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsRead());
        }
        // isBase64 uses the same 1/0 encoding at index 7, and the read methods decode it the same
        // way.
        final int _tmp_1;
        _tmp_1 = value.isBase64() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getCheckInStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCheckInStatus());
        }
        if (value.getCheckOutStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCheckOutStatus());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getClocked_in() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClocked_in());
        }
        if (value.getClocked_out() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClocked_out());
        }
        if (value.getCheckin_threshold() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckin_threshold());
        }
        if (value.getCheckout_threshold() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckout_threshold());
        }
        if (value.getShift_start_time() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShift_start_time());
        }
        if (value.getShift_end_time() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShift_end_time());
        }
        if (value.getHours_worked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHours_worked());
        }
        // The attendance list has no column type of its own.
        // MDConvertWeekMonthAttendance.fromArrayList flattens it into one string for the
        // attendance column, and the read methods rebuild it with fromString, so a row keeps its
        // list only as far as those two converter methods reverse each other. The null check
        // stores SQL NULL when the converter returns null.
        final String _tmp_2;
        _tmp_2 = MDConvertWeekMonthAttendance.fromArrayList(value.getAttendance());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        // stamp_timezone fills the last of the twenty placeholders. Adding a column means
        // extending this bind list, the column list in the SQL and every read mapping, all in the
        // same position order.
        if (value.getStamp_timezone() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStamp_timezone());
        }
      }
    };
    this.__updateAdapterOfMDAttendance = new EntityDeletionOrUpdateAdapter<MDAttendance>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites every column, id included, on the row whose id equals the
        // entity's id. If the new values collide with another row on a uniqueness constraint, that
        // other row is deleted and the update goes ahead. If no row has that id, nothing changes
        // and no error is raised.
        return "UPDATE OR REPLACE `attendance_tbl` SET `id` = ?,`staffId` = ?,`staffName` = ?,`siteId` = ?,`isUpdate` = ?,`isRead` = ?,`isBase64` = ?,`image` = ?,`checkInStatus` = ?,`checkOutStatus` = ?,`date` = ?,`clocked_in` = ?,`clocked_out` = ?,`checkin_threshold` = ?,`checkout_threshold` = ?,`shift_start_time` = ?,`shift_end_time` = ?,`hours_worked` = ?,`attendance` = ?,`stamp_timezone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MDAttendance value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStaffId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStaffId());
        }
        if (value.getStaffName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStaffName());
        }
        if (value.getSiteId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSiteId());
        }
        final int _tmp;
        _tmp = value.isUpdate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getIsRead() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIsRead());
        }
        final int _tmp_1;
        _tmp_1 = value.isBase64() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getCheckInStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCheckInStatus());
        }
        if (value.getCheckOutStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCheckOutStatus());
        }
        if (value.getDate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDate());
        }
        if (value.getClocked_in() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getClocked_in());
        }
        if (value.getClocked_out() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getClocked_out());
        }
        if (value.getCheckin_threshold() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCheckin_threshold());
        }
        if (value.getCheckout_threshold() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCheckout_threshold());
        }
        if (value.getShift_start_time() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getShift_start_time());
        }
        if (value.getShift_end_time() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShift_end_time());
        }
        if (value.getHours_worked() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getHours_worked());
        }
        final String _tmp_2;
        _tmp_2 = MDConvertWeekMonthAttendance.fromArrayList(value.getAttendance());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        if (value.getStamp_timezone() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getStamp_timezone());
        }
        // Index 21 fills the WHERE clause with the same id as index 1, so this update finds a row
        // only by its current id and keeps that id unchanged. A null id binds NULL, and `id` =
        // NULL is never true in SQL, so no row is updated.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getId());
        }
      }
    };
    // A shared statement is compiled once and handed out by acquire. If another thread already
    // holds the cached copy, that caller gets a separately compiled statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM attendance_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSyncData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose isUpdate equals 0 are deleted. Rows the adapters stored with 1 stay in
        // the table and remain visible to getAllUnSync.
        final String _query = "DELETE FROM attendance_tbl WHERE isUpdate = 0";
        return _query;
      }
    };
  }

  /**
   * Writes one entity with INSERT OR REPLACE inside a transaction. setTransactionSuccessful
   * follows the adapter call, so an exception from binding or executing skips it and
   * endTransaction rolls the write back. If an outer transaction is already open, this one nests
   * inside it and commits only when the outer one does.
   */
  @Override
  public void insert(final MDAttendance entity) {
    __db.beginTransaction();
    try {
      // The adapter acquires its compiled statement, binds the entity through the bind method
      // above, executes the insert and releases the statement.
      __insertionAdapterOfMDAttendance.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the update adapter inside a transaction, with the same commit and rollback order as
   * insert. handle reports how many rows changed, but that count is not returned, so an id with no
   * matching row still completes normally.
   */
  @Override
  public void update(final MDAttendance entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMDAttendance.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row, whatever its isUpdate value. The statement is acquired before the
   * transaction begins and released in the finally block after endTransaction, so it goes back to
   * the shared slot even when the delete throws.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows; the value is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Uses the same acquire, transaction and release order as deleteAll, but the SQL filter limits
   * the delete to rows stored with isUpdate 0, so rows flagged 1 survive.
   */
  @Override
  public void deleteSyncData() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncData.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding the full table. No query runs during this call. The query runs on the
   * database's query executor once the LiveData becomes active, and again after each invalidation.
   * An empty table produces an empty list.
   */
  @Override
  public LiveData<List<MDAttendance>> getAttendanceAll() {
    final String _sql = "SELECT * FROM attendance_tbl";
    // This query object is created once and reused by every recompute, so it is not released after
    // each run. It is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<MDAttendance>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MDAttendance> compute() {
        // The observer is created and registered only on the first compute. Keeping it in a field
        // stops later recomputes from adding it again.
        if (_observer == null) {
          // Watching attendance_tbl means any Room write to that table, including the write
          // methods in this class, marks the LiveData stale. invalidate then schedules another
          // compute on the executor.
          _observer = new InvalidationTracker.Observer("attendance_tbl") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // addWeakObserver lets the tracker hold the observer only weakly, so registering it does
          // not keep this LiveData alive. The _observer field is the strong reference, which ties
          // the observer's lifetime to the ComputableLiveData.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same pooled query is executed again on each compute, always on the executor thread,
        // never on the observer's thread.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name rather than assumed from the order of SELECT *.
          // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent from
          // the result.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staffId");
          final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staffName");
          final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
          final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
          final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfIsBase64 = _cursor.getColumnIndexOrThrow("isBase64");
          final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
          final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
          final int _cursorIndexOfCheckOutStatus = _cursor.getColumnIndexOrThrow("checkOutStatus");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfClockedIn = _cursor.getColumnIndexOrThrow("clocked_in");
          final int _cursorIndexOfClockedOut = _cursor.getColumnIndexOrThrow("clocked_out");
          final int _cursorIndexOfCheckinThreshold = _cursor.getColumnIndexOrThrow("checkin_threshold");
          final int _cursorIndexOfCheckoutThreshold = _cursor.getColumnIndexOrThrow("checkout_threshold");
          final int _cursorIndexOfShiftStartTime = _cursor.getColumnIndexOrThrow("shift_start_time");
          final int _cursorIndexOfShiftEndTime = _cursor.getColumnIndexOrThrow("shift_end_time");
          final int _cursorIndexOfHoursWorked = _cursor.getColumnIndexOrThrow("hours_worked");
          final int _cursorIndexOfAttendance = _cursor.getColumnIndexOrThrow("attendance");
          final int _cursorIndexOfStampTimezone = _cursor.getColumnIndexOrThrow("stamp_timezone");
          // The list is presized to the cursor's row count. With no rows the loop never runs, and
          // an empty list, not null, becomes the LiveData value.
          final List<MDAttendance> _result = new ArrayList<MDAttendance>(_cursor.getCount());
          // A fresh cursor sits before the first row, so the first moveToNext lands on row 0, and
          // the loop stops after the last row.
          while (_cursor.moveToNext()) {
            final MDAttendance _item;
            _item = new MDAttendance();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpStaffId;
            _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            _item.setStaffId(_tmpStaffId);
            final String _tmpStaffName;
            _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
            _item.setStaffName(_tmpStaffName);
            final String _tmpSiteId;
            _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
            _item.setSiteId(_tmpSiteId);
            // On Android's SQLite cursor, getInt returns 0 for a NULL column, so a NULL isUpdate
            // reads as false. Any non-zero value reads as true, which matches the 1/0 the adapters
            // write.
            final boolean _tmpIsUpdate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
            _tmpIsUpdate = _tmp != 0;
            _item.setUpdate(_tmpIsUpdate);
            final String _tmpIsRead;
            _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
            _item.setIsRead(_tmpIsRead);
            final boolean _tmpIsBase64;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBase64);
            _tmpIsBase64 = _tmp_1 != 0;
            _item.setBase64(_tmpIsBase64);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            _item.setImage(_tmpImage);
            final String _tmpCheckInStatus;
            _tmpCheckInStatus = _cursor.getString(_cursorIndexOfCheckInStatus);
            _item.setCheckInStatus(_tmpCheckInStatus);
            final String _tmpCheckOutStatus;
            _tmpCheckOutStatus = _cursor.getString(_cursorIndexOfCheckOutStatus);
            _item.setCheckOutStatus(_tmpCheckOutStatus);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpClocked_in;
            _tmpClocked_in = _cursor.getString(_cursorIndexOfClockedIn);
            _item.setClocked_in(_tmpClocked_in);
            final String _tmpClocked_out;
            _tmpClocked_out = _cursor.getString(_cursorIndexOfClockedOut);
            _item.setClocked_out(_tmpClocked_out);
            final String _tmpCheckin_threshold;
            _tmpCheckin_threshold = _cursor.getString(_cursorIndexOfCheckinThreshold);
            _item.setCheckin_threshold(_tmpCheckin_threshold);
            final String _tmpCheckout_threshold;
            _tmpCheckout_threshold = _cursor.getString(_cursorIndexOfCheckoutThreshold);
            _item.setCheckout_threshold(_tmpCheckout_threshold);
            final String _tmpShift_start_time;
            _tmpShift_start_time = _cursor.getString(_cursorIndexOfShiftStartTime);
            _item.setShift_start_time(_tmpShift_start_time);
            final String _tmpShift_end_time;
            _tmpShift_end_time = _cursor.getString(_cursorIndexOfShiftEndTime);
            _item.setShift_end_time(_tmpShift_end_time);
            final String _tmpHours_worked;
            _tmpHours_worked = _cursor.getString(_cursorIndexOfHoursWorked);
            _item.setHours_worked(_tmpHours_worked);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAttendance);
            // fromString rebuilds the list that fromArrayList flattened into this column when the
            // row was written.
            _item.setAttendance(MDConvertWeekMonthAttendance.fromString(_tmp_2));
            final String _tmpStamp_timezone;
            _tmpStamp_timezone = _cursor.getString(_cursorIndexOfStampTimezone);
            _item.setStamp_timezone(_tmpStamp_timezone);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or the converter throws.
          // The query object stays open for the next compute.
          _cursor.close();
        }
      }

      // finalize releases the pooled query only when the ComputableLiveData is garbage-collected,
      // because compute may run again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Blocking form of getAttendanceAll: it runs the same SELECT * once on the calling thread and
   * returns a plain list, without LiveData or an observer. Room's query method checks the calling
   * thread, so unless the database allows main-thread queries this must be called off the main
   * thread.
   */
  @Override
  public List<MDAttendance> getAttendance() {
    final String _sql = "SELECT * FROM attendance_tbl";
    // The 0 is the number of bind arguments; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs outside any transaction opened by this method.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staffId");
      final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staffName");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBase64 = _cursor.getColumnIndexOrThrow("isBase64");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfCheckOutStatus = _cursor.getColumnIndexOrThrow("checkOutStatus");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClockedIn = _cursor.getColumnIndexOrThrow("clocked_in");
      final int _cursorIndexOfClockedOut = _cursor.getColumnIndexOrThrow("clocked_out");
      final int _cursorIndexOfCheckinThreshold = _cursor.getColumnIndexOrThrow("checkin_threshold");
      final int _cursorIndexOfCheckoutThreshold = _cursor.getColumnIndexOrThrow("checkout_threshold");
      final int _cursorIndexOfShiftStartTime = _cursor.getColumnIndexOrThrow("shift_start_time");
      final int _cursorIndexOfShiftEndTime = _cursor.getColumnIndexOrThrow("shift_end_time");
      final int _cursorIndexOfHoursWorked = _cursor.getColumnIndexOrThrow("hours_worked");
      final int _cursorIndexOfAttendance = _cursor.getColumnIndexOrThrow("attendance");
      final int _cursorIndexOfStampTimezone = _cursor.getColumnIndexOrThrow("stamp_timezone");
      // An empty table yields an empty list, never null.
      final List<MDAttendance> _result = new ArrayList<MDAttendance>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MDAttendance _item;
        _item = new MDAttendance();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _item.setStaffId(_tmpStaffId);
        final String _tmpStaffName;
        _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
        _item.setStaffName(_tmpStaffName);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _item.setSiteId(_tmpSiteId);
        // Same decoding as in getAttendanceAll: 0 or NULL reads as false, any other integer as
        // true.
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _item.setUpdate(_tmpIsUpdate);
        final String _tmpIsRead;
        _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final boolean _tmpIsBase64;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBase64);
        _tmpIsBase64 = _tmp_1 != 0;
        _item.setBase64(_tmpIsBase64);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpCheckInStatus;
        _tmpCheckInStatus = _cursor.getString(_cursorIndexOfCheckInStatus);
        _item.setCheckInStatus(_tmpCheckInStatus);
        final String _tmpCheckOutStatus;
        _tmpCheckOutStatus = _cursor.getString(_cursorIndexOfCheckOutStatus);
        _item.setCheckOutStatus(_tmpCheckOutStatus);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpClocked_in;
        _tmpClocked_in = _cursor.getString(_cursorIndexOfClockedIn);
        _item.setClocked_in(_tmpClocked_in);
        final String _tmpClocked_out;
        _tmpClocked_out = _cursor.getString(_cursorIndexOfClockedOut);
        _item.setClocked_out(_tmpClocked_out);
        final String _tmpCheckin_threshold;
        _tmpCheckin_threshold = _cursor.getString(_cursorIndexOfCheckinThreshold);
        _item.setCheckin_threshold(_tmpCheckin_threshold);
        final String _tmpCheckout_threshold;
        _tmpCheckout_threshold = _cursor.getString(_cursorIndexOfCheckoutThreshold);
        _item.setCheckout_threshold(_tmpCheckout_threshold);
        final String _tmpShift_start_time;
        _tmpShift_start_time = _cursor.getString(_cursorIndexOfShiftStartTime);
        _item.setShift_start_time(_tmpShift_start_time);
        final String _tmpShift_end_time;
        _tmpShift_end_time = _cursor.getString(_cursorIndexOfShiftEndTime);
        _item.setShift_end_time(_tmpShift_end_time);
        final String _tmpHours_worked;
        _tmpHours_worked = _cursor.getString(_cursorIndexOfHoursWorked);
        _item.setHours_worked(_tmpHours_worked);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttendance);
        // The attendance string goes through the same converter as in every other read.
        _item.setAttendance(MDConvertWeekMonthAttendance.fromString(_tmp_2));
        final String _tmpStamp_timezone;
        _tmpStamp_timezone = _cursor.getString(_cursorIndexOfStampTimezone);
        _item.setStamp_timezone(_tmpStamp_timezone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, and both steps run
      // even if mapping throws. The statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id matches the argument under LIKE, or null when none does. By
   * SQLite's default, LIKE ignores case for ASCII letters and treats % and _ in the argument as
   * wildcards, so an argument "a_1" also matches an id "ab1". A null argument binds NULL, and LIKE
   * NULL is never true, so the result is then null.
   */
  @Override
  public MDAttendance findById(final String id) {
    final String _sql = "SELECT * FROM attendance_tbl WHERE id LIKE ? LIMIT 1";
    // The 1 sizes the pooled query's argument slots for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind positions start at 1, not 0.
    int _argIndex = 1;
    // Android's bindString rejects null, so a null argument is bound explicitly as NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Executes on the calling thread, under the same main-thread check as getAttendance.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staffId");
      final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staffName");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBase64 = _cursor.getColumnIndexOrThrow("isBase64");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfCheckOutStatus = _cursor.getColumnIndexOrThrow("checkOutStatus");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClockedIn = _cursor.getColumnIndexOrThrow("clocked_in");
      final int _cursorIndexOfClockedOut = _cursor.getColumnIndexOrThrow("clocked_out");
      final int _cursorIndexOfCheckinThreshold = _cursor.getColumnIndexOrThrow("checkin_threshold");
      final int _cursorIndexOfCheckoutThreshold = _cursor.getColumnIndexOrThrow("checkout_threshold");
      final int _cursorIndexOfShiftStartTime = _cursor.getColumnIndexOrThrow("shift_start_time");
      final int _cursorIndexOfShiftEndTime = _cursor.getColumnIndexOrThrow("shift_end_time");
      final int _cursorIndexOfHoursWorked = _cursor.getColumnIndexOrThrow("hours_worked");
      final int _cursorIndexOfAttendance = _cursor.getColumnIndexOrThrow("attendance");
      final int _cursorIndexOfStampTimezone = _cursor.getColumnIndexOrThrow("stamp_timezone");
      final MDAttendance _result;
      // moveToFirst returns false on an empty result, and that is how the null return is chosen.
      // With LIMIT 1, at most one row is ever mapped.
      if(_cursor.moveToFirst()) {
        _result = new MDAttendance();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _result.setStaffId(_tmpStaffId);
        final String _tmpStaffName;
        _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
        _result.setStaffName(_tmpStaffName);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSiteId(_tmpSiteId);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _result.setUpdate(_tmpIsUpdate);
        final String _tmpIsRead;
        _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        _result.setIsRead(_tmpIsRead);
        final boolean _tmpIsBase64;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBase64);
        _tmpIsBase64 = _tmp_1 != 0;
        _result.setBase64(_tmpIsBase64);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpCheckInStatus;
        _tmpCheckInStatus = _cursor.getString(_cursorIndexOfCheckInStatus);
        _result.setCheckInStatus(_tmpCheckInStatus);
        final String _tmpCheckOutStatus;
        _tmpCheckOutStatus = _cursor.getString(_cursorIndexOfCheckOutStatus);
        _result.setCheckOutStatus(_tmpCheckOutStatus);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpClocked_in;
        _tmpClocked_in = _cursor.getString(_cursorIndexOfClockedIn);
        _result.setClocked_in(_tmpClocked_in);
        final String _tmpClocked_out;
        _tmpClocked_out = _cursor.getString(_cursorIndexOfClockedOut);
        _result.setClocked_out(_tmpClocked_out);
        final String _tmpCheckin_threshold;
        _tmpCheckin_threshold = _cursor.getString(_cursorIndexOfCheckinThreshold);
        _result.setCheckin_threshold(_tmpCheckin_threshold);
        final String _tmpCheckout_threshold;
        _tmpCheckout_threshold = _cursor.getString(_cursorIndexOfCheckoutThreshold);
        _result.setCheckout_threshold(_tmpCheckout_threshold);
        final String _tmpShift_start_time;
        _tmpShift_start_time = _cursor.getString(_cursorIndexOfShiftStartTime);
        _result.setShift_start_time(_tmpShift_start_time);
        final String _tmpShift_end_time;
        _tmpShift_end_time = _cursor.getString(_cursorIndexOfShiftEndTime);
        _result.setShift_end_time(_tmpShift_end_time);
        final String _tmpHours_worked;
        _tmpHours_worked = _cursor.getString(_cursorIndexOfHoursWorked);
        _result.setHours_worked(_tmpHours_worked);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttendance);
        _result.setAttendance(MDConvertWeekMonthAttendance.fromString(_tmp_2));
        final String _tmpStamp_timezone;
        _tmpStamp_timezone = _cursor.getString(_cursorIndexOfStampTimezone);
        _result.setStamp_timezone(_tmpStamp_timezone);
      } else {
        // No matching row gives null rather than an empty MDAttendance, so callers must check for
        // it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Among rows whose staffId matches under LIKE, returns the one with the greatest clocked_in, or
   * null when none match. clocked_in is stored as a string, so the comparison is character by
   * character: "10:15" ranks above "09:30", while "9:30" would rank above "10:15" because '9'
   * follows '1'. In SQLite, NULL sorts lowest, so a row with NULL clocked_in comes back only when
   * no matching row has a value.
   */
  @Override
  public MDAttendance findLastUserById(final String staffId) {
    // ORDER BY runs before LIMIT, so the single row returned is the top of the descending order,
    // not an arbitrary match.
    final String _sql = "SELECT * FROM attendance_tbl WHERE staffId LIKE ? order by clocked_in desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null staffId binds NULL, which LIKE never matches, so the method then returns null.
    if (staffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, staffId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staffId");
      final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staffName");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBase64 = _cursor.getColumnIndexOrThrow("isBase64");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfCheckOutStatus = _cursor.getColumnIndexOrThrow("checkOutStatus");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClockedIn = _cursor.getColumnIndexOrThrow("clocked_in");
      final int _cursorIndexOfClockedOut = _cursor.getColumnIndexOrThrow("clocked_out");
      final int _cursorIndexOfCheckinThreshold = _cursor.getColumnIndexOrThrow("checkin_threshold");
      final int _cursorIndexOfCheckoutThreshold = _cursor.getColumnIndexOrThrow("checkout_threshold");
      final int _cursorIndexOfShiftStartTime = _cursor.getColumnIndexOrThrow("shift_start_time");
      final int _cursorIndexOfShiftEndTime = _cursor.getColumnIndexOrThrow("shift_end_time");
      final int _cursorIndexOfHoursWorked = _cursor.getColumnIndexOrThrow("hours_worked");
      final int _cursorIndexOfAttendance = _cursor.getColumnIndexOrThrow("attendance");
      final int _cursorIndexOfStampTimezone = _cursor.getColumnIndexOrThrow("stamp_timezone");
      final MDAttendance _result;
      // An empty match returns null, exactly as in findById.
      if(_cursor.moveToFirst()) {
        _result = new MDAttendance();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _result.setStaffId(_tmpStaffId);
        final String _tmpStaffName;
        _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
        _result.setStaffName(_tmpStaffName);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSiteId(_tmpSiteId);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _result.setUpdate(_tmpIsUpdate);
        final String _tmpIsRead;
        _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        _result.setIsRead(_tmpIsRead);
        final boolean _tmpIsBase64;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBase64);
        _tmpIsBase64 = _tmp_1 != 0;
        _result.setBase64(_tmpIsBase64);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpCheckInStatus;
        _tmpCheckInStatus = _cursor.getString(_cursorIndexOfCheckInStatus);
        _result.setCheckInStatus(_tmpCheckInStatus);
        final String _tmpCheckOutStatus;
        _tmpCheckOutStatus = _cursor.getString(_cursorIndexOfCheckOutStatus);
        _result.setCheckOutStatus(_tmpCheckOutStatus);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpClocked_in;
        _tmpClocked_in = _cursor.getString(_cursorIndexOfClockedIn);
        _result.setClocked_in(_tmpClocked_in);
        final String _tmpClocked_out;
        _tmpClocked_out = _cursor.getString(_cursorIndexOfClockedOut);
        _result.setClocked_out(_tmpClocked_out);
        final String _tmpCheckin_threshold;
        _tmpCheckin_threshold = _cursor.getString(_cursorIndexOfCheckinThreshold);
        _result.setCheckin_threshold(_tmpCheckin_threshold);
        final String _tmpCheckout_threshold;
        _tmpCheckout_threshold = _cursor.getString(_cursorIndexOfCheckoutThreshold);
        _result.setCheckout_threshold(_tmpCheckout_threshold);
        final String _tmpShift_start_time;
        _tmpShift_start_time = _cursor.getString(_cursorIndexOfShiftStartTime);
        _result.setShift_start_time(_tmpShift_start_time);
        final String _tmpShift_end_time;
        _tmpShift_end_time = _cursor.getString(_cursorIndexOfShiftEndTime);
        _result.setShift_end_time(_tmpShift_end_time);
        final String _tmpHours_worked;
        _tmpHours_worked = _cursor.getString(_cursorIndexOfHoursWorked);
        _result.setHours_worked(_tmpHours_worked);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttendance);
        _result.setAttendance(MDConvertWeekMonthAttendance.fromString(_tmp_2));
        final String _tmpStamp_timezone;
        _tmpStamp_timezone = _cursor.getString(_cursorIndexOfStampTimezone);
        _result.setStamp_timezone(_tmpStamp_timezone);
      } else {
        // null signals that no row matched the staffId pattern.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Behaves like findLastUserById but has no ORDER BY. When several rows match the staffId, which
   * one is returned depends on SQLite's scan order rather than on any column value. Returns null
   * when nothing matches.
   */
  @Override
  public MDAttendance findByUserId(final String staffId) {
    // LIKE applies the same ASCII case-insensitive, wildcard-aware matching described for
    // findById.
    final String _sql = "SELECT * FROM attendance_tbl WHERE staffId LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (staffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, staffId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staffId");
      final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staffName");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBase64 = _cursor.getColumnIndexOrThrow("isBase64");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfCheckOutStatus = _cursor.getColumnIndexOrThrow("checkOutStatus");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClockedIn = _cursor.getColumnIndexOrThrow("clocked_in");
      final int _cursorIndexOfClockedOut = _cursor.getColumnIndexOrThrow("clocked_out");
      final int _cursorIndexOfCheckinThreshold = _cursor.getColumnIndexOrThrow("checkin_threshold");
      final int _cursorIndexOfCheckoutThreshold = _cursor.getColumnIndexOrThrow("checkout_threshold");
      final int _cursorIndexOfShiftStartTime = _cursor.getColumnIndexOrThrow("shift_start_time");
      final int _cursorIndexOfShiftEndTime = _cursor.getColumnIndexOrThrow("shift_end_time");
      final int _cursorIndexOfHoursWorked = _cursor.getColumnIndexOrThrow("hours_worked");
      final int _cursorIndexOfAttendance = _cursor.getColumnIndexOrThrow("attendance");
      final int _cursorIndexOfStampTimezone = _cursor.getColumnIndexOrThrow("stamp_timezone");
      final MDAttendance _result;
      // Only the first row the cursor yields is mapped; LIMIT 1 keeps any other matches out of the
      // result.
      if(_cursor.moveToFirst()) {
        _result = new MDAttendance();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _result.setStaffId(_tmpStaffId);
        final String _tmpStaffName;
        _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
        _result.setStaffName(_tmpStaffName);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _result.setSiteId(_tmpSiteId);
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _result.setUpdate(_tmpIsUpdate);
        final String _tmpIsRead;
        _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        _result.setIsRead(_tmpIsRead);
        final boolean _tmpIsBase64;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBase64);
        _tmpIsBase64 = _tmp_1 != 0;
        _result.setBase64(_tmpIsBase64);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpCheckInStatus;
        _tmpCheckInStatus = _cursor.getString(_cursorIndexOfCheckInStatus);
        _result.setCheckInStatus(_tmpCheckInStatus);
        final String _tmpCheckOutStatus;
        _tmpCheckOutStatus = _cursor.getString(_cursorIndexOfCheckOutStatus);
        _result.setCheckOutStatus(_tmpCheckOutStatus);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpClocked_in;
        _tmpClocked_in = _cursor.getString(_cursorIndexOfClockedIn);
        _result.setClocked_in(_tmpClocked_in);
        final String _tmpClocked_out;
        _tmpClocked_out = _cursor.getString(_cursorIndexOfClockedOut);
        _result.setClocked_out(_tmpClocked_out);
        final String _tmpCheckin_threshold;
        _tmpCheckin_threshold = _cursor.getString(_cursorIndexOfCheckinThreshold);
        _result.setCheckin_threshold(_tmpCheckin_threshold);
        final String _tmpCheckout_threshold;
        _tmpCheckout_threshold = _cursor.getString(_cursorIndexOfCheckoutThreshold);
        _result.setCheckout_threshold(_tmpCheckout_threshold);
        final String _tmpShift_start_time;
        _tmpShift_start_time = _cursor.getString(_cursorIndexOfShiftStartTime);
        _result.setShift_start_time(_tmpShift_start_time);
        final String _tmpShift_end_time;
        _tmpShift_end_time = _cursor.getString(_cursorIndexOfShiftEndTime);
        _result.setShift_end_time(_tmpShift_end_time);
        final String _tmpHours_worked;
        _tmpHours_worked = _cursor.getString(_cursorIndexOfHoursWorked);
        _result.setHours_worked(_tmpHours_worked);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttendance);
        _result.setAttendance(MDConvertWeekMonthAttendance.fromString(_tmp_2));
        final String _tmpStamp_timezone;
        _tmpStamp_timezone = _cursor.getString(_cursorIndexOfStampTimezone);
        _result.setStamp_timezone(_tmpStamp_timezone);
      } else {
        // An empty result returns null, so callers must handle the null case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads, on the calling thread, every row whose isUpdate was stored as 1 by the insert or update
   * adapter. Rows stored with 0 are excluded, and those are the rows deleteSyncData removes.
   * Returns an empty list, never null, when no row matches.
   */
  @Override
  public List<MDAttendance> getAllUnSync() {
    // Equality with 1 matches only the true encoding the adapters write. A NULL isUpdate would
    // fail the comparison and be left out.
    final String _sql = "SELECT * FROM attendance_tbl WHERE isUpdate = 1";
    // The query has no placeholders, so the pooled query is acquired with 0 argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfStaffId = _cursor.getColumnIndexOrThrow("staffId");
      final int _cursorIndexOfStaffName = _cursor.getColumnIndexOrThrow("staffName");
      final int _cursorIndexOfSiteId = _cursor.getColumnIndexOrThrow("siteId");
      final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
      final int _cursorIndexOfIsRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfIsBase64 = _cursor.getColumnIndexOrThrow("isBase64");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfCheckInStatus = _cursor.getColumnIndexOrThrow("checkInStatus");
      final int _cursorIndexOfCheckOutStatus = _cursor.getColumnIndexOrThrow("checkOutStatus");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfClockedIn = _cursor.getColumnIndexOrThrow("clocked_in");
      final int _cursorIndexOfClockedOut = _cursor.getColumnIndexOrThrow("clocked_out");
      final int _cursorIndexOfCheckinThreshold = _cursor.getColumnIndexOrThrow("checkin_threshold");
      final int _cursorIndexOfCheckoutThreshold = _cursor.getColumnIndexOrThrow("checkout_threshold");
      final int _cursorIndexOfShiftStartTime = _cursor.getColumnIndexOrThrow("shift_start_time");
      final int _cursorIndexOfShiftEndTime = _cursor.getColumnIndexOrThrow("shift_end_time");
      final int _cursorIndexOfHoursWorked = _cursor.getColumnIndexOrThrow("hours_worked");
      final int _cursorIndexOfAttendance = _cursor.getColumnIndexOrThrow("attendance");
      final int _cursorIndexOfStampTimezone = _cursor.getColumnIndexOrThrow("stamp_timezone");
      // The list is sized to the number of matching rows, which is zero when every row has
      // isUpdate 0.
      final List<MDAttendance> _result = new ArrayList<MDAttendance>(_cursor.getCount());
      // Each pass maps the current row into a fresh MDAttendance, so the list shares no objects
      // with earlier calls.
      while (_cursor.moveToNext()) {
        final MDAttendance _item;
        _item = new MDAttendance();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpStaffId;
        _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        _item.setStaffId(_tmpStaffId);
        final String _tmpStaffName;
        _tmpStaffName = _cursor.getString(_cursorIndexOfStaffName);
        _item.setStaffName(_tmpStaffName);
        final String _tmpSiteId;
        _tmpSiteId = _cursor.getString(_cursorIndexOfSiteId);
        _item.setSiteId(_tmpSiteId);
        // Every row here was selected with isUpdate = 1, so this decoding sets the flag true on
        // each returned entity.
        final boolean _tmpIsUpdate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsUpdate);
        _tmpIsUpdate = _tmp != 0;
        _item.setUpdate(_tmpIsUpdate);
        final String _tmpIsRead;
        _tmpIsRead = _cursor.getString(_cursorIndexOfIsRead);
        _item.setIsRead(_tmpIsRead);
        final boolean _tmpIsBase64;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBase64);
        _tmpIsBase64 = _tmp_1 != 0;
        _item.setBase64(_tmpIsBase64);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpCheckInStatus;
        _tmpCheckInStatus = _cursor.getString(_cursorIndexOfCheckInStatus);
        _item.setCheckInStatus(_tmpCheckInStatus);
        final String _tmpCheckOutStatus;
        _tmpCheckOutStatus = _cursor.getString(_cursorIndexOfCheckOutStatus);
        _item.setCheckOutStatus(_tmpCheckOutStatus);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpClocked_in;
        _tmpClocked_in = _cursor.getString(_cursorIndexOfClockedIn);
        _item.setClocked_in(_tmpClocked_in);
        final String _tmpClocked_out;
        _tmpClocked_out = _cursor.getString(_cursorIndexOfClockedOut);
        _item.setClocked_out(_tmpClocked_out);
        final String _tmpCheckin_threshold;
        _tmpCheckin_threshold = _cursor.getString(_cursorIndexOfCheckinThreshold);
        _item.setCheckin_threshold(_tmpCheckin_threshold);
        final String _tmpCheckout_threshold;
        _tmpCheckout_threshold = _cursor.getString(_cursorIndexOfCheckoutThreshold);
        _item.setCheckout_threshold(_tmpCheckout_threshold);
        final String _tmpShift_start_time;
        _tmpShift_start_time = _cursor.getString(_cursorIndexOfShiftStartTime);
        _item.setShift_start_time(_tmpShift_start_time);
        final String _tmpShift_end_time;
        _tmpShift_end_time = _cursor.getString(_cursorIndexOfShiftEndTime);
        _item.setShift_end_time(_tmpShift_end_time);
        final String _tmpHours_worked;
        _tmpHours_worked = _cursor.getString(_cursorIndexOfHoursWorked);
        _item.setHours_worked(_tmpHours_worked);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAttendance);
        // The list is rebuilt through fromString, the reverse of the flattening done in the
        // adapters' bind methods.
        _item.setAttendance(MDConvertWeekMonthAttendance.fromString(_tmp_2));
        final String _tmpStamp_timezone;
        _tmpStamp_timezone = _cursor.getString(_cursorIndexOfStampTimezone);
        _item.setStamp_timezone(_tmpStamp_timezone);
        _result.add(_item);
      }
      // The caller owns the returned list; the cursor it came from is closed before the method
      // exits.
      return _result;
    } finally {
      // The cursor and query are released in finally, whether the mapping finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
