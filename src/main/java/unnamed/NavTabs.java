/*
 * Maps each of the four bottom navigation keys (home, moments, message, profile) to its
 * NavTabItem, which holds an unselected icon, a selected icon and two string resources.
 */
package unnamed;

import com.zalriren.lito.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public abstract class NavTabs {
    /**
     * mapOf with several pairs keeps insertion order, so iterating yields home, moments, message,
     * profile; each item passes the same string resource for both text slots.
     */
    public static final Map tabs = MapsKt.mapOf(new Pair[]{TuplesKt.to(HomeNavKey.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_home_unselected, R.drawable.icon_nav_tab_home_selected, R.string.home_tab_button1, R.string.home_tab_button1)), TuplesKt.to(MomentsNavKey.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_moments_unselected, R.drawable.icon_nav_tab_moments_selected, R.string.home_tab_button2, R.string.home_tab_button2)), TuplesKt.to(MessageNavKey.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_chat_unselected, R.drawable.icon_nav_tab_chat_selected, R.string.home_tab_button3, R.string.home_tab_button3)), TuplesKt.to(ProfileNavKey.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_profile_unselected, R.drawable.icon_nav_tab_profile_selected, R.string.home_tab_button4, R.string.home_tab_button4))});
}
