/*
 * Lists the stored shifts and routes to the add/edit form. config sets the toolbar title and gets
 * a MyViewModel, init binds the views and the add button, and populateData observes the view
 * model's shift list. Each emission either rebuilds the adapter over the list in reversed order or
 * shows the empty placeholder. The floating button opens AddShiftFragment with no arguments, which
 * puts it in add mode; tapping a row passes that shift, so the form opens in edit mode.
 */
package com.obdetro.actioroaster.fragments.shifts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.settings.SettingsActivity;
import com.obdetro.actioroaster.adapters.AdapterShiftListing;
import com.obdetro.actioroaster.roomdb.viewModel.MyViewModel;
import com.obdetro.actioroaster.utills.GenericMethod;

import java.util.Collections;

public class ShiftListingFragment extends Fragment implements GenericMethod {
    View view;
    SettingsActivity activity;
    RecyclerView recyclerView;
    MyViewModel mViewModel;
    AdapterShiftListing adapter;
    FloatingActionButton fab;
    LinearLayout noRecordLinear;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.shift_settings_listings_fragment, container, false);
        config();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Throws ClassCastException under any other Activity. config uses its toolbar, and
            // navigation goes through its loadFragment.
            activity = (SettingsActivity) context;
        }
    }

    @Override
    public void config() {
        activity.toolbar.setTitle("Shift Management");
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes and is cleared when the fragment is destroyed.
        mViewModel = ViewModelProviders.of(this).get(MyViewModel.class);

        init();
    }

    @Override
    public void init() {
        recyclerView = view.findViewById(R.id.recyclerView);
        fab = view.findViewById(R.id.fab);
        noRecordLinear = view.findViewById(R.id.noRecordLinear);

        fab.setOnClickListener(view -> {
            activity.loadFragment(new AddShiftFragment());
        });
        populateData();
    }

    @Override
    public void populateData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Runs on every change to the shift table while the view is shown. Each emission replaces
        // the adapter and the click listener.
        mViewModel.getShiftSettingsList().observe(getViewLifecycleOwner(), list -> {
            if (list != null && list.size() > 0) {
                // Reverses the delivered list in place, so the first row shown is the last item
                // the view model delivered.
                Collections.reverse(list);
                noRecordLinear.setVisibility(View.GONE);
                adapter = new AdapterShiftListing(list);
                recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(data -> {
                    Bundle bundle = new Bundle();
                    // The key "data" must match what AddShiftFragment.config reads; otherwise the
                    // form opens in add mode for a fresh record.
                    bundle.putParcelable("data", data);
                    Fragment addShiftFragment = new AddShiftFragment();
                    addShiftFragment.setArguments(bundle);
                    activity.loadFragment(addShiftFragment);
                });
            } else {
                // A null or empty list shows the placeholder, without the rows of any earlier
                // emission.
                recyclerView.setAdapter(null);
                noRecordLinear.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean checkValidation() {
        // Required by GenericMethod. The listing has no form to check, so this always reports
        // false.
        return false;
    }

    @Override
    public void setPermission() {
    }

    @Override
    public void saveAndSyncData() {
    }
}
