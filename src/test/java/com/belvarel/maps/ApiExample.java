/*
 * Manual run against a server on localhost port 8090. It sets a device ID and the base URL, then
 * prints the initial response, page 2 of addons for "castle", and an inform post's status. Nothing
 * is asserted, so it passes whenever the calls do not throw.
 */
package com.belvarel.maps;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Set before instance() is called, the same order ApiTest keeps.
        Api.Service.API_BASE_URL = "http://localhost:8090/api/v1/";
        Api api = Api.Service.instance(context);
        System.out.println(new Gson().toJson(api.getInitialRequest().execute().body()));
        System.out.println(new Gson().toJson(api.getAddons(2, "castle").execute().body()));
        System.out.println(api.postInform("hello", new ArrayList<>(Arrays.asList("a", "b"))).execute().code());
    }
}
