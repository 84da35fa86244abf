// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.s3;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for S3 itself, client and service together: each bucket is a folder under one local
 * folder (system property "aws.stub.dir", by default aws-stub in the temp folder), each object a
 * file in it, and an object's ACL is kept beside it in "KEY.acl".
 */
public class AmazonS3Client implements AmazonS3 {

    public AmazonS3Client(AWSCredentials credentials) {
    }

    /**
     * Where the object lies; the file exists once the object is stored.
     */
    public static File objectFile(String bucketName, String key) {
        File root = new File(System.getProperty("aws.stub.dir", new File(System.getProperty("java.io.tmpdir"), "aws-stub").getPath()));
        return new File(new File(root, bucketName), key);
    }

    @Override
    public void setObjectAcl(String bucketName, String key, CannedAccessControlList acl) {
        File object = objectFile(bucketName, key);
        if (!object.isFile()) {
            throw new AmazonServiceException(404, "NoSuchKey: " + bucketName + "/" + key);
        }
        try {
            Files.write(new File(object.getPath() + ".acl").toPath(), acl.name().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AmazonServiceException(500, e.getMessage());
        }
    }
}
