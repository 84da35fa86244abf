/*
 * Robolectric tests of the attendance kiosk, run against an attendance server and the face
 * collection named "localhost". Before each test, Ann and Bob are stored in the database. Each has
 * a generated photo uploaded to the bucket and its face indexed, and the kiosk opens only once its
 * list shows both. A mark by face sets the scene photo through a system property and presses the
 * face button; a mark by picture taps a row. Both end in waitForMark, which opens the camera
 * screen, runs its countdown, hands the result back and returns the next toast. Afterwards the
 * server stops, the property is cleared, the indexed faces are deleted and screens are left.
 */
package com.obdetro.actioroaster.activities;

import static com.obdetro.actioroaster.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.DeleteFacesRequest;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.services.rekognition.model.IndexFacesRequest;
import com.amazonaws.services.rekognition.model.S3Object;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.activities.CameraView.AttendanceWithPicture;
import com.obdetro.actioroaster.activities.CameraView.CameraViewActivity;
import com.obdetro.actioroaster.activities.attendence.MarkAttendanceActivity;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.models.MDMessages;
import com.obdetro.actioroaster.retrofit.SyncData;
import com.obdetro.actioroaster.roomdb.MyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import attendanceserver.AttendanceServer;

@RunWith(RobolectricTestRunner.class)
public class MarkAttendanceActivityTest {
    AttendanceServer server;
    Application app;
    File photos;
    /**
     * Every face id that store indexes is collected here so forgetFaces can delete them again;
     * JUnit builds a fresh instance per test, so the list starts empty each time.
     */
    List<String> faceIds = new ArrayList<>();
    MarkAttendanceActivity kiosk;

    @Before
    public void twoEmployeesWithTheirFaces() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.signedIn(true);
        photos = app.getExternalFilesDir(null);
        // Ann has no messages, while Bob gets one training message that the tap test expects to
        // see in his messages dialog.
        store("ann", "Ann", 1, null);
        MDMessages training = new MDMessages();
        training.setMessage("Fire drill training at 10");
        training.setType("training");
        store("bob", "Bob", 2, Collections.singletonList(training));
        kiosk = TestSupport.open(MarkAttendanceActivity.class, null);
        // The list fills after the screen opens, and tests address rows by position, so setup
        // waits until the adapter holds exactly the two employees.
        waitUntil(() -> rows().getAdapter() != null && rows().getAdapter().getItemCount() == 2);
    }

    @After
    public void forgetFaces() {
        server.stop();
        System.clearProperty("cameraview.scene");
        // Deleting the indexed faces keeps one test's employees from matching a face search in a
        // later test, since every test indexes into the same collection.
        new AmazonRekognitionClient(new BasicAWSCredentials("", ""))
                .deleteFaces(new DeleteFacesRequest().withCollectionId("localhost").withFaceIds(faceIds.toArray(new String[0])));
        TestSupport.leaveScreens();
    }

    /**
     * An employee as the add-employee screen leaves them: stored, with the face of their photo
     * indexed in the company's collection.
     */
    private void store(String id, String name, long face, List<MDMessages> messages) throws Exception {
        // The number picks the face the generated photo shows; markByFace with the same number is
        // expected to find this employee, and an unused number such as 3 finds nobody.
        File photo = TestSupport.writePhoto(new File(photos, name + ".jpg"), face);
        BasicAWSCredentials credentials = new BasicAWSCredentials("local-access-key", "local-secret-key");
        // The upload must complete before indexing, because indexFaces reads the image from the
        // bucket under the same "localhost/" key.
        new TransferManager(credentials).upload("examplefacebucket", "localhost/" + photo.getName(), photo).waitForCompletion();
        // Only the first face record is used, so the photo must yield at least one face or get(0)
        // throws.
        String faceId = new AmazonRekognitionClient(credentials).indexFaces(new IndexFacesRequest().withCollectionId("localhost")
                .withImage(new Image().withS3Object(new S3Object().withBucket("examplefacebucket").withName("localhost/" + photo.getName()))))
                .getFaceRecords().get(0).getFace().getFaceId();
        faceIds.add(faceId);
        MDEmployees employee = new MDEmployees();
        employee.setGlobal_id(id);
        employee.setFirstName(name);
        employee.setLastName("Smith");
        employee.setFaceId(faceId);
        employee.setAttendancePic(photo.getPath());
        employee.setMessages(messages);
        MyDatabase.getInstance().employeesDao().insert(employee);
    }

    private RecyclerView rows() {
        return kiosk.findViewById(R.id.recyclerView);
    }

    private List<MDAttendance> records() {
        return MyDatabase.getInstance().attendanceDao().getAttendance();
    }

    /**
     * The face button, the camera's countdown and snapshot of what it sees, then the search.
     */
    private String markByFace(long face) throws Exception {
        // The scene file is what the camera screen is given as its view, so the face number
        // written here decides whom the search can match.
        System.setProperty("cameraview.scene", TestSupport.writePhoto(new File(photos, "scene.jpg"), face).getPath());
        kiosk.findViewById(R.id.btnFace).performClick();
        return waitForMark(CameraViewActivity.class, 3);
    }

    private String waitForMark(Class<? extends Activity> camera, int seconds) {
        // Robolectric only records the intent the kiosk started for a result, so the camera screen
        // is opened by hand with that same intent.
        Intent intent = shadowOf(kiosk).getNextStartedActivityForResult().intent;
        Activity shot = TestSupport.open(camera, intent);
        // Advancing the main looper one second past the countdown lets the screen's timer fire and
        // take its shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds + 1));
        waitUntil(shot::isFinishing);
        // The toast count is taken before the result is delivered, so the wait below needs a new
        // toast rather than one left from an earlier mark.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(kiosk).receiveResult(intent, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private String markByPicture(int row) {
        rows().findViewHolderForAdapterPosition(row).itemView.performClick();
        // The picture screen's countdown is 4 seconds, one more than the face camera's 3.
        return waitForMark(AttendanceWithPicture.class, 4);
    }

    @Test
    public void eachFaceChecksItsOwnerInThenOutAndIsSent() throws Exception {
        assertEquals("Ann Smith checked in", markByFace(1));
        MDAttendance record = records().get(0);
        assertEquals("ann", record.getStaffId());
        // A face mark stores its picture as a file path, with isBase64 set.
        assertTrue(record.isBase64());
        assertTrue(new File(record.getImage()).isFile());
        // isUpdate marks a record still waiting to be sent; waiting for it to clear proves Ann's
        // check-in reached the server before the next mark.
        waitUntil(() -> !records().get(0).isUpdate());

        // Bob's photo is framed as Ann's is.
        assertEquals("Bob Smith checked in", markByFace(2));
        // Ann's second mark closes her open record instead of adding one, so the count stays at
        // two: Ann's and Bob's.
        assertEquals("Ann Smith checked out", markByFace(1));
        assertEquals(2, records().size());
        assertFalse(MyDatabase.getInstance().attendanceDao().findLastUserById("ann").getClocked_out().isEmpty());
        waitUntil(() -> records().stream().noneMatch(MDAttendance::isUpdate));
    }

    @Test
    public void anUnknownFaceMarksNobody() throws Exception {
        assertEquals("No matching face found", markByFace(3));
        assertTrue(records().isEmpty());
    }

    @Test
    public void aTappedEmployeeIsMarkedWithTheirPictureAndSeesTheirMessages() {
        ((EditText) kiosk.findViewById(R.id.etSearch)).setText("bo");
        assertEquals(1, rows().getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Bob Smith checked in", markByPicture(0));
        MDAttendance record = records().get(0);
        assertEquals("bob", record.getStaffId());
        assertTrue(new File(record.getImage()).isFile());
        // Bob's record, whose messages are then shown, holds "1" here, while Ann's in the
        // earlier-day test, with no messages, holds "0".
        assertEquals("1", record.getIsRead());
        // The latest dialog is the messages dialog opened after Bob's mark.
        Dialog messages = ShadowDialog.getLatestDialog();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertEquals("Fire drill training at 10", ((TextView) list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.txtMessages)).getText().toString());
    }

    @Test
    public void aRecordLeftOpenOnAnEarlierDayIsNotCheckedOut() throws Exception {
        MDAttendance yesterday = new MDAttendance();
        yesterday.setId("old");
        yesterday.setStaffId("ann");
        // Clock-in times are epoch seconds stored as text; 24 * 3600 moves it one day back, so a
        // now of 1,700,086,400 gives "1700000000".
        yesterday.setClocked_in(System.currentTimeMillis() / 1000 - 24 * 3600 + "");
        MyDatabase.getInstance().attendanceDao().insert(yesterday);

        // The record from an earlier day is left open and a new check-in is added beside it,
        // giving two records.
        assertEquals("Ann Smith checked in", markByFace(1));
        assertEquals(2, records().size());
        assertNull(MyDatabase.getInstance().attendanceDao().findById("old").getClocked_out());
        assertEquals("0", MyDatabase.getInstance().attendanceDao().findLastUserById("ann").getIsRead());
    }

    @Test
    public void offlineTheRecordWaitsForTheNextSync() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline mark.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the kiosk still marks attendance but cannot send it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("Ann Smith checked in", markByFace(1));
        // One second of main-looper time gives any send attempt a chance to run; the record must
        // still be pending afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(records().get(0).isUpdate());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Sync is started by hand once the network is back, and the wait ends when no record is
        // pending.
        SyncData.getInstance().syncAll(true);
        waitUntil(() -> records().stream().noneMatch(MDAttendance::isUpdate));
    }
}
