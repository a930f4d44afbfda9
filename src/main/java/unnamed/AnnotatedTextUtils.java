/*
 * Renders a string as styled text inside a composition. The input is scanned with a shared regular
 * expression. The text around each match is copied and a value taken from the match is inserted,
 * and the span of every non-empty insertion is recorded. Each recorded span then gets a highlight
 * style and, depending on a check on the label, a clickable link annotation that carries the label
 * and the click callback. The built annotated string is drawn at full width with fixed font size
 * and line height. The call registers a restart block so the composer can run it again with the
 * same arguments.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class AnnotatedTextUtils {
    /**
     * Built once and shared by every call; DOT_MATCHES_ALL lets a dot also match line terminators.
     */
    public static final Regex pattern = new Regex("", RegexFlag.DOT_MATCHES_ALL);

    /**
     * changed holds a two-bit code per parameter at bits 1, 4, 7, 10 and 13, reported by the
     * caller. In defaults, bit 8 marks an omitted linkText and bit 16 an omitted onLinkClick.
     */
    public static final void AnnotatedText(String text, Modifier modifier, List items, String linkText, Function1 onLinkClick, Composer composer, int changed, int defaults) {
        text.getClass();
        composer.startRestartGroup(664025244);
        int dirty;
        // A slot is computed here only when the caller left it at zero: 4 means the value differs
        // from the last composition and 2 means it is the same. The other parameters follow the
        // same pattern, each slot three bits higher.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(items) ? 256 : 128;
        }
        int labelDefault = defaults & 8;
        String label;
        // An omitted linkText is marked static (0xc00), so it never counts as changed. Its default
        // value is applied only inside the executing branch.
        if (labelDefault != 0) {
            dirty |= 0xc00;
            label = linkText;
        } else if ((changed & 0xc00) == 0) {
            label = linkText;
            dirty |= composer.changed(linkText) ? 2048 : 1024;
        } else {
            label = linkText;
        }
        int clickDefault = defaults & 0x10;
        Function1 onClick;
        if (clickDefault != 0) {
            dirty |= 0x6000;
            onClick = onLinkClick;
        } else if ((changed & 0x6000) == 0) {
            onClick = onLinkClick;
            dirty |= composer.changedInstance(onLinkClick) ? 16384 : 8192;
        } else {
            onClick = onLinkClick;
        }
        // The body is skipped only when every slot reads "same": 2+16+128+1024+8192 = 9362, which
        // is the masked value. Static slots such as 0xc00 also pass, because only the low bit of
        // each slot is masked. Any changed or undetermined parameter forces the body to run.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (labelDefault != 0) {
                label = "";
            }
            if (clickDefault != 0) {
                // The default handler is created once and stored in the composition. Later
                // recompositions reuse that same instance instead of building a new one.
                Object remembered = composer.rememberedValue();
                if (remembered == ComposeConstants.EMPTY) {
                    remembered = new IndexedLambda(14);
                    composer.updateRememberedValue(remembered);
                }
                onClick = (Function1) remembered;
            }
            items.getClass();
            label.getClass();
            onClick.getClass();
            AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
            ArrayList ranges = new ArrayList<>();
            MatchSequence matches = Regex.a(pattern, text);
            MatchIterator iterator = new MatchIterator(matches);
            // start marks how far the input has been copied. Each match appends the input slice
            // from start up to an offset read from the match, then the string at index 1 of the
            // match's list. start then moves one past a second offset from the match.
            int start = 0;
            while (iterator.hasNext()) {
                MatchResult result = (MatchResult) iterator.next();
                builder.appendRange(text, start, result.b().a);
                StringBuilder buffer = builder.text;
                int length = buffer.length();
                builder.appendText((String) result.a().get(1));
                // Remember the span of the text inserted for this match
                if (buffer.length() > length) {
                    Integer rangeStart = length;
                    Integer rangeEnd = buffer.length();
                    ranges.add(new Pair(rangeStart, rangeEnd));
                }
                start = result.b().b + 1;
            }
            // Copies whatever follows the last match. With no matches, start is still 0 and the
            // whole input is copied unchanged.
            builder.appendRange(text, start, text.length());
            builder.build();
            ListIterator reversed = (ListIterator) ((ListIteratorWrapper) new MatchGroupList(items).iterator()).delegate;
            if (reversed.hasPrevious()) {
                reversed.previous().getClass();
                RuntimeChecks.fail();
                return;
            }
            // Example: if one insertion grew the buffer from 5 to 8 characters, the span (5, 8)
            // gets the highlight. It also gets the link annotation when StringsKt.K(label) returns
            // false.
            int size = ranges.size();
            int index = 0;
            while (index < size) {
                Object element = ranges.get(index);
                index++;
                Pair pair = (Pair) element;
                int from = ((Number) pair.getFirst()).intValue();
                int to = ((Number) pair.getSecond()).intValue();
                long color;
                TextStyle highlight = new TextStyle(color = ColorPalette.HIGHLIGHT, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65534);
                EnterAlwaysParams highlightRange = new EnterAlwaysParams(highlight, from, to, null, 8);
                ArrayList styles = builder.styles;
                styles.add(highlightRange);
                if (!StringsKt.K(label)) {
                    // The link style reuses the highlight color and adds FontSynthesis.LINK_STYLE.
                    // onClick and label are handed to the annotation together.
                    ClickableLinkAnnotation link = new ClickableLinkAnnotation(label,
                            new StyleHolder(new TextStyle(color, 0L, null, null, null, null, null, 0L, null, null, null, 0L, FontSynthesis.LINK_STYLE, null,
                            61438), null, null, null), new ErrorChannel(25, onClick, label));
                    styles.add(new EnterAlwaysParams(link, from, to, null, 8));
                }
            }
            AnnotatedString annotated = builder.build();
            long textColor = ColorPalette.TEXT;
            long fontSize = PaddingModifierKt.sp(11);
            long lineHeight = PaddingModifierKt.sp(16);
            // The text fills the modifier's full width with padding built from 16 and 0. It is
            // drawn in ColorPalette.TEXT at 11sp with a 16sp line height.
            TextKt.basicText(annotated, PaddingModifierKt.symmetricPadding(SizeKt.fillWidth(modifier, 1.0F), 16.0F, 0.0F, 2), textColor, fontSize, null, 0L, new TextAlignCenter(3), lineHeight, 0, false, 0, 0, null,
                    null, null, composer, 24576, 48, 521192);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block receives the resolved label and onClick, along with the original
        // changed and defaults masks.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScopeBlock(text, modifier, items, label, onClick, changed, defaults, 2));
        }
    }
}
