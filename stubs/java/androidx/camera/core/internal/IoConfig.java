// Stand-in for CameraX (androidx.camera:camera-core, not served here): the config that holds the executor for I/O.
package androidx.camera.core.internal;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface IoConfig extends Config {
    Option<Executor> OPTION_IO_EXECUTOR = Option.create("io.executor", Executor.class);
}
