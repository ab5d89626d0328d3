// Stand-in for CameraX (androidx.camera:camera-core, not served here): turns a point of a surface into a MeteringPoint.
package androidx.camera.core;

public abstract class MeteringPointFactory {

    public abstract MeteringPoint createPoint(float x, float y);
}
