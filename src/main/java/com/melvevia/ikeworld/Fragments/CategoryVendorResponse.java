/*
 * Gson model of the response shared by the category, vendor and link requests: a status code, a
 * message, an optional list read from data or dataV, and a version flag.
 */
package com.melvevia.ikeworld.Fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryVendorResponse {
    @SerializedName("statuscode")
    @Expose
    int statuscode;
    @SerializedName("msg")
    @Expose
    String msg;
    /**
     * Reads from either data or dataV; it stays null when both keys are missing.
     */
    @SerializedName(value = "data", alternate = {"dataV"})
    @Expose
    ArrayList<CategoryVendorData> data;
    /**
     * A missing key leaves this false, which makes the activity show the version dialog whenever
     * statuscode is not 1.
     */
    @SerializedName("isVersionValid")
    @Expose
    boolean isVersionValid;



    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public ArrayList<CategoryVendorData> getData() {
        return data;
    }
}
