/*
 * Declares the app's HTTP calls as Retrofit method signatures. The home and template lists come
 * back as typed models through Gson. The feed, funny-video, update and register calls return raw
 * JSON, which the caller reads field by field.
 */
package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.model.HomeResponse;
import app.model.TemplatesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Every call the app makes through ApiClient. Relative paths hang off ApiClient.BASE_URL (or the
 * base of whichever Retrofit the caller holds); @Url calls take the full address.
 */
public interface ApiService {
    // order: newest, oldest, popular or random. The reply holds the categories and all templates.
    @GET("templates")
    Call<HomeResponse> getVideos(@Query("order") String order);

    /**
     * This hits the same endpoint as getVideos, narrowed by category_id. Retrofit leaves out a
     * query parameter whose value is null.
     */
    @GET("templates")
    Call<TemplatesResponse> getTemplates(@Query("order") String order, @Query("category_id") String categoryId);

    // One page of the random-status feed: a JSON array of {thumbnail_original, original, userimage, user}.
    @GET
    Call<JsonElement> getFeed(@Url String url, @Header("token") String token, @Query("flag") String flag);

    // The funny-video list: {"data":[{"url"}...]}.
    @GET
    Call<JsonElement> getFunnyVideos(@Url String url);

    /**
     * name fills the whole relative path, so the reply comes from the base URL followed by that
     * name.
     */
    @GET("{name}")
    Call<JsonObject> getAppUpdate(@Path("name") String name);

    /**
     * Both ids go as form fields in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("register")
    Call<JsonObject> registerDevice(@Field("reg_id") String regId, @Field("android_id") String androidId);
}
