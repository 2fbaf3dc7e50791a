/*
 * Gson model of one item inside a category or vendor entry, also made Parcelable so lists of it
 * can be placed in fragment arguments. The constructor taking a Parcel and writeToParcel must
 * handle the same fields in the same order, and CREATOR uses that constructor to rebuild items and
 * arrays when the arguments are read back.
 */
package com.melvevia.ikeworld.Fragments;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryVendorItems implements Parcelable {
    @SerializedName("id")
    @Expose
    int id;
    @SerializedName("vendorID")
    @Expose
    int vendorID;
    @SerializedName("linkType")
    @Expose
    int linkType;
    @SerializedName("link")
    @Expose
    String link;
    @SerializedName("imgUrl")
    @Expose
    String imgUrl;
    @SerializedName("tittle")
    @Expose
    String tittle;
    @SerializedName("description")
    @Expose
    String description;
    @SerializedName("offer")
    @Expose
    String offer;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three ints, then five
     * strings; adding or reordering a field in one place without the other would shift every later
     * value.
     */
    protected CategoryVendorItems(Parcel in) {
        id = in.readInt();
        vendorID = in.readInt();
        linkType = in.readInt();
        link = in.readString();
        imgUrl = in.readString();
        tittle = in.readString();
        description = in.readString();
        offer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(vendorID);
        dest.writeInt(linkType);
        dest.writeString(link);
        dest.writeString(imgUrl);
        dest.writeString(tittle);
        dest.writeString(description);
        dest.writeString(offer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; rebuilds instances through the protected constructor when a parcel
     * is unpacked.
     */
    public static final Creator<CategoryVendorItems> CREATOR = new Creator<CategoryVendorItems>() {
        @Override
        public CategoryVendorItems createFromParcel(Parcel in) {
            return new CategoryVendorItems(in);
        }

        @Override
        public CategoryVendorItems[] newArray(int size) {
            return new CategoryVendorItems[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getVendorID() {
        return vendorID;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLink() {
        return link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTittle() {
        return tittle;
    }

    public String getDescription() {
        return description;
    }

    public String getOffer() {
        return offer;
    }
}
