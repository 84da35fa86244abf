/*
 * Sets the toolbar as the action bar, with an up arrow that acts as back, and puts
 * EmployeesListingFragment into the frame.
 */
package com.obdetro.actioroaster.activities.employees;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.fragments.employees.EmployeesListingFragment;

/**
 * Hosts the employees list under the screen's toolbar.
 */
public class EmployeesListActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employees_list);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The navigation click is wired only when an action bar was set.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, new EmployeesListingFragment())
                    .commit();
        }
    }
}
