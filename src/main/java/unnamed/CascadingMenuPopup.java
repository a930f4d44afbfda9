/*
 * Drop-down menu popup that passes item selection and hover events on to an optional listener.
 * When the class loads, it looks up PopupWindow's setTouchModal(boolean) by reflection, and only
 * on API 28 or lower. createDropDownListView registers this popup as the hover listener of each
 * list it builds, so list events come back here and go on to hoverListener.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public final class CascadingMenuPopup extends MenuPopupBase implements MenuListener {
    /**
     * Stays null on API 29 and above, or when the lookup fails, so any caller must check it before
     * invoking it.
     */
    public static final Method setTouchModalMethod;
    public Channel hoverListener;

    static {
        Method method = null;
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                method = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
            } catch (NoSuchMethodException unused) {
                Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
            }
        }
        setTouchModalMethod = method;
    }

    @Override
    public final void onItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // With no listener set, the event is dropped.
        Channel channel = this.hoverListener;
        if (channel != null) {
            channel.onItemSelected(menuBuilder, menuItem);
        }
    }

    @Override
    public final void onItemHover(MenuBuilder menuBuilder, MenuItemImpl menuItemImpl) {
        Channel channel = this.hoverListener;
        if (channel != null) {
            channel.onItemHover(menuBuilder, menuItemImpl);
        }
    }

    @Override
    public final DropDownListView createDropDownListView(Context context, boolean flag) {
        MenuDropDownListView menuDropDownListView = new MenuDropDownListView(context, flag);
        // Without this registration, hovers on the list would never reach onItemHover.
        menuDropDownListView.setHoverListener(this);
        return menuDropDownListView;
    }

    public CascadingMenuPopup(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
}
