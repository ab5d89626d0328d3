// Stand-in for CameraX (androidx.camera:camera-core, not served here): the preview use case, showing on the surface
// of the SurfaceProvider it is given (a PreviewView's).
package androidx.camera.core;

public final class Preview extends UseCase {
    SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Preview build() {
            return new Preview();
        }
    }
}
