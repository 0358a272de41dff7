/*
 * Checks how PostFormBuilder builds a request and how RequestCall delivers it. A built url carries
 * a request_id and the trace id, and the sign comes from the app key and time. A call to the local
 * account server is answered, while one to an unreachable address reports an error. Building keeps
 * a given request_id, drops empty values, and lets overWrite replace a default.
 */
package com.obmenia.sdk.net.http;

import com.base.GameDriver;
import com.obmenia.BeSdk;
import com.obmenia.sdk.net.service.BaseService;
import com.obmenia.sdk.net.status.BaseInfo;
import com.obmenia.sdk.net.utilss.MD5;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PostFormBuilderTest {
    @Before
    public void initSdk() throws Exception {
        GameDriver.startServer();
        GameDriver.launch();
    }

    @Test
    public void signedRequestIsAnsweredAndAFailedOneReported() throws Exception {
        String url = BeSdk.getInstance().getSDKParams().getString("LOGIN_URL");
        RequestCall call = new PostFormBuilder().url(url)
                .addParams("param", URLEncoder.encode("{\"uid\":\"u\",\"token\":\"t\"}", "UTF-8")).build();
        // A request_id of 32 word characters is added, followed by the trace id, e.g.
        // LOGIN_URL?request_id=<32 chars>&trace_id=<BaseService trace id>.
        assertTrue(call.params.url.matches(url + "\\?request_id=\\w{32}&trace_id=" + BaseService.getTrace_id()));
        // sign is the MD5 of the app key joined to the time value the builder added, the same rule
        // the account server checks.
        assertEquals(MD5.getMD5String(BaseInfo.gAppKey + call.params.params.get("time")), call.params.params.get("sign"));
        final List<String> answers = new ArrayList<>();
        RequestCall.Callback callback = new RequestCall.Callback() {
            @Override
            public void onResponse(String body) {
                answers.add(body);
            }

            @Override
            public void onError(String message) {
                answers.add("error");
            }
        };
        call.execute(callback);
        // Port 1 on the loopback address is expected to refuse the connection, so this call must
        // end in onError.
        new PostFormBuilder().url("http://127.0.0.1:1/").build().execute(callback);
        GameDriver.until(() -> answers.size() == 2);
        // The two callbacks may arrive in either order, so the error entry is removed first and
        // what remains must be the server's success answer with code 0.
        assertTrue(answers.remove("error") && answers.get(0).startsWith("{\"code\":0"));
    }

    @Test
    public void requestIdKeptEmptyValueSkippedOverWriteReplaces() {
        // A url that already carries request_id keeps it, and trace_id is appended after it.
        RequestParams built = new PostFormBuilder().url("http://h/p?request_id=abc").addParams("empty", "")
                .overWrite("os", "ios").build().params;
        assertEquals("abc", built.requestId);
        assertEquals("http://h/p?request_id=abc&trace_id=" + BaseService.getTrace_id(), built.url);
        assertFalse(built.queryString.contains("empty"));
        assertTrue(built.queryString.contains("os=ios"));
        // overWrite replaces the os value the builder otherwise sends, so only one os pair
        // remains.
        assertFalse(built.queryString.contains("os=android"));
    }
}
