/*
 * Builds a one-entry settings list and opens the chosen screen into the frame with loadFragment,
 * which adds each transaction to the back stack. A back-stack listener shows the frame while any
 * fragment is on the stack. Once the stack is empty it hides the frame and restores the Settings
 * title, so popping the last fragment returns to the list.
 */
package com.obdetro.actioroaster.activities.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.adapters.AdapterSettings;
import com.obdetro.actioroaster.fragments.shifts.ShiftListingFragment;
import com.obdetro.actioroaster.models.MDSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the settings screens; each opens as a fragment over the list. Back leaves the top
 * fragment, then the screen.
 */
public class SettingsActivity extends AppCompatActivity {
    public Toolbar toolbar;
    View frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // Set after setSupportActionBar, and set again by the back-stack listener when the last
        // fragment closes.
        toolbar.setTitle("Settings");
        frameLayout = findViewById(R.id.frameLayout);

        List<MDSettings> settings = new ArrayList<>();
        settings.add(new MDSettings("Shift Management", R.drawable.ic_shift));
        AdapterSettings adapter = new AdapterSettings(settings);
        // The click ignores which row was tapped and always opens the shift list.
        adapter.setOnItemClickListener((data, view) -> loadFragment(new ShiftListingFragment()));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The list shows whenever no fragment is open.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Read after the change, so a count of 0 means the last fragment was just popped.
            boolean open = getSupportFragmentManager().getBackStackEntryCount() > 0;
            frameLayout.setVisibility(open ? View.VISIBLE : View.GONE);
            if (!open) {
                toolbar.setTitle("Settings");
            }
        });
    }

    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        // A null name puts an unnamed entry on the stack; back pops it, and the listener then
        // hides the frame.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
