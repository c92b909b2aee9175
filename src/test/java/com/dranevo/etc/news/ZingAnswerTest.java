/*
 * Calls the news API through the app's own RestClient and HttpUtils, then parses each raw response
 * body into a ZingResponse with the app's protobuf models. answer subscribes to the call, keeps
 * the parsed message and waits until it arrives, so each test reads answers in order. The tests
 * cover the home tabs, the first and last page of senses with their next links, the page-size
 * header, a not-found error and the empty token header sent when signed out.
 */
package com.dranevo.etc.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.Until;
import com.ralravel.config.ZingHttpClientConfig;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.model.protobuf.response.nano.ZingResponse;
import com.ralravel.utils.http.HttpUtils;
import com.ralravel.utils.http.RestClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import backend.Backend;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;

/**
 * The news client's answers: raw protobuf ZingResponse bytes, read with the app's models, through
 * the app's own client (RestClient headers and base address, HttpUtils delivery on the main thread).
 */
@RunWith(RobolectricTestRunner.class)
public class ZingAnswerTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Signed out, so the token header is sent empty.
        MyApplication.user = null;
    }

    private static ZingResponse answer(Observable<ResponseBody> call) {
        // The subscriber stores its result here, and the wait below polls it until it is set.
        AtomicReference<ZingResponse> got = new AtomicReference<>();
        HttpUtils.execute(call, new Subscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    got.set(ZingResponse.parseFrom(body.bytes()));
                } catch (Exception e) {
                    // A body that fails to parse, or an error in onError, becomes an
                    // AssertionError.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        Until.until("an answer", () -> got.get() != null);
        return got.get();
    }

    @Test
    public void tabsAndPagesOfSensesAreRead() {
        ZingResponse home = answer(RestClient.getApiService(1).homepage());
        assertEquals(0, home.getCode());
        assertEquals(2, home.configTabs.length);
        assertEquals("资讯", home.configTabs[0].getTitle());
        assertEquals("sense", home.configTabs[0].getStyle());
        assertEquals("senses/community/list", home.configTabs[0].getUrl());

        ZingResponse first = answer(RestClient.getApiService(1).getSenseList(ZingHttpClientConfig.SERVER_URL + "senses/community/list"));
        assertEquals(20, first.senses.length);
        // next is a path relative to the server; it is appended to SERVER_URL for the following
        // page.
        assertEquals("senses/community/list?page=2", first.getNext());
        Sense s1 = first.senses[0];
        assertEquals("s1", s1.getId());
        assertEquals(1714525200, s1.getCreateAt());
        assertEquals(2, s1.getReplyCount());
        assertEquals("高速公路ETC通行费九五折优惠延续", s1.content.news.getTitle());
        Sense s3 = first.senses[2];
        assertEquals(1, s3.getRecType());
        assertEquals(1, s3.getChoiceStyle());
        URI site = URI.create(ZingHttpClientConfig.SERVER_URL);
        // The photo field joins the photos' full addresses with commas, each resolved against the
        // server address.
        assertEquals(site.resolve("/img/p3a.jpg") + "," + site.resolve("/img/p3b.jpg"), s3.content.photo.getPhoto());
        // A photo item has no news part.
        assertNull(s3.content.news);

        ZingResponse last = answer(RestClient.getApiService(1).getNextPageList(ZingHttpClientConfig.SERVER_URL + first.getNext()));
        assertEquals(3, last.senses.length);
        // An empty next marks the last page.
        assertEquals("", last.getNext());
        // The second request to the list, the page fetch, carries a page size of 20.
        assertEquals("X-Zing-PageSize", "20", backend.requests("senses/community/list").get(1).headers.get("x-zing-pagesize"));
    }

    @Test
    public void refusalsCarryTheirCodeAndText() {
        ZingResponse missing = answer(RestClient.getApiService(1).getSenseDetail("nope"));
        // A missing item answers inside the message with code 404 and its text; the call itself
        // does not fail.
        assertEquals(404, missing.getCode());
        assertEquals("资讯不存在或已下架", missing.getError());

        // Signed out, the token header is empty and the record asks for a sign-in.
        ZingResponse record = answer(RestClient.getApiService(1).getNewsRecord());
        assertEquals(401, record.getCode());
        // With no user, the x-zing-ts header is the empty string.
        assertEquals("", backend.requests("sense/interactive/record").get(0).headers.get("x-zing-ts"));
    }
}
