/*
 * Tests Api against a MockWebServer: each test queues one canned response, makes one call, and
 * checks both the parsed result and the recorded request. setUp stores a device ID and a true
 * consent flag, then points the base URL at this test's server before building the client.
 */
package com.belvarel.maps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    /**
     * currentPage is left out; the tests read only title and lastPage.
     */
    private static final String PAGE = "{\"data\":[{\"title\":\"Castle\"}],\"lastPage\":3}";
    @Rule public final MockWebServer server = new MockWebServer();
    private Api api;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // commit() writes at once, so the flag is stored before any request; initialRequest
        // expects it sent as "true".
        context.getSharedPreferences("gdpr", Context.MODE_PRIVATE).edit().putBoolean("result", true).commit();
        // Cleared before the URL change, so instance() starts from no stored client.
        Api.Service.instance = null;
        Api.Service.API_BASE_URL = server.url("/api/v1/").toString();
        Api.Service.instance((Context) null);
        api = Api.Service.instance(context);
    }

    @Test
    public void initialRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"addons\":" + PAGE + "}"));
        assertEquals("Castle", api.getInitialRequest().execute().body().addons.data.get(0).title);
        RecordedRequest request = server.takeRequest();
        assertEquals("device-1", request.getHeader("X-UUID"));
        assertEquals("true", request.getHeader("X-GDPR-CONSENT"));
        assertEquals(BuildConfig.APPLICATION_ID, request.getHeader("X-BUNDLE"));
    }

    @Test
    public void addons() throws Exception {
        server.enqueue(new MockResponse().setBody(PAGE));
        assertEquals(3, api.getAddons(2, "cas tle").execute().body().lastPage);
        // Page then query, with the space percent-encoded as %20.
        assertEquals("/api/v1/addons?page=2&query=cas%20tle", server.takeRequest().getPath());
    }

    @Test
    public void inform() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(204));
        assertEquals(204, api.postInform("hi", new ArrayList<>(Arrays.asList("a", "b"))).execute().code());
        // The list is expected as repeated params[] fields, with the brackets encoded as %5B%5D.
        assertEquals("message=hi&params%5B%5D=a&params%5B%5D=b", server.takeRequest().getBody().readUtf8());
    }
}
