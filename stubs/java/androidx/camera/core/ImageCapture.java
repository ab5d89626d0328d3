// Stand-in for CameraX (androidx.camera:camera-core, not served here): the camera is a device, so takePicture writes
// a full-size JPEG frame of the stand-in sensor (1600x1200 at 4:3, 1920x1080 at 16:9, over 1 MiB) to the requested
// file and reports it saved, or reports the error when the file can't be written.
package androidx.camera.core;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private final int aspectRatio;

    private ImageCapture(Builder builder) {
        aspectRatio = builder.aspectRatio;
    }

    /**
     * Unlike CameraX, which captures from the bound camera and reports an error when unbound, this
     * stub always writes a generated frame to the file; only a write or encoding failure reaches
     * onError.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            try {
                writeFrame(options.file);
            } catch (IOException | RuntimeException e) {
                callback.onError(new ImageCaptureException("Failed to write the image to " + options.file, e));
                return;
            }
            callback.onImageSaved(new OutputFileResults());
        });
    }

    /**
     * A frame of sensor noise over a grey gradient, as a camera sees in the dark.
     */
    private void writeFrame(File file) throws IOException {
        int width = aspectRatio == AspectRatio.RATIO_16_9 ? 1920 : 1600;
        int height = aspectRatio == AspectRatio.RATIO_16_9 ? 1080 : 1200;
        Random noise = new Random();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = 64 + 128 * (i % width) / width;
            int r = Math.max(0, Math.min(255, grey + noise.nextInt(96) - 48));
            int g = Math.max(0, Math.min(255, grey + noise.nextInt(96) - 48));
            int b = Math.max(0, Math.min(255, grey + noise.nextInt(96) - 48));
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        Bitmap frame = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            frame.recycle();
        }
    }

    public static final class OutputFileOptions {
        final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class Builder {
        private int aspectRatio = AspectRatio.RATIO_4_3;

        /**
         * Rotation, capture mode and flash mode are ignored here, while CameraX applies them to
         * the picture.
         */
        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
