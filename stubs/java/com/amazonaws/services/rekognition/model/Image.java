// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for a picture given to Rekognition: an S3 object or its bytes.
 */
public class Image {
    private S3Object s3Object;
    private java.nio.ByteBuffer bytes;

    public Image withS3Object(S3Object s3Object) {
        this.s3Object = s3Object;
        return this;
    }

    public S3Object getS3Object() {
        return s3Object;
    }

    public Image withBytes(java.nio.ByteBuffer bytes) {
        this.bytes = bytes;
        return this;
    }

    public java.nio.ByteBuffer getBytes() {
        return bytes;
    }
}
