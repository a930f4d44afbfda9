/*
 * Sets and queries whether a given menu item is selected.
 */
package unnamed;

public interface ItemSelectionController {
    void setSelected(MenuModel menu, boolean selected);

    boolean isSelected(MenuModel menu);
}
