/*
 * Home screen that requests storage, camera and audio permissions, wires its tiles to the
 * employee, attendance log, settings and attendance-marking screens, and shows the stored user's
 * name, site and profile picture. onCreate records the static instance and calls config. config
 * starts the permission check and then calls init. init finds the views, shows a one-time hint on
 * the sync icon, attaches the click handlers and ends with populateData. The sync and download
 * icons both start the same full sync, and only when the network is available.
 */
package com.obdetro.actioroaster.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.attendence.AttendanceLogActivity;
import com.obdetro.actioroaster.activities.attendence.MarkAttendanceActivity;
import com.obdetro.actioroaster.activities.employees.EmployeesListActivity;
import com.obdetro.actioroaster.activities.settings.SettingsActivity;
import com.obdetro.actioroaster.models.MDUser;
import com.obdetro.actioroaster.retrofit.SyncData;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.GenericMethod;
import com.obdetro.actioroaster.utills.Helper;

import java.util.List;

public class MainActivity extends AppCompatActivity implements GenericMethod {

    LinearLayout employeesLinear, attendanceLinear, settingsLinear, markAttendanceLinear;
    /**
     * Points to the most recently created instance and is replaced on each onCreate; cleared when
     * that instance is destroyed.
     */
    public static MainActivity mainActivity;
    ImageView imgUser;
    ImageView imgDownload;
    ImageView imgSync;
    TextView txtName, txtLocation;
    MDUser mdUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Assigned before config runs, so anything reading the static field during setup already
        // sees this instance.
        mainActivity = this;
        config();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer MainActivity may already have replaced the field before this one is destroyed,
        // so the field is cleared only while it still points here.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public void config() {

        // Dexter prompts for whichever of the four permissions are not yet granted. check()
        // returns before the user answers, and results arrive later through the listener, so init
        // below runs while the prompt may still be open.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        report.areAllPermissionsGranted();

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without showing a rationale lets the system prompt appear
                        // again right away for permissions that were denied before.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(error -> {})
                .onSameThread()
                .check();

        // Runs whatever the permission outcome is, so the screen is built even if some permissions
        // end up denied.
        init();

    }

    @Override
    public void init() {

        employeesLinear = findViewById(R.id.employeesLinear);
        attendanceLinear = findViewById(R.id.attendanceLinear);
        settingsLinear = findViewById(R.id.settingsLinear);
        markAttendanceLinear = findViewById(R.id.cameraLinear);
        imgUser = findViewById(R.id.profile_image);
        imgDownload = findViewById(R.id.downloadIV);
        imgSync = findViewById(R.id.syncIV);
        txtName = findViewById(R.id.titleTV);
        txtLocation = findViewById(R.id.locationTV);

        BubbleShowCaseBuilder builder = new BubbleShowCaseBuilder(this);
        builder.title("Sync Data");
        builder.description("Tap Sync to download latest data");
        builder.backgroundColor(Color.parseColor("#49acea"));
        builder.textColor(Color.WHITE);
        builder.targetView(imgSync);
        // The key passed to showOnce marks the hint as seen, so it appears only the first time;
        // using a different key would show it again.
        builder.showOnce("syncData123");
        builder.show();

        imgSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network only a toast appears and no sync starts; syncAll(true) here is
                // the same call the download icon makes, and only the toast text differs.
                if (Helper.getInstance().isNetworkAvailable(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.syncing_data), Toast.LENGTH_SHORT).show();
                    SyncData.getInstance().syncAll(true);
                } else {
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.internert), Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Helper.getInstance().isNetworkAvailable(MainActivity.this)) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.downloading_data), Toast.LENGTH_SHORT).show();
                    SyncData.getInstance().syncAll(true);
                } else {
                    Toast.makeText(MainActivity.this, MainActivity.this.getResources().getString(R.string.internert), Toast.LENGTH_SHORT).show();
                }
            }
        });

        employeesLinear.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, EmployeesListActivity.class);
            startActivity(intent);
        });

        attendanceLinear.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, AttendanceLogActivity.class);
            startActivity(intent);

        });

        settingsLinear.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        });

        markAttendanceLinear.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, MarkAttendanceActivity.class);
            // NEW_TASK with CLEAR_TOP, followed by finishAffinity, closes this screen and the
            // activities below it in the task. The attendance screen is then left on its own, so
            // Back from it does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finishAffinity();
        });

        populateData();


    }

    @Override
    public void populateData() {
        // Reads the stored user synchronously on the UI thread. Each label is reset to empty when
        // the user or the values it needs are missing, so a repeat call never leaves stale text.
        mdUser = MyDatabase.getInstance().userdao().getUser();
        if (mdUser != null && mdUser.getFirstname() != null && mdUser.getLastname() != null) {
            txtName.setText(mdUser.getFirstname() + " " + mdUser.getLastname());
        } else {
            txtName.setText("");
        }

        // The check is on the site id, not the name: a user with an id but a null site name passes
        // null to setText, which shows nothing.
        if (mdUser != null && mdUser.getSiteid() != null) {
            txtLocation.setText(mdUser.getSite_name());
        } else {
            txtLocation.setText("");
        }

        // There is no else branch, so without a profile image the view keeps whatever picture the
        // layout gave it.
        if (mdUser != null && mdUser.getProfile_image() != null) {
            Helper.getInstance().loadProfile(MainActivity.this, mdUser.getProfile_image(), imgUser);
        }
    }

    @Override
    public void setPermission() {

    }

    @Override
    public void saveAndSyncData() {

    }

    @Override
    public boolean checkValidation() {
        return false;
    }


    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Cancel only dismisses the dialog; the settings button dismisses it and then opens this
        // app's system settings page.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's name makes the settings screen open directly on this app's
        // details page; 101 is the request code the result returns with.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
}
