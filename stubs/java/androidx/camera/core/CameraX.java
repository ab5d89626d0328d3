// Stand-in for CameraX (androidx.camera:camera-core, not served here): the process-wide CameraX, with only the two
// members camera/adapter calls: a(config) takes the config CameraX is set up with, b(cameraX, input) marks that
// instance initialized.
package androidx.camera.core;

public final class CameraX {
    static CameraXConfig config;
    static CameraX initialized;

    public static void a(CameraXConfig cameraXConfig) {
        config = cameraXConfig;
    }

    public static void b(CameraX cameraX, Void input) {
        initialized = cameraX;
    }
}
