/*
 * Runs NoahOfferApi's episodeViewed against a local MockWebServer that answers with one canned
 * success body. It then checks that the request went out as multipart form data carrying
 * episode_id.
 */
package com.calvotor.mage2.generated.api

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NoahOfferApiTest {
    @Test
    fun episodeViewedSendsItsFieldsAsMultipartFormData() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"error_message":"","response_code":0,"status":"success"}"""))
        server.start()
        try {
            assertEquals("success", NoahOfferApi(server.url("/").toString().trimEnd('/')).episodeViewed(5, 103).status)
            val request = server.takeRequest()
            assertEquals("multipart/form-data", request.getHeader("Content-Type")?.substringBefore(";"))
            // "103" is three bytes, hence Content-Length: 3, and CRLF separates the part's headers
            // from its value.
            assertTrue(request.body.readUtf8().contains("form-data; name=\"episode_id\"\r\nContent-Length: 3\r\n\r\n103"))
        } finally {
            server.shutdown()
        }
    }
}
