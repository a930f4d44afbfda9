/*
 * A single Function1 class whose behaviour is picked by an integer variant: each switch case casts
 * the argument to its own type and returns a small result. The cases include character tests,
 * reading keys from map entries, registering JSON element factories, pruning stored date sets in
 * preferences, encoding a query pair, and broadcasting to registered listeners. Any throwable from
 * a branch leaves through rethrow unchanged. Variants without their own case fall to the default
 * branch, which expects a list of two numbers.
 */
package unnamed;

import kotlinx.serialization.json.JsonElement;
import androidx.compose.ui.geometry.Offset;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

public final class SwitchLambda4 implements Function1 {

    /**
     * This is fixed at construction and read on every invoke; it alone decides which branch runs
     * and what type the argument must be.
     */
    public final int variant;

    public SwitchLambda4(int variant) {
        this.variant = variant;
    }

    public SwitchLambda4(PrefsHelper helper) {
        // Building this class from a PrefsHelper always selects the preference-pruning branch,
        // variant 6.
        this.variant = 6;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            int i = this.variant;
            String s = null;

            switch(i) {
                case 7:
                    // Variants 7 and 8 do the same thing: they disable the given handle.
                    SessionHandle handle = (SessionHandle) object;

                    handle.getClass();

                    handle.setEnabled(false);

                    return Unit.INSTANCE;

                case 8:
                    SessionHandle handle2 = (SessionHandle) object;

                    handle2.getClass();
                    handle2.setEnabled(false);

                    return Unit.INSTANCE;

                case 9:
                    HomeListItemInfo info = (HomeListItemInfo) object;

                    info.getClass();

                    return info.getUserInfo().getId();

                case 13:
                    PlaceableScope scope = (PlaceableScope) object;

                    return Unit.INSTANCE;

                case 16:
                    // Variant 16 tests for '-', and variants 18 and 19 both test for ':'.
                    char a1 = ((Character)object).charValue();

                    return a1 == '-';

                case 18:
                    char a2 = ((Character)object).charValue();

                    return a2 == ':';

                case 19:
                    char a3 = ((Character)object).charValue();

                    return a3 == ':';

                case 21:
                    ElementRegistry registry = (ElementRegistry) object;

                    registry.getClass();

                    // Registers five factories under the names JsonPrimitive, JsonNull,
                    // JsonLiteral, JsonObject and JsonArray, each with its own ElementFactory
                    // variant from 25 to 29.
                    ElementFactory obj1 = new ElementFactory(25);

                    // Register the JSON element serializers
                    ElementRegistry.register(registry, "JsonPrimitive", new FactoryHolder(obj1));

                    ElementFactory obj2 = new ElementFactory(26);

                    ElementRegistry.register(registry, "JsonNull", new FactoryHolder(obj2));

                    ElementFactory obj3 = new ElementFactory(27);

                    ElementRegistry.register(registry, "JsonLiteral", new FactoryHolder(obj3));

                    ElementFactory obj4 = new ElementFactory(28);

                    ElementRegistry.register(registry, "JsonObject", new FactoryHolder(obj4));

                    ElementFactory obj5 = new ElementFactory(29);

                    ElementRegistry.register(registry, "JsonArray", new FactoryHolder(obj5));

                    return Unit.INSTANCE;

                case 23:
                    PlaceableScope scope2 = (PlaceableScope) object;

                    return Unit.INSTANCE;

                case 24:
                    List list = (List) object;

                    // For example, the list [3, 7] gives IntPair(3, 7). A list with fewer than two
                    // elements throws.
                    return new IntPair(((Number)list.get(0)).intValue(), ((Number)list.get(1)).intValue());

                case 3:
                    Map.Entry entry = (Map.Entry) object;

                    entry.getClass();

                    // Variants 3 and 4 both treat the entry's value as a ConfirmationSession and
                    // return the key of its source.
                    return ((ConfirmationSession)entry.getValue()).source.key();

                case 4:
                    Map.Entry lambdaEntry = (Map.Entry) object;

                    lambdaEntry.getClass();

                    return ((ConfirmationSession)lambdaEntry.getValue()).source.key();

                case 6:
                    Preferences store = (Preferences) object;

                    PrefKey prefKey = PrefsHelper.COUNT_KEY;
                    Map map = store.asMap();
                    long count = 0;

                    // Keep only today's entry in every date set and count the sets that have it
                    for(Map.Entry entry4 : (Set<Map.Entry>) map.entrySet()) {
                        // Only entries whose value is a Set are processed; entries holding scalar
                        // values, such as the count itself, are left alone.
                        if(!(entry4.getValue() instanceof Set)) continue;

                        PrefKey key2 = (PrefKey) entry4.getKey();
                        Set dates = (Set)entry4.getValue();
                        long currentTime = System.currentTimeMillis();
                        String todayKey = PrefsHelper.dayKey(currentTime);

                        // A set that contains today's day key is replaced by an unmodifiable
                        // one-element set holding just that key, and it adds one to the count. Any
                        // other set is removed from the store. For example, three date sets of
                        // which two contain today leave two sets holding {today}, and the count
                        // becomes 2.
                        if(dates.contains(todayKey)) {
                            Object[] elements = {todayKey};
                            Set set = new HashSet(1);
                            Object o =  elements[0];

                            Objects.requireNonNull(o);

                            if(!set.add(o)) {
                                String s2 = HashAndFormat.withPrefix(o, "duplicate element: ");
                                Logger2.report(s2);
                                return null;
                            } else {

                                store.set(key2, Collections.unmodifiableSet(set));

                                count += 1L;

                            }
                        } else {

                            // Drop sets that do not contain today
                            store.remove(key2);

                        }
                    }

                    // A count of zero removes COUNT_KEY instead of storing 0.
                    if(count == 0L) {

                        store.remove(prefKey);

                    } else {

                        // Store how many sets were kept
                        store.set(prefKey, count);

                    }

                    return null;
                case 5:
                    Pair binaryOp = (Pair) object;

                    binaryOp.getClass();

                    String obj6 = (String) binaryOp.getFirst();
                    Object val2 = binaryOp.getSecond();
                    Charset charset = StandardCharsets.UTF_8;

                    // URLEncoder encodes a literal '+' as %2B, so the replace below changes only
                    // the '+' that stands for a space. For example, ("a b", null) gives "a%20b="
                    // and ("q", "x y") gives "q=x%20y".
                    String obj7 = URLEncoder.encode(obj6, charset.name());

                    obj7.getClass();

                    // Encode spaces as %20 instead of +
                    obj7 = StringsKt.replace(obj7, "+", "%20", false);

                    if(val2 != null) {
                        s = val2.toString();
                    }

                    // A null value is encoded as an empty string, so the name is still followed by
                    // "=".
                    String s2 = s == null ? "" : s;

                    String sensitive = URLEncoder.encode(s2, charset.name());

                    sensitive.getClass();

                    return StringBuilders.concat(obj7, "=", StringsKt.replace(sensitive, "+", "%20", false));

                case 0:
                    Number number = (Long) object;

                    number.getClass();

                    return Unit.INSTANCE;

                case 1:
                    // All listeners are called in index order while the registry lock is held. The
                    // size is read once before the loop.
                    synchronized(ListenerRegistry.lock) {

                        List listeners = ListenerRegistry.listeners;
                        int sz = listeners.size();

                        // Execute all listeners
                        for(int i1 = 0; i1 < sz; ++i1) {

                            ((Function1) listeners.get(i1)).invoke(object);
                        }
                    }

                    return Unit.INSTANCE;

                case 2:
                    GoogleIdOption obj8 = (GoogleIdOption) object;

                    obj8.getClass();

                    // The same credential type string is returned whatever the option holds.
                    return "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
                case 10:
                    InterestTag obj9;
                    obj9 = (InterestTag) object;

                    obj9.getClass();

                    String string = obj9.label;

                    // Removes leading and trailing whitespace from the label; inner spaces are
                    // kept.
                    return StringsKt.trim(string).toString();

                case 11:
                    Offset offset = (Offset) object;

                    // Variant 11 always returns false, whatever offset it is given.
                    return false;

                case 12:
                    MatchResult match = (MatchResult) object;

                    match.getClass();

                    // Returns the first capture group's text; a match with no group 1 throws.
                    return (CharSequence) match.getGroupValues().get(1);

                case 14:
                    Exception cause = ((Exception)object);

                    cause.getClass();

                    return Unit.INSTANCE;

                case 15:
                    char letter = (Character)object;

                    // True only for character code 45.
                    if(letter != 45) {
                        return false;
                    }

                    return true;

                case 17:
                    char letter2 = (Character)object;

                    // True only for character codes 84 and 116.
                    if(letter2 == 84 || letter2 == 116) {
                        return true;
                    }

                    return false;

                case 20:
                    char letter3 = (Character)object;

                    // ':' is the character right after '9', so this accepts exactly the ten ASCII
                    // digits.
                    return '0' <= letter3 && letter3 < ':';

                case 22:
                    Map.Entry found = (Map.Entry) object;

                    found.getClass();

                    String key3 = (String) found.getKey();
                    JsonElement jsonValue = (JsonElement) found.getValue();
                    StringBuilder builder = new StringBuilder();

                    // Writes the key through JsonUtils.appendQuoted, then ':', then the element's
                    // string form, building one member of a JSON object.
                    JsonUtils.appendQuoted(key3, builder);

                    builder.append(':');

                    return builder.append(jsonValue).toString();

                case 25:
                    int pattern = (Integer)object;

                    // Variants 25, 26 and 27 ignore their argument and return an empty list, -1
                    // and null respectively.
                    return EmptyList.INSTANCE;

                case 26:
                    int initString = (Integer)object;

                    return -1;

                case 27:
                    int index = (Integer)object;

                    return null;

                case 28:
                    PlaceableScope scope3 = (PlaceableScope) object;

                    return Unit.INSTANCE;

                default:
                    List list3 = (List) object;

                    // Any variant without its own case lands here, and like variant 24 it reads
                    // the first two list elements as ints.
                    return new FeedLoader(((Number)list3.get(0)).intValue(), ((Number)list3.get(1)).intValue());
            }
        }
        catch(Throwable thrown) {
            // Keeps checked exceptions, such as those declared by URLEncoder.encode, as they are
            // instead of wrapping them.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is erased at run time, so this throws the original throwable without a
        // checked-exception declaration. The RuntimeException return type only lets the call site
        // write throw.
        throw (T)t;
    }
}
