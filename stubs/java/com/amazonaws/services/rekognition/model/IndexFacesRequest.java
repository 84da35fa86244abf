// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition.model;

/**
 * Stand-in for Rekognition's request to record the face of a picture in a collection.
 */
public class IndexFacesRequest {
    private Image image;
    private String collectionId;
    private String externalImageId;
    private java.util.List<String> detectionAttributes;

    public IndexFacesRequest withImage(Image image) {
        this.image = image;
        return this;
    }

    public Image getImage() {
        return image;
    }

    public IndexFacesRequest withCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public IndexFacesRequest withExternalImageId(String externalImageId) {
        this.externalImageId = externalImageId;
        return this;
    }

    public String getExternalImageId() {
        return externalImageId;
    }

    public IndexFacesRequest withDetectionAttributes(String... detectionAttributes) {
        this.detectionAttributes = java.util.Arrays.asList(detectionAttributes);
        return this;
    }

    public java.util.List<String> getDetectionAttributes() {
        return detectionAttributes;
    }
}
