/*
 * Read-only holder of a numeric status and a description text, with no setters.
 */
package com.melvevia.ikeworld.DthPlan.dto;

public class PlanInfoRPRecords {

    public int getStatus() {
        return status;
    }

    int status;

    public String getDesc() {
        return desc;
    }

    String desc;

}
