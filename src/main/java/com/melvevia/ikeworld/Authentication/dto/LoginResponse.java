/*
 * Gson maps the stored login JSON onto this class: the top-level "data" object becomes Data, whose
 * four getters supply the session fields of each CategoryVendorRequest. A field the JSON lacks
 * stays at its Java default, 0 or null.
 */
package com.melvevia.ikeworld.Authentication.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login screen stores it; its data carries the session fields that
 * every API request sends.
 */
public class LoginResponse {
    @SerializedName("data")
    @Expose
    Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("userID")
        @Expose
        int userID;
        @SerializedName("loginTypeID")
        @Expose
        int loginTypeID;
        @SerializedName("sessionID")
        @Expose
        int sessionID;
        /**
         * Session token sent together with sessionID; the tests sign in with sessionID 77 and
         * session "a1b2c3".
         */
        @SerializedName("session")
        @Expose
        String session;

        public int getUserID() {
            return userID;
        }

        public int getLoginTypeID() {
            return loginTypeID;
        }

        public int getSessionID() {
            return sessionID;
        }

        public String getSession() {
            return session;
        }
    }
}
