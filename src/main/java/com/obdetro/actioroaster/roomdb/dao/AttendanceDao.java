/*
 * Declares Room access to the attendance table. It offers reads ordered by id, an insert that
 * replaces a row on key conflict, and lookups by user or id. Rows flagged isUpdate = 1 are fetched
 * by getAllUnSync, while deleteSyncData clears only the unflagged ones.
 */
package com.obdetro.actioroaster.roomdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obdetro.actioroaster.models.MDAttendance;

import java.util.List;

@Dao
public interface AttendanceDao {

    @Query("SELECT * from attandence_table ORDER BY id ASC")
    public List<MDAttendance> getAttendance();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(MDAttendance obj);

    @Query("SELECT * from attandence_table WHERE user_id = :userId")
    public MDAttendance findByUserId(String userId);


    @Query("SELECT * from attandence_table WHERE id = :id")
    public MDAttendance findLastUserById(String id);

    @Query("SELECT * from attandence_table WHERE id = :id")
    public MDAttendance findById(String id);


    @Query("DELETE  from attandence_table")
    public void deleteAll();

    @Query("SELECT * from attandence_table WHERE isUpdate = 1")
    public List<MDAttendance> getAllUnSync();

    /**
     * Rows still flagged isUpdate = 1 survive this delete, so pending changes are kept while
     * everything else is cleared.
     */
    @Query("DELETE FROM attandence_table WHERE isUpdate = 0")
    public void deleteSyncData();

    @Query("SELECT * FROM attandence_table ORDER BY id ASC")
    LiveData<List<MDAttendance>> getAttendanceAll();

    @Update
    void update(MDAttendance attendance);

}
