package camera.adapter.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

/**
 * Default implementations of the event callback getters of {@link UseCaseEventConfig}.
 */
public final class UseCaseEventConfigDefaults {

    /**
     * Returns the event callback set in the given config.
     */
    @NonNull
    public static UseCase.EventCallback getUseCaseEventCallback(UseCaseEventConfig useCaseEventConfig) {
        // No fallback is passed here; use the two-argument overload when the callback may not have
        // been set.
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    /**
     * Returns the event callback set in the given config.
     * @param valueIfAbsent The value to return if the option doesn't exist.
     */
    @Nullable
    public static UseCase.EventCallback getUseCaseEventCallback(
            UseCaseEventConfig useCaseEventConfig,
            @Nullable UseCase.EventCallback valueIfAbsent) {
        // valueIfAbsent, which may be null, is returned only when the config has no callback
        // option.
        return useCaseEventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK,
                valueIfAbsent);
    }
}
