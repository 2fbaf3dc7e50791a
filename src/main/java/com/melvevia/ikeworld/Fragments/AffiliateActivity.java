/*
 * Loads the affiliate home once, in onCreate. With a network it reads the stored login, posts it
 * to GetAffiliateAPI as a CategoryVendorRequest and, on a status-1 reply, fills the operator and
 * vendor lists through their adapters. Without a network it shows the network dialog, sends
 * nothing and leaves both lists empty. The loader is shown before the call, and both callbacks
 * dismiss it first, so it never outlives the reply; AppHost.awaitReply relies on this to tell that
 * the reply has come.
 */
package com.melvevia.ikeworld.Fragments;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melvevia.ikeworld.Authentication.dto.LoginResponse;
import com.melvevia.ikeworld.NetworkApiHit.ApiClient;
import com.melvevia.ikeworld.NetworkApiHit.CategoryVendorRequest;
import com.melvevia.ikeworld.NetworkApiHit.EndPointInterface;
import com.melvevia.ikeworld.R;
import com.melvevia.ikeworld.Util.ApplicationConstant;
import com.melvevia.ikeworld.Util.UtilMethods;
import com.melvevia.ikeworld.usefull.CustomLoader;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Affiliate home: the affiliated operators and vendors. A row opens its offers in
 * AffiliateVendorOperatorActivity.
 */
public class AffiliateActivity extends AppCompatActivity {
    private CustomLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        RecyclerView operatorList = findViewById(R.id.operatorList);
        RecyclerView vendorList = findViewById(R.id.vendorList);
        // A RecyclerView lays out no rows without a layout manager; both are set before the
        // offline return, so the lists are ready even when no call is made.
        operatorList.setLayoutManager(new LinearLayoutManager(this));
        vendorList.setLayoutManager(new LinearLayoutManager(this));
        if (!UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            UtilMethods.INSTANCE.NetworkError(this);
            return;
        }
        // getLoginPref gives null before anyone signs in, and Gson parses null to null, so this
        // screen requires a signed-in user.
        LoginResponse.Data login = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(this), LoginResponse.class).getData();
        loader.show();
        EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
        // The form whose last argument is vendorID, passed as null: Gson leaves null fields out,
        // so this body carries only the session fields.
        endPointInterface.GetAffiliateAPI(new CategoryVendorRequest(login.getUserID(), login.getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, UtilMethods.INSTANCE.getDeviceId(this), UtilMethods.INSTANCE.getIMEI(this), "2.7", UtilMethods.INSTANCE.getSerialNo(this), login.getSessionID(), login.getSession(), null)).enqueue(new Callback<GetAffiliateResponse>() {
            @Override
            public void onResponse(Call<GetAffiliateResponse> call, Response<GetAffiliateResponse> response) {
                loader.dismiss();
                GetAffiliateResponse body = response.body();
                // The checks run in order: an HTTP error, then a missing body, then a status other
                // than 1; in that last case a failed version check shows the update dialog in
                // place of the server's message.
                if (!response.isSuccessful()) {
                    UtilMethods.INSTANCE.apiErrorHandle(AffiliateActivity.this, response.code(), response.message());
                } else if (body == null) {
                    UtilMethods.INSTANCE.Error(AffiliateActivity.this, "Data not found");
                } else if (body.getStatuscode() != 1) {
                    if (!body.isVersionValid())
                        UtilMethods.INSTANCE.versionDialog(AffiliateActivity.this);
                    else
                        UtilMethods.INSTANCE.Error(AffiliateActivity.this, "" + body.getMsg());
                } else {
                    // Each list is filled only when its part of the reply is present; a missing
                    // part leaves that list empty.
                    if (body.getAffiliatedOperator() != null)
                        operatorList.setAdapter(new AffiliateOperatorAdapter(AffiliateActivity.this, body.getAffiliatedOperator()));
                    if (body.getAffiliatedVendor() != null)
                        vendorList.setAdapter(new AffiliateVenderAdapter(AffiliateActivity.this, body.getAffiliatedVendor()));
                }
            }

            @Override
            public void onFailure(Call<GetAffiliateResponse> call, Throwable t) {
                loader.dismiss();
                // An IOException means the request never completed, for example no connection or a
                // timeout, so it gets the network dialog rather than the generic error.
                if (t instanceof IOException)
                    UtilMethods.INSTANCE.NetworkError(AffiliateActivity.this);
                else
                    UtilMethods.INSTANCE.Error(AffiliateActivity.this, getString(R.string.some_thing_error));
            }
        });
    }
}
