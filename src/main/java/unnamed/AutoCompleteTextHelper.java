/*
 * Forwards touch handling for a PopupSpinner. It hands back the dropdown as the accessibility
 * delegate, and when the forwarded action runs it opens the spinner's popup using the spinner's
 * text direction and alignment.
 */
package unnamed;

public final class AutoCompleteTextHelper extends TouchForwarder {
    public final PopupSpinner textView;
    public final SpinnerDropdown accessibilityHelper;

    public AutoCompleteTextHelper(PopupSpinner spinner, PopupSpinner source, SpinnerDropdown dropdown) {
        super(source);
        this.textView = spinner;
        this.accessibilityHelper = dropdown;
    }

    @Override // unnamed.TouchForwarder
    public final ListMenu getAccessibilityDelegate() {
        return this.accessibilityHelper;
    }

    @Override // unnamed.TouchForwarder
    public final boolean performAction() {
        // The popup is shown only when the internal popup is not already showing. The action
        // reports true in either case.
        if (!this.textView.getInternalPopup().isShowing()) {
            this.textView.popup.show(this.textView.getTextDirection(), this.textView.getTextAlignment());
        }
        return true;
    }
}
