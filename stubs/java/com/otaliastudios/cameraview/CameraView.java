// Stand-in for the camera view library (the device's camera); see README.md.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera library's view (its 1.x API), a device this host has not got. The scene
 * it sees is the image file that the system property "cameraview.scene" names; without one it
 * sees a plain grey picture. A snapshot hands that JPEG to each listener on the main thread.
 */
public class CameraView extends FrameLayout {
    private final List<CameraListener> listeners = new ArrayList<>();
    private boolean started;

    public CameraView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        listeners.clear();
    }

    public void captureSnapshot() {
        if (!started) {
            return;
        }
        byte[] jpeg = scene();
        new Handler(Looper.getMainLooper()).post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(jpeg);
            }
        });
    }

    private static byte[] scene() {
        String path = System.getProperty("cameraview.scene");
        try {
            if (path != null) {
                return Files.readAllBytes(new File(path).toPath());
            }
            BufferedImage grey = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < grey.getHeight(); y++) {
                for (int x = 0; x < grey.getWidth(); x++) {
                    grey.setRGB(x, y, 0x808080);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(grey, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("The camera can't see " + path, e);
        }
    }
}
