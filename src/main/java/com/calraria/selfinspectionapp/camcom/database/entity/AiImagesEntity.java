/*
 * Describes one image row in the Room table tb_ai_images and lets the same object be passed
 * between Android components as a Parcelable. Rows belong to an inspection through ReferenceNo,
 * and ServiceUtils deletes one by ReferenceNo together with ImagePosition. writeToParcel and the
 * Parcel constructor work as a pair: both handle the same eleven fields in the same order, so a
 * change to one must be made in the other.
 */
package com.calraria.selfinspectionapp.camcom.database.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tb_ai_images")
public class AiImagesEntity implements Parcelable {
    @PrimaryKey
    @ColumnInfo(name = "ImageID")
    public int imageID;

    @ColumnInfo(name = "ReferenceNo")
    public String referenceNo;

    @ColumnInfo(name = "ImageName")
    public String imageName;

    @ColumnInfo(name = "ImageOriginalPath")
    public String imageOriginalPath;

    @ColumnInfo(name = "ImageCompPath")
    public String imageCompPath;

    /**
     * The size is stored as text rather than a number, so any arithmetic on it needs parsing
     * first.
     */
    @ColumnInfo(name = "ImageSize")
    public String imageSize;
    @ColumnInfo(name = "ImageExtension")
    public String imageExtension;

    @ColumnInfo(name = "ImageType")
    public String imageType;
    @ColumnInfo(name = "ImagePosition")
    public int imagePosition;

    /**
     * Capture and upload state are kept as int flags rather than booleans, so queries compare them
     * against int values.
     */
    @ColumnInfo(name = "IsImageCaptured")
    public int isImageCaptured;

    /**
     * ServiceUtils passes an isUploaded value straight through to the submission query that
     * filters on this column.
     */
    @ColumnInfo(name = "IsUploaded")
    public int isUploaded;


    /**
     * Reads in exactly the order writeToParcel writes: one int, seven strings, then three ints. A
     * Parcel carries no field names, so reordering either side shifts every later value. A null
     * string survives the round trip because readString returns null for a written null.
     */
    public AiImagesEntity(Parcel in) {
        imageID = in.readInt();
        referenceNo = in.readString();
        imageName = in.readString();
        imageOriginalPath = in.readString();
        imageCompPath = in.readString();
        imageSize = in.readString();
        imageExtension = in.readString();
        imageType = in.readString();
        imagePosition = in.readInt();
        isImageCaptured = in.readInt();
        isUploaded = in.readInt();
    }

    /**
     * Leaves the ints at 0 and the strings null, so callers fill the row through the public fields
     * or the setters.
     */
    public AiImagesEntity() {

    }

    /**
     * Android looks up this creator by the field name CREATOR when unparcelling; newArray only
     * allocates an empty array for Parcel's array reads.
     */
    public static final Creator<AiImagesEntity> CREATOR = new Creator<AiImagesEntity>() {
        @Override
        public AiImagesEntity createFromParcel(Parcel in) {
            return new AiImagesEntity(in);
        }

        @Override
        public AiImagesEntity[] newArray(int size) {
            return new AiImagesEntity[size];
        }
    };

    public String getImageCompPath() {
        return imageCompPath;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public int getImageID() {
        return imageID;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageOriginalPath() {
        return imageOriginalPath;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getImageType() {
        return imageType;
    }

    public int getIsImageCaptured() {
        return isImageCaptured;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public String getReferenceNo() {
        return referenceNo;
    }


    public void setImageCompPath(String imageCompPath) {
        this.imageCompPath = imageCompPath;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageOriginalPath(String imageOriginalPath) {
        this.imageOriginalPath = imageOriginalPath;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setIsImageCaptured(int isImageCaptured) {
        this.isImageCaptured = isImageCaptured;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageID);
        dest.writeString(referenceNo);
        dest.writeString(imageName);
        dest.writeString(imageOriginalPath);
        dest.writeString(imageCompPath);
        dest.writeString(imageSize);
        dest.writeString(imageExtension);
        dest.writeString(imageType);
        dest.writeInt(imagePosition);
        dest.writeInt(isImageCaptured);
        dest.writeInt(isUploaded);
    }
}
