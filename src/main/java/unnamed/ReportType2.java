package unnamed;

/** Kinds of instrument log files; AppUtils2 picks the file prefix by ordinal, so the order is fixed. */
public enum ReportType2 {
    Analysis,
    AnrReport,
    CrashReport,
    CrashShield,
    ThreadCheck,
    Unknown
}
