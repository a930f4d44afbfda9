/*
 * Bundles a fixed set of actions behind one Function0. The constructor's index picks which value
 * invoke passes to the callback, and invoke always returns Unit. Cases 0 to 3 send page URLs on
 * the portal base. Cases 4 to 9 send booleans. Cases 10 to 14 send ActionType values or zero. Any
 * other index sends an API URL built by DeepLinkValidator. The callback receives values of several
 * types, so it must accept whichever type its index yields.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class NavigationAction implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    public NavigationAction(int i, Function1 callback) {
        this.caseIndex = i;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        Function1 callback = this.callback;
        switch (i) {
            case 0:
                // Trimming the base's trailing slashes and the path's leading slashes makes the
                // join add exactly one slash. For example, a base and "terms/" give the base
                // followed by /terms/.
                callback.invoke(StringsKt.trimEnd("https://www.portal.example", '/') + "/" + StringsKt.trimStart("terms/", '/'));
                return Unit.INSTANCE;
            case 1:
                callback.invoke(StringsKt.trimEnd("https://www.portal.example", '/') + "/" + StringsKt.trimStart("privacy/", '/'));
                return Unit.INSTANCE;
            case 2:
                callback.invoke(StringsKt.trimEnd("https://www.portal.example", '/') + "/" + StringsKt.trimStart("child-safety/", '/'));
                return Unit.INSTANCE;
            case 3:
                callback.invoke(StringsKt.trimEnd("https://www.portal.example", '/') + "/" + StringsKt.trimStart("community/", '/'));
                return Unit.INSTANCE;
            case 4:
                // Cases 4 to 9 pass a boxed Boolean: 7 and 9 send true, and the rest send false.
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                // Cases 13 and 14 repeat 10 and 11, so either index of each pair gives the same
                // result.
                callback.invoke(ActionType.CANCEL);
                return Unit.INSTANCE;
            case 11:
                callback.invoke(ActionType.CLOSE);
                return Unit.INSTANCE;
            case 12:
                // The int 0 is autoboxed to an Integer before it reaches the callback.
                callback.invoke(0);
                return Unit.INSTANCE;
            case 13:
                callback.invoke(ActionType.CANCEL);
                return Unit.INSTANCE;
            case 14:
                callback.invoke(ActionType.CLOSE);
                return Unit.INSTANCE;
            default:
                // Any index outside 0 to 14, including a negative one, lands here. The URL comes
                // from a path plus four key-value pairs.
                DeepLinkValidator deepLinkValidator = DeepLinkValidator.INSTANCE;
                callback.invoke(deepLinkValidator.apiUrl("earnings/user.html", new Pair[]{new Pair("wvContainer", "fullScreen"), new Pair("wvLayout", "immersive"), new Pair("wvNavMode", "backOnly"), new Pair("from", "0902")}));
                return Unit.INSTANCE;
        }
    }
}
