// Stand-in for CameraX (androidx.camera:camera-core, not served here): the config that holds a use case's event callback.
package androidx.camera.core.internal;

import androidx.camera.core.UseCase;
import androidx.camera.core.impl.Config;

public interface UseCaseEventConfig extends Config {
    Option<UseCase.EventCallback> OPTION_USE_CASE_EVENT_CALLBACK =
            Option.create("usecase.eventCallback", UseCase.EventCallback.class);
}
