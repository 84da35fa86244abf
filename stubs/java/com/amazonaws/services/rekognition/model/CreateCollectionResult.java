// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for Rekognition's answer to a new collection.
 */
public class CreateCollectionResult {
    private Integer statusCode;

    public CreateCollectionResult withStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
