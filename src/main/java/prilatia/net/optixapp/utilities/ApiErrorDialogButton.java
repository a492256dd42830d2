package prilatia.net.optixapp.utilities;

/**
 * A button of the API error dialog: its label and what it does when tapped.
 */
public class ApiErrorDialogButton {

    public final String label;
    /**
     * May be null; a tap on the button then only closes the dialog.
     */
    public final Runnable action;

    public ApiErrorDialogButton(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }
}
