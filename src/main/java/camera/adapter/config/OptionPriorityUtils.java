package camera.adapter.config;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Config;

public final class OptionPriorityUtils {

    /**
     * Returns whether both given option priorities are ALWAYS_OVERRIDE or both are REQUIRED.
     *
     * @param p1 priority1
     * @param p2 priority2
     * @return whether both given option priorities are forced the same way
     */
    public static boolean bothForced(@NonNull Config.OptionPriority p1,
                                     @NonNull Config.OptionPriority p2) {
        // Mixed pairs, such as REQUIRED with ALWAYS_OVERRIDE, give false, as does any pair where
        // either priority is neither of these.
        return (p1 == Config.OptionPriority.ALWAYS_OVERRIDE && p2 == Config.OptionPriority.ALWAYS_OVERRIDE)
                || (p1 == Config.OptionPriority.REQUIRED && p2 == Config.OptionPriority.REQUIRED);
    }
}
