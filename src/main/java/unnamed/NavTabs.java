package unnamed;

import com.zalriren.lito.R;

import java.util.Map;

import kotlin.Pair;

/**
 * Bottom navigation tabs keyed by destination. Each item takes an unselected icon, a selected icon
 * and the same string resource twice.
 */
public abstract class NavTabs {
    public static final Map tabs = MapUtils.mapOf(new Pair[]{Pairs.pairOf(MediaKindUnknown.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_home_unselected, R.drawable.icon_nav_tab_home_selected, R.string.home_tab_button1, R.string.home_tab_button1)), Pairs.pairOf(MediaKindMoments.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_moments_unselected, R.drawable.icon_nav_tab_moments_selected, R.string.home_tab_button2, R.string.home_tab_button2)), Pairs.pairOf(MediaKindDefault.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_chat_unselected, R.drawable.icon_nav_tab_chat_selected, R.string.home_tab_button3, R.string.home_tab_button3)), Pairs.pairOf(ProfileNavKey.INSTANCE, new NavTabItem(R.drawable.icon_nav_tab_profile_unselected, R.drawable.icon_nav_tab_profile_selected, R.string.home_tab_button4, R.string.home_tab_button4))});
}
