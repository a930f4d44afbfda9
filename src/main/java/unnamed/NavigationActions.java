/*
 * Turns a fixed action index into one navigation step on an ActionCallback, so a single class can
 * serve as many no-argument handlers. The index is set at construction and never range-checked;
 * invoke switches on it, builds or picks the destination and returns Unit.
 */
package unnamed;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class NavigationActions implements Function0 {
    /**
     * Index map: 0 account, 1 profile, 2 and 4 to 6 web pages, 3 goes back, 7 and 11 friends list,
     * 8, 14 and 21 contacts, 9 following, 10 followers, 12 notices, 13 settings, 15 sign-in, 16
     * block list, 17 about, 18 feedback, 19 onboarding, 20 preferences.
     */
    public final int actionIndex;
    public final ActionCallback navigator;

    public NavigationActions(ActionCallback actionCallback, int i) {
        this.actionIndex = i;
        this.navigator = actionCallback;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.actionIndex) {
            case 0:
                // Every plain navigate call in this switch passes null and 6 after the route.
                ActionCallback.navigate(this.navigator, new AccountRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                ActionCallback.navigate(this.navigator, new ProfileRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 2: {
                WebUrlBuilder urlBuilder = AppEndpoints.webUrls;
                // WebUrlBuilder.build receives the page path and four key-value pairs and returns
                // the address handed to WebPageRoute.
                String url = WebUrlBuilder.build("tasks/index.html",
                        new Pair[]{new Pair<>("wvContainer", "fullScreen"), new Pair<>("wvLayout", "immersive"),
                        new Pair<>("wvNavMode", "backOnly"), new Pair<>("from", "0401")});
                ActionCallback.navigate(this.navigator, new WebPageRoute(14, url, null), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            }
            case 3:
                this.navigator.goBack();
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                // Cases 4 to 6 share one shape, differing only in the path: the results of two
                // StringsKt calls, one on a base string and one on the path, are joined by a slash
                // to form the address.
                ActionCallback.navigate(this.navigator, new WebPageRoute(14,
                        StringsKt.g0("https://app.example", '/') + "/" + StringsKt.h0("terms/", '/'), null), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 5:
                ActionCallback.navigate(this.navigator, new WebPageRoute(14,
                        StringsKt.g0("https://app.example", '/') + "/" + StringsKt.h0("privacy/", '/'), null), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 6:
                ActionCallback.navigate(this.navigator, new WebPageRoute(14,
                        StringsKt.g0("https://app.example", '/') + "/" + StringsKt.h0("community/", '/'), null), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 7:
                // Cases 7 and 11 lead to the same destination, as do 8, 14 and 21; changing one of
                // them does not change the others.
                ActionCallback.navigate(this.navigator, new RelationListRoute(RelationTab.Friends), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 8:
                ActionCallback.navigate(this.navigator, new ContactsRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 9:
                ActionCallback.navigate(this.navigator, new RelationListRoute(RelationTab.Following), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 10:
                ActionCallback.navigate(this.navigator, new RelationListRoute(RelationTab.Followers), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 11:
                ActionCallback.navigate(this.navigator, new RelationListRoute(RelationTab.Friends), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 12:
                ActionCallback.navigate(this.navigator, NoticesRoute.INSTANCE, null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 13:
                ActionCallback.navigate(this.navigator, SettingsRoute.INSTANCE, null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 14:
                ActionCallback.navigate(this.navigator, new ContactsRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 15:
                // Sign-in here and onboarding in case 19 go through navigateWithOptions, with two
                // nulls before the 6, instead of navigate.
                ActionCallback.navigateWithOptions(this.navigator, SignInRoute.INSTANCE, null, null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 16:
                ActionCallback.navigate(this.navigator, new BlockListRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 17:
                ActionCallback.navigate(this.navigator, AboutRoute.INSTANCE, null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 18:
                ActionCallback.navigate(this.navigator, new FeedbackRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 19:
                ActionCallback.navigateWithOptions(this.navigator, OnboardingRoute.INSTANCE, null, null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 20:
                ActionCallback.navigate(this.navigator, PreferencesRoute.INSTANCE, null, 6);
                unit = Unit.INSTANCE;
                return unit;
            case 21:
                ActionCallback.navigate(this.navigator, new ContactsRoute(), null, 6);
                unit = Unit.INSTANCE;
                return unit;
            // Covers 22 and above and any negative index, so an unknown index goes back rather
            // than failing.
            default:
                this.navigator.goBack();
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
