/*
 * Read-only view of content: its source, clip data, flags and platform ContentInfo.
 */
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentPayload {
    int getSource();

    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();
}
