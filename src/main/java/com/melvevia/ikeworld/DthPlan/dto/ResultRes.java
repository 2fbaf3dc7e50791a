/*
 * Gson wrapper that maps the JSON key "records" to a PlanInfoRecords object and exposes it through
 * a getter; the field is null when that key is absent.
 */
package com.melvevia.ikeworld.DthPlan.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultRes implements Serializable {

    @SerializedName("records")
    @Expose
    private PlanInfoRecords records;

    public PlanInfoRecords getRecords() {
        return records;
    }
}
