// Stand-in for CameraX (androidx.camera:camera-core, not served here): metering points of a surface of the given
// width and height.
package androidx.camera.core;

public final class SurfaceOrientedMeteringPointFactory extends MeteringPointFactory {
    private final float width;
    private final float height;

    public SurfaceOrientedMeteringPointFactory(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint(x / width, y / height);
    }
}
