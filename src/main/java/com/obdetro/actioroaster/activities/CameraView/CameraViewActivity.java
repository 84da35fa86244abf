/*
 * Shows a camera preview with a 3-second on-screen countdown, then takes a snapshot. Instead of
 * saving it, the screen hands the raw bytes to MarkAttendanceActivity through that class's static
 * imageTaken field and returns only a fixed "image taken" marker with RESULT_OK. onResume, onPause
 * and onDestroy start, stop and release the camera, and onDestroy also cancels the timer.
 */
package com.obdetro.actioroaster.activities.CameraView;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.activities.attendence.MarkAttendanceActivity;

public class CameraViewActivity extends AppCompatActivity {

    TextView txtCountDown;
    CameraView camera;
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_view);
        camera = findViewById(R.id.camera);
        txtCountDown = findViewById(R.id.txtCountDown);
        camera.setLifecycleOwner(this);

        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] img) {
                // The image travels through a static field rather than the intent, so the receiver
                // must read MarkAttendanceActivity.imageTaken after it gets RESULT_OK.
                MarkAttendanceActivity.imageTaken = img;
                Intent intent = new Intent();
                intent.putExtra("result", "image taken");
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Runs 3000 ms with 1000 ms ticks. A tick with 3000 ms or more left computes 3 and is
        // skipped, so the label counts down from 2.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long l) {
                long second = l/1000;
                if(second != 3){
                    txtCountDown.setText(""+second);
                }
            }

            @Override
            public void onFinish() {
                txtCountDown.setText(""); camera.captureSnapshot();
            }
        };
        timer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from triggering a snapshot after the camera is
        // destroyed.
        timer.cancel();
        camera.destroy();
    }
}
