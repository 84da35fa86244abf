// Stand-in for the AWS SDK and service (S3, Rekognition), which can't be reached here; see README.md.
package com.amazonaws.services.rekognition;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.rekognition.model.CreateCollectionRequest;
import com.amazonaws.services.rekognition.model.CreateCollectionResult;
import com.amazonaws.services.rekognition.model.DeleteFacesRequest;
import com.amazonaws.services.rekognition.model.DeleteFacesResult;
import com.amazonaws.services.rekognition.model.Face;
import com.amazonaws.services.rekognition.model.FaceMatch;
import com.amazonaws.services.rekognition.model.FaceRecord;
import com.amazonaws.services.rekognition.model.Image;
import com.amazonaws.services.rekognition.model.IndexFacesRequest;
import com.amazonaws.services.rekognition.model.IndexFacesResult;
import com.amazonaws.services.rekognition.model.ListCollectionsRequest;
import com.amazonaws.services.rekognition.model.ListCollectionsResult;
import com.amazonaws.services.rekognition.model.ResourceAlreadyExistsException;
import com.amazonaws.services.rekognition.model.SearchFacesByImageRequest;
import com.amazonaws.services.rekognition.model.SearchFacesByImageResult;
import com.amazonaws.services.s3.AmazonS3Client;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for Rekognition, client and service together. Collections live in this process. A
 * picture's "face" is its pixels reduced to a small grey grid, of which only the detail is kept:
 * each cell less the mean of its neighbours, normalised. Two pictures are as similar as their
 * details are correlated, so a rescaled or re-encoded copy of a photo matches it, while photos of
 * other people with the same framing, alike in where head and background lie, do not. A picture
 * without contrast holds no face.
 */
public class AmazonRekognitionClient implements AmazonRekognition {
    private static final int GRID = 32;
    /**
     * Collections live in this static map and end with the process, unlike Rekognition, which
     * keeps them in the service.
     */
    private static final Map<String, Map<String, StoredFace>> COLLECTIONS = new LinkedHashMap<>();

    private static class StoredFace {
        final float[] grid;
        final float confidence;

        StoredFace(float[] grid, float confidence) {
            this.grid = grid;
            this.confidence = confidence;
        }
    }

    /**
     * Credentials are ignored here; the SDK client signs each request with them.
     */
    public AmazonRekognitionClient(AWSCredentials credentials) {
    }

    /**
     * Does nothing here; the SDK client sends later requests to the region's endpoint.
     */
    @Override
    public void setRegion(Region region) {
    }

    @Override
    public CreateCollectionResult createCollection(CreateCollectionRequest request) {
        synchronized (COLLECTIONS) {
            if (COLLECTIONS.containsKey(request.getCollectionId())) {
                throw new ResourceAlreadyExistsException("The collection " + request.getCollectionId() + " already exists.");
            }
            COLLECTIONS.put(request.getCollectionId(), new LinkedHashMap<>());
        }
        return new CreateCollectionResult().withStatusCode(200);
    }

    @Override
    public ListCollectionsResult listCollections(ListCollectionsRequest request) {
        List<String> ids;
        synchronized (COLLECTIONS) {
            ids = new ArrayList<>(COLLECTIONS.keySet());
        }
        // The token is the next id's index as text, unlike the service's opaque token; a token
        // that is not a number throws NumberFormatException here.
        int from = request.getNextToken() == null ? 0 : Integer.parseInt(request.getNextToken());
        int to = Math.min(ids.size(), from + (request.getMaxResults() == null ? ids.size() : request.getMaxResults()));
        return new ListCollectionsResult().withCollectionIds(new ArrayList<>(ids.subList(from, to)))
                .withNextToken(to < ids.size() ? String.valueOf(to) : null);
    }

    @Override
    public IndexFacesResult indexFaces(IndexFacesRequest request) {
        float[] grid = grid(request.getImage());
        List<FaceRecord> records = new ArrayList<>();
        // At most one face per picture is recorded and the external image id is ignored, unlike
        // the service, which indexes each face it finds and keeps that id.
        if (grid != null) {
            StoredFace face = new StoredFace(grid, confidence(grid));
            String faceId = UUID.randomUUID().toString();
            synchronized (COLLECTIONS) {
                collection(request.getCollectionId()).put(faceId, face);
            }
            records.add(new FaceRecord().withFace(new Face().withFaceId(faceId).withConfidence(face.confidence)));
        }
        return new IndexFacesResult().withFaceRecords(records);
    }

    @Override
    public SearchFacesByImageResult searchFacesByImage(SearchFacesByImageRequest request) {
        float[] grid = grid(request.getImage());
        List<FaceMatch> matches = new ArrayList<>();
        // A picture without contrast gives an empty list here, where the service fails when it
        // finds no face in the searched picture.
        if (grid != null) {
            synchronized (COLLECTIONS) {
                for (Map.Entry<String, StoredFace> entry : collection(request.getCollectionId()).entrySet()) {
                    float similarity = similarity(grid, entry.getValue().grid);
                    // A null threshold lets every face through here; the service then applies its
                    // default of 80.
                    if (request.getFaceMatchThreshold() == null || similarity >= request.getFaceMatchThreshold()) {
                        matches.add(new FaceMatch().withSimilarity(similarity).withFace(
                                new Face().withFaceId(entry.getKey()).withConfidence(entry.getValue().confidence)));
                    }
                }
            }
        }
        matches.sort(Comparator.comparing(FaceMatch::getSimilarity).reversed());
        if (request.getMaxFaces() != null && matches.size() > request.getMaxFaces()) {
            matches = new ArrayList<>(matches.subList(0, request.getMaxFaces()));
        }
        return new SearchFacesByImageResult().withFaceMatches(matches);
    }

    @Override
    public DeleteFacesResult deleteFaces(DeleteFacesRequest request) {
        List<String> deleted = new ArrayList<>();
        synchronized (COLLECTIONS) {
            Map<String, StoredFace> faces = collection(request.getCollectionId());
            for (String faceId : request.getFaceIds()) {
                if (faces.remove(faceId) != null) {
                    deleted.add(faceId);
                }
            }
        }
        return new DeleteFacesResult().withDeletedFaces(deleted);
    }

    private static Map<String, StoredFace> collection(String collectionId) {
        Map<String, StoredFace> faces = COLLECTIONS.get(collectionId);
        if (faces == null) {
            // A plain AmazonServiceException naming the error in its message, where the SDK throws
            // its ResourceNotFoundException type.
            throw new AmazonServiceException(400, "ResourceNotFoundException: no collection " + collectionId);
        }
        return faces;
    }

    /**
     * The picture's normalised detail grid (mean 0, deviation 1), or null when it has no contrast.
     */
    private static float[] grid(Image image) {
        byte[] bytes;
        if (image.getBytes() != null) {
            ByteBuffer buffer = image.getBytes().duplicate();
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        } else {
            File object = AmazonS3Client.objectFile(image.getS3Object().getBucket(), image.getS3Object().getName());
            try {
                bytes = Files.readAllBytes(object.toPath());
            } catch (IOException e) {
                throw new AmazonServiceException(400, "InvalidS3ObjectException: " + object.getName());
            }
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            throw new AmazonServiceException(400, "InvalidImageFormatException: not a picture");
        }
        // The cells' grey means, then the detail, with the picture's grey deviation in the last place.
        float[] grid = new float[GRID * GRID];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int rgb = picture.getRGB(x, y);
                int cell = (y * GRID / picture.getHeight()) * GRID + x * GRID / picture.getWidth();
                grid[cell] += 0.299f * (rgb >> 16 & 0xff) + 0.587f * (rgb >> 8 & 0xff) + 0.114f * (rgb & 0xff);
                counts[cell]++;
            }
        }
        for (int i = 0; i < grid.length; i++) {
            grid[i] /= Math.max(1, counts[i]);
        }
        float deviation = normalise(grid);
        if (deviation < 2) {
            return null;
        }
        // Each cell less the mean of the cells around it and itself.
        float[] detail = new float[GRID * GRID + 1];
        for (int i = 0; i < grid.length; i++) {
            float sum = 0;
            int around = 0;
            for (int y = Math.max(0, i / GRID - 1); y <= Math.min(GRID - 1, i / GRID + 1); y++) {
                for (int x = Math.max(0, i % GRID - 1); x <= Math.min(GRID - 1, i % GRID + 1); x++) {
                    sum += grid[y * GRID + x];
                    around++;
                }
            }
            detail[i] = grid[i] - sum / around;
        }
        normalise(detail);
        detail[GRID * GRID] = deviation;
        return detail;
    }

    /**
     * Brings the grid's cells to mean 0 and deviation 1; returns the deviation they had.
     */
    private static float normalise(float[] grid) {
        int cells = GRID * GRID;
        float mean = 0;
        for (int i = 0; i < cells; i++) {
            mean += grid[i] / cells;
        }
        float variance = 0;
        for (int i = 0; i < cells; i++) {
            variance += (grid[i] - mean) * (grid[i] - mean) / cells;
        }
        float deviation = (float) Math.sqrt(variance);
        for (int i = 0; i < cells; i++) {
            grid[i] = (grid[i] - mean) / deviation;
        }
        return deviation;
    }

    /**
     * How surely the picture holds a face: the more contrast, the surer.
     */
    private static float confidence(float[] grid) {
        float deviation = grid[GRID * GRID];
        return 100f * deviation / (deviation + 1f);
    }

    /**
     * The grids' correlation as a percentage, 0 when they are unlike.
     */
    private static float similarity(float[] a, float[] b) {
        float sum = 0;
        for (int i = 0; i < GRID * GRID; i++) {
            sum += a[i] * b[i];
        }
        return Math.max(0f, 100f * sum / (GRID * GRID));
    }
}
