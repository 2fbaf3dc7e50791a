/*
 * Gson fills oid and name from each operator object in an affiliate reply; an object with no oid
 * keeps 0, the value the class comment gives to "view all".
 */
package com.melvevia.ikeworld.Fragments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One operator in an affiliate list. An oid of 0 stands for the "view all" entry.
 */
public class AffiliatedOperator {
    @SerializedName("oid")
    @Expose
    int oid;
    @SerializedName("name")
    @Expose
    String name;

    public int getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }
}
