/*
 * Immutable session record of generator, identifier, timing, crash flag, app, user, os, device,
 * events and generator type, with value equality and a builder copy. appQualitySessionId, endedAt,
 * user, os, device and events may be null. equals and hashCode dereference generator, identifier
 * and app, so those three must be non-null.
 */
package unnamed;

import java.util.List;

public final class Session extends tr1 {
    public final br1 app;
    public final cr1 device;
    public final List events;
    public final long startedAt;
    public final String appQualitySessionId;
    public final Long endedAt;
    public final boolean crashed;
    public final int generatorType;
    public final rr1 os;
    public final sr1 user;
    public final String generator;
    public final String identifier;

    /**
     * Stores every argument as given, with no checks or copies, so the caller's events list stays
     * shared with this session.
     */
    public Session(String generator, String identifier, String appQualitySessionId, long startedAt, Long endedAt, boolean crashed, br1 app, sr1 user, rr1 os, cr1 device, List events, int generatorType) {
        this.generator = generator;
        this.identifier = identifier;
        this.appQualitySessionId = appQualitySessionId;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.app = app;
        this.user = user;
        this.os = os;
        this.device = device;
        this.events = events;
        this.generatorType = generatorType;
    }

    /**
     * The builder receives the same references, so its events list is the one this session holds,
     * not a copy.
     */
    @Override // unnamed.tr1
    public t90 toBuilder() {
        t90 builder = new t90();
        builder.a = this.generator;
        builder.b = this.identifier;
        builder.c = this.appQualitySessionId;
        builder.d = this.startedAt;
        builder.e = this.endedAt;
        builder.f = this.crashed;
        builder.g = this.app;
        builder.h = this.user;
        builder.i = this.os;
        builder.j = this.device;
        builder.k = this.events;
        builder.l = this.generatorType;
        builder.m = 7;
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Session) {
            Session other = (Session) obj;
            // Nullable fields count as equal when both are null, startedAt, crashed and
            // generatorType are compared by value, and the first mismatch ends the chain.
            if (this.generator.equals(other.generator) && this.identifier.equals(other.identifier) && (this.appQualitySessionId == null ? other.appQualitySessionId == null : this.appQualitySessionId.equals(other.appQualitySessionId)) && this.startedAt == other.startedAt && (this.endedAt == null ? other.endedAt == null : this.endedAt.equals(other.endedAt)) && this.crashed == other.crashed && this.app.equals(other.app) && (this.user == null ? other.user == null : this.user.equals(other.user)) && (this.os == null ? other.os == null : this.os.equals(other.os)) && (this.device == null ? other.device == null : this.device.equals(other.device)) && (this.events == null ? other.events == null : this.events.equals(other.events)) && this.generatorType == other.generatorType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // One step per field: XOR the field's hash into the running value, then multiply by
        // 1000003, with a null field contributing 0; generatorType is XORed in last with no
        // multiply after it.
        int hashThroughIdentifier = (((this.generator.hashCode() ^ 1000003) * 1000003) ^ this.identifier.hashCode()) * 1000003;
        String sessionId = this.appQualitySessionId;
        int sessionIdHash = sessionId == null ? 0 : sessionId.hashCode();
        long started = this.startedAt;
        // The long is folded by XORing its high half into its low half: startedAt 2^32+5 gives
        // (2^32+5) ^ 1 = 2^32+4, which casts to 4.
        int hashThroughStartedAt = (((hashThroughIdentifier ^ sessionIdHash) * 1000003) ^ ((int) (started ^ (started >>> 32)))) * 1000003;
        Long ended = this.endedAt;
        // crashed contributes 1231 when true and 1237 when false, the same values Boolean.hashCode
        // uses.
        int hashThroughApp = (((((hashThroughStartedAt ^ (ended == null ? 0 : ended.hashCode())) * 1000003) ^ (this.crashed ? 1231 : 1237)) * 1000003) ^ this.app.hashCode()) * 1000003;
        sr1 sessionUser = this.user;
        int hashThroughUser = (hashThroughApp ^ (sessionUser == null ? 0 : sessionUser.hashCode())) * 1000003;
        rr1 sessionOs = this.os;
        int hashThroughOs = (hashThroughUser ^ (sessionOs == null ? 0 : sessionOs.hashCode())) * 1000003;
        cr1 sessionDevice = this.device;
        int hashThroughDevice = (hashThroughOs ^ (sessionDevice == null ? 0 : sessionDevice.hashCode())) * 1000003;
        List sessionEvents = this.events;
        return ((hashThroughDevice ^ (sessionEvents != null ? sessionEvents.hashCode() : 0)) * 1000003) ^ this.generatorType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Session{generator=");
        sb.append(this.generator);
        sb.append(", identifier=");
        sb.append(this.identifier);
        sb.append(", appQualitySessionId=");
        sb.append(this.appQualitySessionId);
        sb.append(", startedAt=");
        sb.append(this.startedAt);
        sb.append(", endedAt=");
        sb.append(this.endedAt);
        sb.append(", crashed=");
        sb.append(this.crashed);
        sb.append(", app=");
        sb.append(this.app);
        sb.append(", user=");
        sb.append(this.user);
        sb.append(", os=");
        sb.append(this.os);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", events=");
        sb.append(this.events);
        sb.append(", generatorType=");
        // generatorType and the closing brace are handed to StringFormatter2.o, whose result is
        // returned.
        return StringFormatter2.o(sb, this.generatorType, "}");
    }
}
