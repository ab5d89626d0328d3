package com.calraria.selfinspectionapp;

import com.calraria.selfinspectionapp.utilities.ServerSetting;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import stubserver.StubServer;
import sun.misc.Unsafe;

/**
 * The server stand-in for tests: started once and never stopped, with the setting pointing at it, since some addresses
 * are fixed when their class loads: call it before a test touches the app's classes. Inspections it marks submitted
 * stay so for the rest of the run.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start(0);
            callBackOnTheMainThread();
        }
        // each Robolectric sandbox has its own server: point the setting at this one
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * On a device Retrofit hands the app's callbacks to the main looper; on a JVM it calls them on OkHttp's thread,
     * where the screens' views would be touched off the main thread. It picks once, by java.vm.name, so the tests
     * set the platform it picks on a device.
     */
    private static void callBackOnTheMainThread() throws IOException {
        try {
            Constructor<?> android = Class.forName("retrofit2.Platform$Android").getDeclaredConstructor();
            android.setAccessible(true);
            Field platform = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
            Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Unsafe unsafe = (Unsafe) theUnsafe.get(null);
            unsafe.putObject(unsafe.staticFieldBase(platform), unsafe.staticFieldOffset(platform), android.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }
}
