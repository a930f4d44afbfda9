/*
 * Log writer that accepts every level and sends each record to LogDefaults.emit with a tag built
 * from a logger name, using the default scopes and metadata.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogBackend extends AbstractWriter {
   public final Set scopes = LogDefaults.SCOPES;
   public final LogMetadata metadata = LogDefaults.METADATA;

   public LogBackend(String name) {
      super(name);
   }

   @Override
   public final boolean isLoggable(Level level) {
      return true;
   }

   @Override
   public final void setLogSink(LogRecord record) {
      // The name is chosen in order: the logger name from the record context, then holder, then
      // the class name of the log site.
      String loggerName = (String) record.getContext().getValue(LoggingKeys.LOGGER_NAME);
      if (loggerName == null) {
         loggerName = (String) this.holder;
      }

      if (loggerName == null) {
         LogSite site = record.site;
         if (site == null) {
            Logger2.warn("cannot request log site information prior to postProcess()");
            // Without a log site no name is left to fall back on, so the record is dropped after a
            // warning.
            return;
         }

         loggerName = site.getClassName();
         // Cut off a nested class suffix ('$') that follows the last '.'.
         int nestedIndex = loggerName.indexOf(36, loggerName.lastIndexOf(46));
         if (nestedIndex >= 0) {
            // For example, com.app.Outer$Inner becomes com.app.Outer.
            loggerName = loggerName.substring(0, nestedIndex);
         }
      }

      LogDefaults.emit(record, InstrumentHelpers.toLogTag(loggerName), Level.ALL, this.scopes, this.metadata);
   }
}
