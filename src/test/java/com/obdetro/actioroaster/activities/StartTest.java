/*
 * Robolectric tests of how the app starts and of its dashboard. They cover the login screen's
 * server-address dialog, its field checks and a wrong then a right password, and the automatic
 * sign-in of a stored user, whose dashboard tiles each open their screen. They also cover the sync
 * and download icons, and the subscription-expired dialog shown on whichever screen is open. Setup
 * makes a fresh install and resets the static access key, so an assertion can see which key a
 * test's sign-in wrote. Each test starts its own server, and teardown stops it only if one was
 * started.
 */
package com.obdetro.actioroaster.activities;

import static com.obdetro.actioroaster.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.obdetro.actioroaster.AWS.AWSCollection;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.activities.attendence.AttendanceLogActivity;
import com.obdetro.actioroaster.activities.attendence.MarkAttendanceActivity;
import com.obdetro.actioroaster.activities.employees.EmployeesListActivity;
import com.obdetro.actioroaster.activities.settings.SettingsActivity;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDDropdown;
import com.obdetro.actioroaster.models.MDUser;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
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

import attendanceserver.AttendanceServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    AttendanceServer server;
    Application app;

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.freshInstall();
        // The key is reset so a later assertion sees only a value written during this test.
        AWSCollection.accessKey = "";
    }

    @After
    public void stopServer() {
        // The server stays null when a test fails before startServer returns.
        if (server != null) {
            server.stop();
        }
        TestSupport.leaveScreens();
    }

    private void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A dialog's context may wrap its activity in one or more ContextWrapper layers; these are
     * peeled off until an Activity appears.
     */
    private static Context owner(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private String signIn(LoginActivity login, String email, String password) {
        type(login, R.id.etEmail, email);
        type(login, R.id.etPassword, password);
        // The count is taken before the click, so the wait ends on a toast from this sign-in or on
        // the screen finishing.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // A finishing login screen means success; otherwise the newest toast carries the reason.
        return login.isFinishing() ? "signed in" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signInAsksForTheServerThenChecksTheCredentials() throws Exception {
        server = TestSupport.startServer(false);
        String address = "http://localhost:" + server.getPort() + "/";
        // Clearing the default preferences removes any stored server address, so the login screen
        // asks for one with its urlDialog.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();

        LoginActivity login = TestSupport.open(LoginActivity.class, null);
        DialogFragment urlDialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("urlDialog");
        assertNotNull(urlDialog);
        ((EditText) urlDialog.getDialog().findViewById(R.id.domainET)).setText(address);
        urlDialog.getDialog().findViewById(R.id.saveBtn).performClick();
        // Idling the main looper lets the dialog fragment's removal take effect before it is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(login.getSupportFragmentManager().findFragmentByTag("urlDialog"));
        assertEquals(address, ((TextView) login.findViewById(R.id.txtServer)).getText().toString());

        type(login, R.id.etEmail, TestSupport.EMAIL);
        // The password is still empty at this point, so the click marks that field "Required*".
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Required*", ((EditText) login.findViewById(R.id.etPassword)).getError().toString());
        // "admin" has no domain part, so it fails the email check even with a right password.
        type(login, R.id.etEmail, "admin");
        type(login, R.id.etPassword, TestSupport.PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter a valid email address", ((EditText) login.findViewById(R.id.etEmail)).getError().toString());

        assertEquals("Wrong email or password", signIn(login, TestSupport.EMAIL, "guess"));
        // A rejected sign-in stores no user.
        assertNull(MyDatabase.getInstance().userdao().getUser());

        assertEquals("signed in", signIn(login, TestSupport.EMAIL, TestSupport.PASSWORD));
        MDUser user = MyDatabase.getInstance().userdao().getUser();
        assertEquals("Alex", user.getFirstname());
        assertEquals(TestSupport.PASSWORD, user.getPassword());
        // The access key comes from the server's sign-in answer.
        assertEquals("local-access-key", AWSCollection.accessKey);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredUserOpensTheDashboardWithItsTiles() throws Exception {
        server = TestSupport.startServer(true);
        MDUser user = TestSupport.storeUser();
        user.setAccessKey("stored-key");
        MyDatabase.getInstance().userdao().update(user);
        LoginActivity login = TestSupport.open(LoginActivity.class, null);
        // A stored user skips the form: the login screen finishes at once and loads the key saved
        // with that user.
        assertTrue(login.isFinishing());
        assertEquals("stored-key", AWSCollection.accessKey);

        MainActivity main = TestSupport.open(MainActivity.class, shadowOf(login).getNextStartedActivity());
        assertEquals("Alex Morgan", ((TextView) main.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Newcastle", ((TextView) main.findViewById(R.id.locationTV)).getText().toString());
        int[] tiles = {R.id.employeesLinear, R.id.attendanceLinear, R.id.settingsLinear, R.id.cameraLinear};
        Class<?>[] screens = {EmployeesListActivity.class, AttendanceLogActivity.class, SettingsActivity.class, MarkAttendanceActivity.class};
        // Each tile is clicked in turn and started intents are drained until one names the
        // expected screen, so other activities started in between are skipped.
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            while (!next.getComponent().getClassName().equals(screens[i].getName())) {
                next = shadowOf(main).getNextStartedActivity();
            }
        }
    }

    @Test
    public void theSyncIconSendsPendingAttendanceThenDownloads() throws Exception {
        server = TestSupport.startServer(true);
        TestSupport.storeUser();
        // getInstance is called first so that getClient has a configured client to return.
        AppClient.getInstance(app);
        // Ann is added on the server through the API directly, so only a download can bring her
        // into the local database.
        AppClient.getClient().create(ApiInterface.class).addEmployees(AppClient.getInstance(app).getHeaders(),
                "[{\"global_id\":\"ann\",\"firstname\":\"Ann\",\"lastname\":\"Smith\",\"email\":\"ann@example.com\",\"pin_code\":\"1111\"}]").execute();
        MDAttendance pending = new MDAttendance();
        pending.setId("a1");
        pending.setStaffId("ann");
        pending.setClocked_in(System.currentTimeMillis() / 1000 + "");
        // The record is marked pending, so the sync icon has something to send before downloading.
        pending.setUpdate(true);
        MyDatabase.getInstance().attendanceDao().insert(pending);

        MainActivity main = TestSupport.open(MainActivity.class, null);
        main.findViewById(R.id.syncIV).performClick();
        assertEquals("Syncing data…", ShadowToast.getTextOfLatestToast());
        // The wait ends only when Ann has been downloaded and the record carries her full name,
        // first plus last, "Ann Smith".
        waitUntil(() -> MyDatabase.getInstance().employeesDao().findByIdGB("ann") != null
                && MyDatabase.getInstance().attendanceDao().findById("a1") != null
                && "Ann Smith".equals(MyDatabase.getInstance().attendanceDao().findById("a1").getStaffName()));
        assertFalse(MyDatabase.getInstance().attendanceDao().findById("a1").isUpdate());
        // The download also saves the dropdown lists to internal storage under the "dropDown" key.
        MDDropdown dropdown = (MDDropdown) InternalStorage.readObject(app, "dropDown");
        assertEquals("Newcastle", dropdown.getSites().get(0).getName());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the download icon refuses at once with a toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.downloadIV).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnpaidAccountShowsTheSubscriptionDialogOnTheOpenScreen() throws Exception {
        server = TestSupport.startServer(false);
        TestSupport.storeUser();
        MainActivity main = TestSupport.open(MainActivity.class, null);
        main.findViewById(R.id.downloadIV).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.txtMessage)).getText().toString().startsWith("Your company's subscription has expired."));
        // The expired-subscription dialog belongs to the dashboard, which was the screen open when
        // the download ran.
        assertEquals(main, owner(dialog));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());

        // After the kiosk opens, a sync must raise a new dialog, owned by the kiosk because it is
        // now the open screen.
        MarkAttendanceActivity kiosk = TestSupport.open(MarkAttendanceActivity.class, null);
        com.obdetro.actioroaster.retrofit.SyncData.getInstance().syncAll(true);
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(kiosk, owner(ShadowDialog.getLatestDialog()));
    }
}
