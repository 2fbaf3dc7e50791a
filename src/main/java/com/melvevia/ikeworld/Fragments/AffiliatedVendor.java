/*
 * Gson model of one affiliated vendor entry, mapping the vid, name and commssion JSON keys to
 * fields read through getters.
 */
package com.melvevia.ikeworld.Fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AffiliatedVendor {
    @SerializedName("vid")
    @Expose
    int vid;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("commssion")
    @Expose
    String commssion;

    public int getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public String getCommssion() {
        return commssion;
    }
}
