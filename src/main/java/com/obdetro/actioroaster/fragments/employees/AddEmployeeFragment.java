/*
 * Drives the screen that creates a new employee record or edits one passed in through the intent,
 * then sends it to the server and stores it locally. onCreate calls config, which chooses add or
 * edit mode and loads the cached role, site and skill lists; it then calls init, which wires every
 * picker and button and then either fills the form from the record or generates a free pin code.
 * Saving runs a chain of steps: a newly taken photo is uploaded to Amazon S3 and checked against
 * the face collection in Rekognition. Next comes the server sync, which also writes the Room
 * database, then the face is indexed, and a second sync follows. The steps share the fields data,
 * attendancePath, faceId, s3ImagePath and progressDialog, so each step reads what the one before
 * it left there.
 */
package com.obdetro.actioroaster.fragments.employees;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.abdeveloper.library.MultiSelectDialog;
import com.abdeveloper.library.MultiSelectModel;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.regions.Region;
import com.amazonaws.services.rekognition.AmazonRekognition;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.DeleteFacesRequest;
import com.amazonaws.services.rekognition.model.DeleteFacesResult;
import com.amazonaws.services.rekognition.model.FaceMatch;
import com.amazonaws.services.rekognition.model.FaceRecord;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.services.rekognition.model.IndexFacesRequest;
import com.amazonaws.services.rekognition.model.IndexFacesResult;
import com.amazonaws.services.rekognition.model.S3Object;
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obdetro.actioroaster.AWS.AWSCollection;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.models.MDDropdown;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.models.MDMeta;
import com.obdetro.actioroaster.models.MDSearch;
import com.obdetro.actioroaster.models.MDSpinner;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.DateTime;
import com.obdetro.actioroaster.utills.GenericMethod;
import com.obdetro.actioroaster.utills.Helper;
import com.obdetro.actioroaster.utills.InternalStorage;
import com.obdetro.actioroaster.utills.SharedPreference;
import com.obdetro.actioroaster.utills.Validations;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the GenericMethod hooks as one chain, config then init then populateData (edit only)
 * then setPermission. The hooks read fields that earlier hooks set, so they cannot be called in
 * another order.
 */
public class AddEmployeeFragment extends AppCompatActivity implements GenericMethod {
    public Toolbar toolbar;
    ImageView imgProfile;
    Spinner titleSpinner;
    EditText etFirstName, etLastName, etEmailAddress, etMobileNumber, etPayroll, etPinCode, etPassword;
    Button btnSave;
    SharedPreference sharedPreference;
    /**
     * String result codes that the background tasks return from doInBackground and that their
     * onPostExecute compares case-insensitively to pick the outcome: "0" for a face already
     * registered, "1" for any failure, "2" for success.
     */
    String alreadyExit = "0";
    String error = "1";
    String success = "2";
    /**
     * Each flag tracks whether its field is shown as plain text. Each tap on the eye icon flips
     * the flag and swaps the icon and the transformation method together.
     */
    boolean isShowPassword = false;
    boolean isShowPinCode = false;

    /**
     * Filled in config from the cached dropdown object. Roles are keyed by getRoleid, while sites
     * and skills are keyed by getId, and the pickers and populateData match on those same keys.
     */
    ArrayList<MDSpinner> rolesList;
    ArrayList<MDSpinner> siteList;
    ArrayList<MDSpinner> skillsList;

    TextView txtId, txtRole, txtContractExpiryDate, txtSites, txtPrimarySkill, txtSecondarySKill, txtOtherSkill;
    Dialog dialog;

    /**
     * Each selected* field holds the id of the choice, not its label, and is sent as it is. An
     * empty string means nothing was picked. selectedSite is a comma-joined list of integer site
     * ids, and selectedDate is the contract expiry as a string of epoch seconds.
     */
    String selectedRole = "";
    String selectedSite = "";
    String selectedDate = "";
    String selectedPrimarySkill = "";
    String selectedSecondarySkill = "";
    String selectedOtherSkill = "";
    Bitmap bitmap;
    MDEmployees data;
    ProgressDialog progressDialog;
    ImageView imgPassword, imgPinCode;
    LinearLayout layoutContractExpire;
    /**
     * isEdit is set once in config. isAttachedNewImage turns true only when the camera returns
     * RESULT_OK, and AddFaceIntoCollection uses it to choose between the S3 URL and attendancePath
     * as the stored picture.
     */
    boolean isEdit,isAttachedNewImage=false;
    /**
     * attendancePath is either the local file of a new capture or, in edit mode, the stored
     * picture value. faceId and s3ImagePath are filled by the background tasks during a save.
     * pinCodeAdd remembers the generated pin so that onBackPressed can tell whether the user
     * changed it.
     */
    String attendancePath="",faceId="",s3ImagePath="",pinCodeAdd="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_employee_fragment);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // Pans the window instead of resizing it when the keyboard opens, so the long form keeps
        // its layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Must run after the toolbar is looked up, because config sets the toolbar title.
        config();
    }

    @Override
    public void config() {
        sharedPreference = SharedPreference.getInstance(this);
        // Edit mode is chosen only when the intent carries a parcelable "data" extra. Without it
        // the screen builds a fresh record.
        if (getIntent() != null && getIntent().getParcelableExtra("data") != null) {
            toolbar.setTitle("Employee Details");
            data = getIntent().getParcelableExtra("data");
            isEdit = true;

        } else {

            toolbar.setTitle("Add Employee");
            data = new MDEmployees();
            // A new record gets its global id at once so that it can be shown in txtId and used
            // later as the key for the Room upsert. Its type comes from the intent's "type" extra
            // and decides whether the contract expiry row is shown.
            data.setGlobal_id(Helper.generateGlobalId());
            data.setType(getIntent().getStringExtra("type"));
            isEdit = false;

        }
        try {
            // This local MDDropdown named data shadows the employee field only inside this try
            // block; the field set above is not touched.
            MDDropdown data = (MDDropdown) InternalStorage.readObject(AddEmployeeFragment.this, "dropDown");
            if (data != null) {
                rolesList = data.getRoles();
                siteList = data.getSites();
                skillsList = data.getSkills();
                if (rolesList == null) rolesList = new ArrayList<>();
                if (siteList == null) siteList = new ArrayList<>();
                if (skillsList == null) skillsList = new ArrayList<>();
            }
        } catch (IOException | ClassNotFoundException e) {
            rolesList = new ArrayList<>();
            siteList = new ArrayList<>();
            skillsList = new ArrayList<>();
            e.printStackTrace();
        }

        // init runs after the lists are loaded because it preselects a site and, in edit mode,
        // populateData resolves stored ids against these lists.
        init();
    }

    @Override
    public void init() {
        imgProfile = findViewById(R.id.imgProfile);
        txtId = findViewById(R.id.txtId);
        titleSpinner = findViewById(R.id.titleSpinner);

        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        etEmailAddress = findViewById(R.id.etEmailAddress);
        etMobileNumber = findViewById(R.id.etMobileNumber);

        txtRole = findViewById(R.id.txtRole);
        etPayroll = findViewById(R.id.edPayRoll);

        txtContractExpiryDate = findViewById(R.id.txtContractExpiryDate);
        txtSites = findViewById(R.id.txtSites);
        etPassword = findViewById(R.id.edPassword);
        etPinCode = findViewById(R.id.etPinCode);
        btnSave = findViewById(R.id.btnSave);

        layoutContractExpire = findViewById(R.id.layoutContractExpire);
        imgPassword = findViewById(R.id.imgPassword);
        imgPinCode = findViewById(R.id.imgPinCode);
        txtPrimarySkill = findViewById(R.id.txtPrimarySkill);
        txtSecondarySKill = findViewById(R.id.txtSecondarySKill);
        txtOtherSkill = findViewById(R.id.txtOtherSkill);




        // A tap on the profile image asks for storage and camera permissions through Dexter before
        // it launches the system camera.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dexter.withActivity(AddEmployeeFragment.this)
                        .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            try {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Ensure that there's a camera activity to handle the intent
                                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = Helper.getInstance().createImageFile();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();

                                    }
                                    // Continue only if the File was successfully created
                                    if (photoFile != null) {
                                        // The target path is stored before the camera starts,
                                        // because onActivityResult receives no path and reads
                                        // attendancePath instead.
                                        attendancePath = photoFile.getAbsolutePath();
                                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                                        // Request code 1 is the only code that onActivityResult
                                        // acts on.
                                        startActivityForResult(takePictureIntent, 1);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }


                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing the token lets the system permission dialog appear again
                        // after an earlier denial.
                        token.continuePermissionRequest();
                    }
                }).withErrorListener(error -> {
                }).onSameThread()
                        .check();
            }
        });

        txtRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MDSearch> roles = new ArrayList<>();
                // Roles are shown with getRoleid as their id, which matches the getRoleid lookup
                // in populateData.
                for (MDSpinner mdSpinner : rolesList) {
                    roles.add(new MDSearch(mdSpinner.getRoleid(), mdSpinner.getName()));
                }
                new SimpleSearchDialogCompat<MDSearch>(AddEmployeeFragment.this, "Search Role",
                        "Search...", null, roles,
                        (dialog, item, position) -> {
                            txtRole.setText(item.getTitle());
                            // The label goes to txtRole for display and for the role_name field,
                            // while selectedRole keeps the id that the server receives as role.
                            selectedRole = item.getId();
                            dialog.dismiss();
                        }).show();
            }
        });

        txtPrimarySkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MDSearch> skills = new ArrayList<>();
                // The three skill pickers build the same list from skillsList and differ only in
                // which text view and selected* field they fill. The duplicate check on save stops
                // the same skill from being picked twice.
                for (MDSpinner mdSpinner : skillsList) {
                    skills.add(new MDSearch(mdSpinner.getId(), mdSpinner.getName()));
                }
                new SimpleSearchDialogCompat<MDSearch>(AddEmployeeFragment.this, "Search Skill",
                        "Search...", null, skills,
                        (dialog, item, position) -> {
                            txtPrimarySkill.setText(item.getTitle());
                            selectedPrimarySkill = item.getId();
                            dialog.dismiss();
                        }).show();
            }
        });

        txtSecondarySKill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MDSearch> skills = new ArrayList<>();
                for (MDSpinner mdSpinner : skillsList) {
                    skills.add(new MDSearch(mdSpinner.getId(), mdSpinner.getName()));
                }
                new SimpleSearchDialogCompat<MDSearch>(AddEmployeeFragment.this, "Search Skill",
                        "Search...", null, skills,
                        (dialog, item, position) -> {
                            txtSecondarySKill.setText(item.getTitle());
                            selectedSecondarySkill = item.getId();
                            dialog.dismiss();
                        }).show();
            }
        });

        txtOtherSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<MDSearch> skills = new ArrayList<>();
                for (MDSpinner mdSpinner : skillsList) {
                    skills.add(new MDSearch(mdSpinner.getId(), mdSpinner.getName()));
                }
                new SimpleSearchDialogCompat<MDSearch>(AddEmployeeFragment.this, "Search Skill",
                        "Search...", null, skills,
                        (dialog, item, position) -> {
                            txtOtherSkill.setText(item.getTitle());
                            selectedOtherSkill = item.getId();
                            dialog.dismiss();
                        }).show();
            }
        });



        // Preselects the first cached site so that a new employee always has one accessible site.
        // For example, a first site with id "5" gives selectedSite "5". Integer.parseInt requires
        // numeric site ids; a non-numeric id throws out of init.
        ArrayList<Integer> preSelectedIds = new ArrayList<>();
        if (siteList != null && siteList.size() > 0) {
            preSelectedIds.add(Integer.parseInt(siteList.get(0).getId()));
            selectedSite = TextUtils.join(",", preSelectedIds);
            txtSites.setText(siteList.get(0).getName());
        }
        txtSites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Exceptions from the site dialog, such as a non-numeric id reaching
                    // Integer.parseInt, are caught here and only logged.
                    multiSelectionDialogs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        txtContractExpiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date, and the chosen day keeps the current time of
                // day because only the year, month and day are overwritten.
                final Calendar myCalendar = Calendar.getInstance();
                DatePickerDialog.OnDateSetListener date = (view1, year, monthOfYear, dayOfMonth) -> {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Milliseconds are cut down to whole seconds; for example, 86400123 ms becomes
                    // the string "86400". populateData and DateTime read this value back as
                    // seconds.
                    long timeInmillisecond = myCalendar.getTimeInMillis() / 1000;
                    selectedDate = "" + timeInmillisecond;
                    txtContractExpiryDate.setText(DateTime.getInstance().getDateFromTimeStamp(selectedDate));
                };

                DatePickerDialog datePickerDialog = new DatePickerDialog(AddEmployeeFragment.this,
                        date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // The checks run in this order: required fields, then distinct skills, then that a
                // photo exists. Only when all pass does saveAndSyncData start the upload-and-sync
                // chain.
                if (checkValidation()) {
                    // Rejects any two equal skill ids. Primary is required, so an empty secondary
                    // and an empty other can both pass. For example, primary "3" with secondary ""
                    // and other "" passes, because the last test skips an empty secondary. Primary
                    // "3" with other "3" fails.
                    if ((selectedPrimarySkill.equalsIgnoreCase(selectedSecondarySkill)
                            && selectedPrimarySkill.equalsIgnoreCase(selectedOtherSkill))
                            ||
                            (selectedSecondarySkill.equalsIgnoreCase(selectedPrimarySkill)
                                    && selectedSecondarySkill.equalsIgnoreCase(selectedOtherSkill))
                            ||
                            (selectedOtherSkill.equalsIgnoreCase(selectedPrimarySkill)
                                    && selectedOtherSkill.equalsIgnoreCase(selectedSecondarySkill))
                            ||

                            (selectedPrimarySkill.equalsIgnoreCase(selectedSecondarySkill))
                            ||
                            (selectedPrimarySkill.equalsIgnoreCase(selectedOtherSkill))
                            ||
                            (!selectedSecondarySkill.isEmpty() && selectedSecondarySkill.equalsIgnoreCase(selectedOtherSkill))

                    ) {
                        Toast.makeText(AddEmployeeFragment.this, " Primary Job Role, Secondary Job Role and Other Job Role cannot be same", Toast.LENGTH_SHORT).show();
                    } else if (attendancePath != null && attendancePath.equalsIgnoreCase("")) {
                        Toast.makeText(AddEmployeeFragment.this,getResources().getString(R.string.plesae_add_profile),Toast.LENGTH_SHORT).show();
                    } else {
                        saveAndSyncData();
                    }
                } else {
                    Toast.makeText(AddEmployeeFragment.this,getResources().getString(R.string.mandatory_fields),Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the flag is true the pin or password is shown as plain text with
                // HideReturnsTransformationMethod; when false it is masked again.
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    imgPassword.setBackground(getDrawable(R.drawable.ic_eye));
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    imgPassword.setBackground(getDrawable(R.drawable.ic_visibility));
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        imgPinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPinCode = !isShowPinCode;
                if (isShowPinCode) {
                    imgPinCode.setBackground(getDrawable(R.drawable.ic_eye));
                    etPinCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    imgPinCode.setBackground(getDrawable(R.drawable.ic_visibility));
                    etPinCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        // The global id is shown before the add/edit branch, so both modes display it.
        txtId.setText(data.getGlobal_id());
        if (isEdit) {
            populateData();
        } else {
            // generate a 4-digit pin code not yet used by any stored employee
            boolean uniquePinCode;
            // Draws random pins until the local Room table has no employee with that pin. Only
            // employees stored locally are checked; the server still answers 409 for a duplicate
            // pin.
            do {
                SecureRandom r = new SecureRandom();
                // nextInt(9999) yields 0 to 9998, and %04d pads to four digits; for example, 42
                // becomes "0042".
                String pinCode = String.format("%04d", r.nextInt(9999));
                MDEmployees employees = MyDatabase.getInstance().employeesDao().findByPinCode(pinCode);
                if (employees == null) {
                  pinCodeAdd=pinCode;
                    etPinCode.setText(pinCode);
                    // Despite its name, uniquePinCode is true when the drawn pin is already taken,
                    // which repeats the loop; false ends it.
                    uniquePinCode = false;
                } else {
                    uniquePinCode = true;
                }
            } while (uniquePinCode);

        }
        // Runs last because it reads data.getType(), which config has already set in both modes.
        setPermission();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera request (code 1) with RESULT_OK is handled. The settings screen result
        // (code 101) and a cancelled capture fall through without changes.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {

                // Passes the captured file through Helper.saveBitmapToFile and logs both paths.
                // The image view is loaded from attendancePath.
                File file = Helper.getInstance().saveBitmapToFile(new File(attendancePath));
                Log.e("=======>", "img" + file.getAbsolutePath());
                Log.e("=======>","img"+attendancePath);
                // Marks that a fresh capture exists, so that after face indexing the S3 URL is
                // stored as the picture instead of the local path.
                isAttachedNewImage=true;
                Helper.getInstance().loadImage(AddEmployeeFragment.this, attendancePath, imgProfile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the multi-select site dialog, preselecting the ids currently held in selectedSite. The
     * string is split on commas and each part is parsed as an integer, for example "3,7" becomes
     * [3, 7].
     */
    void multiSelectionDialogs() {
        ArrayList<Integer> intialId = new ArrayList<>();
        if (selectedSite != null && !selectedSite.equalsIgnoreCase("")) {
            String[] parts = TextUtils.split(selectedSite, ",");
            for (int i = 0; i < parts.length; i++) {
                intialId.add(Integer.parseInt(parts[i]));
            }
        }


        ArrayList<MultiSelectModel> siteData = new ArrayList<>();
        for (MDSpinner data : siteList) {
            // MultiSelectModel needs integer ids, so every site id in siteList must be numeric or
            // this throws to the caller's catch.
            siteData.add(new MultiSelectModel(Integer.parseInt(data.getId()), data.getName()));
        }

        new MultiSelectDialog()
                .title("Select Accessible Site")
                .titleSize(25)
                .positiveText("Done")
                .negativeText("Cancel")
                .setMinSelectionLimit(1)
                .setMaxSelectionLimit(siteData.size())
                .preSelectIDsList(intialId) //List of ids that you need to be selected
                .multiSelectList(siteData) // the multi select model list with ids and name
                .onSubmit(new MultiSelectDialog.SubmitCallbackListener() {
                    @Override
                    public void onSelected(ArrayList<Integer> selectedIds,
                                           ArrayList<String> selectedNames, String dataString) {
                        // The ids are joined back into the stored form; for example, [3, 7]
                        // becomes "3,7". The library's dataString becomes the visible label.
                        selectedSite = TextUtils.join(",", selectedIds);
                        txtSites.setText(dataString);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling leaves selectedSite and the label as they were.
                        Log.d("TAG", "Dialog cancelled");
                    }
                }).show(getSupportFragmentManager(), "multiSelectDialog");
    }

    @Override
    public void setPermission() {
        // Only the type "Permanent", in any letter case, hides the contract expiry row; every
        // other type shows it.
        if (data.getType().equalsIgnoreCase("Permanent")) {
            layoutContractExpire.setVisibility(View.GONE);
        } else {
            layoutContractExpire.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onBackPressed() {
        // In edit mode, leaving without a prompt requires every field to match the loaded record.
        // Any difference, or any null field in the record, opens confirmDialog.
        if (isEdit) {
            // Each comparison ignores letter case. A record field that is null counts as changed
            // even when the form field is also blank, because the null check comes first.
            if (
                    ( data.getAttendancePic()!=null && attendancePath.equalsIgnoreCase(data.getAttendancePic()))&&
                    (data.getTitle() != null && titleSpinner.getSelectedItem().toString().equalsIgnoreCase(data.getTitle()))&&
                    (data.getFirstName() != null && etFirstName.getText().toString().equalsIgnoreCase(data.getFirstName()))
                            && (data.getLastName() != null && etLastName.getText().toString().equalsIgnoreCase(data.getLastName()))
                            && (data.getEmailAddress() != null && etEmailAddress.getText().toString().equalsIgnoreCase(data.getEmailAddress()))
                            && (data.getMobileNumber() != null && etMobileNumber.getText().toString().equalsIgnoreCase(data.getMobileNumber()))
                            && (data.getRole() != null && data.getRole().equalsIgnoreCase(selectedRole))
                            && (data.getPrimary_skill() != null && data.getPrimary_skill().equalsIgnoreCase(selectedPrimarySkill))
                            && (data.getSecondary_skill() != null && data.getSecondary_skill().equalsIgnoreCase(selectedSecondarySkill))
                            && (data.getOther_skill() != null && data.getOther_skill().equalsIgnoreCase(selectedOtherSkill))
                            && (data.getPayRoll() != null && etPayroll.getText().toString().equalsIgnoreCase(data.getPayRoll()))
                            && (data.getContractExpiryDate() != null && selectedDate.equalsIgnoreCase(data.getContractExpiryDate()))
                            && (etPassword.getText().toString().equalsIgnoreCase(""))
                            && (data.getPinCode() != null && etPinCode.getText().toString().equalsIgnoreCase(data.getPinCode()))
                            && (data.getAccessibleSite() != null && data.getAccessibleSite().equalsIgnoreCase(selectedSite))) {
                finish();
            } else {
                confirmDialog();
            }

        } else {

            // In add mode, the form counts as untouched only if every field still holds its
            // initial value: no photo, title "Mr.", empty text fields, the generated pin and the
            // preselected first site.
            if (attendancePath.equalsIgnoreCase("")&&
                    titleSpinner.getSelectedItem().toString().equalsIgnoreCase("Mr.") &&
                    etFirstName.getText().toString().equalsIgnoreCase("") &&
                    etLastName.getText().toString().equalsIgnoreCase("") &&
                    etEmailAddress.getText().toString().equalsIgnoreCase("") &&
                    etMobileNumber.getText().toString().equalsIgnoreCase("") &&
                    txtRole.getText().toString().equalsIgnoreCase("") &&
                    txtPrimarySkill.getText().toString().equalsIgnoreCase("") &&
                    txtSecondarySKill.getText().toString().equalsIgnoreCase("") &&
                    txtOtherSkill.getText().toString().equalsIgnoreCase("") &&
                    etPayroll.getText().toString().equalsIgnoreCase("") &&
                    txtContractExpiryDate.getText().toString().equalsIgnoreCase("") &&
                    etPassword.getText().toString().equalsIgnoreCase("") &&
                    etPinCode.getText().toString().equalsIgnoreCase(pinCodeAdd) &&
                    txtSites.getText().toString().equalsIgnoreCase(siteList != null && siteList.size() > 0 ? siteList.get(0).getName() : "")

            ) {
                finish();
            } else {
                confirmDialog();
            }


        }
    }

    /**
     * Asks before discarding edits. Yes finishes the activity without saving, and No only closes
     * the dialog.
     */
    public void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Alert");
        // Not cancelable, so the user must pick one of the two buttons.
        builder.setMessage("Are you sure about going back without saving?").setCancelable(false).setNegativeButton("NO", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Yes", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                });
        builder.create().show();
    }

    @Override
    public void populateData() {



        // Shows the showcase bubble only when the record has a picture field that is present but
        // empty, prompting the user to add a photo.
        if (data.getAttendancePic()!=null && data.getAttendancePic().isEmpty()) {
            BubbleShowCaseBuilder bubbleShowCaseBuilder = new BubbleShowCaseBuilder(this);
            bubbleShowCaseBuilder.title("Add / Update Profile Image");
            bubbleShowCaseBuilder.description("Please scroll down and save your information");
            bubbleShowCaseBuilder
                    .backgroundColor(Color.parseColor("#49acea"));
            bubbleShowCaseBuilder.textColor(Color.WHITE);
            bubbleShowCaseBuilder.targetView(imgProfile);
            bubbleShowCaseBuilder.show();
        }


        // Copies the stored picture into attendancePath. On save, a value without "storage" in it
        // skips the upload and face check, and a non-empty value passes the photo-required test.
        Helper.getInstance().loadImage(this, data.getAttendancePic(), imgProfile);
        attendancePath = data.getAttendancePic();
        // Maps the stored title to a spinner position 0 to 3. Any other title leaves the spinner
        // on its default, so onBackPressed will then see a change.
        if (data.getTitle().equalsIgnoreCase("Mr.")) {
            titleSpinner.setSelection(0);
        } else if (data.getTitle().equalsIgnoreCase("Mrs.")) {
            titleSpinner.setSelection(1);
        } else if (data.getTitle().equalsIgnoreCase("Miss")) {
            titleSpinner.setSelection(2);
        } else if (data.getTitle().equalsIgnoreCase("Dr")) {
            titleSpinner.setSelection(3);
        }

        etFirstName.setText(data.getFirstName());
        etLastName.setText(data.getLastName());
        etEmailAddress.setText(data.getEmailAddress());
        // The email cannot be changed in edit mode; the field is disabled and restyled.
        etEmailAddress.setEnabled(false);
        etEmailAddress.setBackgroundResource(R.drawable.edit_text_disable);
        etMobileNumber.setText(data.getMobileNumber());
        etPayroll.setText(data.getPayRoll());
         // The password is never loaded. It stays empty unless the user types a new one, and
         // syncAddEmployees sends it only when it is non-empty.
         etPassword.setText("");
        etPinCode.setText(data.getPinCode());
        // Each stored skill id is resolved to its label by scanning skillsList. If the id is not
        // in the list, the selection stays empty and the label blank, so the required primary
        // skill check will fail on save.
        if(data.getPrimary_skill()!=null){
            for (MDSpinner mdSpinner : skillsList) {
                if (mdSpinner != null && mdSpinner.getId().equalsIgnoreCase(data.getPrimary_skill())) {
                    selectedPrimarySkill = mdSpinner.getId();
                    txtPrimarySkill.setText(mdSpinner.getName());
                }
            }
        }

        if(data.getSecondary_skill()!=null){
            for (MDSpinner mdSpinner : skillsList) {
                if (mdSpinner != null && mdSpinner.getId().equalsIgnoreCase(data.getSecondary_skill())) {
                    selectedSecondarySkill = mdSpinner.getId();
                    txtSecondarySKill.setText(mdSpinner.getName());
                }
            }
        }

        if(data.getOther_skill()!=null){
            for (MDSpinner mdSpinner : skillsList) {
                if (mdSpinner != null && mdSpinner.getId().equalsIgnoreCase(data.getOther_skill())) {
                    selectedOtherSkill = mdSpinner.getId();
                    txtOtherSkill.setText(mdSpinner.getName());
                }
            }
        }


        // Roles are matched on getRoleid, the same key the role picker stores.
        if(data.getRole()!=null) {
            for (MDSpinner mdSpinner : rolesList) {
                if (mdSpinner != null && mdSpinner.getRoleid().equalsIgnoreCase(data.getRole())) {
                    selectedRole = mdSpinner.getRoleid();
                    txtRole.setText(mdSpinner.getName());
                }
            }
        }

        // Builds the label from the stored comma-separated ids; for example, "3,7" with sites
        // named North and South gives "North, South, ", which is then trimmed. Ids with no
        // matching site are skipped.
        if (data.getAccessibleSite() != null) {
            selectedSite = data.getAccessibleSite();
            String s = "";
            String[] p = TextUtils.split(selectedSite, ",");
            for (int i = 0; i < p.length; i++) {
                for (MDSpinner mdSpinner : siteList) {
                    if (mdSpinner != null && mdSpinner.getId().equalsIgnoreCase(p[i])) {
                        s += (mdSpinner.getName() + ", ");
                    }
                }
            }
            // Drops the trailing ", ". A string with no matched sites has no comma and stays
            // empty.
            if (s.contains(",")) {
                s = s.substring(0, (s.length() - 2));
            }
            txtSites.setText(s);
        }

        // An empty or missing expiry date leaves selectedDate empty and the label blank.
        if (data.getContractExpiryDate() != null && !data.getContractExpiryDate().equalsIgnoreCase("")) {
            selectedDate = data.getContractExpiryDate();
            txtContractExpiryDate.setText(DateTime.getInstance().getDateFromTimeStamp(selectedDate));
        }


    }

    @Override
    public boolean checkValidation() {
        // This local flag shadows the error result-code field; here it only marks that some check
        // failed.
        boolean error = false;
        if (!Validations.getInstance().isValid(etFirstName, etLastName, etEmailAddress,etPinCode)) {
            error = true;
        }

        if (!Validations.getInstance().isValid(txtRole, txtPrimarySkill, txtSites)) {
            error = true;
        }
        // The email is checked for format as well as presence, with an explicit error message on
        // that field.
        if (!Validations.getInstance().isValidEmail(etEmailAddress.getText().toString())) {
            etEmailAddress.setError("Required*");
            error = true;
        }


        return !error;
    }

    @Override
    public void saveAndSyncData() {
        if (Helper.getInstance().isNetworkAvailable(this)) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            // A path containing "storage" is taken to be a local capture that still needs
            // uploading. A stored picture value loaded in edit mode skips the upload and face
            // check.
            if (attendancePath != null && !attendancePath.equalsIgnoreCase("")&&attendancePath.contains("storage")) {
                try {
                    final String folder = AppClient.getInstance(AddEmployeeFragment.this).getCollectionName();
                    // The first name, lowercased with its spaces removed, starts the S3 object
                    // name; for example, "Ann Marie" becomes "annmarie". The collection name is
                    // used as the folder.
                    String headName = etFirstName.getText().toString().trim().replace(" ", "");
                    new UploadtoS3(attendancePath, headName.toLowerCase(), folder).execute();

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Without a new photo, the record is synced once with no face check, and the
                // existing picture and face id are sent as they are.
                saveData(false, "");
            }
        } else {
            // When offline nothing is saved, either to the server or to Room.
            Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.internert), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Runs the same upload, public-read ACL and face-search start as UploadtoS3, but on the
     * calling thread. waitForCompletion blocks that thread until the upload ends, and exceptions
     * are only logged.
     */
    public void uploadImageToS3(String filePath, String username, String domain) {
        try {
            AWSCredentials credentials = new BasicAWSCredentials(AWSCollection.getInstance().accessKey, AWSCollection.getInstance().secretKey);
            AmazonS3 s3Client = new AmazonS3Client(credentials);
            // A random UUID is appended so that repeated uploads under the same name never
            // overwrite each other.
            String fileName = username + UUID.randomUUID() + ".jpg";
            File file = new File(filePath);

            Log.e("s3========>", "upload: start");
            TransferManager tm = new TransferManager(credentials);
            Upload upload = tm.upload("examplefacebucket", domain + "/" + fileName, file);
            Log.e("s3========>", "upload: inprogress");
            upload.waitForCompletion();
            // Passing false stops the transfer threads while leaving the S3 client open.
            tm.shutdownNow(false);
            Log.e("s3========>", "upload: complete");
            AmazonS3 s3client = new AmazonS3Client(credentials);
            // Makes the object publicly readable so that the URL stored as the picture can be
            // loaded.
            s3client.setObjectAcl("examplefacebucket", domain + "/" + fileName, CannedAccessControlList.PublicRead);
            s3ImagePath = "https://s3-eu-west-1.amazonaws.com/examplefacebucket/" + domain + "/" + fileName;
            // The face search is given the object key, not the public URL, because Rekognition
            // reads the image straight from the bucket.
            new SearchFaceAlreadyExist(domain + "/" + fileName).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Background step that makes sure the uploaded face is not already registered to another
     * employee. In edit mode it also removes the employee's old face before the new one is
     * indexed.
     */
    class SearchFaceAlreadyExist extends AsyncTask<String, String, String> {
        String imageName;

        SearchFaceAlreadyExist(String imageName) {
            this.imageName = imageName;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // An edited employee who already has a face id goes through
                // deleteFaceFromCollection, which searches first. Everyone else is only searched.
                if (isEdit) {
                    if (data.getFaceId() != null && !data.getFaceId().equalsIgnoreCase("")) {
                        return deleteFaceFromCollection(data.getFaceId(), imageName);
                    } else {
                        return searchFaceAlreadyExist(imageName);
                    }
                } else {
                    return searchFaceAlreadyExist(imageName);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, from either Rekognition call, becomes the error code, which
                // onPostExecute reports with the no-face message.
                return error;
            }

        }

        public String searchFaceAlreadyExist(String bucketObjectKey) {
            AWSCredentials credentials = new BasicAWSCredentials(AWSCollection.getInstance().accessKey, AWSCollection.getInstance().secretKey);

            AmazonRekognition rekognitionClient = new AmazonRekognitionClient(credentials);
            rekognitionClient.setRegion(Region.getRegion("eu-west-1"));
            Image image = new Image().withS3Object(new S3Object().withBucket("examplefacebucket").withName(bucketObjectKey));
            // Asks for at most two faces at 90 percent similarity or more in the current
            // collection.
            SearchFacesByImageRequest searchFacesByImageRequest = new SearchFacesByImageRequest()
                    .withCollectionId(AppClient.getInstance(AddEmployeeFragment.this).getCollectionName()).withImage(image).withFaceMatchThreshold(90f).withMaxFaces(2);
            List<FaceMatch> faceImageMatches = rekognitionClient.searchFacesByImage(searchFacesByImageRequest).getFaceMatches();
            // The employee's own face, which an edit replaces, is no duplicate.
            for (FaceMatch faceMatch : faceImageMatches) {
                // A match belonging to the employee's own face id is not a duplicate. For a new
                // employee getFaceId() is null, equalsIgnoreCase(null) is false, so any match
                // above 90 returns "0".
                if (faceMatch.getSimilarity() > 90.0f && !faceMatch.getFace().getFaceId().equalsIgnoreCase(data.getFaceId())) {
                    return alreadyExit;
                }
            }
            return success;
        }

        /**
         * Searches before deleting, so the old face is removed only when no other employee
         * matches. A duplicate result returns "0" and leaves the old face in place.
         */
        public String deleteFaceFromCollection(String faceId, String bucketObjectKey) {
            String result = searchFaceAlreadyExist(bucketObjectKey);
            if (!result.equalsIgnoreCase(success)) {
                return result;
            }
            String[] faces = new String[]{faceId};
            AWSCredentials credentials = new BasicAWSCredentials(AWSCollection.getInstance().accessKey, AWSCollection.getInstance().secretKey);
            AmazonRekognition rekognitionClient = new AmazonRekognitionClient(credentials);
            rekognitionClient.setRegion(Region.getRegion("eu-west-1"));
            DeleteFacesRequest deleteFacesRequest = new DeleteFacesRequest()
                    .withCollectionId(AppClient.getInstance(AddEmployeeFragment.this).getCollectionName()).
                            withFaceIds(faces);
            DeleteFacesResult deleteFacesResult = rekognitionClient.deleteFaces(deleteFacesRequest);
            List<String> faceRecords = deleteFacesResult.getDeletedFaces();
            Log.e("-----", (Integer.toString(faceRecords.size())) + " face(s) deleted:");
            // Returns the search result, which is success at this point, whether or not the delete
            // removed anything.
            return result;
        }

        @Override
        protected void onPostExecute(String dataValue) {
            super.onPostExecute(dataValue);

            // Three outcomes: a duplicate face stops the save, success continues it, and any other
            // code stops it with the no-face message.
            if (dataValue.equalsIgnoreCase(alreadyExit)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.face_already_register), Toast.LENGTH_SHORT).show();
            } else if (dataValue.equalsIgnoreCase(success)) {
                // Success continues with saveData(true, key). After the server accepts the record,
                // syncAddEmployees starts AddFaceIntoCollection with the same key.
                saveData(true, imageName);
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.no_face_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Final background step that indexes the uploaded face in the collection and then triggers the
     * second sync carrying the face id and picture.
     */
    class AddFaceIntoCollection extends AsyncTask<String, String, String> {
        String imageName;

        AddFaceIntoCollection(String imageName) {
            this.imageName = imageName;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                return addFacesToCollection(imageName);

            } catch (Exception e) {
                e.printStackTrace();
                return error;
            }
        }

        /**
         * Indexes faces from the S3 object. The external image id is "aws" plus the current
         * milliseconds, so each call gets a different one.
         */
        public String addFacesToCollection(String bucketImageUrl) {
            AWSCredentials credentials = new BasicAWSCredentials(AWSCollection.getInstance().accessKey, AWSCollection.getInstance().secretKey);
            AmazonRekognition rekognitionClient = new AmazonRekognitionClient(credentials);
            rekognitionClient.setRegion(Region.getRegion("eu-west-1"));
            String bucketName = "examplefacebucket";

            Image image = new Image().withS3Object(new S3Object().withBucket(bucketName).withName(bucketImageUrl));

            IndexFacesRequest indexFacesRequest = new IndexFacesRequest().withImage(image)
                    .withCollectionId(AppClient.getInstance(AddEmployeeFragment.this).getCollectionName())
                    .withExternalImageId("aws" + System.currentTimeMillis()).withDetectionAttributes("DEFAULT");

            IndexFacesResult indexFacesResult = rekognitionClient.indexFaces(indexFacesRequest);
            List<FaceRecord> faceRecords = indexFacesResult.getFaceRecords();

            Log.e("-----", (Integer.toString(faceRecords.size())) + " face(s) added:");

            // Takes the first indexed face with a confidence above 90 and stores its id in the
            // shared faceId field. If no face passes, the result is the error code.
            if (faceRecords.size() > 0) {
                for (FaceRecord face : faceRecords) {
                    if (face.getFace().getConfidence() > 90.0f) {
                        faceId = face.getFace().getFaceId();
                        return success;
                    }
                }
            }

            return error;
        }

        @Override
        protected void onPostExecute(String dataValue) {
            super.onPostExecute(dataValue);
            if (dataValue.equalsIgnoreCase(success)) {
                // The face id is written into the record only after indexing succeeds, so the
                // first sync never sends one for a new photo.
                data.setFaceId(faceId);
                // A fresh capture stores the public S3 URL. Otherwise the existing attendancePath
                // value is kept.
                if(isAttachedNewImage){
                    data.setAttendancePic(s3ImagePath);
                }else{
                    data.setAttendancePic(attendancePath);
                }


                // The second sync sends image_path and face_id, because both are now set. With
                // isForFaceCheck false it ends by finishing the activity.
                saveData(false, "");
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * First background step of a save that has a new photo: it uploads the file to S3, records its
     * public URL in s3ImagePath and starts the face search.
     */
    public class UploadtoS3 extends AsyncTask<Void, Void, Void> {
        String filePath, userName, domainName;

        public UploadtoS3(String filePath, String userName, String domainName) {
            this.filePath = filePath;
            this.userName = userName;
            this.domainName = domainName;
        }

        /**
         * Does nothing; the next step is started from doInBackground once the upload completes.
         */
        @Override
        protected void onPostExecute(Void dataVal) {
            super.onPostExecute(dataVal);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                AWSCredentials credentials = new BasicAWSCredentials(AWSCollection.getInstance().accessKey, AWSCollection.getInstance().secretKey);
                // The object key is the domain folder plus the lowercased name and a UUID, for
                // example "<collection>/annmarie<uuid>.jpg".
                String fileName = userName + UUID.randomUUID() + ".jpg";
                File file = new File(filePath);

                Log.e("s3========>", "upload: start");
                TransferManager tm = new TransferManager(credentials);
                Upload upload = tm.upload("examplefacebucket", domainName + "/" + fileName, file);
                Log.e("s3========>", "upload: inprogress");
                upload.waitForCompletion();
                tm.shutdownNow(false);
                Log.e("s3========>", "upload: complete");
                AmazonS3 s3client = new AmazonS3Client(credentials);
                s3client.setObjectAcl("examplefacebucket", domainName + "/" + fileName, CannedAccessControlList.PublicRead);
                s3ImagePath = "https://s3-eu-west-1.amazonaws.com/examplefacebucket/" + domainName + "/" + fileName;
                // The key stored here is the one later passed through saveData to
                // AddFaceIntoCollection.
                new SearchFaceAlreadyExist(domainName + "/" + fileName).execute();

            } catch (Exception e) {
                e.printStackTrace();
                // The progress dialog and toast are touched on the UI thread because this catch
                // runs on the background thread.
                runOnUiThread(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                });
            }
            return null;
        }
    }

    /**
     * Copies every form value into the shared record, then syncs only when online. isForFaceCheck
     * and imageName are passed through so the server response can decide whether face indexing
     * follows.
     */
    void saveData(boolean isForFaceCheck, String imageName) {
        data.setTitle(titleSpinner.getSelectedItem().toString());
        data.setFirstName(etFirstName.getText().toString());
        data.setLastName(etLastName.getText().toString());
        data.setEmailAddress(etEmailAddress.getText().toString());
        data.setMobileNumber(etMobileNumber.getText().toString());
        data.setPayRoll(etPayroll.getText().toString());
        // Both the visible role label and the role id are stored, as role_name and role.
        data.setRole_name(txtRole.getText().toString());
        data.setRole(selectedRole);
        data.setAccessibleSite(selectedSite);
        data.setContractExpiryDate(selectedDate);
        data.setPrimary_skill(selectedPrimarySkill);
        data.setSecondary_skill(selectedSecondarySkill);
        data.setOther_skill(selectedOtherSkill);
        data.setPassword(etPassword.getText().toString());
        data.setPinCode(etPinCode.getText().toString());
        if (Helper.getInstance().isNetworkAvailable(this)) {
            syncAddEmployees(isForFaceCheck, imageName);
        }
    }

    /**
     * Sends the record as a one-element JSON array through the addEmployees endpoint. Success
     * writes the record to Room, then either indexes the face or finishes. Server refusals, 409
     * and failures dismiss the progress dialog and show a message.
     */
    public void syncAddEmployees(boolean isForFaceCheck, String imageName) {

        try {
            JSONArray array = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("global_id", data.getGlobal_id());
            obj.put("title", data.getTitle());
            obj.put("firstname", data.getFirstName());
            obj.put("lastname", data.getLastName());
            obj.put("email", data.getEmailAddress());
            obj.put("mobile", data.getMobileNumber());
            obj.put("role", data.getRole());
            obj.put("primary_skill", data.getPrimary_skill());
            obj.put("secondary_skill", data.getSecondary_skill());
            obj.put("other_skill", data.getOther_skill());
            obj.put("payroll", data.getPayRoll());
            obj.put("contract_expiry_date", data.getContractExpiryDate());
            obj.put("accessible_sites", data.getAccessibleSite());
            // The site id comes from the logged-in user stored in Room, separate from the
            // employee's accessible sites.
            obj.put("siteid", MyDatabase.getInstance().userdao().getUser().getSiteid());
            // The password is left out when blank, which keeps an existing password unchanged in
            // an edit that does not retype it.
            if (!data.getPassword().equalsIgnoreCase("")) {
                obj.put("password", data.getPassword());
            }
            obj.put("pin_code", data.getPinCode());
            obj.put("staff_type", data.getType());

            // The picture and face id are sent only together, after face indexing has filled both.
            // The first sync of a new photo therefore carries neither.
            if (data.getAttendancePic() != null && !data.getAttendancePic().equalsIgnoreCase("")
                    && data.getFaceId() != null && !data.getFaceId().equalsIgnoreCase("")) {
                obj.put("image_path", data.getAttendancePic());
                obj.put("face_id", data.getFaceId());
                Log.e("------ "," -- "+data.getFaceId());
                Log.e("------ "," -- "+data.getAttendancePic());
            }
            array.put(obj);

            AppClient.getInstance(this);
            // Request headers come from the AppClient instance that the line above created for
            // this context.
            Call<ResponseBody> call = AppClient.getClient().create(ApiInterface.class).addEmployees(AppClient.getInstance(this).getHeaders(), array.toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@Nonnull Call<ResponseBody> call, @Nonnull Response<ResponseBody> responseDTO) {
                    if (responseDTO.isSuccessful()) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(responseDTO.body().string());
                            // A "meta" object in a successful response is treated as a refusal.
                            // Nothing is stored locally, and only status 400 opens the
                            // subscription dialog.
                            if (jsonObject1.has("meta")) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                MDMeta obj = new Gson().fromJson(jsonObject1.get("meta").toString(), MDMeta.class);
                                if (obj != null && obj.getStatus() == 400) {
                                    showSubscriptionExpired(AddEmployeeFragment.this, obj.getMessage());
                                }
                            } else {
                                // Upserts by global id, so the first and second syncs of the same
                                // save leave one Room row.
                                if (MyDatabase.getInstance().employeesDao().findByIdGB(data.getGlobal_id()) != null) {
                                    MyDatabase.getInstance().employeesDao().update(data);
                                } else {
                                    MyDatabase.getInstance().employeesDao().insert(data);
                                }
                                // In the first sync of a new photo, face indexing runs next and
                                // the dialog stays open. Otherwise the save is complete and the
                                // screen closes.
                                if (isForFaceCheck) {
                                    new AddFaceIntoCollection(imageName).execute();
                                } else {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (isEdit) {
                                        Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.employee_update), Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.employee_added), Toast.LENGTH_SHORT).show();
                                    }
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                        }
                    } else if (responseDTO.code() == 409) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AddEmployeeFragment.this, "Email or Pin Code already exists.", Toast.LENGTH_SHORT).show();

                    } else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@Nonnull Call<ResponseBody> call, @Nonnull Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(AddEmployeeFragment.this, getResources().getString(R.string.something_want_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Explains why permissions are needed and offers to open this app's system settings page.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Request code 101 is not handled in onActivityResult, so returning from settings
                // changes nothing until the image is tapped again.
                startActivityForResult(intent, 101);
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

    /**
     * Shows the server's message in a custom dialog. Any dialog already held in the shared field
     * is closed first, so at most one is open.
     */
    void showSubscriptionExpired(Activity con, String message) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new Dialog(con, R.style.AlertDialogTheme);
            dialog.setContentView(R.layout.dialog_subscription_expire);
            TextView txtMessage = dialog.findViewById(R.id.txtMessage);
            Button btn_ok = dialog.findViewById(R.id.btn_ok);
            // Adds a note that the app still works offline with possibly outdated data.
            txtMessage.setText(message + "\n\nNote: You can still use our app in offline mode, but you don't have latest data");
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            // Widens the dialog to full width; requireNonNull throws if the dialog has no window,
            // and the catch below logs it.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
