// Stand-in for CameraX (androidx.camera:camera-core, not served here): the camera is a device, so this is the one
// stand-in back camera that ProcessCameraProvider binds use cases to.
package androidx.camera.core;

public final class Camera {
    private final CameraControl cameraControl = new CameraControl();

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
