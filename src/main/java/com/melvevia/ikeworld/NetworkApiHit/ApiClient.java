/*
 * Builds a new Retrofit on every call, rooted at ApplicationConstant's baseUrl and converting
 * bodies with Gson; callers create EndPointInterface from it.
 */
package com.melvevia.ikeworld.NetworkApiHit;

import android.os.Handler;
import android.os.Looper;

import com.melvevia.ikeworld.Util.ApplicationConstant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Callbacks are posted to the main looper, where the screens update their views.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(ApplicationConstant.INSTANCE.baseUrl)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
