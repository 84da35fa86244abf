// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for Rekognition's request for a page of collection ids.
 */
public class ListCollectionsRequest {
    private Integer maxResults;
    private String nextToken;

    public ListCollectionsRequest withMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
        return this;
    }

    public Integer getMaxResults() {
        return maxResults;
    }

    public ListCollectionsRequest withNextToken(String nextToken) {
        this.nextToken = nextToken;
        return this;
    }

    public String getNextToken() {
        return nextToken;
    }
}
