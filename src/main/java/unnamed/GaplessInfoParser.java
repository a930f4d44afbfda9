/*
 * Reads encoder delay and padding from iTunSMPB metadata. applyGaplessTags first tries each user
 * text frame with that description, and only if none parses does it try comment frames with the
 * matching owner and description. It stops at the first value that parseItunSmpb accepts. Both
 * fields stay -1 until a parse succeeds.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {
    /**
     * Skips a leading space and one 8-hex-digit field, then captures the next two 8-digit hex
     * fields as delay and padding.
     */
    public static final Pattern PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean parseItunSmpb(String str) {
        Matcher matcher = PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                String deviceInfo = PlatformUtil.deviceInfo;
                // Eight hex digits above 7FFFFFFF overflow int, so parseInt throws and the catch
                // turns that into a false result.
                int i = Integer.parseInt(matcher.group(1), 16);
                int i2 = Integer.parseInt(matcher.group(2), 16);
                // When both values are zero the string is rejected and earlier values are kept;
                // for example, ' 00000000 00000840 000001CC' gives delay 2112 and padding 460.
                if (i > 0 || i2 > 0) {
                    this.encoderDelay = i;
                    this.encoderPadding = i2;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }

    public final void applyGaplessTags(Metadata metadata) {
        // Dereferences metadata so that a null argument fails here.
        metadata.getClass();
        ImmutableListBuilder builderBuilder = ImmutableList.builder();
        for (MetadataEntry entry : metadata.entries) {
            if (UserTextFrame.class.isAssignableFrom(entry.getClass())) {
                UserTextFrame userTextFrame = UserTextFrame.class.cast(entry);
                if (userTextFrame.description.equals("iTunSMPB")) {
                    builderBuilder.add(entry);
                }
            }
        }
        UnmodifiableListIterator it = builderBuilder.build().listIterator(0);
        while (it.hasNext()) {
            if (parseItunSmpb(((UserTextFrame) it.next()).value)) {
                return;
            }
        }
        ImmutableListBuilder builderBuilder2 = ImmutableList.builder();
        for (MetadataEntry entry2 : metadata.entries) {
            if (CommentFrame.class.isAssignableFrom(entry2.getClass())) {
                CommentFrame commentFrame = CommentFrame.class.cast(entry2);
                if (commentFrame.owner.equals("com.apple.iTunes") && commentFrame.description.equals("iTunSMPB")) {
                    builderBuilder2.add(entry2);
                }
            }
        }
        UnmodifiableListIterator it2 = builderBuilder2.build().listIterator(0);
        while (it2.hasNext() && !parseItunSmpb(((CommentFrame) it2.next()).value)) {
        }
    }
}
