// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK's plain key pair.
 */
public class BasicAWSCredentials implements AWSCredentials {
    private final String accessKey;
    private final String secretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    @Override
    public String getAWSAccessKeyId() {
        return accessKey;
    }

    @Override
    public String getAWSSecretKey() {
        return secretKey;
    }
}
