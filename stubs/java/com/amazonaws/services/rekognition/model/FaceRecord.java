// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for a face that indexFaces recorded.
 */
public class FaceRecord {
    private Face face;

    public FaceRecord withFace(Face face) {
        this.face = face;
        return this;
    }

    public Face getFace() {
        return face;
    }
}
