/*
 * Menu click listener with two modes, chosen by the constructor. The wrapped mode forwards the
 * click to a listener after MenuWrapperBase wraps the item. The reflected mode calls the Method
 * stored in target on the object stored in listener.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class MenuItemClickHandler implements MenuItem.OnMenuItemClickListener {
    private static final int WRAPPED = 1;
    private static final int REFLECTED = 0;
    public static final Class[] PARAM_TYPES = {MenuItem.class};

    /**
     * The no-argument constructor leaves target and listener null, so both must be set to a Method
     * and its receiver before any click arrives.
     */
    public Object target;
    public Object listener;
    public final int kind;

    public MenuItemClickHandler(MenuWrapperBase menuWrapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        kind = WRAPPED;
        this.target = menuWrapper;
        this.listener = onMenuItemClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (kind) {
            case REFLECTED:
                Object obj = listener;
                Method method = (Method) target;
                try {
                    // A method returning boolean decides whether the click is consumed; any other
                    // return type counts as consumed, giving true.
                    if (method.getReturnType() == Boolean.TYPE) {
                        return ((Boolean) method.invoke(obj, new Object[]{menuItem})).booleanValue();
                    }
                    method.invoke(obj, new Object[]{menuItem});
                    return true;
                } catch (Exception e) {
                    SwitchHandler.throwWrapped(e);
                    return false;
                }
            default:
                return ((MenuItem.OnMenuItemClickListener) listener).onMenuItemClick(((MenuWrapperBase) target).wrapMenuItem(menuItem));
        }
    }

    public MenuItemClickHandler() {
        kind = REFLECTED;
    }
}
