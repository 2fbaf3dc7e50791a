/*
 * Empty Serializable type: it has no fields, so serializing it writes only its class.
 */
package com.melvevia.ikeworld.DthPlan.dto;

import java.io.Serializable;

public class PlanInfoData implements Serializable {
}
