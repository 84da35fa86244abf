package com.obdetro.actioroaster;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.obdetro.actioroaster.models.MDUser;
import com.obdetro.actioroaster.retrofit.AppClient;
import com.obdetro.actioroaster.roomdb.MyDatabase;
import com.obdetro.actioroaster.utills.MyApplication;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import attendanceserver.AttendanceServer;

/**
 * What the screens' tests share: a fresh database per test, the server stand-in on a free port,
 * the seed account's user as sign-in stores it, and waiting on the main looper.
 */
public final class TestSupport {
    public static final String EMAIL = "admin@newcastle.example";
    public static final String PASSWORD = "roster123";
    /**
     * Where the server stand-in of the running test delivers its mails.
     */
    public static java.io.File outbox;
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private TestSupport() {
    }

    /**
     * Forgets what an earlier test left in static fields: its database (each test has its own
     * application and files) and the permission request it left open.
     */
    public static void freshInstall() throws Exception {
        for (Field field : new Field[]{MyDatabase.class.getDeclaredField("myDatabase"),
                com.karumi.dexter.Dexter.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Starts the server stand-in (paid or not) and points the app's server address at it.
     */
    public static AttendanceServer startServer(boolean paid) throws Exception {
        outbox = java.nio.file.Files.createTempDirectory("outbox").toFile();
        AttendanceServer server = new AttendanceServer(0, new java.io.File("stubs/server/seed.json"), outbox);
        server.setPaid(paid);
        server.start();
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                .putString(AppClient.URL_KEY, "http://localhost:" + server.getPort() + "/").commit();
        return server;
    }

    /**
     * Stores the seed account's user, as sign-in does.
     */
    public static MDUser storeUser() {
        MDUser user = new MDUser();
        user.setStaffid("1");
        user.setFirstname("Alex");
        user.setLastname("Morgan");
        user.setEmail(EMAIL);
        user.setPassword(PASSWORD);
        user.setSiteid("1");
        user.setSite_name("Newcastle");
        user.setAccessKey("local-access-key");
        user.setSecretKey("local-secret-key");
        MyDatabase.getInstance().userdao().insert(user);
        return user;
    }

    /**
     * Writes a JPEG portrait, all framed alike: a darker oval head in the middle of a light
     * background, two eyes and a mouth; the seed gives the sizes and places, so that each seed is
     * another person.
     */
    public static java.io.File writePhoto(java.io.File file, long seed) throws java.io.IOException {
        java.util.Random random = new java.util.Random(seed);
        java.awt.image.BufferedImage photo = new java.awt.image.BufferedImage(400, 400, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = photo.getGraphics();
        graphics.setColor(new java.awt.Color(230, 225, 210));
        graphics.fillRect(0, 0, 400, 400);
        int x = 190 + random.nextInt(21), y = 190 + random.nextInt(21);
        int width = 110 + random.nextInt(30), height = 140 + random.nextInt(30);
        graphics.setColor(new java.awt.Color(170, 130, 100));
        graphics.fillOval(x - width, y - height, 2 * width, 2 * height);
        graphics.setColor(java.awt.Color.BLACK);
        int eyes = y - 20 - random.nextInt(40), apart = 30 + random.nextInt(35), eye = 8 + random.nextInt(10);
        graphics.fillOval(x - apart - eye, eyes - eye, 2 * eye, 2 * eye);
        graphics.fillOval(x + apart - eye, eyes - eye, 2 * eye, 2 * eye);
        int mouth = y + 40 + random.nextInt(45), mouthWidth = 30 + random.nextInt(50), mouthHeight = 6 + random.nextInt(12);
        graphics.fillOval(x - mouthWidth / 2, mouth - mouthHeight / 2, mouthWidth, mouthHeight);
        javax.imageio.ImageIO.write(photo, "jpg", file);
        return file;
    }

    /**
     * A fresh install signed in to the server stand-in as sign-in leaves it: the user stored, the
     * AWS keys set and the company's face collection created.
     */
    public static AttendanceServer signedIn(boolean paid) throws Exception {
        freshInstall();
        AttendanceServer server = startServer(paid);
        MDUser user = storeUser();
        com.obdetro.actioroaster.AWS.AWSCollection.accessKey = user.getAccessKey();
        com.obdetro.actioroaster.AWS.AWSCollection.secretKey = user.getSecretKey();
        com.obdetro.actioroaster.AWS.AWSCollection.getInstance().createCollection(
                AppClient.getInstance(MyApplication.getContext()).getCollectionName());
        return server;
    }

    /**
     * Opens a screen as Android starts it (intent null for the launcher's): created, started and
     * resumed.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Leaves each screen the test opened, newest first, as Android does: paused, stopped and
     * destroyed.
     */
    public static void leaveScreens() {
        while (!screens.isEmpty()) {
            screens.remove(screens.size() - 1).pause().stop().destroy();
        }
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Timed out waiting");
    }
}
