// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for a face of a collection: its id and how surely it is a face (0 to 100).
 */
public class Face {
    private String faceId;
    private Float confidence;

    public Face withFaceId(String faceId) {
        this.faceId = faceId;
        return this;
    }

    public String getFaceId() {
        return faceId;
    }

    public Face withConfidence(Float confidence) {
        this.confidence = confidence;
        return this;
    }

    public Float getConfidence() {
        return confidence;
    }
}
