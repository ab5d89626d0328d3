// Stand-in for CameraX (androidx.camera:camera-core, not served here): why ImageCapture could not save a picture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
