// Stand-in for CameraX (androidx.camera:camera-core, not served here): a point of the frame, x and y from 0 to 1.
package androidx.camera.core;

public final class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
