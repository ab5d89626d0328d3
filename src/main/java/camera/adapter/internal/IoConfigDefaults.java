package camera.adapter.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.IoConfig;

import java.util.concurrent.Executor;

/**
 * Default implementations of the I/O executor getters of {@link IoConfig}.
 */
public final class IoConfigDefaults {

    /**
     * Returns the I/O executor set in the given config.
     */
    @NonNull
    public static Executor getIoExecutor(IoConfig ioConfig) {
        // No fallback is passed, so an absent option is left to retrieveOption.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR);
    }

    /**
     * Returns the I/O executor set in the given config.
     * @param valueIfAbsent The value to return if the option doesn't exist.
     */
    @Nullable
    public static Executor getIoExecutor(IoConfig ioConfig, @Nullable Executor valueIfAbsent) {
        // The fallback may itself be null, which is why this overload is Nullable and the other is
        // not.
        return ioConfig.retrieveOption(IoConfig.OPTION_IO_EXECUTOR, valueIfAbsent);
    }
}
