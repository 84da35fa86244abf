// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

import com.amazonaws.AmazonServiceException;

/**
 * Stand-in for Rekognition's answer to creating a collection that exists.
 */
public class ResourceAlreadyExistsException extends AmazonServiceException {

    public ResourceAlreadyExistsException(String message) {
        super(400, message);
    }
}
