package com.calraria.selfinspectionapp.camcom.service.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calraria.selfinspectionapp.TestServer;
import com.calraria.selfinspectionapp.camcom.service.http.request.ReqInspection;
import com.calraria.selfinspectionapp.camcom.service.http.response.ResGetInspectionDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 3: GetInspectionDetails through RetrofitClient.getHEClient, answered by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitClientTest {

    @Test
    public void inspectionDetailsByIdOrServerMessage() throws Exception {
        TestServer.get();
        CamcomApiInterface api = RetrofitClient.getHEClient().create(CamcomApiInterface.class);

        ResGetInspectionDetails known = api.getInspectionDetail(new ReqInspection("fcm-token", "1002", "Android", "1.1.29")).execute().body();
        assertEquals("200", known.getStatusCode());
        assertEquals("Ravi Kumar", known.getExtraData().getName());
        assertEquals("MH01AB1002", known.getExtraData().getVehicleRegNo());
        assertEquals("N", known.getExtraData().getSelfInspection());

        ResGetInspectionDetails unknown = api.getInspectionDetail(new ReqInspection("fcm-token", "9999", "Android", "1.1.29")).execute().body();
        assertEquals("404", unknown.getStatusCode());
        assertEquals("No inspection found for ID 9999.", unknown.getMessage());
        assertNull(unknown.getExtraData());
    }
}
