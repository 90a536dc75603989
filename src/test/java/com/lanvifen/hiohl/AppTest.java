/*
 * Robolectric tests of App.requestAppConfig against a MockWebServer. Each test starts the server
 * with one canned response, triggers the request, then checks whether ConfigStore holds an
 * AdControlBean under adConfig. Only a body with code 0 that arrives with an HTTP success is
 * expected to be stored.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvifen.hiohl.advertise.ConfigStore;
import com.lanvifen.hiohl.entity.AdControlBean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    private App request(MockResponse response) throws Exception {
        server = TestSupport.startServer(response);
        App app = (App) RuntimeEnvironment.getApplication();
        app.requestAppConfig();
        // The first recorded request is a CONNECT tunnel to api.example:443, so the mock server is
        // reached as a proxy. The real GET is the second request, which each test takes next.
        assertEquals("CONNECT api.example:443 HTTP/1.1", server.takeRequest(10, TimeUnit.SECONDS).getRequestLine());
        return app;
    }

    @Test
    public void configWithCodeZeroIsStoredAndReadsBack() throws Exception {
        App app = request(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"splash\":true}}"));
        RecordedRequest recorded = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("GET /api/getAppConfig?version=1.0.0&pkgName=com.lanvifen.hiohl HTTP/1.1", recorded.getRequestLine());
        // The bean is stored asynchronously, so the test polls until the entry appears instead of
        // reading it at once.
        assertTrue(TestSupport.await(() -> ConfigStore.getInstance(app).get("adConfig") != null));
        AdControlBean bean = (AdControlBean) ConfigStore.getInstance(app).get("adConfig");
        assertEquals("ok", bean.msg);
        assertEquals(true, bean.data.get("splash"));
    }

    @Test
    public void nonZeroCodeStoresNothing() throws Exception {
        App app = request(new MockResponse().setBody("{\"code\":3}"));
        server.takeRequest(10, TimeUnit.SECONDS);
        // The negative cases have nothing to poll for. A short sleep followed by TestSupport.idle
        // gives any late write a chance to land before absence is asserted.
        Thread.sleep(300);
        TestSupport.idle();
        assertNull(ConfigStore.getInstance(app).get("adConfig"));
    }

    @Test
    public void serverErrorStoresNothing() throws Exception {
        App app = request(new MockResponse().setResponseCode(500).setBody("{\"code\":0}"));
        server.takeRequest(10, TimeUnit.SECONDS);
        Thread.sleep(300);
        TestSupport.idle();
        assertNull(ConfigStore.getInstance(app).get("adConfig"));
    }
}
