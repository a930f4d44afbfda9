/*
 * Supplies extractors; by default the uri and map are ignored.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface ExtractorSource {
   Extractor[] createExtractors();

   default Extractor[] createExtractorsForUri(Uri uri, Map map) {
      return this.createExtractors();
   }
}
