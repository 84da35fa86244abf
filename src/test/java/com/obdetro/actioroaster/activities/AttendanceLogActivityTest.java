package com.obdetro.actioroaster.activities;

import static com.obdetro.actioroaster.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.activities.attendence.AttendanceLogActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdetro.actioroaster.adapters.AdapterPopUpCheckInCheckOut;
import com.obdetro.actioroaster.adapters.AdapterWeekMonthAttendanceShow;
import com.obdetro.actioroaster.models.MDWeekMonthAttendance;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.models.MDDropdown;
import com.obdetro.actioroaster.retrofit.ApiInterface;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.InternalStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import attendanceserver.AttendanceServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceLogActivityTest {
    AttendanceServer server;
    AttendanceLogActivity log;

    /**
     * Ann (permanent) checked in early today and late yesterday; Bob (temporary) on time today.
     */
    private void serverWithRecords(boolean paid) throws Exception {
        // The records go in while the account counts as paid. Only afterwards is the requested
        // paid state applied, so it affects the screen rather than the seeding.
        TestSupport.freshInstall();
        server = TestSupport.startServer(true);
        TestSupport.storeUser();
        Map<String, String> headers = AppClient.getInstance(RuntimeEnvironment.getApplication()).getHeaders();
        ApiInterface api = AppClient.getClient().create(ApiInterface.class);
        // Seeds two employees: a permanent one at site 1 and a temporary one at site 2. Later
        // tests filter on these types and sites.
        api.addEmployees(headers, "[{\"global_id\":\"ann\",\"firstname\":\"Ann\",\"lastname\":\"Smith\",\"email\":\"ann@example.com\","
                + "\"pin_code\":\"1111\",\"staff_type\":\"Permanent\",\"accessible_sites\":\"1\"},"
                + "{\"global_id\":\"bob\",\"firstname\":\"Bob\",\"lastname\":\"Jones\",\"email\":\"bob@example.com\","
                + "\"pin_code\":\"2222\",\"staff_type\":\"Temporary\",\"accessible_sites\":\"2\"}]").execute();
        LocalDate today = LocalDate.now();
        // Seeds three check-ins. The permanent employee has 08:30 to 17:00 today and 09:40
        // yesterday with no checkout. The temporary one has 09:05 today with no checkout.
        api.markAttendance(headers, "[" + record("a1", "ann", today, "08:30", "17:00") + ","
                + record("a2", "ann", today.minusDays(1), "09:40", "") + ","
                + record("b1", "bob", today, "09:05", "") + "]").execute();
        server.setPaid(paid);
    }

    /**
     * An empty checkout leaves the checkout_time key out altogether rather than sending an empty
     * value.
     */
    private static String record(String id, String staff, LocalDate day, String in, String out) {
        return "{\"global_id\":\"" + id + "\",\"staff_global_id\":\"" + staff + "\",\"siteid\":\"1\",\"checkin_time\":\""
                + seconds(day, in) + "\"" + (out.isEmpty() ? "" : ",\"checkout_time\":\"" + seconds(day, out) + "\"") + "}";
    }

    /**
     * Uses the device's zone, so a time written here reads back unchanged when formatted in that
     * zone.
     */
    private static long seconds(LocalDate day, String time) {
        return day.atTime(LocalTime.parse(time)).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    @After
    public void stopServer() {
        server.stop();
        // Pauses, stops and destroys every screen so that none carries into the next test.
        TestSupport.leaveScreens();
    }

    private void open() {
        log = TestSupport.open(AttendanceLogActivity.class, null);
    }

    private RecyclerView list() {
        // Looked up inside frameLayout, so only the list in that container counts.
        return log.findViewById(R.id.frameLayout).findViewById(R.id.recyclerView);
    }

    private void waitForRows(int count) {
        // The list or its adapter may still be missing while the screen loads, so each is checked
        // before counting. The count must match exactly.
        waitUntil(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == count);
    }

    private RecyclerView dates() {
        // The strip of dates that each staff row's day cells must line up under.
        return log.findViewById(R.id.recyclerViewDays);
    }

    /**
     * Where the view starts on the screen, across.
     */
    private int left(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Index 0 of getLocationOnScreen holds x.
        return location[0];
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A day cell of the grid, bound as the grid binds it (the grid scrolls sideways).
     */
    @SuppressWarnings("unchecked")
    private View cell(RecyclerView days, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) days.getAdapter();
        // Creates a holder of view type 0 and binds it directly, which also works for positions
        // that are not laid out, unlike findViewByPosition.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(days, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private Dialog filterDialog() {
        // The filter dialog belongs to the action_email menu item, and the latest dialog is taken
        // as that one.
        shadowOf(log).clickMenuItem(R.id.action_email);
        return ShadowDialog.getLatestDialog();
    }

    private void pickDate(Dialog dialog, int field, LocalDate date) {
        dialog.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence the minus one: a date in March is set as
        // month 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
    }

    private void filter(Dialog dialog, int viewPosition, int typePosition) {
        ((Spinner) dialog.findViewById(R.id.spView)).setSelection(viewPosition);
        ((Spinner) dialog.findViewById(R.id.spEmployeesType)).setSelection(typePosition);
        dialog.findViewById(R.id.btnFilter).performClick();
    }

    @Test
    public void theDayViewSendsPendingRecordsFirstThenListsToday() throws Exception {
        serverWithRecords(true);
        // A record stored locally with its update flag set, not yet on the server.
        MDAttendance pending = new MDAttendance();
        pending.setId("b2");
        pending.setStaffId("bob");
        // Runs from 12:00 to 12:30 today, giving the temporary employee a checkout and half an
        // hour worked.
        pending.setClocked_in(seconds(LocalDate.now(), "12:00") + "");
        pending.setClocked_out(seconds(LocalDate.now(), "12:30") + "");
        pending.setUpdate(true);
        MyDatabase.getInstance().attendanceDao().insert(pending);

        open();
        // Expects three rows: today's two server check-ins plus the pending one, which must reach
        // the server before the list is fetched.
        waitForRows(3);
        // Sending clears the record's update flag.
        assertFalse(MyDatabase.getInstance().attendanceDao().findById("b2").isUpdate());
        View ann = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann Smith", text(ann, R.id.txtName));
        assertEquals("08:30", text(ann, R.id.txtCheckInTime));
        assertEquals("17:00", text(ann, R.id.txtCheckOutTime));
        // Hours worked is checkout minus check-in, as h:mm with no leading zero: 17:00 minus 08:30
        // gives 8:30.
        assertEquals("8:30", text(ann, R.id.txtHoursWorked));
        // Position 2 holds the pending half-hour record.
        View bob = list().findViewHolderForAdapterPosition(2).itemView;
        assertEquals("12:30", text(bob, R.id.txtCheckOutTime));
        assertEquals("0:30", text(bob, R.id.txtHoursWorked));
    }

    @Test
    public void aDayWithoutRecordsShowsTheNoRecordPanel() throws Exception {
        // No records are seeded, so the list stays empty.
        TestSupport.freshInstall();
        server = TestSupport.startServer(true);
        TestSupport.storeUser();
        open();
        waitUntil(() -> log.findViewById(R.id.noRecordLinear) != null
                && log.findViewById(R.id.noRecordLinear).getVisibility() == View.VISIBLE);
    }

    @Test
    public void weekAndMonthShowAGridOfDaysPerStaffMember() throws Exception {
        serverWithRecords(true);
        open();
        // The default view shows two rows, today's check-in of each employee, and leaves out
        // yesterday's.
        waitForRows(2);

        // View position 1 is the week, and type 0 keeps both employees.
        filter(filterDialog(), 1, 0);
        assertEquals("Attendance Log: Week", log.getSupportActionBar().getTitle().toString());
        waitUntil(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 2
                && dates().getAdapter().getItemCount() == 7);
        // Position 1 is the permanent employee's row, and each row nests its own list of day
        // cells.
        RecyclerView annDays = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        assertEquals(7, annDays.getAdapter().getItemCount());
        // The week starts on Monday, which getValue numbers 1, so today's index is the value minus
        // one, e.g. Wednesday is 2.
        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        // Laid out in the row, under today's date in the strip.
        View todayCell = annDays.getLayoutManager().findViewByPosition(today);
        assertNotNull(todayCell);
        assertEquals("08:30-17:00", text(todayCell, R.id.txtDays));
        // Comparing on-screen x positions checks that the cell sits exactly under its date.
        assertEquals(left(dates().getLayoutManager().findViewByPosition(today)), left(todayCell));
        // Two days ago falls in this week only from Wednesday on. That day has no record, so its
        // cell reads Absent.
        if (today > 1) {
            assertEquals("Absent", text(cell(annDays, today - 2), R.id.txtDays));
        }
        // Tapping a day opens a dialog listing that day's times.
        todayCell.findViewById(R.id.layout).performClick();
        Dialog day = ShadowDialog.getLatestDialog();
        RecyclerView times = day.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, times.getVisibility());
        assertEquals("08:30", text(cell(times, 0), R.id.txtCheckInTime));

        // View position 2 is the month, with one date cell per day, e.g. 30 in a 30-day month.
        filter(filterDialog(), 2, 0);
        int days = LocalDate.now().lengthOfMonth();
        waitUntil(() -> list() != null && list().getAdapter() != null
                && dates().getAdapter().getItemCount() == days);
        RecyclerView monthCells = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        assertEquals(days, monthCells.getAdapter().getItemCount());
        // Checking the last day means cell widths must match the strip across the whole month.
        assertEquals(left(dates().getLayoutManager().findViewByPosition(days - 1)),
                left(monthCells.getLayoutManager().findViewByPosition(days - 1)));
    }

    /**
     * A cell shows only its own day: a day without times by its status, a day without entries blank.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aDayWithoutTimesOrEntriesShowsOnlyItsOwn() throws Exception {
        serverWithRecords(true);
        open();
        // Three hand-made days: a late check-in without checkout, a day with no entries, and a day
        // marked absent with no times.
        List<MDWeekMonthAttendance> days = new Gson().fromJson("[{\"created_on\":\"1700000000\",\"toDayattendence\":[{\"checkin_time\":\"1700000000\","
                + "\"checkout_time\":\"\",\"checkin_status\":\"late\"}]},{\"created_on\":\"1700086400\",\"toDayattendence\":[]},"
                + "{\"created_on\":\"1700172800\",\"toDayattendence\":[{\"checkin_status\":\"absent\",\"checkout_status\":\"absent\"}]}]",
                new TypeToken<List<MDWeekMonthAttendance>>() {
                }.getType());
        // Built directly on the screen's context, so each case can be bound in turn into one
        // holder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> cells = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) new AdapterWeekMonthAttendanceShow(days, log);
        RecyclerView parent = new RecyclerView(log);
        parent.setLayoutManager(new LinearLayoutManager(log));
        RecyclerView.ViewHolder holder = cells.createViewHolder(parent, 0);
        cells.bindViewHolder(holder, 0);
        TextView day = holder.itemView.findViewById(R.id.txtDays);
        // A late check-in sets this background colour.
        assertEquals(Color.parseColor("#bd4b31"), ((ColorDrawable) day.getBackground()).getColor());
        // Rebinding the same holder also checks that nothing from the previous day lingers: the
        // empty day ends blank and white.
        cells.bindViewHolder(holder, 1);
        assertEquals("", day.getText().toString());
        assertEquals(Color.WHITE, ((ColorDrawable) day.getBackground()).getColor());
        cells.bindViewHolder(holder, 2);
        assertEquals("Absent", day.getText().toString());

        // The day dialog's list shows Absent in place of a missing checkout time.
        RecyclerView.Adapter<RecyclerView.ViewHolder> times = (RecyclerView.Adapter<RecyclerView.ViewHolder>) (RecyclerView.Adapter<?>) new AdapterPopUpCheckInCheckOut(days.get(2).getToDayattendence());
        RecyclerView.ViewHolder row = times.createViewHolder(parent, 0);
        times.bindViewHolder(row, 0);
        assertEquals("Absent", text(row.itemView, R.id.txtCheckOutTime));
    }

    @Test
    public void customViewEmployeeTypeAndLocationNarrowTheList() throws Exception {
        serverWithRecords(true);
        open();
        waitForRows(2);
        // A stored dropdown that reads back as nothing offers all locations alone.
        InternalStorage.writeObject(log, "dropDown", null);
        Dialog dialog = filterDialog();
        assertEquals(1, ((Spinner) dialog.findViewById(R.id.spLocation)).getCount());
        ((Spinner) dialog.findViewById(R.id.spView)).setSelection(3);
        // A range from yesterday to today takes in all three seeded check-ins.
        pickDate(dialog, R.id.txtStartDate, LocalDate.now().minusDays(1));
        pickDate(dialog, R.id.txtEndDate, LocalDate.now());
        dialog.findViewById(R.id.btnFilter).performClick();
        assertEquals("Attendance Log: Custom View", log.getSupportActionBar().getTitle().toString());
        waitForRows(3);

        // Custom view again with employee type 1, which keeps only the permanent employee's two
        // days.
        filter(filterDialog(), 3, 1);
        waitForRows(2);
        // Row 0 is yesterday's late 09:40 check-in, and today's 08:30 row has a white check-in
        // cell.
        View lateDay = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann Smith", text(lateDay, R.id.txtName));
        assertEquals(Color.parseColor("#bd4b31"), ((ColorDrawable) lateDay.findViewById(R.id.txtCheckInTime).getBackground()).getColor());
        View earlyDay = list().findViewHolderForAdapterPosition(1).itemView;
        assertEquals(Color.WHITE, ((ColorDrawable) earlyDay.findViewById(R.id.txtCheckInTime).getBackground()).getColor());

        // Bob alone works at Sunderland, the third location after "All".
        InternalStorage.writeObject(log, "dropDown", new Gson().fromJson(
                "{\"sites\":[{\"id\":\"1\",\"name\":\"Newcastle\"},{\"id\":\"2\",\"name\":\"Sunderland\"}]}", MDDropdown.class));
        Dialog byLocation = filterDialog();
        ((Spinner) byLocation.findViewById(R.id.spLocation)).setSelection(2);
        // Lets the main looper deliver the location selection before the filter reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // With the custom view and all types, the location alone cuts the list down to one row.
        filter(byLocation, 3, 0);
        waitForRows(1);
        assertEquals("Bob Jones", text(list().findViewHolderForAdapterPosition(0).itemView, R.id.txtName));
    }

    @Test
    public void offlineTheFilterStaysOpen() throws Exception {
        serverWithRecords(true);
        open();
        waitForRows(2);
        ConnectivityManager connectivity = (ConnectivityManager) log.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a check like Helper.isNetworkAvailable returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Dialog dialog = filterDialog();
        filter(dialog, 1, 0);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aWeekThatFailsToLoadAfterTheLogIsLeftOnlyToasts() throws Exception {
        serverWithRecords(true);
        open();
        waitForRows(2);
        // A server that takes the request and drops it once the log is left.
        try (ServerSocket dropping = new ServerSocket(0)) {
            // accept waits at most ten seconds for the screen's request.
            dropping.setSoTimeout(10_000);
            // The stored address now points at this socket, so the week request goes there.
            PreferenceManager.getDefaultSharedPreferences(log).edit()
                    .putString(AppClient.URL_KEY, "http://localhost:" + dropping.getLocalPort() + "/").commit();
            filter(filterDialog(), 1, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // Holds the request unanswered while the screen is left.
            Socket request = dropping.accept();
            TestSupport.leaveScreens();
            // Counted after leaving, so only a toast from the failed request can end the wait.
            int toasts = ShadowToast.shownToastCount();
            // Closing the connection without a reply makes the pending call fail after the screen
            // is gone.
            request.close();
            dropping.close();
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        }
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReportIsMailedToAValidAddressOnly() throws Exception {
        serverWithRecords(true);
        open();
        waitForRows(2);
        Dialog dialog = filterDialog();
        EditText email = dialog.findViewById(R.id.etEmail);
        // The address field starts with the signed-in user's email.
        assertEquals(TestSupport.EMAIL, email.getText().toString());
        email.setText("not-an-email");
        dialog.findViewById(R.id.btnSendEmail).performClick();
        // An invalid address sets an error on the field and sends nothing, so the outbox stays
        // empty.
        assertEquals("Please enter a valid email address", email.getError().toString());
        assertEquals(0, TestSupport.outbox.list().length);

        email.setText("boss@example.com");
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.btnSendEmail).performClick();
        // Sending runs asynchronously, and the toast marks its end.
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Email sent", ShadowToast.getTextOfLatestToast());
        File[] mails = TestSupport.outbox.listFiles();
        assertEquals(1, mails.length);
        // A mail file's name starts with its recipient, and the body lists both employees' names.
        assertTrue(mails[0].getName().startsWith("boss@example.com"));
        String mail = new String(Files.readAllBytes(mails[0].toPath()));
        assertTrue(mail.contains("Ann Smith") && mail.contains("Bob Jones"));
    }

    @Test
    public void anUnpaidAccountShowsTheSubscriptionDialog() throws Exception {
        // Seeded while paid, then switched to unpaid, so the screen's own requests meet the lapsed
        // subscription.
        serverWithRecords(false);
        open();
        // Waits until the latest dialog is one that has a txtMessage view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
        assertTrue(message.startsWith("Your company's subscription has expired."));
        assertTrue(message.contains("offline mode"));
    }
}
