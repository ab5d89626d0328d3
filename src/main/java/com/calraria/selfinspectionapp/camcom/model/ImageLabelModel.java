/*
 * Plain in-memory holder for one image label. The label name, document name, claim number and
 * image resource are fixed at construction, while id and photoCount stay mutable so a caller can
 * renumber an entry or update its count in place.
 */
package com.calraria.selfinspectionapp.camcom.model;

public class ImageLabelModel {

    public final String imageLabelName;
    public final String masterClaimNumber;
    public final String documentName;
    public int id;
    public int photoCount;
    public final int imgResource;

    public ImageLabelModel(int id, String imageLabelName, String documentName, int photoCount, int imgResource, String masterClaimNumber) {
        this.id = id;
        this.imageLabelName = imageLabelName;
        this.photoCount = photoCount;
        this.imgResource = imgResource;
        this.masterClaimNumber = masterClaimNumber;
        this.documentName = documentName;
    }

    /**
     * Despite its name, this returns imageLabelName.
     */
    public String getCatName() {
        return imageLabelName;
    }

    public String getDocumentName() {
        return documentName;
    }

    public int getId() {
        return id;
    }

    public int getImgResource() {
        return imgResource;
    }

    public String getMasterClaimNumber() {
        return masterClaimNumber;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }
}
