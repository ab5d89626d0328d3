package camera.adapter;

import androidx.camera.core.CameraX;
import androidx.camera.core.CameraXConfig;

// Provider that hands the held config to CameraX before returning it.
public final class CameraXConfigProvider implements CameraXConfig.Provider {

    public final CameraXConfig mCameraXConfig;

    public CameraXConfigProvider(CameraXConfig cameraXConfig) {
        mCameraXConfig = cameraXConfig;
    }

    @Override
    public CameraXConfig getCameraXConfig() {
        // Runs on every request, so the same held config goes to CameraX.a each time.
        CameraX.a(mCameraXConfig);
        return mCameraXConfig;
    }
}
