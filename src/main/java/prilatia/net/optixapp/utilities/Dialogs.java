/*
 * Wraps AlertDialog.Builder in a small fluent chain. Dialogs.with creates a DialogCreator, and
 * each setter changes the one builder and returns the same creator so calls can be chained. show()
 * then builds and displays the dialog.
 */
package prilatia.net.optixapp.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import prilatia.net.optixapp.R;

/**
 * Builds simple alert dialogs in a chain: Dialogs.with(context).alert(title, message).withOk(...).show().
 */
public class Dialogs {

    public static DialogCreator with(Context context) {
        return new DialogCreator(context);
    }

    /**
     * Holds the context so the withOk and withCancel shortcuts can look up their button labels.
     */
    public static class DialogCreator {

        private final Context context;
        private final AlertDialog.Builder builder;

        public DialogCreator(Context context) {
            this.context = context;
            this.builder = new AlertDialog.Builder(context);
        }

        /**
         * Sets the title and message; a later call to items or alert sets the title again.
         */
        public DialogCreator alert(String title, String message) {
            builder.setTitle(title).setMessage(message);
            return this;
        }

        public DialogCreator items(String title, CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setTitle(title).setItems(items, listener);
            return this;
        }

        public DialogCreator withOk(DialogInterface.OnClickListener listener) {
            // The OK label comes from the app's own resources, while withCancel uses the
            // platform's cancel text.
            return withPositive(context.getString(R.string.apiError_OK), listener);
        }

        public DialogCreator withPositive(String label, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(label, listener);
            return this;
        }

        public DialogCreator withCancel(DialogInterface.OnClickListener listener) {
            return withNegative(context.getString(android.R.string.cancel), listener);
        }

        public DialogCreator withNegative(String label, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(label, listener);
            return this;
        }

        /**
         * Can be called more than once, and each call shows a new dialog from the same builder.
         */
        public AlertDialog show() {
            return builder.show();
        }
    }
}
