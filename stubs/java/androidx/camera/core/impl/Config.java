// Stand-in for CameraX (androidx.camera:camera-core, not served here): a use case's options, read by Option, with the
// priorities an option is set with.
package androidx.camera.core.impl;

public interface Config {

    <T> T retrieveOption(Option<T> option);

    <T> T retrieveOption(Option<T> option, T valueIfAbsent);

    enum OptionPriority {
        ALWAYS_OVERRIDE,
        REQUIRED,
        OPTIONAL
    }

    final class Option<T> {
        private final String id;

        private Option(String id) {
            this.id = id;
        }

        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<>(id);
        }
    }
}
