package com.priraria.i2i.priraria;

import static org.junit.Assert.assertEquals;

import com.priraria.i2i.priraria.webservice.WebService;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest extends AppTest {
    @Test
    public void loginCallGivesStatusOneForTheRightPasswordAndZeroForAWrongOne() throws Exception {
        JSONArray ok = new JSONArray(WebService.WebService_Login("auditor", "audit123", ""));
        assertEquals("1", ok.getJSONObject(0).getString("status"));
        assertEquals("7", ok.getJSONObject(0).getString("userID"));
        JSONArray wrong = new JSONArray(WebService.WebService_Login("auditor", "nope", ""));
        assertEquals("0", wrong.getJSONObject(0).getString("status"));
    }
}
