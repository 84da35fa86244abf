// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for the faces that indexFaces recorded.
 */
public class IndexFacesResult {
    private java.util.List<FaceRecord> faceRecords;

    public IndexFacesResult withFaceRecords(java.util.List<FaceRecord> faceRecords) {
        this.faceRecords = faceRecords;
        return this;
    }

    public java.util.List<FaceRecord> getFaceRecords() {
        return faceRecords;
    }
}
