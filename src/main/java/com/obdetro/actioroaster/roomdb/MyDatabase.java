/*
 * Declares the Room database for shift, employee, user-login and attendance records. It hands out
 * one shared, lazily built instance through getInstance, and it exposes one DAO accessor per
 * record kind, which MyDatabase_Impl implements.
 */
package com.obdetro.actioroaster.roomdb;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.roomdb.dao.AttendanceDao;
import com.obdetro.actioroaster.roomdb.dao.EmployeesDao;
import com.obdetro.actioroaster.roomdb.dao.ShiftSettingsDao;
import com.obdetro.actioroaster.roomdb.dao.UserDao;
import com.obdetro.actioroaster.utills.MyApplication;

public abstract class MyDatabase extends RoomDatabase {

    private static MyDatabase myDatabase;

    /**
     * Builds the database on the first call, using the application context and the file name from
     * string resources. When the schema version changes and no migration exists, tables are
     * dropped and recreated. Queries are allowed on the main thread.
     */
    public static MyDatabase getInstance() {
        if (myDatabase == null) {
            myDatabase = Room.databaseBuilder(MyApplication.getContext(), MyDatabase.class, MyApplication.getContext().getString(R.string.database_name))
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return myDatabase;
    }

    public abstract ShiftSettingsDao shiftSettingsDao();

    public abstract EmployeesDao employeesDao();

    public abstract UserDao userdao();

    public abstract AttendanceDao attendanceDao();

}
