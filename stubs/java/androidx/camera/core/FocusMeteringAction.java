// Stand-in for CameraX (androidx.camera:camera-core, not served here): a focus request at a metering point, with the
// time after which the camera drops it (none once auto-cancel is disabled).
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    final MeteringPoint point;
    final int mode;
    final long autoCancelMillis;

    private FocusMeteringAction(Builder builder) {
        point = builder.point;
        mode = builder.mode;
        autoCancelMillis = builder.autoCancelMillis;
    }

    public static final class Builder {
        private final MeteringPoint point;
        private final int mode;
        private long autoCancelMillis = 5000;

        public Builder(MeteringPoint point, int mode) {
            this.point = point;
            this.mode = mode;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit unit) {
            autoCancelMillis = unit.toMillis(duration);
            return this;
        }

        public Builder disableAutoCancel() {
            autoCancelMillis = 0;
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
