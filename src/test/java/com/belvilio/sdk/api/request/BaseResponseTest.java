/*
 * Tests how BaseResponse and LoginRequest.LoginResponse read a server JSON body. State 1 is
 * success, exposes the data fields and gives no error. Another state, an empty body or a non-JSON
 * body is not success and yields an SdkError.
 */
package com.belvilio.sdk.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvilio.sdk.api.ErrorCodes;

import org.junit.Test;

public class BaseResponseTest {

    @Test
    public void successParsesTheDataObject() {
        LoginRequest.LoginResponse r = new LoginRequest.LoginResponse(
                "{\"state\":1,\"message\":\"ok\",\"data\":{\"uid\":\"42\",\"nickname\":\"Ann\",\"login_flag\":\"1\",\"token\":\"t\",\"result\":\"r\"}}");
        assertTrue(r.isSuccess());
        assertNull(r.toError());
        assertEquals("42", r.getUid());
        assertEquals("Ann", r.getNickname());
        assertEquals("1", r.getLoginFlag());
        assertEquals("t", r.getToken());
    }

    @Test
    public void failuresBecomeAnSdkError() {
        // A failing state becomes the error code and the message field becomes its text, here 102
        // and "wrong password".
        ErrorCodes.SdkError refused = new BaseResponse("{\"state\":102,\"message\":\"wrong password\"}").toError();
        assertEquals(102, refused.getCode());
        assertEquals("wrong password", refused.getMessage());

        // With no state that can be read, the error code falls back to 0, and the HTML body below
        // gets the same result.
        BaseResponse empty = new BaseResponse("");
        assertFalse(empty.isSuccess());
        assertEquals(0, empty.toError().getCode());

        BaseResponse notJson = new BaseResponse("<html>502</html>");
        assertFalse(notJson.isSuccess());
        assertEquals(0, notJson.toError().getCode());
    }
}
