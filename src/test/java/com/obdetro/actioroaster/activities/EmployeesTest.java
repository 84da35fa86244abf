/*
 * Robolectric tests that drive the employee screens as a user would: open the list, pick an
 * employee type from the + dialog, fill the form, pick entries from the dropdown dialogs, take a
 * photo through a registered camera app, then save and wait for the toast that ends each outcome.
 * After acting, they check the toast text, whether the form is finishing, the Room rows in
 * employee_tbl and the face collection, which they query directly with the Rekognition client. The
 * setup method signs in, seeds the dropdown cache and prepares the camera before any screen opens.
 * Teardown stops the server, deletes every collected face that matches face photos 1 to 3 and
 * leaves the screens, so each test starts with an empty collection.
 */
package com.obdetro.actioroaster.activities;

import static com.obdetro.actioroaster.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.DeleteFacesRequest;
import com.amazonaws.services.rekognition.model.FaceMatch;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.activities.employees.EmployeesListActivity;
import com.obdetro.actioroaster.fragments.employees.AddEmployeeFragment;
import com.obdetro.actioroaster.models.MDDropdown;
import com.obdetro.actioroaster.models.MDEmployees;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.InternalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import attendanceserver.AttendanceServer;

@RunWith(RobolectricTestRunner.class)
public class EmployeesTest {
    /**
     * Returned by TestSupport.signedIn in setup and stopped first thing in forgetFaces after every
     * test.
     */
    AttendanceServer server;
    /**
     * The Robolectric application, used to grant permissions, to register the camera and to build
     * the edit Intents that open a form directly.
     */
    Application app;

    @Before
    public void signedInWithPaidAccount() throws Exception {
        // Taken before signing in, because the cache write and the permission grants below need
        // it.
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.signedIn(true);
        // The dashboard's sync caches the dropdown lists; here they come from the seed.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()))).getAsJsonObject();
        // The whole seed object is mapped onto MDDropdown, and Gson skips any seed fields that
        // MDDropdown has no field for. Stored under "dropDown" so that search() has entries such
        // as "Operative" and "Forklift" to choose.
        InternalStorage.writeObject(app, "dropDown", new Gson().fromJson(seed, MDDropdown.class));
        // Granted through the shadow before any screen opens, so permission checks report these
        // three as already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A camera app, which writes a photo where it is asked to.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Without this entry, an ACTION_IMAGE_CAPTURE intent resolves to no activity, and
        // takePhoto would find no capture request to answer.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * Removes from the company's collection every face like one of the photos the tests take.
     */
    @After
    public void forgetFaces() throws Exception {
        server.stop();
        // Face numbers 1 to 3 are the only ones the tests pass to takePhoto. Writing each one
        // again and deleting what matches it clears every face those tests registered.
        for (long face = 1; face <= 3; face++) {
            forget(TestSupport.writePhoto(File.createTempFile("face", ".jpg"), face));
        }
        // Runs last, after the collection is cleared, so no open screen is left for the next test.
        TestSupport.leaveScreens();
    }

    /**
     * The company's faces like the one in the photo, likest first.
     */
    private static java.util.List<FaceMatch> matches(File photo) throws Exception {
        // Each call builds its own client and searches the "localhost" collection. Only matches of
        // at least 90 percent similarity are returned, so a different face number should not come
        // back.
        return new AmazonRekognitionClient(new BasicAWSCredentials("", "")).searchFacesByImage(new SearchFacesByImageRequest().withCollectionId("localhost")
                .withImage(new Image().withBytes(ByteBuffer.wrap(Files.readAllBytes(photo.toPath())))).withFaceMatchThreshold(90f)).getFaceMatches();
    }

    /**
     * Sends one delete request per matching face id; a photo with no matches deletes nothing.
     */
    private static void forget(File photo) throws Exception {
        for (FaceMatch match : matches(photo)) {
            new AmazonRekognitionClient(new BasicAWSCredentials("", ""))
                    .deleteFaces(new DeleteFacesRequest().withCollectionId("localhost").withFaceIds(match.getFace().getFaceId()));
        }
    }

    private EmployeesListActivity openList() {
        // A null Intent opens the list in the same way a launcher start would.
        return TestSupport.open(EmployeesListActivity.class, null);
    }

    /**
     * The + button and the type dialog, as a user picks them; returns the form that opens.
     */
    private AddEmployeeFragment openForm(EmployeesListActivity list, int typeButton) {
        // The + button shows the type dialog, which getLatestDialog then returns.
        list.findViewById(R.id.fab).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ((RadioButton) types.findViewById(typeButton)).setChecked(true);
        // Saving the dialog only records a start request in the shadow, because Robolectric does
        // not launch the started activity.
        types.findViewById(R.id.saveBtn).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // getNextStartedActivity consumes the recorded Intent, and the form is then built from
        // that Intent, extras included.
        return TestSupport.open(AddEmployeeFragment.class, intent);
    }

    /**
     * setText fires the field's text watchers just as typing would, but it sends no key events.
     */
    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks the field, then finds the first ListView anywhere in the latest dialog's view tree.
     * It clicks the first row whose adapter item equals the title, so the items must compare equal
     * to plain strings.
     */
    private void search(Activity activity, int field, String title) {
        activity.findViewById(field).performClick();
        ListView items = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).equals(title)) {
                items.performItemClick(items.getChildAt(i), i, i);
                return;
            }
        }
        // Fails the test with the missing title in the message, instead of going on with the field
        // left empty.
        throw new AssertionError(title + " not offered");
    }

    /**
     * A depth-first search in child order. The first ListView found wins, and the result is null
     * when the tree has none.
     */
    private ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The photo button, then the camera app's picture of the given face.
     */
    private File takePhoto(AddEmployeeFragment form, long face) throws Exception {
        // The photo button starts a capture for a result, and the next line consumes that request
        // from the shadow.
        form.findViewById(R.id.imgProfile).performClick();
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        // The form's EXTRA_OUTPUT Uri is read as a file path, so the picture is written exactly
        // where the form expects to read it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = TestSupport.writePhoto(new File(output.getPath()), face);
        // The result Intent is empty because the picture is already in the file. RESULT_OK is what
        // lets the form treat that file as taken.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // Returned so a test can delete the file or overwrite it after capture, yet before save.
        return photo;
    }

    /**
     * Always picks the permanent type, the last name "Smith", the role "Operative" and the skill
     * "Forklift". The caller varies only the first name, the email and the face, and the form is
     * left unsaved.
     */
    private AddEmployeeFragment fillForm(EmployeesListActivity list, String first, String email, long face) throws Exception {
        AddEmployeeFragment form = openForm(list, R.id.permanentRDB);
        type(form, R.id.etFirstName, first);
        type(form, R.id.etLastName, "Smith");
        type(form, R.id.etEmailAddress, email);
        search(form, R.id.txtRole, "Operative");
        search(form, R.id.txtPrimarySkill, "Forklift");
        takePhoto(form, face);
        return form;
    }

    /**
     * Save, then wait for its outcome: every outcome ends with a toast.
     */
    private AddEmployeeFragment save(AddEmployeeFragment form) {
        // The count is read before the click, so a toast from an earlier step cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        form.findViewById(R.id.btnSave).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return form;
    }

    private static java.util.List<MDEmployees> allEmployees() {
        java.util.List<MDEmployees> all = new java.util.ArrayList<>();
        // The cursor yields only ids, and each full record is then loaded by findByIdGB. The try
        // block closes the cursor, and an empty table gives an empty list.
        try (android.database.Cursor ids = MyDatabase.getInstance().query("SELECT global_id FROM employee_tbl", null)) {
            while (ids.moveToNext()) {
                all.add(MyDatabase.getInstance().employeesDao().findByIdGB(ids.getString(0)));
            }
        }
        return all;
    }

    /**
     * Returns the first stored employee with that exact email, or null if there is none. Calling
     * equals on the argument means a record with a null email is skipped rather than throwing.
     */
    private MDEmployees byEmail(String email) {
        for (MDEmployees employee : allEmployees()) {
            if (email.equals(employee.getEmailAddress())) {
                return employee;
            }
        }
        return null;
    }

    private RecyclerView rows(EmployeesListActivity list) {
        return list.findViewById(R.id.recyclerView);
    }

    private MDEmployees employee(String id, String first, String type, String expiry) {
        MDEmployees employee = new MDEmployees();
        employee.setGlobal_id(id);
        employee.setTitle("Mr.");
        employee.setFirstName(first);
        employee.setLastName("Jones");
        employee.setEmailAddress(first.toLowerCase() + "@example.com");
        employee.setMobileNumber("");
        employee.setPayRoll("");
        employee.setRole("3");
        employee.setPrimary_skill("1");
        employee.setSecondary_skill("");
        employee.setOther_skill("");
        employee.setAccessibleSite("1");
        employee.setPinCode("4321");
        employee.setType(type);
        employee.setContractExpiryDate(expiry);
        employee.setAttendancePic("");
        return employee;
    }

    @Test
    public void addingAnEmployeeStoresItWithItsFaceAndListsIt() throws Exception {
        EmployeesListActivity list = openList();
        // The toolbar field is read directly from the activity.
        assertEquals("Employees", list.toolbar.getTitle().toString());
        // An empty database should leave the no-records view visible once the list has loaded.
        waitUntil(() -> list.findViewById(R.id.noRecordLinear).getVisibility() == View.VISIBLE);

        AddEmployeeFragment form = openForm(list, R.id.permanentRDB);
        // A permanent employee has no contract expiry, so its layout is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.layoutContractExpire).getVisibility());
        // A new form must already hold a four-digit pin, for example "0427", and a non-empty id
        // before anything is typed.
        String pin = ((EditText) form.findViewById(R.id.etPinCode)).getText().toString();
        assertTrue(pin.matches("\\d{4}"));
        assertFalse(((TextView) form.findViewById(R.id.txtId)).getText().toString().isEmpty());
        // Closes this first form unsaved. Only the form from fillForm below adds Ann.
        form.finish();

        AddEmployeeFragment filled = save(fillForm(list, "Ann", "ann@example.com", 1));
        assertEquals("Employee added", ShadowToast.getTextOfLatestToast());
        assertTrue(filled.isFinishing());
        // The generated pin finds Ann's record without knowing her stored id.
        MDEmployees ann = MyDatabase.getInstance().employeesDao().findByPinCode(
                ((EditText) filled.findViewById(R.id.etPinCode)).getText().toString());
        assertNotNull(ann.getFaceId());
        // Its picture's name can't be guessed from the name and the time.
        assertTrue(ann.getAttendancePic().matches(".*/ann[0-9a-f-]{36}\\.jpg"));
        assertEquals("3", ann.getRole());
        assertEquals("Permanent", ann.getType());

        // Waits for the adapter to exist and to hold exactly one row, since the list fills only
        // after the database changes.
        waitUntil(() -> ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter() != null
                && ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, list.findViewById(R.id.noRecordLinear).getVisibility());

        // A download that finds no staff on the server empties the list.
        MyDatabase.getInstance().employeesDao().deleteSyncData();
        // The list is not reopened here, so the test expects the open list to follow the table
        // change by itself.
        waitUntil(() -> list.findViewById(R.id.noRecordLinear).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list).getChildCount());
    }

    @Test
    public void theSameFaceOrATakenEmailIsRefused() throws Exception {
        EmployeesListActivity list = openList();
        save(fillForm(list, "Ann", "ann@example.com", 1));

        // Face 1 is reused with a fresh email, so only the face check can refuse it, and nothing
        // is stored for Bob.
        AddEmployeeFragment sameFace = save(fillForm(list, "Bob", "bob@example.com", 1));
        assertEquals("This face is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(sameFace.isFinishing());
        assertNull(byEmail("bob@example.com"));

        // Face 2 is new but the email is Ann's, so this save fails on the email check instead, and
        // the count stays at one.
        AddEmployeeFragment takenEmail = save(fillForm(list, "Bob", "ann@example.com", 2));
        assertEquals("Email or Pin Code already exists.", ShadowToast.getTextOfLatestToast());
        assertFalse(takenEmail.isFinishing());
        assertEquals(1, allEmployees().size());
    }

    @Test
    public void aFailedUploadOrAFaintFaceEndsTheWaitWithAMessage() throws Exception {
        EmployeesListActivity list = openList();
        AddEmployeeFragment lost = openForm(list, R.id.permanentRDB);
        type(lost, R.id.etFirstName, "Ann");
        type(lost, R.id.etLastName, "Smith");
        type(lost, R.id.etEmailAddress, "ann@example.com");
        search(lost, R.id.txtRole, "Operative");
        search(lost, R.id.txtPrimarySkill, "Forklift");
        // The photo is deleted after capture but before save, so the save finds no file to send.
        assertTrue(takePhoto(lost, 1).delete());
        save(lost);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the one shown while saving. It must be closed once the failure
        // toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A face too faint to be sure of: a grey picture with a slightly lighter oval.
        AddEmployeeFragment faint = openForm(list, R.id.permanentRDB);
        type(faint, R.id.etFirstName, "Bob");
        type(faint, R.id.etLastName, "Smith");
        type(faint, R.id.etEmailAddress, "bob@example.com");
        search(faint, R.id.txtRole, "Operative");
        search(faint, R.id.txtPrimarySkill, "Forklift");
        File photo = takePhoto(faint, 2);
        // A 400 by 400 grey picture with a 240 by 320 oval at (80, 40). The oval is 136 against a
        // background of 128, only 8 levels lighter.
        java.awt.image.BufferedImage grey = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = grey.getGraphics();
        graphics.setColor(new java.awt.Color(128, 128, 128));
        graphics.fillRect(0, 0, 400, 400);
        graphics.setColor(new java.awt.Color(136, 136, 136));
        graphics.fillOval(80, 40, 240, 320);
        // Overwrites the captured face 2 file, so the form saves this grey picture instead.
        javax.imageio.ImageIO.write(grey, "jpg", photo);
        save(faint);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The teardown loop only regenerates faces 1 to 3, so this picture's matches, if any, must
        // be removed here.
        forget(photo);
    }

    @Test
    public void aMissingFieldSavesNothingAndItsMarkGoesOnceFilled() throws Exception {
        // The last name and the role are left empty on purpose; everything else is filled.
        AddEmployeeFragment form = openForm(openList(), R.id.permanentRDB);
        type(form, R.id.etFirstName, "Ann");
        type(form, R.id.etEmailAddress, "ann@example.com");
        search(form, R.id.txtPrimarySkill, "Forklift");
        takePhoto(form, 1);
        save(form);
        assertEquals("Please fill in all mandatory fields", ShadowToast.getTextOfLatestToast());
        // Each empty field gets its own "Required*" mark next to the general toast.
        assertEquals("Required*", ((EditText) form.findViewById(R.id.etLastName)).getError().toString());
        assertEquals("Required*", ((TextView) form.findViewById(R.id.txtRole)).getError().toString());
        // Refused saves must leave employee_tbl empty.
        assertTrue(allEmployees().isEmpty());

        // The same form is completed and saved again, and both marks must clear.
        type(form, R.id.etLastName, "Smith");
        search(form, R.id.txtRole, "Operative");
        save(form);
        assertEquals("Employee added", ShadowToast.getTextOfLatestToast());
        assertNull(((EditText) form.findViewById(R.id.etLastName)).getError());
        assertNull(((TextView) form.findViewById(R.id.txtRole)).getError());
    }

    @Test
    public void editingWithANewPhotoReplacesTheFace() throws Exception {
        EmployeesListActivity list = openList();
        save(fillForm(list, "Ann", "ann@example.com", 1));
        // Kept so the test can later check that the edit replaced this face id and did not keep
        // it.
        String oldFace = byEmail("ann@example.com").getFaceId();
        // A fresh list instance, so that its rows load from the database.
        EmployeesListActivity reopened = openList();
        waitUntil(() -> rows(reopened).getAdapter() != null && rows(reopened).getAdapter().getItemCount() == 1);

        // Clicking the single row should open the form filled with Ann's record.
        rows(reopened).findViewHolderForAdapterPosition(0).itemView.performClick();
        AddEmployeeFragment form = TestSupport.open(AddEmployeeFragment.class,
                shadowOf(reopened).getNextStartedActivity());
        assertEquals("Ann", ((EditText) form.findViewById(R.id.etFirstName)).getText().toString());
        // In edit mode the email is shown but cannot be changed.
        assertFalse(form.findViewById(R.id.etEmailAddress).isEnabled());
        assertEquals("Operative", ((TextView) form.findViewById(R.id.txtRole)).getText().toString());
        type(form, R.id.etLastName, "Brown");
        // Face 3 replaces face 1.
        takePhoto(form, 3);
        save(form);

        assertEquals("Employee updated", ShadowToast.getTextOfLatestToast());
        MDEmployees ann = byEmail("ann@example.com");
        assertEquals("Brown", ann.getLastName());
        assertNotNull(ann.getFaceId());
        assertFalse(oldFace.equals(ann.getFaceId()));
        // The old face is gone from the collection: its photo can be registered again.
        save(fillForm(list, "Cat", "cat@example.com", 1));
        assertEquals("Employee added", ShadowToast.getTextOfLatestToast());

        // A photo of Cat's face is refused for Ann, whose face stays; a new photo of her own is hers.
        AddEmployeeFragment another = TestSupport.open(AddEmployeeFragment.class, new Intent(app, AddEmployeeFragment.class).putExtra("data", byEmail("ann@example.com")));
        takePhoto(another, 1);
        save(another);
        assertEquals("This face is already registered", ShadowToast.getTextOfLatestToast());
        // The refused photo must leave Ann's face as the one that matches photo 3.
        assertEquals(ann.getFaceId(), faceIdOf(3));
        AddEmployeeFragment own = TestSupport.open(AddEmployeeFragment.class, new Intent(app, AddEmployeeFragment.class).putExtra("data", byEmail("ann@example.com")));
        // The same face she already has is accepted as her own and is not flagged as a duplicate.
        takePhoto(own, 3);
        save(own);
        assertEquals("Employee updated", ShadowToast.getTextOfLatestToast());
        assertEquals(byEmail("ann@example.com").getFaceId(), faceIdOf(3));
    }

    private String faceIdOf(long face) throws Exception {
        // Writes the given face to a temporary file and returns the id of its top match. It
        // returns null when no face in the collection reaches the threshold.
        java.util.List<FaceMatch> matches = matches(TestSupport.writePhoto(File.createTempFile("face", ".jpg"), face));
        return matches.isEmpty() ? null : matches.get(0).getFace().getFaceId();
    }

    @Test
    public void backAsksOnlyWithUnsavedChanges() throws Exception {
        EmployeesListActivity list = openList();
        // The temporary type is picked, and back is pressed with nothing typed.
        AddEmployeeFragment untouched = openForm(list, R.id.temporaryRDB);
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        AddEmployeeFragment typed = openForm(list, R.id.temporaryRDB);
        type(typed, R.id.etFirstName, "Ann");
        typed.onBackPressed();
        // With a typed name, back asks for confirmation and keeps the form open.
        assertFalse(typed.isFinishing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure about going back without saving?", shadowOf(confirm).getMessage().toString());
        // Confirming leaves without saving, and the wait allows the form to finish after the
        // click.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(typed::isFinishing);

        // A stored temporary employee with a contract expiry, opened and left unchanged.
        Intent edit = new Intent(app, AddEmployeeFragment.class).putExtra("data", employee("e1", "Dan", "Temporary", "1893456000"));
        AddEmployeeFragment unchanged = TestSupport.open(AddEmployeeFragment.class, edit);
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());
    }

    @Test
    public void listShowsNewestFirstAndSendsMessages() throws Exception {
        EmployeesListActivity list = openList();
        save(fillForm(list, "Ann", "ann@example.com", 1));
        save(fillForm(list, "Bob", "bob@example.com", 2));
        EmployeesListActivity reopened = openList();
        // Two rows should load from the database into this fresh list.
        waitUntil(() -> rows(reopened).getAdapter() != null && rows(reopened).getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder first = rows(reopened).findViewHolderForAdapterPosition(0);
        // Bob was saved second, so he is at position 0, which shows the newest comes first.
        assertEquals("Bob Smith", ((TextView) first.itemView.findViewById(R.id.titleTV)).getText().toString());

        first.itemView.findViewById(R.id.imageView).performClick();
        Dialog message = ShadowDialog.getLatestDialog();
        // The send dialog comes with its date and time filled in, shaped like "00/00/0000 00:00".
        assertTrue(((EditText) message.findViewById(R.id.etDateTime)).getText().toString()
                .matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        message.findViewById(R.id.btnSend).performClick();
        // An empty message is refused, and the dialog stays open.
        assertEquals("Please fill in all mandatory fields", ShadowToast.getTextOfLatestToast());
        assertTrue(message.isShowing());

        ((EditText) message.findViewById(R.id.etMessage)).setText("Bring your badge");
        // Counted just before the send, so that the message toast cannot be confused with one
        // shown earlier.
        int toasts = ShadowToast.shownToastCount();
        message.findViewById(R.id.btnSend).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        MDEmployees bob = byEmail("bob@example.com");
        // The first message is stored as message 0 on Bob's record, along with a datetime.
        assertEquals("Bring your badge", bob.getMessages().get(0).getMessage());
        assertNotNull(bob.getMessages().get(0).getDatetime());

        // The list is left before the server answers.
        rows(reopened).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.etMessage)).setText("Shift moved");
        again.findViewById(R.id.btnSend).performClick();
        // The screens are left while the send is still pending, and the toast and the stored
        // message must still arrive.
        TestSupport.leaveScreens();
        // Counting from before the first send, the first toast gives one more and this second send
        // makes two more.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast());
        // The second message is appended as message 1 after the first one.
        assertEquals("Shift moved", byEmail("bob@example.com").getMessages().get(1).getMessage());
    }
}
