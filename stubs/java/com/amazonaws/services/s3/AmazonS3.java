// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.s3;

import com.amazonaws.services.s3.model.CannedAccessControlList;

/**
 * Stand-in for the AWS SDK's S3 client interface (S3 can't be reached here).
 */
public interface AmazonS3 {
    void setObjectAcl(String bucketName, String key, CannedAccessControlList acl);
}
