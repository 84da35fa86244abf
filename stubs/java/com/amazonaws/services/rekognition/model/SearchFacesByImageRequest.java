// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for Rekognition's request for the collection's faces that look like a picture.
 */
public class SearchFacesByImageRequest {
    private String collectionId;
    private Image image;
    private Float faceMatchThreshold;
    private Integer maxFaces;

    public SearchFacesByImageRequest withCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public SearchFacesByImageRequest withImage(Image image) {
        this.image = image;
        return this;
    }

    public Image getImage() {
        return image;
    }

    public SearchFacesByImageRequest withFaceMatchThreshold(Float faceMatchThreshold) {
        this.faceMatchThreshold = faceMatchThreshold;
        return this;
    }

    public Float getFaceMatchThreshold() {
        return faceMatchThreshold;
    }

    public SearchFacesByImageRequest withMaxFaces(Integer maxFaces) {
        this.maxFaces = maxFaces;
        return this;
    }

    public Integer getMaxFaces() {
        return maxFaces;
    }
}
