/*
 * Retrofit turns each method into a POST of a CategoryVendorRequest as a JSON body to a path under
 * the base URL. The affiliate home reply is parsed as GetAffiliateResponse and the other three
 * replies as CategoryVendorResponse.
 */
package com.melvevia.ikeworld.NetworkApiHit;

import com.melvevia.ikeworld.Fragments.CategoryVendorResponse;
import com.melvevia.ikeworld.Fragments.GetAffiliateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EndPointInterface {
    @POST("App/GetAffiliateAPI")
    Call<GetAffiliateResponse> GetAffiliateAPI(@Body CategoryVendorRequest request);

    @POST("App/GetCategoryAPI")
    Call<CategoryVendorResponse> GetCategoryAPI(@Body CategoryVendorRequest request);

    @POST("App/GetVendorWithProductAPI")
    Call<CategoryVendorResponse> GetVendorWithProductAPI(@Body CategoryVendorRequest request);

    @POST("App/GenrateAfLink")
    Call<CategoryVendorResponse> GenrateAfLink(@Body CategoryVendorRequest request);
}
