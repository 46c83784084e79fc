/*
 * Defines the Retrofit HTTP interface for the catalog backend and a helper that builds it once.
 * Service.instance gathers device, build and locale values into a header map and stores it in a
 * shared static. On the first call it also creates a single OkHttp client, whose interceptor adds
 * whatever map was stored last to every outgoing request. Later calls therefore never rebuild the
 * client, but they do replace the headers sent by all requests, including those made through
 * references obtained earlier.
 */
package com.belvarel.maps;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.appodeal.ads.Appodeal;
import com.belvarel.maps.Models.InitialRequest;
import com.belvarel.maps.Models.ListItem;
import com.belvarel.maps.Models.PaginatedResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {
    @GET("initial-request")
    @Headers({"Accept: application/json"})
    Call<InitialRequest<ListItem.Addon>> getInitialRequest();

    /**
     * Retrofit leaves out a query parameter whose argument is null, so getAddons(null, "x")
     * requests addons?query=x with no page.
     */
    @GET("addons")
    @Headers({"Accept: application/json"})
    Call<PaginatedResponse<ListItem.Addon>> getAddons(@Query("page") Integer page, @Query("query") String query);


    /**
     * Each list element is sent as its own params[] form field, in list order.
     */
    @FormUrlEncoded
    @Headers({"Accept: application/json"})
    @POST("inform")
    Call<Void> postInform(@Field("message") String message, @Field("params[]") ArrayList<String> params);


    class Service {

        public static Api instance = null;
        static String API_BASE_URL = BuildConfig.API_URL;
        /**
         * The interceptor reads this when each request is sent, not when the client is built, so
         * the latest assignment always wins.
         */
        static HashMap<String, String> finalHeaders;


        /**
         * With a null context the device ID and consent headers are left out, but the build and
         * device headers are still added.
         */
        public static Api instance(Context context) {
            HashMap<String, String> headers = new HashMap<>();
            if (context != null) {
                String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                headers.put("X-UUID", androidID);
                headers.put("X-GDPR-CONSENT", String.valueOf(CatalogApplication.getResultGDPR(context)));
            }
            return instance(headers);
        }

        /**
         * A non-null map passed in is changed in place and becomes the shared header set.
         */
        public static Api instance(HashMap<String, String> headers) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put("X-BUNDLE", BuildConfig.APPLICATION_ID);
            headers.put("X-VERSION", String.valueOf(BuildConfig.VERSION_CODE));
            headers.put("X-VERSION-NAME", BuildConfig.VERSION_NAME);
            headers.put("X-LOCALE", Locale.getDefault().getLanguage());
            headers.put("X-DEVICE", Build.DEVICE);
            headers.put("X-MODEL", Build.MODEL);
            headers.put("X-PRODUCT", Build.PRODUCT);
            headers.put("X-APPODEAL-SDK", Appodeal.getVersion());
            finalHeaders = headers;
            if (instance == null) {
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                httpClient.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder();
                        // addHeader appends rather than replaces, so a header name the request
                        // already carries is sent twice.
                        for (Map.Entry<String, String> pair : finalHeaders.entrySet()) {
                            builder.addHeader(pair.getKey(), pair.getValue());
                        }
                        // The original method and body are applied again so that only the headers
                        // differ from the original request.
                        Request request = builder.method(original.method(), original.body()).build();
                        return chain.proceed(request);
                    }

                });
                OkHttpClient client = httpClient.build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(API_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();

                instance = retrofit.create(Api.class);
            }
            return instance;
        }
    }
}
