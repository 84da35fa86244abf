/*
 * Declares Room access to the user table: a replacing insert, update, deletion of all rows, and
 * reads of all users or of a single one, where getUser takes whichever row SQLite yields first.
 */
package com.obdetro.actioroaster.roomdb.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obdetro.actioroaster.models.MDUser;

import java.util.List;

@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(MDUser user);

    @Query("SELECT * from user_tbl LIMIT 1")
    public MDUser getUser();

    @Update
    void update(MDUser user);

    @Query("SELECT * from user_tbl")
    public List<MDUser> getAllUser();

    @Query("DELETE FROM user_tbl")
    public void deleteUser();
}
