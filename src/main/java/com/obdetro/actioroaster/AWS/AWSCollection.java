/*
 * Wraps Amazon Rekognition face-collection calls behind one lazily created shared instance. Each
 * method builds a new client from the static key fields at call time, so those fields must be set
 * before any call, and stores that client in rekognitionClient. createCollection creates a
 * collection named after the given company and returns a status code as text. getCollection pages
 * through the account's collection ids and prints each one.
 */
package com.obdetro.actioroaster.AWS;

import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.rekognition.AmazonRekognition;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.CreateCollectionRequest;
import com.amazonaws.services.rekognition.model.CreateCollectionResult;
import com.amazonaws.services.rekognition.model.ListCollectionsRequest;
import com.amazonaws.services.rekognition.model.ListCollectionsResult;
import com.amazonaws.services.rekognition.model.ResourceAlreadyExistsException;

import java.util.List;

public class AWSCollection {


    /**
     * Holds the client built by the latest call; each method overwrites it before using it, so no
     * client outlives a single call.
     */
    AmazonRekognition rekognitionClient;

    /**
     * Read only when a method builds its client, so changing the keys affects later calls only.
     */
    public static String accessKey = "";
    public static String secretKey = "";
    public static final String bucket = "exampleimagerecognitionnew";

    public static final String tempDir = "tempmarkedattendance";
    private static AWSCollection aws;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AWSCollection getInstance() {
        if (aws == null) {
            aws = new AWSCollection();
        }
        return aws;
    }


    /**
     * The company name is used unchanged as the collection id. On success this returns the
     * result's status code as text. If the collection already exists, it returns that exception's
     * status code instead of throwing, so callers get a string either way and must compare the
     * code. Any other exception propagates to the caller.
     */
    public String createCollection(String companyName) {
        String collectionId = companyName;
        try {
            rekognitionClient = new AmazonRekognitionClient(new BasicAWSCredentials(accessKey, secretKey));
            // The region is fixed here, so every collection this method creates lives in that
            // region.
            rekognitionClient.setRegion(Region.getRegion("eu-west-1"));
            CreateCollectionRequest request = new CreateCollectionRequest().
                    withCollectionId(collectionId);
            CreateCollectionResult r = rekognitionClient.createCollection(request);
            Log.e("AWS Success", collectionId + " Collection created " + r.getStatusCode().toString());
            return r.getStatusCode().toString();
        } catch (ResourceAlreadyExistsException ex) {
            Log.e("AWS error", collectionId + " Collection already Exists " + ex.getStatusCode() + " -mesg- " + ex.getErrorMessage());
            return ex.getStatusCode() + "";
        }
    }

    public void getCollection() {
        try {
            rekognitionClient = new AmazonRekognitionClient(new BasicAWSCredentials(accessKey, secretKey));

            System.out.println("Listing collections");
            ListCollectionsResult listCollectionsResult = null;

            String paginationToken = null;
            do {
                // On the first pass there is no earlier result, so the token stays null and
                // listing starts at the beginning; later passes use the token from the previous
                // page.
                if (listCollectionsResult != null) {
                    paginationToken = listCollectionsResult.getNextToken();
                }
                ListCollectionsRequest listCollectionsRequest = new ListCollectionsRequest()
                        .withMaxResults(10)
                        .withNextToken(paginationToken);
                // Example: with 25 collections, three requests return 10, 10 and 5 ids, and the
                // third has no next token, which ends the loop.
                listCollectionsResult = rekognitionClient.listCollections(listCollectionsRequest);
                List<String> CollectionsIds = listCollectionsResult.getCollectionIds();
                for (String collectionId : CollectionsIds) {
                    System.out.println(collectionId);
                }
            } while (listCollectionsResult != null && listCollectionsResult.getNextToken() != null);
        } catch (Exception ex) {
            // listing failures are ignored
        }

    }

}
