// Stand-in for CameraX (androidx.camera:camera-core, not served here): what a camera is bound to (Preview,
// ImageAnalysis, ImageCapture), and the callback type camera/adapter reads from a UseCaseEventConfig.
package androidx.camera.core;

public abstract class UseCase {

    public interface EventCallback {
    }
}
