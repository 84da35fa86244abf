// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for a reference to an object of S3.
 */
public class S3Object {
    private String bucket;
    private String name;

    public S3Object withBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public String getBucket() {
        return bucket;
    }

    public S3Object withName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }
}
