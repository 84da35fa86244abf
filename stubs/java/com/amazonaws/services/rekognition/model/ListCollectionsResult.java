// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for a page of collection ids and the token of the next page (null on the last).
 */
public class ListCollectionsResult {
    private java.util.List<String> collectionIds;
    private String nextToken;

    public ListCollectionsResult withCollectionIds(java.util.List<String> collectionIds) {
        this.collectionIds = collectionIds;
        return this;
    }

    public java.util.List<String> getCollectionIds() {
        return collectionIds;
    }

    public ListCollectionsResult withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public String getNextToken() {
        return nextToken;
    }
}
