// Stand-in for CameraX (androidx.camera:camera-core, not served here): the config CameraX is set up with, and the
// Provider that hands it over.
package androidx.camera.core;

public final class CameraXConfig {

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }
}
