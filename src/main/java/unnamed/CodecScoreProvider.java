package unnamed;

/**
 * Media3's MediaCodecUtil.ScoreProvider (package-private there, so a Java class outside that package
 * cannot implement it): ranks a decoder; SwitchHandler's codecRank is the one implementation.
 */
public interface CodecScoreProvider {
    int codecRank(Object codec);
}
