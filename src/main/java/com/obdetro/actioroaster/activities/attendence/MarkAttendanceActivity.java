/*
 * Runs the attendance kiosk. Employees come from the view model's live list into a filterable
 * adapter. A row tap opens AttendanceWithPicture and the face button opens CameraViewActivity, and
 * onActivityResult routes each result by request code. A face result goes through SearchFace,
 * which asks Amazon Rekognition for the best match in the company's collection and maps the face
 * id back to an employee. Both paths end in markAttendance, which updates or inserts a Room row
 * and then starts the attendance sync if the network is up.
 */
package com.obdetro.actioroaster.activities.attendence;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.rekognition.AmazonRekognition;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.FaceMatch;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest;
import com.obdetro.actioroaster.AWS.AWSCollection;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.CameraView.AttendanceWithPicture;
import com.obdetro.actioroaster.activities.CameraView.CameraViewActivity;
import com.obdetro.actioroaster.adapters.AdapterMarkAttendanceUsingPictures;
import com.obdetro.actioroaster.adapters.AdapterMessages;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.retrofit.SyncData;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.roomdb.viewModel.MyViewModel;
import com.obdetro.actioroaster.utills.DateTime;
import com.obdetro.actioroaster.utills.Helper;
import com.obdetro.actioroaster.utills.SharedPreference;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

/**
 * The kiosk: staff mark their attendance by face (the face button) or by picture (a tap on their
 * name). The first mark of a day checks in, the next one checks out. Records are kept pending and
 * sent when online.
 */
public class MarkAttendanceActivity extends AppCompatActivity {
    /**
     * Shared-preference flag that is true from onCreate until onDestroy, telling other code
     * whether the kiosk is open.
     */
    public static final String LAUNCHED = "actio_lounched_mark_attendence";
    /**
     * Request codes, told apart in onActivityResult.
     */
    private static final int FACE = 1;
    private static final int PICTURE = 2;
    /**
     * The picture CameraViewActivity took, handed over with its result.
     */
    public static byte[] imageTaken;
    /**
     * The open kiosk, on which the sync shows its dialogs.
     */
    public static MarkAttendanceActivity markAttendanceActivity;

    AdapterMarkAttendanceUsingPictures adapter;
    /**
     * The employee whose row was tapped, kept until the picture screen returns.
     */
    MDEmployees pictureEmployee;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_attendance);
        markAttendanceActivity = this;
        SharedPreference.getInstance(this).setBoolean(LAUNCHED, true);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EditText etSearch = findViewById(R.id.etSearch);
        ViewModelProviders.of(this).get(MyViewModel.class).getEmployeesList().observe(this, list -> {
            // A new adapter is built on every emission of the list, and the current search text is
            // applied again so that a database change doesn't clear the filter.
            adapter = new AdapterMarkAttendanceUsingPictures(list, this);
            adapter.setOnItemClickListener(employee -> {
                pictureEmployee = employee;
                startActivityForResult(new Intent(this, AttendanceWithPicture.class), PICTURE);
            });
            recyclerView.setAdapter(adapter);
            adapter.filter(etSearch.getText());
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only after the list's first emission, so typing before then
                // has nothing to filter.
                if (adapter != null) {
                    adapter.filter(s);
                }
            }
        });
        findViewById(R.id.btnFace).setOnClickListener(v ->
                startActivityForResult(new Intent(this, CameraViewActivity.class), FACE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picture screen marks nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // imageTaken is a static field set by the camera screen; without it the face path is
        // skipped.
        if (requestCode == FACE && imageTaken != null) {
            new SearchFace(imageTaken).execute();
        } else if (requestCode == PICTURE && pictureEmployee != null && data != null) {
            // The picture screen returns the saved picture's path under the "result" extra.
            markAttendance(pictureEmployee, data.getStringExtra("result"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreference.getInstance(this).setBoolean(LAUNCHED, false);
        // Clears the static field only if it still points at this instance, so a newer kiosk
        // created before this one is destroyed keeps its reference.
        if (markAttendanceActivity == this) {
            markAttendanceActivity = null;
        }
    }

    /**
     * Checks the employee out when their last record was checked in today and not out, else
     * checks them in with the picture; then sends the pending records when online.
     */
    void markAttendance(MDEmployees employee, String picturePath) {
        // Whole seconds since the epoch, as text: for example, 1234567890123 ms gives
        // "1234567890". Clock-in and clock-out are both stored in this form.
        String now = System.currentTimeMillis() / 1000 + "";
        String name = employee.getFirstName() + " " + employee.getLastName();
        // Null and empty message lists count alike.
        boolean hasMessages = employee.getMessages() != null && !employee.getMessages().isEmpty();
        MDAttendance last = MyDatabase.getInstance().attendanceDao().findLastUserById(employee.getGlobal_id());
        // A check-out needs all three conditions: a clock-in, no clock-out, and a clock-in on the
        // same day as now by getDateFromTimeStamp. An open record from an earlier day is not
        // closed; a new check-in row is inserted instead.
        if (last != null && !TextUtils.isEmpty(last.getClocked_in()) && TextUtils.isEmpty(last.getClocked_out())
                && DateTime.getInstance().getDateFromTimeStamp(last.getClocked_in()).equals(DateTime.getInstance().getDateFromTimeStamp(now))) {
            last.setClocked_out(now);
            // isRead is "1" when the employee has messages to show and "0" otherwise.
            last.setIsRead(hasMessages ? "1" : "0");
            last.setUpdate(true);
            MyDatabase.getInstance().attendanceDao().update(last);
            Toast.makeText(this, name + " checked out", Toast.LENGTH_SHORT).show();
        } else {
            MDAttendance attendance = new MDAttendance();
            // The new row gets a locally generated global id and the signed-in user's site, and
            // the device's time zone id is stored next to the timestamp.
            attendance.setId(Helper.generateGlobalId());
            attendance.setStaffId(employee.getGlobal_id());
            attendance.setStaffName(name);
            attendance.setSiteId(MyDatabase.getInstance().userdao().getUser().getSiteid());
            attendance.setClocked_in(now);
            attendance.setImage(picturePath);
            attendance.setBase64(true);
            attendance.setStamp_timezone(TimeZone.getDefault().getID());
            attendance.setIsRead(hasMessages ? "1" : "0");
            attendance.setUpdate(true);
            MyDatabase.getInstance().attendanceDao().insert(attendance);
            Toast.makeText(this, name + " checked in", Toast.LENGTH_SHORT).show();
        }
        // Messages appear after the check-in or check-out toast, whichever branch ran.
        if (hasMessages) {
            showMessages(employee);
        }
        // Offline, nothing is sent here; the row stays in Room with its update flag set.
        if (Helper.getInstance().isNetworkAvailable(this)) {
            SyncData.getInstance().syncMarkAttendance();
        }
    }

    void showMessages(MDEmployees employee) {
        dialog = new Dialog(this, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.dialog_messages);
        ((TextView) dialog.findViewById(R.id.txtName)).setText(employee.getFirstName() + " " + employee.getLastName());
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterMessages(employee.getMessages()));
        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // The full-width layout is applied after show(), once the dialog has its window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Looks the picture up in the company's face collection, off the main thread, and marks the
     * employee whose face it is.
     */
    class SearchFace extends AsyncTask<Void, Void, String> {
        /**
         * The camera bytes, used both for the search and, on a match, for the saved picture.
         */
        final byte[] picture;

        SearchFace(byte[] picture) {
            this.picture = picture;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // The client is built from the keys openDashboard put into AWSCollection, so it
                // relies on a user having signed in first.
                AmazonRekognition rekognitionClient = new AmazonRekognitionClient(new BasicAWSCredentials(AWSCollection.accessKey, AWSCollection.secretKey));
                rekognitionClient.setRegion(Region.getRegion("eu-west-1"));
                SearchFacesByImageRequest request = new SearchFacesByImageRequest()
                        .withCollectionId(AppClient.getInstance(MarkAttendanceActivity.this).getCollectionName())
                        .withImage(new Image().withBytes(ByteBuffer.wrap(picture)))
                        .withFaceMatchThreshold(90f).withMaxFaces(1);
                List<FaceMatch> matches = rekognitionClient.searchFacesByImage(request).getFaceMatches();
                // No match and any exception both return null, which onPostExecute reports as no
                // face found.
                return matches.isEmpty() ? null : matches.get(0).getFace().getFaceId();
            } catch (Exception e) {
                Log.e("face search", "" + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String faceId) {
            // Runs on the main thread. A face id with no employee row is treated like no match.
            MDEmployees employee = faceId == null ? null : MyDatabase.getInstance().employeesDao().findByFaceId(faceId);
            if (employee == null) {
                Toast.makeText(MarkAttendanceActivity.this, getResources().getString(R.string.no_face_found), Toast.LENGTH_SHORT).show();
            } else {
                // The bytes are decoded to a bitmap and saved to a file, and that file's path
                // becomes the attendance image.
                markAttendance(employee, Helper.getInstance().saveFileGetPath(MarkAttendanceActivity.this,
                        BitmapFactory.decodeByteArray(picture, 0, picture.length)));
            }
        }
    }
}
