// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK's credentials (AWS can't be reached here): the key pair a client signs
 * with.
 */
public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
