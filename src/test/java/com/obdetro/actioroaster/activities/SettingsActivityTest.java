/*
 * Robolectric tests of shift management inside the settings screen. Setup opens settings after a
 * fresh install and taps the first settings row, which swaps in the shift list with its add button
 * and a "Shift Management" title. The tests add a shift through the form and its time pickers,
 * edit an inserted shift, follow the list's order and empty state as the shift table changes, and
 * check that an empty title saves nothing. Helpers look views up again on every call, because the
 * list and the form replace each other as the screen switches.
 */
package com.obdetro.actioroaster.activities;

import static com.obdetro.actioroaster.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.activities.settings.SettingsActivity;
import com.obdetro.actioroaster.models.MDShift;
import com.obdetro.actioroaster.roomdb.MyDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    SettingsActivity activity;

    @Before
    public void openShiftManagement() throws Exception {
        TestSupport.freshInstall();
        activity = TestSupport.open(SettingsActivity.class, null);
        RecyclerView settings = activity.findViewById(R.id.recyclerView);
        // Row 0 of the settings list is shift management, as the title assertion below confirms.
        settings.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The add button appears only once the shift list has been swapped in.
        waitUntil(() -> activity.findViewById(R.id.fab) != null);
        assertEquals("Shift Management", activity.toolbar.getTitle().toString());
    }

    @After
    public void leave() {
        TestSupport.leaveScreens();
    }

    private void pickTime(int viewId, int hour, int minute) {
        activity.findViewById(viewId).performClick();
        // The click opens a time picker as the newest dialog; setting the time and pressing its
        // positive button writes the time into the tapped field.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void fillAndSave(String title, String threshold) {
        ((EditText) activity.findViewById(R.id.shiftTitleET)).setText(title);
        ((EditText) activity.findViewById(R.id.lateThresholdET)).setText(threshold);
        activity.findViewById(R.id.saveBtn).performClick();
    }

    private List<MDShift> shifts() {
        return MyDatabase.getInstance().shiftSettingsDao().getAllShifts();
    }

    private RecyclerView list() {
        // The lookup is limited to frameLayout because the settings rows use the same recyclerView
        // id; searching the whole activity could return that list instead.
        return activity.findViewById(R.id.frameLayout).findViewById(R.id.recyclerView);
    }

    @Test
    public void addingAShiftListsIt() {
        activity.findViewById(R.id.fab).performClick();
        waitUntil(() -> activity.findViewById(R.id.saveBtn) != null);
        pickTime(R.id.startTimeTV, 9, 0);
        // Times are shown zero-padded on a 24-hour clock, so 9:00 reads "09:00" and 17:30 reads
        // "17:30".
        pickTime(R.id.endTimeTV, 17, 30);
        fillAndSave("Morning", "15");

        assertEquals("Shift saved", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> activity.findViewById(R.id.fab) != null && list().getAdapter() != null
                && list().getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(0);
        assertEquals("Morning", ((TextView) row.itemView.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("09:00", ((TextView) row.itemView.findViewById(R.id.startTimeTV)).getText().toString());
        assertEquals("17:30", ((TextView) row.itemView.findViewById(R.id.endTimeTV)).getText().toString());
        // The late threshold is stored as text, exactly as typed.
        assertEquals("15", shifts().get(0).getLateThreshold());
    }

    @Test
    public void editingAShiftUpdatesItAndAddsNoRow() {
        MDShift shift = new MDShift();
        shift.setGlobal_id("shift-1");
        shift.setTitle("Night");
        // Start and end are epoch seconds as text; 1700030000 - 1700000000 = 30000 seconds, an 8 h
        // 20 min shift.
        shift.setStartTime("1700000000");
        shift.setEndTime("1700030000");
        shift.setLateThreshold("10");
        MyDatabase.getInstance().shiftSettingsDao().insert(shift);
        // Inserting straight into the database is enough for the list to show the row, with no
        // user action.
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 1);

        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> activity.findViewById(R.id.saveBtn) != null);
        assertEquals("Shift Details", activity.toolbar.getTitle().toString());
        assertEquals("Night", ((EditText) activity.findViewById(R.id.shiftTitleET)).getText().toString());
        // Saving from the details form updates the tapped shift by its global id, so the table
        // still holds one shift.
        fillAndSave("Late night", "20");

        waitUntil(() -> activity.findViewById(R.id.fab) != null && list().getAdapter() != null);
        assertEquals(1, shifts().size());
        assertEquals("Late night", shifts().get(0).getTitle());
        assertEquals("20", shifts().get(0).getLateThreshold());
        // The row text changes only after the list refreshes, so its title is polled rather than
        // read once.
        waitUntil(() -> "Late night".equals(((TextView) list().findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.titleTV)).getText().toString()));
    }

    private MDShift shift(String id, String title) {
        MDShift shift = new MDShift();
        shift.setGlobal_id(id);
        shift.setTitle(title);
        shift.setStartTime("1700000000");
        shift.setEndTime("1700030000");
        shift.setLateThreshold("10");
        MyDatabase.getInstance().shiftSettingsDao().insert(shift);
        return shift;
    }

    private String firstTitle() {
        return ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTV)).getText().toString();
    }

    @Test
    public void theListKeepsItsOrderAfterAShiftIsLeftAndEmptiesWithTheLastShift() {
        shift("shift-1", "Early");
        shift("shift-2", "Late");
        waitUntil(() -> list().getAdapter() != null && list().getAdapter().getItemCount() == 2);
        // With two shifts, the one inserted last is expected at the top.
        assertEquals("Late", firstTitle());

        // The list's view is left for a shift, then made anew, and kept up to date.
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> activity.findViewById(R.id.saveBtn) != null);
        // Going back rebuilds the list view, which must keep the same order and still follow later
        // inserts.
        activity.onBackPressed();
        waitUntil(() -> activity.findViewById(R.id.fab) != null && list().getAdapter() != null);
        assertEquals("Late", firstTitle());
        shift("shift-3", "Night");
        waitUntil(() -> list().getAdapter().getItemCount() == 3);
        assertEquals("Night", firstTitle());

        // Once every shift is deleted, the list shows its no-record panel and has no row views.
        MyDatabase.getInstance().shiftSettingsDao().deleteAll();
        waitUntil(() -> activity.findViewById(R.id.noRecordLinear).getVisibility() == View.VISIBLE);
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void anEmptyFieldSavesNothing() {
        activity.findViewById(R.id.fab).performClick();
        waitUntil(() -> activity.findViewById(R.id.saveBtn) != null);
        pickTime(R.id.startTimeTV, 9, 0);
        pickTime(R.id.endTimeTV, 17, 0);
        // The title is left empty while the other fields are filled, so only that one missing
        // field can block the save.
        fillAndSave("", "15");

        assertEquals("Please fill in all mandatory fields", ShadowToast.getTextOfLatestToast());
        assertTrue(shifts().isEmpty());
        // The form stays open under its "Add Shift" title instead of returning to the list.
        assertEquals("Add Shift", activity.toolbar.getTitle().toString());
    }
}
