// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition;

import com.amazonaws.regions.Region;
import com.amazonaws.services.rekognition.model.CreateCollectionRequest;
import com.amazonaws.services.rekognition.model.CreateCollectionResult;
import com.amazonaws.services.rekognition.model.DeleteFacesRequest;
import com.amazonaws.services.rekognition.model.DeleteFacesResult;
import com.amazonaws.services.rekognition.model.IndexFacesRequest;
import com.amazonaws.services.rekognition.model.IndexFacesResult;
import com.amazonaws.services.rekognition.model.ListCollectionsRequest;
import com.amazonaws.services.rekognition.model.ListCollectionsResult;
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest;
import com.amazonaws.services.rekognition.model.SearchFacesByImageResult;

/**
 * Stand-in for the AWS SDK's Rekognition client interface (Rekognition can't be reached here).
 */
public interface AmazonRekognition {
    void setRegion(Region region);

    CreateCollectionResult createCollection(CreateCollectionRequest request);

    ListCollectionsResult listCollections(ListCollectionsRequest request);

    IndexFacesResult indexFaces(IndexFacesRequest request);

    SearchFacesByImageResult searchFacesByImage(SearchFacesByImageRequest request);

    DeleteFacesResult deleteFaces(DeleteFacesRequest request);
}
