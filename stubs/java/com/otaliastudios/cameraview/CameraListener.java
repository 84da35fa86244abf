// Stand-in for the camera view library (the device's camera); see README.md.
package com.otaliastudios.cameraview;

/**
 * Stand-in for the camera library's listener (its 1.x API): told of each picture taken.
 */
public abstract class CameraListener {

    public void onPictureTaken(byte[] jpeg) {
    }
}
