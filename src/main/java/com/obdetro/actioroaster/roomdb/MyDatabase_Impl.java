/*
 * Implements MyDatabase. It builds the SQLite open helper, creates or drops the four tables,
 * checks an existing schema against the expected columns, and lazily creates one DAO per table.
 * Room drives the delegate callbacks: createAllTables runs on a fresh file, validateMigration runs
 * after a migration, and onOpen runs each time the connection opens. The table names given to
 * createInvalidationTracker must match the CREATE statements so that change notifications reach
 * observers. DAO instances are cached in volatile fields and shared by all callers of the same
 * database object.
 */
package com.obdetro.actioroaster.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obdetro.actioroaster.roomdb.dao.AttendanceDao;
import com.obdetro.actioroaster.roomdb.dao.AttendanceDao_Impl;
import com.obdetro.actioroaster.roomdb.dao.EmployeesDao;
import com.obdetro.actioroaster.roomdb.dao.EmployeesDao_Impl;
import com.obdetro.actioroaster.roomdb.dao.ShiftSettingsDao;
import com.obdetro.actioroaster.roomdb.dao.ShiftSettingsDao_Impl;
import com.obdetro.actioroaster.roomdb.dao.UserDao;
import com.obdetro.actioroaster.roomdb.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDatabase_Impl extends MyDatabase {
  // Each DAO field starts null and is filled once by its accessor. Volatile makes a DAO written
  // inside the synchronized block visible to threads that read the field without locking.
  private volatile ShiftSettingsDao _shiftSettingsDao;

  private volatile EmployeesDao _employeesDao;

  private volatile UserDao _userDao;

  private volatile AttendanceDao _attendanceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version. An existing file at another version goes
    // through migration, or, with the destructive fallback set in MyDatabase.getInstance, through
    // dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only the primary key and the INTEGER columns are NOT NULL; every other TEXT column
        // accepts null. validateMigration expects exactly the same not-null flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shift_tbl` (`global_id` TEXT NOT NULL, `isUpdate` INTEGER NOT NULL, `title` TEXT, `startTime` TEXT, `endTime` TEXT, `lateThreshold` TEXT, PRIMARY KEY(`global_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employee_tbl` (`global_id` TEXT NOT NULL, `title` TEXT, `firstName` TEXT, `lastName` TEXT, `emailAddress` TEXT, `mobileNumber` TEXT, `shift` TEXT, `role` TEXT, `payRoll` TEXT, `accessibleSite` TEXT, `pinCode` TEXT, `faceId` TEXT, `attendancePic` TEXT, `contractExpiryDate` TEXT, `type` TEXT, `role_name` TEXT, `primary_skill` TEXT, `secondary_skill` TEXT, `other_skill` TEXT, `messages` TEXT, `isUpdate` INTEGER NOT NULL, `password` TEXT, PRIMARY KEY(`global_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_login_tbl` (`staffid` TEXT NOT NULL, `firstname` TEXT, `lastname` TEXT, `email` TEXT, `phonenumber` TEXT, `role` TEXT, `siteid` TEXT, `admin` TEXT, `signature` TEXT, `password` TEXT, `profile_image` TEXT, `site_name` TEXT, `accessKey` TEXT, `secretKey` TEXT, PRIMARY KEY(`staffid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attendance_tbl` (`id` TEXT NOT NULL, `staffId` TEXT, `staffName` TEXT, `siteId` TEXT, `isUpdate` INTEGER NOT NULL, `isRead` TEXT, `isBase64` INTEGER NOT NULL, `image` TEXT, `checkInStatus` TEXT, `checkOutStatus` TEXT, `date` TEXT, `clocked_in` TEXT, `clocked_out` TEXT, `checkin_threshold` TEXT, `checkout_threshold` TEXT, `shift_start_time` TEXT, `shift_end_time` TEXT, `hours_worked` TEXT, `attendance` TEXT, `stamp_timezone` TEXT, PRIMARY KEY(`id`))");
        // Room keeps a single row keyed 42 in room_master_table that holds the schema identity
        // hash. On later opens it compares the stored hash with the one passed to RoomOpenHelper
        // and throws when neither accepted hash matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one hash row, even when this runs against a file that
        // already has one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"826869cc7a893dd55bcf91ef2ccae2d6\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `shift_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `employee_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `user_login_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `attendance_tbl`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the database builder run after the tables exist; the null check
        // covers a builder with no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored in mDatabase and the invalidation tracker is set up on it
        // before any builder callback runs, so those callbacks see a database whose tracker is
        // ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity 6 equals the column count of shift_tbl in createAllTables, so a new
        // column has to be added in both places.
        final HashMap<String, TableInfo.Column> _columnsShiftTbl = new HashMap<String, TableInfo.Column>(6);
        // The last argument is the column's 1-based position in the primary key, with 0 meaning it
        // is not part of the key. global_id is the only key column here.
        _columnsShiftTbl.put("global_id", new TableInfo.Column("global_id", "TEXT", true, 1));
        _columnsShiftTbl.put("isUpdate", new TableInfo.Column("isUpdate", "INTEGER", true, 0));
        _columnsShiftTbl.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsShiftTbl.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsShiftTbl.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0));
        _columnsShiftTbl.put("lateThreshold", new TableInfo.Column("lateThreshold", "TEXT", false, 0));
        // The empty sets declare that shift_tbl has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShiftTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShiftTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShiftTbl = new TableInfo("shift_tbl", _columnsShiftTbl, _foreignKeysShiftTbl, _indicesShiftTbl);
        // Reads the columns, foreign keys and indices of shift_tbl as they exist in the file, so
        // the check reflects whatever the migration actually left behind.
        final TableInfo _existingShiftTbl = TableInfo.read(_db, "shift_tbl");
        if (! _infoShiftTbl.equals(_existingShiftTbl)) {
          throw new IllegalStateException("Migration didn't properly handle shift_tbl(com.obdetro.actioroaster.models.MDShift).\n"
                  + " Expected:\n" + _infoShiftTbl + "\n"
                  + " Found:\n" + _existingShiftTbl);
        }
        // Capacity 22 matches employee_tbl's column count. Besides the key global_id, isUpdate is
        // the only not-null column.
        final HashMap<String, TableInfo.Column> _columnsEmployeeTbl = new HashMap<String, TableInfo.Column>(22);
        _columnsEmployeeTbl.put("global_id", new TableInfo.Column("global_id", "TEXT", true, 1));
        _columnsEmployeeTbl.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsEmployeeTbl.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsEmployeeTbl.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsEmployeeTbl.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0));
        _columnsEmployeeTbl.put("mobileNumber", new TableInfo.Column("mobileNumber", "TEXT", false, 0));
        _columnsEmployeeTbl.put("shift", new TableInfo.Column("shift", "TEXT", false, 0));
        _columnsEmployeeTbl.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsEmployeeTbl.put("payRoll", new TableInfo.Column("payRoll", "TEXT", false, 0));
        _columnsEmployeeTbl.put("accessibleSite", new TableInfo.Column("accessibleSite", "TEXT", false, 0));
        _columnsEmployeeTbl.put("pinCode", new TableInfo.Column("pinCode", "TEXT", false, 0));
        _columnsEmployeeTbl.put("faceId", new TableInfo.Column("faceId", "TEXT", false, 0));
        _columnsEmployeeTbl.put("attendancePic", new TableInfo.Column("attendancePic", "TEXT", false, 0));
        _columnsEmployeeTbl.put("contractExpiryDate", new TableInfo.Column("contractExpiryDate", "TEXT", false, 0));
        _columnsEmployeeTbl.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEmployeeTbl.put("role_name", new TableInfo.Column("role_name", "TEXT", false, 0));
        _columnsEmployeeTbl.put("primary_skill", new TableInfo.Column("primary_skill", "TEXT", false, 0));
        _columnsEmployeeTbl.put("secondary_skill", new TableInfo.Column("secondary_skill", "TEXT", false, 0));
        _columnsEmployeeTbl.put("other_skill", new TableInfo.Column("other_skill", "TEXT", false, 0));
        _columnsEmployeeTbl.put("messages", new TableInfo.Column("messages", "TEXT", false, 0));
        _columnsEmployeeTbl.put("isUpdate", new TableInfo.Column("isUpdate", "INTEGER", true, 0));
        _columnsEmployeeTbl.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeeTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployeeTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployeeTbl = new TableInfo("employee_tbl", _columnsEmployeeTbl, _foreignKeysEmployeeTbl, _indicesEmployeeTbl);
        final TableInfo _existingEmployeeTbl = TableInfo.read(_db, "employee_tbl");
        if (! _infoEmployeeTbl.equals(_existingEmployeeTbl)) {
          throw new IllegalStateException("Migration didn't properly handle employee_tbl(com.obdetro.actioroaster.models.MDEmployees).\n"
                  + " Expected:\n" + _infoEmployeeTbl + "\n"
                  + " Found:\n" + _existingEmployeeTbl);
        }
        // user_login_tbl has 14 columns, all TEXT, and only staffid is not null.
        final HashMap<String, TableInfo.Column> _columnsUserLoginTbl = new HashMap<String, TableInfo.Column>(14);
        _columnsUserLoginTbl.put("staffid", new TableInfo.Column("staffid", "TEXT", true, 1));
        _columnsUserLoginTbl.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0));
        _columnsUserLoginTbl.put("lastname", new TableInfo.Column("lastname", "TEXT", false, 0));
        _columnsUserLoginTbl.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsUserLoginTbl.put("phonenumber", new TableInfo.Column("phonenumber", "TEXT", false, 0));
        _columnsUserLoginTbl.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsUserLoginTbl.put("siteid", new TableInfo.Column("siteid", "TEXT", false, 0));
        _columnsUserLoginTbl.put("admin", new TableInfo.Column("admin", "TEXT", false, 0));
        _columnsUserLoginTbl.put("signature", new TableInfo.Column("signature", "TEXT", false, 0));
        _columnsUserLoginTbl.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsUserLoginTbl.put("profile_image", new TableInfo.Column("profile_image", "TEXT", false, 0));
        _columnsUserLoginTbl.put("site_name", new TableInfo.Column("site_name", "TEXT", false, 0));
        _columnsUserLoginTbl.put("accessKey", new TableInfo.Column("accessKey", "TEXT", false, 0));
        _columnsUserLoginTbl.put("secretKey", new TableInfo.Column("secretKey", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserLoginTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserLoginTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserLoginTbl = new TableInfo("user_login_tbl", _columnsUserLoginTbl, _foreignKeysUserLoginTbl, _indicesUserLoginTbl);
        final TableInfo _existingUserLoginTbl = TableInfo.read(_db, "user_login_tbl");
        if (! _infoUserLoginTbl.equals(_existingUserLoginTbl)) {
          throw new IllegalStateException("Migration didn't properly handle user_login_tbl(com.obdetro.actioroaster.models.MDUser).\n"
                  + " Expected:\n" + _infoUserLoginTbl + "\n"
                  + " Found:\n" + _existingUserLoginTbl);
        }
        // attendance_tbl has 20 columns with id as the key. isUpdate and isBase64 are its INTEGER
        // NOT NULL columns, so a migration that leaves either of them nullable fails the check
        // below.
        final HashMap<String, TableInfo.Column> _columnsAttendanceTbl = new HashMap<String, TableInfo.Column>(20);
        _columnsAttendanceTbl.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsAttendanceTbl.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0));
        _columnsAttendanceTbl.put("staffName", new TableInfo.Column("staffName", "TEXT", false, 0));
        _columnsAttendanceTbl.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0));
        _columnsAttendanceTbl.put("isUpdate", new TableInfo.Column("isUpdate", "INTEGER", true, 0));
        _columnsAttendanceTbl.put("isRead", new TableInfo.Column("isRead", "TEXT", false, 0));
        _columnsAttendanceTbl.put("isBase64", new TableInfo.Column("isBase64", "INTEGER", true, 0));
        _columnsAttendanceTbl.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsAttendanceTbl.put("checkInStatus", new TableInfo.Column("checkInStatus", "TEXT", false, 0));
        _columnsAttendanceTbl.put("checkOutStatus", new TableInfo.Column("checkOutStatus", "TEXT", false, 0));
        _columnsAttendanceTbl.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsAttendanceTbl.put("clocked_in", new TableInfo.Column("clocked_in", "TEXT", false, 0));
        _columnsAttendanceTbl.put("clocked_out", new TableInfo.Column("clocked_out", "TEXT", false, 0));
        _columnsAttendanceTbl.put("checkin_threshold", new TableInfo.Column("checkin_threshold", "TEXT", false, 0));
        _columnsAttendanceTbl.put("checkout_threshold", new TableInfo.Column("checkout_threshold", "TEXT", false, 0));
        _columnsAttendanceTbl.put("shift_start_time", new TableInfo.Column("shift_start_time", "TEXT", false, 0));
        _columnsAttendanceTbl.put("shift_end_time", new TableInfo.Column("shift_end_time", "TEXT", false, 0));
        _columnsAttendanceTbl.put("hours_worked", new TableInfo.Column("hours_worked", "TEXT", false, 0));
        _columnsAttendanceTbl.put("attendance", new TableInfo.Column("attendance", "TEXT", false, 0));
        _columnsAttendanceTbl.put("stamp_timezone", new TableInfo.Column("stamp_timezone", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendanceTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendanceTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendanceTbl = new TableInfo("attendance_tbl", _columnsAttendanceTbl, _foreignKeysAttendanceTbl, _indicesAttendanceTbl);
        final TableInfo _existingAttendanceTbl = TableInfo.read(_db, "attendance_tbl");
        if (! _infoAttendanceTbl.equals(_existingAttendanceTbl)) {
          throw new IllegalStateException("Migration didn't properly handle attendance_tbl(com.obdetro.actioroaster.models.MDAttendance).\n"
                  + " Expected:\n" + _infoAttendanceTbl + "\n"
                  + " Found:\n" + _existingAttendanceTbl);
        }
      }
    }, "826869cc7a893dd55bcf91ef2ccae2d6", "0aa524040bc622b6dead5efcdb79045a");
    // The helper configuration carries the context, the database file name from the Room
    // configuration, and the callback above, which is how createAllTables and the other delegate
    // methods get invoked.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the builder chooses the concrete SQLite
    // helper rather than this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the tables whose writes trigger invalidation; the names must match those in
    // createAllTables exactly.
    return new InvalidationTracker(this, "shift_tbl","employee_tbl","user_login_tbl","attendance_tbl");
  }

  @Override
  public void clearAllTables() {
    // Room skips this main-thread check when main-thread queries are allowed, which
    // MyDatabase.getInstance enables, so through that instance this call can still run on the UI
    // thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so either every table is emptied or, if any
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `shift_tbl`");
      _db.execSQL("DELETE FROM `employee_tbl`");
      _db.execSQL("DELETE FROM `user_login_tbl`");
      _db.execSQL("DELETE FROM `attendance_tbl`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves the changed pages into the main
      // file so that VACUUM can then shrink it. The query's cursor is closed at once because only
      // the checkpoint's side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped while an outer
      // transaction is still open, for example when clearAllTables is called from within another
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ShiftSettingsDao shiftSettingsDao() {
    if (_shiftSettingsDao != null) {
      return _shiftSettingsDao;
    } else {
      synchronized(this) {
        if(_shiftSettingsDao == null) {
          _shiftSettingsDao = new ShiftSettingsDao_Impl(this);
        }
        return _shiftSettingsDao;
      }
    }
  }

  @Override
  public EmployeesDao employeesDao() {
    if (_employeesDao != null) {
      return _employeesDao;
    } else {
      synchronized(this) {
        if(_employeesDao == null) {
          _employeesDao = new EmployeesDao_Impl(this);
        }
        return _employeesDao;
      }
    }
  }

  @Override
  public UserDao userdao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public AttendanceDao attendanceDao() {
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }
}
