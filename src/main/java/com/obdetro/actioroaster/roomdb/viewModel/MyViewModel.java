/*
 * Hands the screens observable lists of employees and shift settings. Each getter asks
 * MyDatabase's DAO again on every call, and the view model itself keeps no state.
 */
package com.obdetro.actioroaster.roomdb.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.models.MDShift;
import com.obdetro.actioroaster.roomdb.MyDatabase;

import java.util.List;

/**
 * The lists the screens observe, straight from the database.
 */
public class MyViewModel extends ViewModel {

    public LiveData<List<MDEmployees>> getEmployeesList() {
        return MyDatabase.getInstance().employeesDao().getEmployeesListLiveData();
    }

    public LiveData<List<MDShift>> getShiftSettingsList() {
        return MyDatabase.getInstance().shiftSettingsDao().getShiftSettingsLiveData();
    }
}
