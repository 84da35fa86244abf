/*
 * Stores and reads MDUser records in the SQLite table user_login_tbl through a Room database,
 * mapping each of fourteen string properties to a column in the same order. The constructor builds
 * three reusable statement holders tied to the shared database: an insert adapter, an update
 * adapter keyed on staffid, and a delete-all statement. Each write method wraps its statement in a
 * transaction that commits only when the statement returns without throwing. The two read methods
 * run a plain SELECT, look up every column index by name, and copy each row into a new MDUser
 * through its setters, closing the cursor and releasing the query on every path.
 */
package com.obdetro.actioroaster.roomdb.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdetro.actioroaster.models.MDUser;

import java.util.ArrayList;
import java.util.List;

public final class UserDao_Impl implements UserDao {
  /**
   * Database shared by every method here; it supplies transactions and runs queries, and each
   * statement holder below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Turns an MDUser into one INSERT OR REPLACE row; it lives as long as this object, so the
   * statement text is built once.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMDUser;

  /**
   * Writes an MDUser over the row whose staffid equals the user's own staffid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMDUser;

  /**
   * Holder for the parameterless statement that clears the table; deleteUser borrows it and gives
   * it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUser;

  /**
   * All three statement holders are created here and hold this database, so the instance is usable
   * as soon as the constructor returns.
   */
  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMDUser = new EntityInsertionAdapter<MDUser>(__db) {
      @Override
      public String createQuery() {
        // The column list and the fourteen placeholders must stay in the same order as the bind
        // indices below. With OR REPLACE, a row that would break a uniqueness constraint on the
        // table makes SQLite delete the clashing row and store the new one, instead of raising an
        // error.
        return "INSERT OR REPLACE INTO `user_login_tbl`(`staffid`,`firstname`,`lastname`,`email`,`phonenumber`,`role`,`siteid`,`admin`,`signature`,`password`,`profile_image`,`site_name`,`accessKey`,`secretKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MDUser value) {
        if (value.getStaffid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStaffid());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhonenumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhonenumber());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        if (value.getSiteid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSiteid());
        }
        if (value.getAdmin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdmin());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSignature());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPassword());
        }
        if (value.getProfile_image() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProfile_image());
        }
        if (value.getSite_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSite_name());
        }
        if (value.getAccessKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccessKey());
        }
        if (value.getSecretKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSecretKey());
        }
      }
    };
    this.__updateAdapterOfMDUser = new EntityDeletionOrUpdateAdapter<MDUser>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the first fourteen set the columns in the same order as the
        // insert, and the fifteenth selects the row by staffid. OR REPLACE resolves a uniqueness
        // clash during the update by deleting the row it collides with.
        return "UPDATE OR REPLACE `user_login_tbl` SET `staffid` = ?,`firstname` = ?,`lastname` = ?,`email` = ?,`phonenumber` = ?,`role` = ?,`siteid` = ?,`admin` = ?,`signature` = ?,`password` = ?,`profile_image` = ?,`site_name` = ?,`accessKey` = ?,`secretKey` = ? WHERE `staffid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MDUser value) {
        if (value.getStaffid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStaffid());
        }
        if (value.getFirstname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstname());
        }
        if (value.getLastname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastname());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail());
        }
        if (value.getPhonenumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhonenumber());
        }
        if (value.getRole() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRole());
        }
        if (value.getSiteid() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSiteid());
        }
        if (value.getAdmin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdmin());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSignature());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPassword());
        }
        if (value.getProfile_image() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProfile_image());
        }
        if (value.getSite_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSite_name());
        }
        if (value.getAccessKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAccessKey());
        }
        if (value.getSecretKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSecretKey());
        }
        // The WHERE value is the same staffid written into the SET list, so an update rewrites a
        // row in place but cannot move it to a different staffid. When staffid is null the
        // comparison staffid = NULL is never true in SQL, and no row is changed.
        if (value.getStaffid() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStaffid());
        }
      }
    };
    this.__preparedStmtOfDeleteUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed, not only the current user.
        final String _query = "DELETE FROM user_login_tbl";
        return _query;
      }
    };
  }

  @Override
  public void insert(MDUser userlegin) {
    __db.beginTransaction();
    try {
      // The adapter compiles the INSERT, fills it through bind above, and executes it once for
      // this user.
      __insertionAdapterOfMDUser.insert(userlegin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MDUser userlegin) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMDUser.handle(userlegin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser() {
    // The compiled statement is borrowed from the shared holder and must be handed back; the
    // finally block releases it after endTransaction, so it is returned even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUser.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method does not pass on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUser.release(_stmt);
    }
  }

  @Override
  public MDUser getUser() {
    final String _sql = "SELECT * FROM user_login_tbl LIMIT 1";
    // Zero bound arguments, since the SQL text is fixed; the query object comes from a pool and
    // must be released once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved by name before any row is read, so a missing column throws
      // IllegalArgumentException even when the table is empty.
      final int _cursorIndexOfStaffid = _cursor.getColumnIndexOrThrow("staffid");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhonenumber = _cursor.getColumnIndexOrThrow("phonenumber");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfSiteid = _cursor.getColumnIndexOrThrow("siteid");
      final int _cursorIndexOfAdmin = _cursor.getColumnIndexOrThrow("admin");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfProfileImage = _cursor.getColumnIndexOrThrow("profile_image");
      final int _cursorIndexOfSiteName = _cursor.getColumnIndexOrThrow("site_name");
      final int _cursorIndexOfAccessKey = _cursor.getColumnIndexOrThrow("accessKey");
      final int _cursorIndexOfSecretKey = _cursor.getColumnIndexOrThrow("secretKey");
      final MDUser _result;
      // moveToFirst returns false on an empty result, which is the only path that yields null.
      if(_cursor.moveToFirst()) {
        _result = new MDUser();
        final String _tmpStaffid;
        _tmpStaffid = _cursor.getString(_cursorIndexOfStaffid);
        _result.setStaffid(_tmpStaffid);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        _result.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        _result.setLastname(_tmpLastname);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpPhonenumber;
        _tmpPhonenumber = _cursor.getString(_cursorIndexOfPhonenumber);
        _result.setPhonenumber(_tmpPhonenumber);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _result.setRole(_tmpRole);
        final String _tmpSiteid;
        _tmpSiteid = _cursor.getString(_cursorIndexOfSiteid);
        _result.setSiteid(_tmpSiteid);
        final String _tmpAdmin;
        _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        _result.setAdmin(_tmpAdmin);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _result.setPassword(_tmpPassword);
        final String _tmpProfile_image;
        _tmpProfile_image = _cursor.getString(_cursorIndexOfProfileImage);
        _result.setProfile_image(_tmpProfile_image);
        final String _tmpSite_name;
        _tmpSite_name = _cursor.getString(_cursorIndexOfSiteName);
        _result.setSite_name(_tmpSite_name);
        final String _tmpAccessKey;
        _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
        _result.setAccessKey(_tmpAccessKey);
        final String _tmpSecretKey;
        _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
        _result.setSecretKey(_tmpSecretKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both the return and the
      // exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MDUser> getAllUser() {
    final String _sql = "SELECT * FROM user_login_tbl";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfStaffid = _cursor.getColumnIndexOrThrow("staffid");
      final int _cursorIndexOfFirstname = _cursor.getColumnIndexOrThrow("firstname");
      final int _cursorIndexOfLastname = _cursor.getColumnIndexOrThrow("lastname");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhonenumber = _cursor.getColumnIndexOrThrow("phonenumber");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role");
      final int _cursorIndexOfSiteid = _cursor.getColumnIndexOrThrow("siteid");
      final int _cursorIndexOfAdmin = _cursor.getColumnIndexOrThrow("admin");
      final int _cursorIndexOfSignature = _cursor.getColumnIndexOrThrow("signature");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfProfileImage = _cursor.getColumnIndexOrThrow("profile_image");
      final int _cursorIndexOfSiteName = _cursor.getColumnIndexOrThrow("site_name");
      final int _cursorIndexOfAccessKey = _cursor.getColumnIndexOrThrow("accessKey");
      final int _cursorIndexOfSecretKey = _cursor.getColumnIndexOrThrow("secretKey");
      // The row count presizes the list so it does not grow while rows are added.
      final List<MDUser> _result = new ArrayList<MDUser>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop stops after the last row.
      while(_cursor.moveToNext()) {
        final MDUser _item;
        _item = new MDUser();
        final String _tmpStaffid;
        _tmpStaffid = _cursor.getString(_cursorIndexOfStaffid);
        _item.setStaffid(_tmpStaffid);
        final String _tmpFirstname;
        _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
        _item.setFirstname(_tmpFirstname);
        final String _tmpLastname;
        _tmpLastname = _cursor.getString(_cursorIndexOfLastname);
        _item.setLastname(_tmpLastname);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final String _tmpPhonenumber;
        _tmpPhonenumber = _cursor.getString(_cursorIndexOfPhonenumber);
        _item.setPhonenumber(_tmpPhonenumber);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpSiteid;
        _tmpSiteid = _cursor.getString(_cursorIndexOfSiteid);
        _item.setSiteid(_tmpSiteid);
        final String _tmpAdmin;
        _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        _item.setAdmin(_tmpAdmin);
        final String _tmpSignature;
        _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final String _tmpProfile_image;
        _tmpProfile_image = _cursor.getString(_cursorIndexOfProfileImage);
        _item.setProfile_image(_tmpProfile_image);
        final String _tmpSite_name;
        _tmpSite_name = _cursor.getString(_cursorIndexOfSiteName);
        _item.setSite_name(_tmpSite_name);
        final String _tmpAccessKey;
        _tmpAccessKey = _cursor.getString(_cursorIndexOfAccessKey);
        _item.setAccessKey(_tmpAccessKey);
        final String _tmpSecretKey;
        _tmpSecretKey = _cursor.getString(_cursorIndexOfSecretKey);
        _item.setSecretKey(_tmpSecretKey);
        // Each row gets its own MDUser, so changing one list entry leaves the others untouched.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as getUser: cursor first, then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }
}
