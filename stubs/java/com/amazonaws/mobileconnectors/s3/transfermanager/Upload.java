// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.mobileconnectors.s3.transfermanager;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for an S3 upload in progress; waitForCompletion returns once the object is stored.
 */
public class Upload {
    private final Thread thread;
    private volatile RuntimeException failure;

    Upload(String bucketName, String key, File file) {
        thread = new Thread(() -> {
            try {
                File object = AmazonS3Client.objectFile(bucketName, key);
                Files.createDirectories(object.getParentFile().toPath());
                Files.copy(file.toPath(), object.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                failure = new AmazonServiceException(400, "Upload failed: " + e);
            }
        });
        thread.start();
    }

    public void waitForCompletion() throws InterruptedException {
        thread.join();
        if (failure != null) {
            throw failure;
        }
    }
}
