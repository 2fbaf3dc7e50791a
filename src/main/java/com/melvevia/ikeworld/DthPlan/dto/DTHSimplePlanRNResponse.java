/*
 * Gson-mapped reply to a DTH plan request, carrying a status code, a message, two validity flags
 * held as strings and a list of PlanInfoData under the JSON key "data". It has only getters, so
 * deserialization fills it and callers read it afterwards.
 */
package com.melvevia.ikeworld.DthPlan.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DTHSimplePlanRNResponse implements Serializable {

    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    @SerializedName("msg")
    @Expose
    private String msg;

    @SerializedName("isVersionValid")
    @Expose
    private String isVersionValid;

    @SerializedName("isAppValid")
    @Expose
    private String isAppValid;

    public Integer getStatuscode() {
        return statuscode;
    }

    public String getMsg() {
        return msg;
    }

    public String getIsVersionValid() {
        return isVersionValid;
    }

    public String getIsAppValid() {
        return isAppValid;
    }

    /**
     * Stays null when the JSON has no "data" key, so callers of getDataList must check for null
     * before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<PlanInfoData> dataList = null;

    public List<PlanInfoData> getDataList() {
        return dataList;
    }
}
