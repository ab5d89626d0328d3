// Stand-in for CameraX (androidx.camera:camera-core, not served here): the control of the stand-in camera takes
// torch and focus calls and keeps what it was last told.
package androidx.camera.core;

public final class CameraControl {
    boolean torchOn;
    FocusMeteringAction focusMeteringAction;

    public void enableTorch(boolean torch) {
        torchOn = torch;
    }

    public void startFocusAndMetering(FocusMeteringAction action) {
        focusMeteringAction = action;
    }
}
