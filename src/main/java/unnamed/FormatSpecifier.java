/*
 * Represents one format conversion at an argument index and prints it by passing the argument, the
 * conversion type and the flags to the formatter. A static map keeps ten default-flag instances
 * for each ConversionType, one per index from 0 to 9.
 */
package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public final class FormatSpecifier extends FormatPart {
    public final ConversionType formatChar;

    public FormatSpecifier(int index, ConversionType formatChar, FormatFlags flags) {
        super(flags, index);
        Checks.checkNotNull(formatChar, "format char");

        this.formatChar = formatChar;

        // With default flags the constructor ends here, so none of the cached specifiers builds a
        // pattern.
        if (flags.isDefault()) {
            return;
        }

        int finalChar = formatChar.charValue;
        if (flags.isUpperCase()) {
            // Clearing bit 0x20 turns an ASCII lowercase letter into uppercase, for example 'x'
            // (0x78) becomes 'X' (0x58).
            finalChar &= 0xFFDF; // toupper
        }

        StringBuilder pattern = new StringBuilder("%");
        flags.appendTo(pattern);
        pattern.append((char) finalChar);
    }

    @Override
    public void print(Formatter formatter, Object args) {
        formatter.format(args, formatChar, (FormatFlags) flags);
    }

    public static final Map CACHED_SPECIFIERS; // array of FormatSpecifier[10]

    static {
        EnumMap params = new EnumMap(ConversionType.class);
        for (ConversionType formatChar : ConversionType.values()) {
            FormatSpecifier[] arr = new FormatSpecifier[10];
            for (int i = 0; i < arr.length; i++) {
                arr[i] = new FormatSpecifier(i, formatChar, FormatFlags.DEFAULT);
            }
            params.put(formatChar, arr);
        }
        // The map cannot be changed; each array in it is indexed by argument index.
        CACHED_SPECIFIERS = Collections.unmodifiableMap(params);
    }
}
