/*
 * Gson writes this class as the JSON body of every EndPointInterface call. All three constructors
 * set the shared fields the same way: the oid form and the id form call the vendorID form with
 * vendorID null and then set their own id. Each body therefore carries at most one of oid,
 * vendorID or id. Gson's default settings skip null fields, which is how the unused ids drop out
 * of the body.
 */
package com.melvevia.ikeworld.NetworkApiHit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the affiliate calls: the session fields, plus the operator id (category call), the vendor
 * id (vendor call) or the item id (link call). Ids that a form does not carry are left out.
 */
public class CategoryVendorRequest {
    @SerializedName("oid")
    @Expose
    String oid;
    @SerializedName("vendorID")
    @Expose
    String vendorID;
    /**
     * Integer rather than int, so it can stay null and be skipped; an int would always be written,
     * as 0 when unset.
     */
    @SerializedName("id")
    @Expose
    Integer id;
    @SerializedName("userID")
    @Expose
    int userID;
    @SerializedName("loginTypeID")
    @Expose
    int loginTypeID;
    @SerializedName("appid")
    @Expose
    String appid;
    @SerializedName("deviceId")
    @Expose
    String deviceId;
    @SerializedName("imei")
    @Expose
    String imei;
    @SerializedName("version")
    @Expose
    String version;
    @SerializedName("serialNo")
    @Expose
    String serialNo;
    @SerializedName("sessionID")
    @Expose
    int sessionID;
    @SerializedName("session")
    @Expose
    String session;

    /**
     * Operator form; the oid goes into the body as a string.
     */
    public CategoryVendorRequest(String oid, int userID, int loginTypeID, String appid, String deviceId, String imei, String version, String serialNo, int sessionID, String session) {
        this(userID, loginTypeID, appid, deviceId, imei, version, serialNo, sessionID, session, null);
        this.oid = oid;
    }

    public CategoryVendorRequest(int userID, int loginTypeID, String appid, String deviceId, String imei, String version, String serialNo, int sessionID, String session, String vendorID) {
        this.userID = userID;
        this.loginTypeID = loginTypeID;
        this.appid = appid;
        this.deviceId = deviceId;
        this.imei = imei;
        this.version = version;
        this.serialNo = serialNo;
        this.sessionID = sessionID;
        this.session = session;
        this.vendorID = vendorID;
    }

    /**
     * The only form that sets id; boxing it into the Integer field makes sure it is written.
     */
    public CategoryVendorRequest(int id, int userID, int loginTypeID, String appid, String deviceId, String imei, String version, String serialNo, int sessionID, String session) {
        this(userID, loginTypeID, appid, deviceId, imei, version, serialNo, sessionID, session, null);
        this.id = id;
    }
}
