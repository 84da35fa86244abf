/*
 * Declares Room access to the shift table, which ShiftSettingsDao_Impl implements: a replacing
 * insert, update, full and pending (isUpdate = 1) listings, a LiveData view and a lookup by global
 * id.
 */
package com.obdetro.actioroaster.roomdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obdetro.actioroaster.models.MDShift;

import java.util.List;

@Dao
public interface ShiftSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MDShift shift);

    @Update
    public void update(MDShift obj);

    @Query("DELETE FROM shift_tbl")
    void deleteAll();

    @Query("SELECT * FROM shift_tbl WHERE isUpdate = 1")
    public List<MDShift> getAllUnSyncShifts();

    @Query("DELETE FROM shift_tbl WHERE isUpdate = 0")
    public void deleteSyncData();

    @Query("SELECT * FROM shift_tbl")
    public LiveData<List<MDShift>> getShiftSettingsLiveData();

    @Query("SELECT * FROM shift_tbl")
    public List<MDShift> getAllShifts();

    /**
     * LIKE ignores ASCII case and treats % and _ in the argument as wildcards; LIMIT 1 keeps one
     * row.
     */
    @Query("SELECT * FROM shift_tbl WHERE global_id LIKE :globalId LIMIT 1")
    MDShift findByIdGB(String globalId);
}
