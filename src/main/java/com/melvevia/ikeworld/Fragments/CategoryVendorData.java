/*
 * Gson model of one category or vendor entry; the alternate names let the same class read either
 * categoryID and categoryName or vendorId and vendorName, together with an icon and a list of
 * items.
 */
package com.melvevia.ikeworld.Fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryVendorData {
    /**
     * Whichever of categoryID or vendorId appears in the JSON is stored here.
     */
    @SerializedName(value = "categoryID", alternate = {"vendorId"})
    @Expose
    String id;
    @SerializedName(value = "categoryName", alternate = {"vendorName"})
    @Expose
    String name;
    @SerializedName("icon")
    @Expose
    String icon;
    @SerializedName("items")
    @Expose
    ArrayList<CategoryVendorItems> items;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public ArrayList<CategoryVendorItems> getItems() {
        return items;
    }

    public String getIcon() {
        return icon;
    }


}
