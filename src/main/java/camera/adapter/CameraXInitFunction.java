package camera.adapter;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

// Function that passes the input to CameraX and returns the held CameraX instance.
public final class CameraXInitFunction implements Function<Void, CameraX> {
    /**
     * Holds the one instance that apply hands to CameraX.b and then returns.
     */
    public final CameraX mCameraX;

    public CameraXInitFunction(CameraX cameraX) {
        mCameraX = cameraX;
    }

    @Override
    public CameraX apply(Void input) {
        // This call comes before the return, so callers get the instance only after it.
        CameraX.b(mCameraX, input);
        return mCameraX;
    }
}
