// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for a face of the collection that looks like the searched picture, and how much (0 to 100).
 */
public class FaceMatch {
    private Float similarity;
    private Face face;

    public FaceMatch withSimilarity(Float similarity) {
        this.similarity = similarity;
        return this;
    }

    public Float getSimilarity() {
        return similarity;
    }

    public FaceMatch withFace(Face face) {
        this.face = face;
        return this;
    }

    public Face getFace() {
        return face;
    }
}
