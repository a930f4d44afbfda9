/*
 * Two kinds of user report, Feedback (ordinal 0) and Report (ordinal 1).
 */
package unnamed;

public enum ReportType {
    Feedback,
    Report;
    ReportType() {
    }
}
