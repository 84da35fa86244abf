// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws;

/**
 * Stand-in for the AWS SDK's service error: the status code and message the service answered.
 */
public class AmazonServiceException extends RuntimeException {
    private final int statusCode;

    public AmazonServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
