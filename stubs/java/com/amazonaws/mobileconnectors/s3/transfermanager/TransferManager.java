// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.mobileconnectors.s3.transfermanager;

import com.amazonaws.auth.AWSCredentials;

import java.io.File;

/**
 * Stand-in for the AWS SDK's S3 transfer manager: uploads a file as an object of the local S3
 * stand-in (AmazonS3Client) on a thread of its own.
 */
public class TransferManager {

    public TransferManager(AWSCredentials credentials) {
    }

    public Upload upload(String bucketName, String key, File file) {
        return new Upload(bucketName, key, file);
    }

    /**
     * Each upload runs on a thread of its own, which ends with it: there is nothing to stop.
     */
    public void shutdownNow(boolean shutDownS3Client) {
    }
}
