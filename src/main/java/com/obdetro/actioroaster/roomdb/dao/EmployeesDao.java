/*
 * Declares Room access to the employee table: a replacing insert, update, an ordered listing as
 * LiveData that Room re-queries when the table changes, and single-row lookups by face id, global
 * id, pin code or fid. Rows with isUpdate = 1 are the ones getAllUnSync returns, and
 * deleteSyncData removes all the others.
 */
package com.obdetro.actioroaster.roomdb.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.obdetro.actioroaster.models.MDEmployees;

import java.util.List;

@Dao
public interface EmployeesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(MDEmployees obj);

    @Update
    public void update(MDEmployees obj);

    @Query("SELECT * FROM employee_table ORDER BY _id ASC")
    public List<String> getusers();

    @Query("SELECT * FROM employee_table ORDER BY _id ASC")
    public LiveData<List<MDEmployees>> getEmployeesListLiveData();


    @Query("SELECT * from employee_table WHERE face_id = :faceId")
    public MDEmployees findByFaceId(String faceId);


    @Query("SELECT * from employee_table WHERE global_id = :id")
    public MDEmployees findByIdGB(String id);

    /**
     * If several rows share a pin code, only the first row the query yields is returned.
     */
    @Query("SELECT * from employee_table WHERE pincode = :pinCode")
    public MDEmployees findByPinCode(String pinCode);

    @Query("SELECT * from employee_table WHERE fid = :id")
    public MDEmployees findByFID(String id);

    @Query("SELECT * from employee_table WHERE isUpdate = 1")
    public List<MDEmployees> getAllUnSync();

    @Query("DELETE FROM employee_table WHERE isUpdate = 0")
    public void deleteSyncData();

    /**
     * Removes every employee, including rows still flagged isUpdate = 1.
     */
    @Query("DELETE FROM employee_table")
    public void deleteAll();


}
