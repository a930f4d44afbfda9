/*
 * Queued task that records either the start or the end of one ad unit's exposure on the host's
 * recorder. The choice is made by mode, and the time comes from the timestamp the task inherits.
 */
package unnamed;

import java.util.Objects;

public final class AdUnitExposureTask extends HostTask {
    public final int mode;
    public final String adUnitId;
    public final MeasurementHost host;

    /**
     * Both switch branches store the same values, so mode only matters later in execute.
     * requireNonNull makes a null host throw NullPointerException while the task is being built
     * rather than when it runs.
     */
    public AdUnitExposureTask(MeasurementHost measurementHost, String str, int i) {
        super(measurementHost, true);
        this.mode = i;
        switch (i) {
            case 1:
                this.adUnitId = str;
                Objects.requireNonNull(measurementHost);
                this.host = measurementHost;
                return;
            default:
                this.adUnitId = str;
                Objects.requireNonNull(measurementHost);
                this.host = measurementHost;
                return;
        }
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0:
                AdExposureRecorder recorder = this.host.adExposureRecorder;
                // The recorder goes through SaveableUtils.ensureInitialized before each use. Mode
                // 0 begins the exposure; every other mode value, including 1, ends it.
                SaveableUtils.ensureInitialized(recorder);
                recorder.beginAdUnitExposure(this.adUnitId, this.timestamp);
                return;
            default:
                AdExposureRecorder recorder2 = this.host.adExposureRecorder;
                SaveableUtils.ensureInitialized(recorder2);
                recorder2.endAdUnitExposure(this.adUnitId, this.timestamp);
                return;
        }
    }
}
