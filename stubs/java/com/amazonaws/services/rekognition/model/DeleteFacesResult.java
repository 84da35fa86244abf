// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for the ids of the faces removed.
 */
public class DeleteFacesResult {
    private java.util.List<String> deletedFaces;

    public DeleteFacesResult withDeletedFaces(java.util.List<String> deletedFaces) {
        this.deletedFaces = deletedFaces;
        return this;
    }

    public java.util.List<String> getDeletedFaces() {
        return deletedFaces;
    }
}
