// Stand-in for CameraX extensions (androidx.camera:camera-extensions, not served here): the stand-in camera has no
// HDR, so the extension is never available and the capture stays plain.
package androidx.camera.extensions;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;

public final class HdrImageCaptureExtender {

    private HdrImageCaptureExtender() {
    }

    public static HdrImageCaptureExtender create(ImageCapture.Builder builder) {
        return new HdrImageCaptureExtender();
    }

    public boolean isExtensionAvailable(CameraSelector cameraSelector) {
        return false;
    }

    public void enableExtension(CameraSelector cameraSelector) {
    }
}
