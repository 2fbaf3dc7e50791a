/*
 * Shows affiliate categories or vendors as swipeable tabs of fragments, loaded from one of two API
 * endpoints chosen by the launching intent. onCreate reads the stored login JSON and device
 * identifiers into fields, wires the toolbar and empty-state views, then calls HitApi; the retry
 * button calls HitApi again. HitApi enqueues the request, and its callback either hands the
 * returned list to dataParse, which builds one OperatorVendorFragment per non-empty entry, or
 * switches to the no-data or no-network view through hideShowView. getAffiliateLink sends a
 * separate request and opens the link returned in the response message in a browser.
 */
package com.melvevia.ikeworld.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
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
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AffiliateVendorOperatorActivity extends AppCompatActivity {
    /**
     * Shown at the start of each request and dismissed in every callback branch and in the outer
     * catch blocks.
     */
    private CustomLoader loader;
    /**
     * Parsed once in onCreate from the saved login preference; every request reads the user ID,
     * login type, session ID and session from its data.
     */
    private LoginResponse mLoginDataResponse;
    private String deviceId, deviceSerialNum;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    View noDataView, noNetworkView, retryBtn;
    TextView errorMsg;
    /**
     * Read from the IsFromOperator extra and defaults to false; true sends HitApi to
     * GetCategoryAPI, false to GetVendorWithProductAPI.
     */
    private boolean isFromOperator;
    /**
     * Read from the ID extra and defaults to 0 when absent; both HitApi requests send it as a
     * string, built with "" + intentId.
     */
    private int intentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affiliate_vendor_operator);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar);
        mLoginDataResponse = new Gson().fromJson(UtilMethods.INSTANCE.getLoginPref(this), LoginResponse.class);
        deviceId = UtilMethods.INSTANCE.getDeviceId(this);
        deviceSerialNum = UtilMethods.INSTANCE.getSerialNo(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Affiliate");
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_icon);

        toolbar.setNavigationOnClickListener(v -> onBackPressed()
        );

        tabLayout = findViewById(R.id.tabs);
        // Kept hidden until dataParse finds more than one tab to show.
        tabLayout.setVisibility(View.GONE);
        viewPager = findViewById(R.id.viewpager);

        noDataView = findViewById(R.id.noDataView);
        noNetworkView = findViewById(R.id.noNetworkView);
        retryBtn = findViewById(R.id.retryBtn);
        errorMsg = findViewById(R.id.errorMsg);
        // The text is set once here and is not changed by any of the error paths below, which
        // report their details through dialogs instead.
        errorMsg.setText("Data not available.");
        isFromOperator = getIntent().getBooleanExtra("IsFromOperator", false);
        intentId = getIntent().getIntExtra("ID", 0);

        // Retry runs the whole load again, so the loader and the view state are reset in the same
        // way as on first open.
        retryBtn.setOnClickListener(v -> {
            HitApi();
        });
        HitApi();

    }

    void HitApi() {
        // When offline, the no-network view is shown at once and no request is built.
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                Call<CategoryVendorResponse> call = null;
                // The two branches use different CategoryVendorRequest constructors: the operator
                // branch passes the id first and an empty string in the slot where the vendor
                // branch passes getIMEI, while the vendor branch passes the id last.
                if (isFromOperator)
                    call = endPointInterface.GetCategoryAPI(new CategoryVendorRequest("" + intentId, mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "2.7", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
                else
                    call = endPointInterface.GetVendorWithProductAPI(new CategoryVendorRequest(mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, UtilMethods.INSTANCE.getIMEI(this), "2.7", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession(), "" + intentId));

                // Retrofit delivers these callbacks on the main thread, so they can change views
                // directly.
                call.enqueue(new Callback<CategoryVendorResponse>() {
                    @Override
                    public void onResponse(Call<CategoryVendorResponse> call, Response<CategoryVendorResponse> response) {
                        try {
                            // The loader is dismissed before any branching, so every outcome below
                            // starts with it closed.
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            if (response.isSuccessful()) {
                                CategoryVendorResponse mCategoryVendorResponse = response.body();
                                if (mCategoryVendorResponse != null) {
                                    // A statuscode of 1 is the only value treated as success; any
                                    // other code goes to the version check below.
                                    if (mCategoryVendorResponse.getStatuscode() == 1) {
                                        if (mCategoryVendorResponse.getData() != null && mCategoryVendorResponse.getData().size() > 0) {
                                            // hideShowView(0) makes the tab bar visible, and
                                            // dataParse then hides it again when only one tab
                                            // survives, so this call must stay before dataParse.
                                            hideShowView(0);
                                            dataParse(mCategoryVendorResponse.getData());
                                        } else {
                                            // Success with a null or empty list is shown the same
                                            // way as a failure.
                                            hideShowView(1);
                                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "Data not found");
                                        }
                                    } else {
                                        hideShowView(1);
                                        // The version dialog is only considered on a non-success
                                        // code; a valid version falls back to showing the server
                                        // message.
                                        if (!mCategoryVendorResponse.isVersionValid())
                                            UtilMethods.INSTANCE.versionDialog(AffiliateVendorOperatorActivity.this);
                                        else
                                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "" + mCategoryVendorResponse.getMsg());
                                    }
                                } else {
                                    hideShowView(1);
                                    UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "Data not found");
                                }
                            } else {
                                hideShowView(1);
                                UtilMethods.INSTANCE.apiErrorHandle(AffiliateVendorOperatorActivity.this, response.code(), response.message());
                            }
                        } catch (Exception e) {
                            // Catches anything thrown while reading the body or inside dataParse,
                            // so a bad entry leaves the no-data view rather than a blank screen.
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            hideShowView(1);
                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryVendorResponse> call, Throwable t) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        try {
                            // Transport failures that are IOExceptions, other than a timeout, land
                            // here and show the no-network view with its retry button.
                            if (t instanceof UnknownHostException || (t instanceof IOException && !(t instanceof SocketTimeoutException))) {
                                hideShowView(2);
                                UtilMethods.INSTANCE.NetworkError(AffiliateVendorOperatorActivity.this);
                            } else if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                                hideShowView(1);
                                UtilMethods.INSTANCE.ErrorWithTitle(AffiliateVendorOperatorActivity.this, "TIME OUT ERROR", "" + t.getMessage());
                            } else {
                                hideShowView(1);
                                // A null or empty message falls back to the generic error string.
                                if (t.getMessage() != null && !t.getMessage().isEmpty())
                                    UtilMethods.INSTANCE.ErrorWithTitle(AffiliateVendorOperatorActivity.this, "FATAL ERROR", "" + t.getMessage());
                                else
                                    UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, getString(R.string.some_thing_error));
                            }
                        } catch (IllegalStateException ise) {
                            // Only IllegalStateException is caught here; any other exception from
                            // the dialogs propagates.
                            hideShowView(1);
                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, ise.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                // Covers failures while building or enqueuing the request; it shows the no-data
                // view but no message.
                e.printStackTrace();
                if (loader != null && loader.isShowing())
                    loader.dismiss();
                hideShowView(1);
            }
        } else {
            // Unlike the failure callback, being offline here is detected before any request is
            // made.
            hideShowView(2);
            UtilMethods.INSTANCE.NetworkError(this);
        }
    }

    /**
     * Requests a link for the given id and opens it; unlike HitApi it never changes the tab, pager
     * or empty-state views and reports every problem through dialogs only.
     */
    public void getAffiliateLink(int id) {
        if (UtilMethods.INSTANCE.isNetworkAvialable(this)) {
            try {
                loader.show();
                EndPointInterface endPointInterface = ApiClient.getClient().create(EndPointInterface.class);
                // The id is passed as an int, using yet another CategoryVendorRequest constructor.
                Call<CategoryVendorResponse> call = endPointInterface.GenrateAfLink(new CategoryVendorRequest(id, mLoginDataResponse.getData().getUserID(), mLoginDataResponse.getData().getLoginTypeID(), ApplicationConstant.INSTANCE.APP_ID, deviceId, "", "2.7", deviceSerialNum, mLoginDataResponse.getData().getSessionID(), mLoginDataResponse.getData().getSession()));
                call.enqueue(new Callback<CategoryVendorResponse>() {
                    @Override
                    public void onResponse(Call<CategoryVendorResponse> call, Response<CategoryVendorResponse> response) {
                        try {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            if (response.isSuccessful()) {
                                CategoryVendorResponse mCategoryVendorResponse = response.body();
                                if (mCategoryVendorResponse != null) {
                                    if (mCategoryVendorResponse.getStatuscode() == 1) {
                                        // On success the msg field carries the link itself, so it
                                        // is parsed as a URI instead of being shown.
                                        if (mCategoryVendorResponse.getMsg() != null && !mCategoryVendorResponse.getMsg().isEmpty()) {
                                            try {

                                                // Chrome is tried first; if it is not installed the
                                                // ActivityNotFoundException falls through to any app
                                                // that handles the URI.
                                                startActivity(new Intent(Intent.ACTION_VIEW).setData(
                                                        Uri.parse(mCategoryVendorResponse.getMsg())).setPackage("com.android.chrome"));
                                            } catch (ActivityNotFoundException e) {
                                                try {
                                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mCategoryVendorResponse.getMsg())));
                                                } catch (ActivityNotFoundException anfe1) {
                                                    // Reached only when no app at all can view the URI.
                                                    UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "" + anfe1.getMessage());
                                                }
                                            }
                                        } else
                                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "Link not found");
                                    } else {
                                        // On a non-success code the message is shown as is; this
                                        // path does not check isVersionValid.
                                        UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "" + mCategoryVendorResponse.getMsg());
                                    }
                                } else
                                    UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "Link not found");
                            } else {
                                UtilMethods.INSTANCE.apiErrorHandle(AffiliateVendorOperatorActivity.this, response.code(), response.message());
                            }
                        } catch (Exception e) {
                            if (loader != null && loader.isShowing())
                                loader.dismiss();
                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, "" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryVendorResponse> call, Throwable t) {
                        if (loader != null && loader.isShowing())
                            loader.dismiss();
                        try {
                            // Same classification as in HitApi, but without switching views.
                            if (t instanceof UnknownHostException || (t instanceof IOException && !(t instanceof SocketTimeoutException))) {
                                UtilMethods.INSTANCE.NetworkError(AffiliateVendorOperatorActivity.this);
                            } else if (t instanceof SocketTimeoutException || t instanceof TimeoutException) {
                                UtilMethods.INSTANCE.ErrorWithTitle(AffiliateVendorOperatorActivity.this, "TIME OUT ERROR", "" + t.getMessage());
                            } else {
                                if (t.getMessage() != null && !t.getMessage().isEmpty())
                                    UtilMethods.INSTANCE.ErrorWithTitle(AffiliateVendorOperatorActivity.this, "FATAL ERROR", "" + t.getMessage());
                                else
                                    UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, getString(R.string.some_thing_error));
                            }
                        } catch (IllegalStateException ise) {
                            UtilMethods.INSTANCE.Error(AffiliateVendorOperatorActivity.this, ise.getMessage());
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (loader != null && loader.isShowing())
                    loader.dismiss();
            }
        } else
            UtilMethods.INSTANCE.NetworkError(this);
    }

    /**
     * Builds one tab per category or vendor that has at least one item and decides which of the
     * tab bar, pager and no-data view is visible.
     */
    private void dataParse(ArrayList<CategoryVendorData> mListItem) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (CategoryVendorData item : mListItem) {
            // Entries with null or empty items are skipped, so the tab count can be lower than the
            // list size.
            if (item.getItems() != null && item.getItems().size() > 0) {
                OperatorVendorFragment categoryVendorFragment = new OperatorVendorFragment();
                Bundle arg = new Bundle();
                // Prefixing with "" turns a null name into the text "null" instead of passing
                // null.
                arg.putString("Name", "" + item.getName());
                arg.putString("ID", item.getId());
                // Items are put in the fragment arguments as parcelables, which is why
                // CategoryVendorItems implements Parcelable.
                arg.putParcelableArrayList("List", item.getItems());
                categoryVendorFragment.setArguments(arg);
                adapter.addFragment(categoryVendorFragment, "" + item.getName());
            }
        }
        if (adapter.getCount() > 0) {
            viewPager.setAdapter(adapter);
            // For example, three entries with one empty items list give two tabs and a visible tab
            // bar; a single surviving entry hides the bar and shows only the pager.
            if (adapter.getCount() > 1)
                tabLayout.setVisibility(View.VISIBLE);
            else
                tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            // Called after setAdapter so the tabs are created from the adapter's page titles.
            tabLayout.setupWithViewPager(viewPager);
        } else {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);

        }
    }

    // 1 = no data, 2 = no network, anything else = content
    void hideShowView(int type) {
        // Each branch sets all four views, so the result does not depend on the previous state.
        if (type == 1) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
        }
    }
}
