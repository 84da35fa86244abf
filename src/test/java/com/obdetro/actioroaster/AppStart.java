package com.obdetro.actioroaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetro.actioroaster.activities.LoginActivity;
import com.obdetro.actioroaster.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import attendanceserver.AttendanceServer;

/**
 * The app's start, as README's start command runs it (not one of the tests): the server stand-in
 * on localhost (-Dport, 8080), then the launcher under Robolectric, printing what each screen shows.
 * With -Demail and -Dpassword it goes on as a user would: the server address into the dialog, the
 * credentials, sign in, and the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port property must parse as an int, and "8080" is used when it is absent. Mails go
        // to target/outbox.
        AttendanceServer server = new AttendanceServer(Integer.parseInt(System.getProperty("port", "8080")),
                new File("stubs/server/seed.json"), new File("target/outbox"));
        server.start();
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            print("First screen", login);
            String email = System.getProperty("email");
            if (email == null) {
                return;
            }
            // The launcher has opened the address dialog on start, so the latest dialog is taken
            // as that one.
            Dialog urlDialog = ShadowDialog.getLatestDialog();
            ((EditText) urlDialog.findViewById(R.id.domainET)).setText("http://localhost:" + server.getPort() + "/");
            urlDialog.findViewById(R.id.saveBtn).performClick();
            ((EditText) login.findViewById(R.id.etEmail)).setText(email);
            ((EditText) login.findViewById(R.id.etPassword)).setText(System.getProperty("password", ""));
            login.findViewById(R.id.btnLogin).performClick();
            // Sign-in ends either with the login screen finishing or with a toast, so waiting on
            // both stops a refusal from running into waitUntil's ten-second failure.
            TestSupport.waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0);
            if (!login.isFinishing()) {
                print("Sign-in refused: " + ShadowToast.getTextOfLatestToast(), login);
                return;
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
            // waitUntil idles the main looper on each round, so this gives the dashboard three
            // seconds of callbacks before it is printed.
            long end = System.currentTimeMillis() + 3000;
            TestSupport.waitUntil(() -> System.currentTimeMillis() > end);
            print("Dashboard", main);
        } finally {
            server.stop();
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("== " + title);
        texts(activity.getWindow().getDecorView());
        // getShownDialogs also keeps dialogs that were dismissed, so only those still showing are
        // printed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("-- dialog");
                texts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void texts(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                // As shown: a password as dots.
                System.out.println("  " + (text.getTransformationMethod() == null ? text.getText()
                        : text.getTransformationMethod().getTransformation(text.getText(), text)));
            } else if (text.getHint() != null) {
                // An empty field prints its hint in brackets instead of nothing.
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
