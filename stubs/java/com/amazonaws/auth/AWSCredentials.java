package com.amazonaws.auth;

/**
 * Stand-in for the AWS SDK's credentials (AWS can't be reached here): the key pair a client signs
 * with.
 */
public interface AWSCredentials {
    String getAWSAccessKeyId();

    String getAWSSecretKey();
}
