/*
 * Tests of SyncData and DownloadData against an attendance server, with a user already signed in.
 * checkedIn stores a record the way the kiosk does: checked in now and waiting to be sent. One
 * test changes a record while its upload is in flight and checks that the newer change stays
 * pending. The other points the app at a port with nothing listening and checks what a failed
 * attendance download leaves in the table.
 */
package com.obdetro.actioroaster.retrofit;

import static com.obdetro.actioroaster.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.obdetro.actioroaster.TestSupport;
import com.obdetro.actioroaster.models.MDAttendance;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.roomdb.dao.AttendanceDao;
import com.obdetro.actioroaster.utills.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import attendanceserver.AttendanceServer;

@RunWith(RobolectricTestRunner.class)
public class SyncDataTest {
    AttendanceServer server;
    AttendanceDao attendance;

    @Before
    public void signedIn() throws Exception {
        server = TestSupport.signedIn(true);
        attendance = MyDatabase.getInstance().attendanceDao();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * A record as the kiosk stores it: checked in now, waiting to be sent.
     */
    private MDAttendance checkedIn(String id) {
        MDAttendance record = new MDAttendance();
        record.setId(id);
        record.setStaffId("ann");
        record.setClocked_in(System.currentTimeMillis() / 1000 + "");
        record.setUpdate(true);
        attendance.insert(record);
        return record;
    }

    @Test
    public void aCheckOutMadeWhileItsCheckInIsSentStaysToBeSent() throws Exception {
        MDAttendance record = checkedIn("a1");
        SyncData.getInstance().syncMarkAttendance();
        // The kiosk checks Ann out before the server's answer is handled.
        record.setClocked_out(System.currentTimeMillis() / 1000 + "");
        attendance.update(record);
        long end = System.currentTimeMillis() + 10_000;
        // The answer is posted to the main looper; polling until it is no longer idle, for at most
        // 10 seconds, shows that the answer has arrived without running it yet.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end) {
                fail("No answer");
            }
            Thread.sleep(10);
        }
        // Running the queued answer now means it is handled after the check-out was saved.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(attendance.findById("a1").getClocked_out());
        // The check-out written after the upload began has not been sent, so the record must stay
        // pending.
        assertTrue(attendance.findById("a1").isUpdate());
    }

    @Test
    public void anAttendanceDownloadThatFailsKeepsWhatIsNotSent() throws Exception {
        MDAttendance synced = checkedIn("s1");
        synced.setUpdate(false);
        attendance.update(synced);
        checkedIn("p1");
        // Port 0 picks a free port, and the socket closes at the end of the try, so the saved
        // address has nothing listening and the download fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                    .putString(AppClient.URL_KEY, "http://localhost:" + closed.getLocalPort() + "/").commit();
        }
        DownloadData.getInstance().downloadAttendance();
        // The record already sent is removed even though the download fails, while the pending one
        // is kept.
        waitUntil(() -> attendance.findById("s1") == null);
        assertEquals(1, attendance.getAllUnSync().size());
    }
}
