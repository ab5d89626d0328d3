// Stand-in for CameraX (androidx.camera:camera-core, not served here): the frame analysis use case (given no analyzer).
package androidx.camera.core;

public final class ImageAnalysis extends UseCase {

    private ImageAnalysis() {
    }

    public static final class Builder {
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
