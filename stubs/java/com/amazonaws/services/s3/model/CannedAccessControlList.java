// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.s3.model;

/**
 * Stand-in for the AWS SDK's canned ACLs: the one the app sets.
 */
public enum CannedAccessControlList {
    PublicRead
}
