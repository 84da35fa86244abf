/*
 * Stores employee records in the employee_tbl SQLite table through Room and reads them back,
 * offering writes, single-row lookups, an unsynced-row query, a face id list and a live-updating
 * list. Each write opens a transaction on the shared RoomDatabase, binds the 22 entity properties
 * to numbered placeholders, and hands the compiled statement back to its holder when done. Each
 * read acquires a pooled RoomSQLiteQuery, walks a Cursor, and copies every column into a new
 * MDEmployees through its setters. The messages column goes through MDConvertorMessages, and the
 * isUpdate flag is stored as an integer. The column order in the insert SQL, the update SQL and
 * every read block has to stay aligned with the table, because positions and names are matched by
 * hand.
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

import com.obdetro.actioroaster.models.MDConvertorMessages;
import com.obdetro.actioroaster.models.MDEmployees;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The unchecked suppression covers the adapter fields below, which are declared with raw types, so
 * their insert and handle calls take an MDEmployees without a compile-time generic check.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployeesDao_Impl implements EmployeesDao {
    // Database that every statement here runs against. Its transaction methods, query method,
    // query executor and invalidation tracker are all used below, so every method in this class
    // depends on this one instance.
    private final RoomDatabase __db;

    // Insert holder built once in the constructor. It keeps one compiled INSERT OR REPLACE
    // statement and reuses it across insert calls while no other caller holds it.
    private final EntityInsertionAdapter __insertionAdapterOfMDEmployees;

    // Update holder whose bind fills 23 placeholders: the 22 columns in the SET list and then
    // global_id again for the WHERE clause.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMDEmployees;

    // Shared statement that wipes every row of the table. deleteAll acquires it and releases it
    // around each run.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Shared statement that removes only rows whose isUpdate is stored as 0. Rows stored with 1
    // survive, and those are exactly the rows getAllUnSync selects.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSyncData;

    // Builds the four statement holders against one database. The SQL strings from createQuery are
    // compiled by each holder when it is first acquired, not here, so a mistake in a query string
    // shows up on first use rather than in this constructor.
    public EmployeesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter pairing a column list with bind. Placeholders are 1-based and follow the
        // column list's order exactly: global_id is column 1, title is column 2, and so on up to
        // password at 22. Adding or moving a column means changing this list, both bind methods
        // and every read block together.
        this.__insertionAdapterOfMDEmployees = new EntityInsertionAdapter<MDEmployees>(__db) {
            public String createQuery() {
                // If the new row clashes with an existing row on a uniqueness constraint, OR
                // REPLACE deletes that row and inserts this one. Inserting an employee whose key
                // is already stored therefore overwrites all 22 columns instead of raising a
                // constraint error.
                return "INSERT OR REPLACE INTO `employee_tbl`(`global_id`,`title`,`firstName`,`lastName`,`emailAddress`,`mobileNumber`,`shift`,`role`,`payRoll`,`accessibleSite`,`pinCode`,`faceId`,`attendancePic`,`contractExpiryDate`,`type`,`role_name`,`primary_skill`,`secondary_skill`,`other_skill`,`messages`,`isUpdate`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each nullable String getter goes to bindNull when it returns null, because the
            // Android statement's bindString rejects a null value. Otherwise the text is bound
            // unchanged, with no trimming or case change.
            public void bind(SupportSQLiteStatement stmt, MDEmployees value) {
                if (value.getGlobal_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGlobal_id());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLastName());
                }
                if (value.getEmailAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEmailAddress());
                }
                if (value.getMobileNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMobileNumber());
                }
                if (value.getShift() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShift());
                }
                if (value.getRole() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRole());
                }
                if (value.getPayRoll() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPayRoll());
                }
                if (value.getAccessibleSite() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAccessibleSite());
                }
                if (value.getPinCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPinCode());
                }
                if (value.getFaceId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFaceId());
                }
                if (value.getAttendancePic() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAttendancePic());
                }
                if (value.getContractExpiryDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getContractExpiryDate());
                }
                if (value.getType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getType());
                }
                if (value.getRole_name() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRole_name());
                }
                if (value.getPrimary_skill() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPrimary_skill());
                }
                if (value.getSecondary_skill() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSecondary_skill());
                }
                if (value.getOther_skill() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getOther_skill());
                }
                final String _tmp;
                // Turns the message list into a single text value through the converter. Whatever
                // string it returns is stored at position 20, and a null return is stored as SQL
                // NULL.
                _tmp = MDConvertorMessages.fromArrayList(value.getMessages());
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp);
                }
                final int _tmp_1;
                // SQLite has no boolean type, so the flag is stored as an integer: true binds 1
                // and false binds 0. It is never NULL, and these are the exact values that
                // deleteSyncData and getAllUnSync filter on.
                _tmp_1 = value.isUpdate() ? 1 : 0;
                stmt.bindLong(21, _tmp_1);
                // Password is the last placeholder. The 22 positions bound here match the 22
                // question marks in the INSERT statement, and a mismatch would surface as a bind
                // error.
                if (value.getPassword() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPassword());
                }
            }
        };
        // Update adapter used by update(). Its handle call returns how many rows changed, and
        // update() ignores that count.
        this.__updateAdapterOfMDEmployees = new EntityDeletionOrUpdateAdapter<MDEmployees>(__db) {
            public String createQuery() {
                // Rows are matched on global_id. With OR REPLACE, if the new values clash with a
                // different row on a uniqueness constraint, that other row is deleted so this
                // update can go ahead. If no row has the given global_id, nothing changes and no
                // error is raised.
                return "UPDATE OR REPLACE `employee_tbl` SET `global_id` = ?,`title` = ?,`firstName` = ?,`lastName` = ?,`emailAddress` = ?,`mobileNumber` = ?,`shift` = ?,`role` = ?,`payRoll` = ?,`accessibleSite` = ?,`pinCode` = ?,`faceId` = ?,`attendancePic` = ?,`contractExpiryDate` = ?,`type` = ?,`role_name` = ?,`primary_skill` = ?,`secondary_skill` = ?,`other_skill` = ?,`messages` = ?,`isUpdate` = ?,`password` = ? WHERE `global_id` = ?";
            }

            // Positions 1 to 22 use the same order and null handling as the insert adapter's bind.
            // The only addition is position 23, which feeds the WHERE clause.
            public void bind(SupportSQLiteStatement stmt, MDEmployees value) {
                if (value.getGlobal_id() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getGlobal_id());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getFirstName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFirstName());
                }
                if (value.getLastName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getLastName());
                }
                if (value.getEmailAddress() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEmailAddress());
                }
                if (value.getMobileNumber() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMobileNumber());
                }
                if (value.getShift() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getShift());
                }
                if (value.getRole() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getRole());
                }
                if (value.getPayRoll() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getPayRoll());
                }
                if (value.getAccessibleSite() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAccessibleSite());
                }
                if (value.getPinCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPinCode());
                }
                if (value.getFaceId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getFaceId());
                }
                if (value.getAttendancePic() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAttendancePic());
                }
                if (value.getContractExpiryDate() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getContractExpiryDate());
                }
                if (value.getType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getType());
                }
                if (value.getRole_name() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRole_name());
                }
                if (value.getPrimary_skill() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPrimary_skill());
                }
                if (value.getSecondary_skill() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSecondary_skill());
                }
                if (value.getOther_skill() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getOther_skill());
                }
                final String _tmp;
                _tmp = MDConvertorMessages.fromArrayList(value.getMessages());
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp);
                }
                final int _tmp_1;
                _tmp_1 = value.isUpdate() ? 1 : 0;
                stmt.bindLong(21, _tmp_1);
                if (value.getPassword() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPassword());
                }
                // The WHERE value comes from the same getter as position 1, so the row is found by
                // its current global_id and that column is rewritten with the same value. A null
                // id binds NULL, and global_id = NULL is never true, so the update touches no row.
                if (value.getGlobal_id() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getGlobal_id());
                }
            }
        };
        // SharedSQLiteStatement hands out its cached compiled statement while it is free. If the
        // statement is already in use, it builds a new one, so two threads running deleteAll at
        // once do not share one statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM employee_tbl";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSyncData = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Keeps only the rows flagged 1. For example, if three rows hold flags 1, 0 and 1,
                // two rows remain afterwards, and they are the same two that getAllUnSync returns.
                final String _query = "DELETE FROM employee_tbl WHERE isUpdate = 0";
                return _query;
            }
        };
    }

    // Inserts one employee inside its own transaction. If the caller already has a transaction
    // open on this database, this one nests inside it and commits or rolls back with it.
    @Override
    public void insert(MDEmployees users) {
        // The transaction is opened through RoomDatabase rather than the raw connection. That lets
        // Room's invalidation tracker see the table change when it ends, so any active list from
        // getEmployeesListLiveData recomputes.
        __db.beginTransaction();
        try {
            // Binds the entity through the insert adapter and executes it. This uses insert rather
            // than insertAndReturnId, so the new row id is not read.
            __insertionAdapterOfMDEmployees.insert(users);
            // Success is marked only after the write finishes. An exception skips this step, and
            // endTransaction below then rolls the insert back instead of committing it.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on every path, so the transaction is never left open on this thread, even when
            // bind or execution throws.
            __db.endTransaction();
        }
    }

    // Rewrites every column of the row whose global_id matches the entity's, inside its own
    // transaction. It follows the same commit and rollback rules as insert.
    @Override
    public void update(MDEmployees users) {
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE OR REPLACE. Its affected-row count is
            // dropped, which is 0 when no global_id matches, so this method returns the same way
            // whether one row changed or none.
            __updateAdapterOfMDEmployees.handle(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Empties the table inside a transaction. Observers of the live list see an empty list once
    // the tracker reports the change.
    @Override
    public void deleteAll() {
        // Acquired before the transaction starts and released only after it ends, so the holder
        // cannot hand the same statement to another caller while it is still running.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // A DELETE with no WHERE clause removes every row. On an already empty table it
            // changes nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Hands the statement back so the next deleteAll can reuse it. Without this release,
            // the holder would stay marked busy and compile a new statement on every later call.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Removes rows flagged 0. It uses the same acquire, transaction and release order as deleteAll
    // and differs only in the SQL held by its shared statement.
    @Override
    public void deleteSyncData() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncData.acquire();
        __db.beginTransaction();
        try {
            // Rows written with isUpdate set to true are stored as 1 and are not removed here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSyncData.release(_stmt);
        }
    }

    // Returns a LiveData that reloads the whole table each time employee_tbl changes. The query
    // runs on Room's executor, not on the caller's thread.
    @Override
    public LiveData<List<MDEmployees>> getEmployeesListLiveData() {
        // No WHERE and no ORDER BY, so the list holds every row in whatever order SQLite scans the
        // table.
        final String _sql = "SELECT * FROM employee_tbl";
        // Acquired once for this LiveData and reused by every compute run. The query takes no
        // arguments, so nothing needs rebinding between runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // ComputableLiveData calls compute on the query executor the first time the LiveData
        // becomes active. It calls it again after each invalidate while there are active
        // observers, and posts the resulting list to them.
        return new ComputableLiveData<List<MDEmployees>>(__db.getQueryExecutor()) {
            // Set by the first compute and kept for the LiveData's lifetime. This field holds the
            // only strong reference that the weak registration below relies on.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<MDEmployees> compute() {
                // The null check makes the observer register only once, even though compute runs
                // again after every invalidation.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("employee_tbl") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any committed change to employee_tbl made through this database,
                            // including the writes in this class, marks the data stale and
                            // schedules a fresh compute.
                            invalidate();
                        }
                    };
                    // Registered weakly, so the tracker does not keep this LiveData alive. Once
                    // the LiveData and its observer field become unreachable, the registration
                    // lapses without an explicit remove call.
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // The cursor is closed in finally after each run. The statement stays open because
                // later recomputes run it again.
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Column positions are looked up by name once per run, not once per row. A
                    // missing column throws IllegalArgumentException before any row is read, and
                    // no partial list is posted.
                    final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
                    final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
                    final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
                    final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
                    final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
                    final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
                    final int _cursorIndexOfPayRoll = _cursor.getColumnIndexOrThrow("payRoll");
                    final int _cursorIndexOfAccessibleSite = _cursor.getColumnIndexOrThrow("accessibleSite");
                    final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("pinCode");
                    final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
                    final int _cursorIndexOfAttendancePic = _cursor.getColumnIndexOrThrow("attendancePic");
                    final int _cursorIndexOfContractExpiryDate = _cursor.getColumnIndexOrThrow("contractExpiryDate");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
                    final int _cursorIndexOfPrimarySkill = _cursor.getColumnIndexOrThrow("primary_skill");
                    final int _cursorIndexOfSecondarySkill = _cursor.getColumnIndexOrThrow("secondary_skill");
                    final int _cursorIndexOfOtherSkill = _cursor.getColumnIndexOrThrow("other_skill");
                    final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
                    final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
                    final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
                    // Sized to the cursor's row count. An empty table yields an empty list, not
                    // null.
                    final List<MDEmployees> _result = new ArrayList<MDEmployees>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and returns false after the last one.
                    while (_cursor.moveToNext()) {
                        final MDEmployees _item;
                        _item = new MDEmployees();
                        final String _tmpGlobal_id;
                        // The Android SQLite cursor returns null for an SQL NULL text value, so a
                        // column stored through bindNull reaches its setter as null.
                        _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
                        _item.setGlobal_id(_tmpGlobal_id);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpFirstName;
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                        _item.setFirstName(_tmpFirstName);
                        final String _tmpLastName;
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                        _item.setLastName(_tmpLastName);
                        final String _tmpEmailAddress;
                        _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                        _item.setEmailAddress(_tmpEmailAddress);
                        final String _tmpMobileNumber;
                        _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                        _item.setMobileNumber(_tmpMobileNumber);
                        final String _tmpShift;
                        _tmpShift = _cursor.getString(_cursorIndexOfShift);
                        _item.setShift(_tmpShift);
                        final String _tmpRole;
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                        _item.setRole(_tmpRole);
                        final String _tmpPayRoll;
                        _tmpPayRoll = _cursor.getString(_cursorIndexOfPayRoll);
                        _item.setPayRoll(_tmpPayRoll);
                        final String _tmpAccessibleSite;
                        _tmpAccessibleSite = _cursor.getString(_cursorIndexOfAccessibleSite);
                        _item.setAccessibleSite(_tmpAccessibleSite);
                        final String _tmpPinCode;
                        _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                        _item.setPinCode(_tmpPinCode);
                        final String _tmpFaceId;
                        _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
                        _item.setFaceId(_tmpFaceId);
                        final String _tmpAttendancePic;
                        _tmpAttendancePic = _cursor.getString(_cursorIndexOfAttendancePic);
                        _item.setAttendancePic(_tmpAttendancePic);
                        final String _tmpContractExpiryDate;
                        _tmpContractExpiryDate = _cursor.getString(_cursorIndexOfContractExpiryDate);
                        _item.setContractExpiryDate(_tmpContractExpiryDate);
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final String _tmpRole_name;
                        _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
                        _item.setRole_name(_tmpRole_name);
                        final String _tmpPrimary_skill;
                        _tmpPrimary_skill = _cursor.getString(_cursorIndexOfPrimarySkill);
                        _item.setPrimary_skill(_tmpPrimary_skill);
                        final String _tmpSecondary_skill;
                        _tmpSecondary_skill = _cursor.getString(_cursorIndexOfSecondarySkill);
                        _item.setSecondary_skill(_tmpSecondary_skill);
                        final String _tmpOther_skill;
                        _tmpOther_skill = _cursor.getString(_cursorIndexOfOtherSkill);
                        _item.setOther_skill(_tmpOther_skill);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfMessages);
                        // Rebuilds the message list from its stored text. The converter alone
                        // decides what a NULL column becomes.
                        _item.setMessages(MDConvertorMessages.fromString(_tmp));
                        final boolean _tmpIsUpdate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate);
                        // Any non-zero integer reads as true. A 1 written by either adapter comes
                        // back as true, and a 0 comes back as false.
                        _tmpIsUpdate = _tmp_1 != 0;
                        _item.setUpdate(_tmpIsUpdate);
                        final String _tmpPassword;
                        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        _item.setPassword(_tmpPassword);
                        _result.add(_item);
                    }
                    // The list is returned before finally runs. The cursor is closed either way,
                    // including when a column lookup throws.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The shared query goes back to Room's pool only when this ComputableLiveData
                // object is finalised by the garbage collector, because every compute run reuses
                // it.
                _statement.release();
            }
        }.getLiveData();
    }

    // Looks up one employee by global_id and returns null when nothing matches. The query runs on
    // the calling thread.
    @Override
    public MDEmployees findByIdGB(String id) {
        // LIKE treats % and _ in the argument as wildcards and, in SQLite, compares ASCII letters
        // without regard to case. So an argument of ab_1 matches both ab_1 and AbX1. With LIMIT 1
        // and no ORDER BY, one matching row is returned, but which one is not defined.
        final String _sql = "SELECT * FROM employee_tbl WHERE global_id LIKE ? LIMIT 1";
        // Taken from Room's query pool with room for one argument. It is released in finally,
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL. global_id LIKE NULL is never true, so the query finds no row
        // and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Runs on the calling thread, unlike the LiveData query, so it must be called off the main
        // thread.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfPayRoll = _cursor.getColumnIndexOrThrow("payRoll");
            final int _cursorIndexOfAccessibleSite = _cursor.getColumnIndexOrThrow("accessibleSite");
            final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("pinCode");
            final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
            final int _cursorIndexOfAttendancePic = _cursor.getColumnIndexOrThrow("attendancePic");
            final int _cursorIndexOfContractExpiryDate = _cursor.getColumnIndexOrThrow("contractExpiryDate");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfPrimarySkill = _cursor.getColumnIndexOrThrow("primary_skill");
            final int _cursorIndexOfSecondarySkill = _cursor.getColumnIndexOrThrow("secondary_skill");
            final int _cursorIndexOfOtherSkill = _cursor.getColumnIndexOrThrow("other_skill");
            final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
            final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final MDEmployees _result;
            // moveToFirst is false on an empty result, which leads to the null branch. Otherwise
            // only the first row is copied.
            if (_cursor.moveToFirst()) {
                _result = new MDEmployees();
                final String _tmpGlobal_id;
                _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
                _result.setGlobal_id(_tmpGlobal_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _result.setLastName(_tmpLastName);
                final String _tmpEmailAddress;
                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                _result.setEmailAddress(_tmpEmailAddress);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _result.setMobileNumber(_tmpMobileNumber);
                final String _tmpShift;
                _tmpShift = _cursor.getString(_cursorIndexOfShift);
                _result.setShift(_tmpShift);
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _result.setRole(_tmpRole);
                final String _tmpPayRoll;
                _tmpPayRoll = _cursor.getString(_cursorIndexOfPayRoll);
                _result.setPayRoll(_tmpPayRoll);
                final String _tmpAccessibleSite;
                _tmpAccessibleSite = _cursor.getString(_cursorIndexOfAccessibleSite);
                _result.setAccessibleSite(_tmpAccessibleSite);
                final String _tmpPinCode;
                _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                _result.setPinCode(_tmpPinCode);
                final String _tmpFaceId;
                _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
                _result.setFaceId(_tmpFaceId);
                final String _tmpAttendancePic;
                _tmpAttendancePic = _cursor.getString(_cursorIndexOfAttendancePic);
                _result.setAttendancePic(_tmpAttendancePic);
                final String _tmpContractExpiryDate;
                _tmpContractExpiryDate = _cursor.getString(_cursorIndexOfContractExpiryDate);
                _result.setContractExpiryDate(_tmpContractExpiryDate);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpRole_name;
                _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
                _result.setRole_name(_tmpRole_name);
                final String _tmpPrimary_skill;
                _tmpPrimary_skill = _cursor.getString(_cursorIndexOfPrimarySkill);
                _result.setPrimary_skill(_tmpPrimary_skill);
                final String _tmpSecondary_skill;
                _tmpSecondary_skill = _cursor.getString(_cursorIndexOfSecondarySkill);
                _result.setSecondary_skill(_tmpSecondary_skill);
                final String _tmpOther_skill;
                _tmpOther_skill = _cursor.getString(_cursorIndexOfOtherSkill);
                _result.setOther_skill(_tmpOther_skill);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMessages);
                _result.setMessages(MDConvertorMessages.fromString(_tmp));
                final boolean _tmpIsUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate);
                _tmpIsUpdate = _tmp_1 != 0;
                _result.setUpdate(_tmpIsUpdate);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
            } else {
                // A missing match is reported as null rather than as an exception, so callers need
                // to check the result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is released after the cursor closes, whether the method returns
            // normally or throws.
            _statement.release();
        }
    }

    // Finds one employee by faceId and reads the row with the same column-by-column mapping as
    // findByIdGB.
    @Override
    public MDEmployees findByFaceId(String id) {
        // Uses LIKE, so the wildcard and ASCII case rules described for findByIdGB apply to the
        // face id. A face id containing % or _ can match rows other than its exact value.
        final String _sql = "SELECT * FROM employee_tbl WHERE faceId LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // Nothing is cached between calls, so each call reads the current table contents.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfPayRoll = _cursor.getColumnIndexOrThrow("payRoll");
            final int _cursorIndexOfAccessibleSite = _cursor.getColumnIndexOrThrow("accessibleSite");
            final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("pinCode");
            final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
            final int _cursorIndexOfAttendancePic = _cursor.getColumnIndexOrThrow("attendancePic");
            final int _cursorIndexOfContractExpiryDate = _cursor.getColumnIndexOrThrow("contractExpiryDate");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfPrimarySkill = _cursor.getColumnIndexOrThrow("primary_skill");
            final int _cursorIndexOfSecondarySkill = _cursor.getColumnIndexOrThrow("secondary_skill");
            final int _cursorIndexOfOtherSkill = _cursor.getColumnIndexOrThrow("other_skill");
            final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
            final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final MDEmployees _result;
            if (_cursor.moveToFirst()) {
                _result = new MDEmployees();
                final String _tmpGlobal_id;
                _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
                _result.setGlobal_id(_tmpGlobal_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _result.setLastName(_tmpLastName);
                final String _tmpEmailAddress;
                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                _result.setEmailAddress(_tmpEmailAddress);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _result.setMobileNumber(_tmpMobileNumber);
                final String _tmpShift;
                _tmpShift = _cursor.getString(_cursorIndexOfShift);
                _result.setShift(_tmpShift);
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _result.setRole(_tmpRole);
                final String _tmpPayRoll;
                _tmpPayRoll = _cursor.getString(_cursorIndexOfPayRoll);
                _result.setPayRoll(_tmpPayRoll);
                final String _tmpAccessibleSite;
                _tmpAccessibleSite = _cursor.getString(_cursorIndexOfAccessibleSite);
                _result.setAccessibleSite(_tmpAccessibleSite);
                final String _tmpPinCode;
                _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                _result.setPinCode(_tmpPinCode);
                final String _tmpFaceId;
                _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
                _result.setFaceId(_tmpFaceId);
                final String _tmpAttendancePic;
                _tmpAttendancePic = _cursor.getString(_cursorIndexOfAttendancePic);
                _result.setAttendancePic(_tmpAttendancePic);
                final String _tmpContractExpiryDate;
                _tmpContractExpiryDate = _cursor.getString(_cursorIndexOfContractExpiryDate);
                _result.setContractExpiryDate(_tmpContractExpiryDate);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpRole_name;
                _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
                _result.setRole_name(_tmpRole_name);
                final String _tmpPrimary_skill;
                _tmpPrimary_skill = _cursor.getString(_cursorIndexOfPrimarySkill);
                _result.setPrimary_skill(_tmpPrimary_skill);
                final String _tmpSecondary_skill;
                _tmpSecondary_skill = _cursor.getString(_cursorIndexOfSecondarySkill);
                _result.setSecondary_skill(_tmpSecondary_skill);
                final String _tmpOther_skill;
                _tmpOther_skill = _cursor.getString(_cursorIndexOfOtherSkill);
                _result.setOther_skill(_tmpOther_skill);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMessages);
                _result.setMessages(MDConvertorMessages.fromString(_tmp));
                final boolean _tmpIsUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate);
                _tmpIsUpdate = _tmp_1 != 0;
                _result.setUpdate(_tmpIsUpdate);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Runs the same SQL with the same binding and mapping as findByFaceId, so it returns what
    // findByFaceId does for the same argument.
    @Override
    public MDEmployees findByFID(String fid) {
        final String _sql = "SELECT * FROM employee_tbl WHERE faceId LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null fid binds NULL, which never satisfies LIKE, so the result is null.
        if (fid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, fid);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfPayRoll = _cursor.getColumnIndexOrThrow("payRoll");
            final int _cursorIndexOfAccessibleSite = _cursor.getColumnIndexOrThrow("accessibleSite");
            final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("pinCode");
            final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
            final int _cursorIndexOfAttendancePic = _cursor.getColumnIndexOrThrow("attendancePic");
            final int _cursorIndexOfContractExpiryDate = _cursor.getColumnIndexOrThrow("contractExpiryDate");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfPrimarySkill = _cursor.getColumnIndexOrThrow("primary_skill");
            final int _cursorIndexOfSecondarySkill = _cursor.getColumnIndexOrThrow("secondary_skill");
            final int _cursorIndexOfOtherSkill = _cursor.getColumnIndexOrThrow("other_skill");
            final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
            final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final MDEmployees _result;
            // Only the first row is used. A second employee with a matching face id is never seen
            // through this method.
            if (_cursor.moveToFirst()) {
                _result = new MDEmployees();
                final String _tmpGlobal_id;
                _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
                _result.setGlobal_id(_tmpGlobal_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _result.setLastName(_tmpLastName);
                final String _tmpEmailAddress;
                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                _result.setEmailAddress(_tmpEmailAddress);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _result.setMobileNumber(_tmpMobileNumber);
                final String _tmpShift;
                _tmpShift = _cursor.getString(_cursorIndexOfShift);
                _result.setShift(_tmpShift);
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _result.setRole(_tmpRole);
                final String _tmpPayRoll;
                _tmpPayRoll = _cursor.getString(_cursorIndexOfPayRoll);
                _result.setPayRoll(_tmpPayRoll);
                final String _tmpAccessibleSite;
                _tmpAccessibleSite = _cursor.getString(_cursorIndexOfAccessibleSite);
                _result.setAccessibleSite(_tmpAccessibleSite);
                final String _tmpPinCode;
                _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                _result.setPinCode(_tmpPinCode);
                final String _tmpFaceId;
                _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
                _result.setFaceId(_tmpFaceId);
                final String _tmpAttendancePic;
                _tmpAttendancePic = _cursor.getString(_cursorIndexOfAttendancePic);
                _result.setAttendancePic(_tmpAttendancePic);
                final String _tmpContractExpiryDate;
                _tmpContractExpiryDate = _cursor.getString(_cursorIndexOfContractExpiryDate);
                _result.setContractExpiryDate(_tmpContractExpiryDate);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpRole_name;
                _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
                _result.setRole_name(_tmpRole_name);
                final String _tmpPrimary_skill;
                _tmpPrimary_skill = _cursor.getString(_cursorIndexOfPrimarySkill);
                _result.setPrimary_skill(_tmpPrimary_skill);
                final String _tmpSecondary_skill;
                _tmpSecondary_skill = _cursor.getString(_cursorIndexOfSecondarySkill);
                _result.setSecondary_skill(_tmpSecondary_skill);
                final String _tmpOther_skill;
                _tmpOther_skill = _cursor.getString(_cursorIndexOfOtherSkill);
                _result.setOther_skill(_tmpOther_skill);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMessages);
                _result.setMessages(MDConvertorMessages.fromString(_tmp));
                final boolean _tmpIsUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate);
                _tmpIsUpdate = _tmp_1 != 0;
                _result.setUpdate(_tmpIsUpdate);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Finds one employee by exact pin, returning null when none matches.
    @Override
    public MDEmployees findByPinCode(String id) {
        // Uses = rather than LIKE, so the pin must match exactly, including letter case, and % or
        // _ have no special meaning. If several employees share a pin, one row is returned, with
        // no defined choice among them.
        final String _sql = "SELECT * FROM employee_tbl WHERE pinCode = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pin binds NULL, and pinCode = NULL matches nothing, so null is returned even if
        // some rows have no pin stored.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfPayRoll = _cursor.getColumnIndexOrThrow("payRoll");
            final int _cursorIndexOfAccessibleSite = _cursor.getColumnIndexOrThrow("accessibleSite");
            final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("pinCode");
            final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
            final int _cursorIndexOfAttendancePic = _cursor.getColumnIndexOrThrow("attendancePic");
            final int _cursorIndexOfContractExpiryDate = _cursor.getColumnIndexOrThrow("contractExpiryDate");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfPrimarySkill = _cursor.getColumnIndexOrThrow("primary_skill");
            final int _cursorIndexOfSecondarySkill = _cursor.getColumnIndexOrThrow("secondary_skill");
            final int _cursorIndexOfOtherSkill = _cursor.getColumnIndexOrThrow("other_skill");
            final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
            final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final MDEmployees _result;
            if (_cursor.moveToFirst()) {
                _result = new MDEmployees();
                final String _tmpGlobal_id;
                _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
                _result.setGlobal_id(_tmpGlobal_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _result.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _result.setLastName(_tmpLastName);
                final String _tmpEmailAddress;
                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                _result.setEmailAddress(_tmpEmailAddress);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _result.setMobileNumber(_tmpMobileNumber);
                final String _tmpShift;
                _tmpShift = _cursor.getString(_cursorIndexOfShift);
                _result.setShift(_tmpShift);
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _result.setRole(_tmpRole);
                final String _tmpPayRoll;
                _tmpPayRoll = _cursor.getString(_cursorIndexOfPayRoll);
                _result.setPayRoll(_tmpPayRoll);
                final String _tmpAccessibleSite;
                _tmpAccessibleSite = _cursor.getString(_cursorIndexOfAccessibleSite);
                _result.setAccessibleSite(_tmpAccessibleSite);
                final String _tmpPinCode;
                _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                _result.setPinCode(_tmpPinCode);
                final String _tmpFaceId;
                _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
                _result.setFaceId(_tmpFaceId);
                final String _tmpAttendancePic;
                _tmpAttendancePic = _cursor.getString(_cursorIndexOfAttendancePic);
                _result.setAttendancePic(_tmpAttendancePic);
                final String _tmpContractExpiryDate;
                _tmpContractExpiryDate = _cursor.getString(_cursorIndexOfContractExpiryDate);
                _result.setContractExpiryDate(_tmpContractExpiryDate);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpRole_name;
                _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
                _result.setRole_name(_tmpRole_name);
                final String _tmpPrimary_skill;
                _tmpPrimary_skill = _cursor.getString(_cursorIndexOfPrimarySkill);
                _result.setPrimary_skill(_tmpPrimary_skill);
                final String _tmpSecondary_skill;
                _tmpSecondary_skill = _cursor.getString(_cursorIndexOfSecondarySkill);
                _result.setSecondary_skill(_tmpSecondary_skill);
                final String _tmpOther_skill;
                _tmpOther_skill = _cursor.getString(_cursorIndexOfOtherSkill);
                _result.setOther_skill(_tmpOther_skill);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMessages);
                _result.setMessages(MDConvertorMessages.fromString(_tmp));
                final boolean _tmpIsUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate);
                _tmpIsUpdate = _tmp_1 != 0;
                _result.setUpdate(_tmpIsUpdate);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row flagged 1, read into a plain list on the calling thread. Later table
    // changes are not reflected in it.
    @Override
    public List<MDEmployees> getAllUnSync() {
        // Selects exactly the rows that deleteSyncData keeps. For example, with flags 1, 0 and 1
        // stored, this list has two entries.
        final String _sql = "SELECT * FROM employee_tbl WHERE isUpdate = 1";
        // The query takes no arguments, so it is acquired with an argument count of zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfGlobalId = _cursor.getColumnIndexOrThrow("global_id");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
            final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
            final int _cursorIndexOfEmailAddress = _cursor.getColumnIndexOrThrow("emailAddress");
            final int _cursorIndexOfMobileNumber = _cursor.getColumnIndexOrThrow("mobileNumber");
            final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
            final int _cursorIndexOfPayRoll = _cursor.getColumnIndexOrThrow("payRoll");
            final int _cursorIndexOfAccessibleSite = _cursor.getColumnIndexOrThrow("accessibleSite");
            final int _cursorIndexOfPinCode = _cursor.getColumnIndexOrThrow("pinCode");
            final int _cursorIndexOfFaceId = _cursor.getColumnIndexOrThrow("faceId");
            final int _cursorIndexOfAttendancePic = _cursor.getColumnIndexOrThrow("attendancePic");
            final int _cursorIndexOfContractExpiryDate = _cursor.getColumnIndexOrThrow("contractExpiryDate");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfRoleName = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfPrimarySkill = _cursor.getColumnIndexOrThrow("primary_skill");
            final int _cursorIndexOfSecondarySkill = _cursor.getColumnIndexOrThrow("secondary_skill");
            final int _cursorIndexOfOtherSkill = _cursor.getColumnIndexOrThrow("other_skill");
            final int _cursorIndexOfMessages = _cursor.getColumnIndexOrThrow("messages");
            final int _cursorIndexOfIsUpdate = _cursor.getColumnIndexOrThrow("isUpdate");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            // Returns an empty list, never null, when no row is flagged.
            final List<MDEmployees> _result = new ArrayList<MDEmployees>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final MDEmployees _item;
                _item = new MDEmployees();
                final String _tmpGlobal_id;
                _tmpGlobal_id = _cursor.getString(_cursorIndexOfGlobalId);
                _item.setGlobal_id(_tmpGlobal_id);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                _item.setFirstName(_tmpFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                _item.setLastName(_tmpLastName);
                final String _tmpEmailAddress;
                _tmpEmailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
                _item.setEmailAddress(_tmpEmailAddress);
                final String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                _item.setMobileNumber(_tmpMobileNumber);
                final String _tmpShift;
                _tmpShift = _cursor.getString(_cursorIndexOfShift);
                _item.setShift(_tmpShift);
                final String _tmpRole;
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
                _item.setRole(_tmpRole);
                final String _tmpPayRoll;
                _tmpPayRoll = _cursor.getString(_cursorIndexOfPayRoll);
                _item.setPayRoll(_tmpPayRoll);
                final String _tmpAccessibleSite;
                _tmpAccessibleSite = _cursor.getString(_cursorIndexOfAccessibleSite);
                _item.setAccessibleSite(_tmpAccessibleSite);
                final String _tmpPinCode;
                _tmpPinCode = _cursor.getString(_cursorIndexOfPinCode);
                _item.setPinCode(_tmpPinCode);
                final String _tmpFaceId;
                _tmpFaceId = _cursor.getString(_cursorIndexOfFaceId);
                _item.setFaceId(_tmpFaceId);
                final String _tmpAttendancePic;
                _tmpAttendancePic = _cursor.getString(_cursorIndexOfAttendancePic);
                _item.setAttendancePic(_tmpAttendancePic);
                final String _tmpContractExpiryDate;
                _tmpContractExpiryDate = _cursor.getString(_cursorIndexOfContractExpiryDate);
                _item.setContractExpiryDate(_tmpContractExpiryDate);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpRole_name;
                _tmpRole_name = _cursor.getString(_cursorIndexOfRoleName);
                _item.setRole_name(_tmpRole_name);
                final String _tmpPrimary_skill;
                _tmpPrimary_skill = _cursor.getString(_cursorIndexOfPrimarySkill);
                _item.setPrimary_skill(_tmpPrimary_skill);
                final String _tmpSecondary_skill;
                _tmpSecondary_skill = _cursor.getString(_cursorIndexOfSecondarySkill);
                _item.setSecondary_skill(_tmpSecondary_skill);
                final String _tmpOther_skill;
                _tmpOther_skill = _cursor.getString(_cursorIndexOfOtherSkill);
                _item.setOther_skill(_tmpOther_skill);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfMessages);
                _item.setMessages(MDConvertorMessages.fromString(_tmp));
                final boolean _tmpIsUpdate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsUpdate);
                _tmpIsUpdate = _tmp_1 != 0;
                _item.setUpdate(_tmpIsUpdate);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                _item.setPassword(_tmpPassword);
                // Each row becomes a new MDEmployees object, so changing an element does not touch
                // the database until it is passed to update or insert.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the face id of every row as a plain list, with no entity mapping.
    @Override
    public List<String> getusers() {
        // SQLite column names are case-insensitive, so faceID resolves to the faceId column. The
        // list keeps one entry per row, including null for rows without a face id and repeats when
        // rows share one.
        final String _sql = "SELECT faceID FROM employee_tbl ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Index 0 is the only column in the projection, so no lookup by name is needed.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor closes, in the same order as the other queries that run on
            // the calling thread.
            _statement.release();
        }
    }
}
