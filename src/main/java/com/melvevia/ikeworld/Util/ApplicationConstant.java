/*
 * The enum's fields are fixed when INSTANCE is first used, and the two image roots are built from
 * baseUrl at that moment, so the property has to be set before then.
 */
package com.melvevia.ikeworld.Util;

/**
 * Server addresses and app identity. The server root comes from the "ikeworld.baseUrl" system
 * property, so a run can point the app at the backend on its own machine.
 */
public enum ApplicationConstant {
    INSTANCE;

    public final String baseUrl = System.getProperty("ikeworld.baseUrl", "http://localhost:8080/");
    public final String baseIconUrl = baseUrl + "Image/Operator/";
    public final String vendorImageUrl = baseUrl + "Image/Vendor/";
    public final String APP_ID = "IKEWORLDAPP";
}
