/*
 * Shows a camera preview with an on-screen countdown, then takes a snapshot, saves it through
 * Helper and returns the saved file path to the caller under the "result" extra with RESULT_OK.
 * The timer started in onCreate triggers the capture. The listener registered before it handles
 * the picture and finishes the activity. onResume, onPause and onDestroy start, stop and release
 * the camera, and onDestroy also cancels the timer.
 */
package com.obdetro.actioroaster.activities.CameraView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.obdetro.actioroaster.R;
import com.obdetro.actioroaster.utills.Helper;

public class AttendanceWithPicture extends AppCompatActivity {

    TextView txtCountDown;
    CameraView camera;
    CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_with_picture);
        camera = findViewById(R.id.camera);
        txtCountDown = findViewById(R.id.txtCountDown);
        camera.setLifecycleOwner(this);

        camera.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] img) {
                // Decodes the captured image bytes into a Bitmap for Helper to write; the ""+path
                // concatenation turns a null path into the text "null" rather than a missing
                // extra.
                Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                String path = Helper.getInstance().saveFileGetPath(AttendanceWithPicture.this, bitmap);
                Intent intent = new Intent();
                intent.putExtra("result", ""+path);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Runs 4000 ms with 1000 ms ticks. A tick with 4000 ms or more left gives second = 4 and
        // is skipped, so the visible count runs 3, 2, 1. Integer division truncates, so 2999 ms
        // shows 2.
        timer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                long second = l/1000;
                if(second != 4){
                    txtCountDown.setText(""+second);
                }
            }

            @Override
            public void onFinish() {
                // Clears the label and starts the snapshot; the image arrives later through
                // onPictureTaken.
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
        // Cancelling here keeps onFinish from calling captureSnapshot on a destroyed camera if the
        // screen closes before the countdown ends.
        timer.cancel();
        camera.destroy();
    }
}
