// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for the matching faces, best first.
 */
public class SearchFacesByImageResult {
    private java.util.List<FaceMatch> faceMatches;

    public SearchFacesByImageResult withFaceMatches(java.util.List<FaceMatch> faceMatches) {
        this.faceMatches = faceMatches;
        return this;
    }

    public java.util.List<FaceMatch> getFaceMatches() {
        return faceMatches;
    }
}
