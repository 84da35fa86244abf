// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for Rekognition's request to create a face collection.
 */
public class CreateCollectionRequest {
    private String collectionId;

    public CreateCollectionRequest withCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public String getCollectionId() {
        return collectionId;
    }
}
