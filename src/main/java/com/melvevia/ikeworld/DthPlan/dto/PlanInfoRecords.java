/*
 * Empty Serializable type with no fields, so Java serialization carries only its class.
 */
package com.melvevia.ikeworld.DthPlan.dto;

import java.io.Serializable;

public class PlanInfoRecords implements Serializable {
}
