/*
 * Gson model of a response carrying a status code, a message, a version flag and two lists, one of
 * AffiliatedOperator and one of AffiliatedVendor entries, each read from its own JSON key. Either
 * list stays null when its key is absent from the JSON.
 */
package com.melvevia.ikeworld.Fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAffiliateResponse {
    @SerializedName("statuscode")
    @Expose
    int statuscode;
    @SerializedName("msg")
    @Expose
    String msg;
    @SerializedName("isVersionValid")
    @Expose
    boolean isVersionValid;
    @SerializedName("affiliatedOperator")
    @Expose
    ArrayList<AffiliatedOperator> affiliatedOperator;
    @SerializedName("affiliatedVendor")
    @Expose
    ArrayList<AffiliatedVendor> affiliatedVendor;

    public int getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isVersionValid() {
        return isVersionValid;
    }

    public ArrayList<AffiliatedOperator> getAffiliatedOperator() {
        return affiliatedOperator;
    }

    public ArrayList<AffiliatedVendor> getAffiliatedVendor() {
        return affiliatedVendor;
    }


}
