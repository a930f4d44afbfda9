/*
 * Exposes a ConfigBundle as camera use-case configuration; CAPTURE_TYPES_OPTION is the option key
 * whose value is a List.
 */
package unnamed;

import java.util.List;

public final class StreamSharingConfig implements UseCaseOptions, ImageOutputOptions, ThreadOptions {
    public static final CameraOption CAPTURE_TYPES_OPTION = new CameraOption("camerax.core.streamSharing.captureTypes", List.class, null);
    public final ConfigBundle config;

    public StreamSharingConfig(ConfigBundle config) {
        this.config = config;
    }

    @Override
    public final CameraConfig getConfig() {
        return config;
    }

}
