package com.calraria.selfinspectionapp;

import com.calraria.selfinspectionapp.utilities.ServerSetting;

import java.io.IOException;

import stubserver.StubServer;

/**
 * The server stand-in for tests: started once and never stopped, with the setting pointing at it, since some addresses
 * are fixed when their class loads: call it before a test touches the app's classes. Inspections it marks submitted stay so for the rest of the run.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
        }
        // each Robolectric sandbox has its own server: point the setting at this one
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        return server;
    }
}
