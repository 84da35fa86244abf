// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for Rekognition's request to remove faces from a collection.
 */
public class DeleteFacesRequest {
    private String collectionId;
    private java.util.List<String> faceIds;

    public DeleteFacesRequest withCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public DeleteFacesRequest withFaceIds(String... faceIds) {
        this.faceIds = java.util.Arrays.asList(faceIds);
        return this;
    }

    public java.util.List<String> getFaceIds() {
        return faceIds;
    }
}
