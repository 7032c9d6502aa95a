/*
 * Shows an AlertDialog holding one EditText and forwards its buttons to a Listener set through the
 * Builder. The owning Activity must forward onCreate or onRestoreInstanceState,
 * onSaveInstanceState and onDestroy. Saving records whether the dialog is up and what it contains,
 * restoring reopens it with that text, and destroying dismisses it. The other lifecycle methods do
 * nothing.
 */
package cra.sysdata.com.craapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import it.allianz.mycare.R;

/**
 * Dialogo di inserimento testo legato al ciclo di vita di un'Activity: conferma e annulla
 * arrivano al {@link Listener}. Se l'Activity viene ricreata col dialogo aperto, il dialogo e il
 * testo digitato vengono ripristinati.
 */
public class DialogHelper {

    private static final String STATE_SHOWING = "DialogHelper.State.Showing";
    private static final String STATE_INPUT = "DialogHelper.State.Input";

    public interface Listener {
        void onDialogInput(int modifier, String input);

        void onDialogCancel();

        void onDialogButtonClick(int which);
    }

    private final Activity activity;
    /**
     * Passed back unchanged to onDialogInput as the modifier; it is 0 when the Builder never sets
     * it.
     */
    private final int type;
    /**
     * Zero means the default dialog theme; any other value is passed to AlertDialog.Builder as the
     * theme.
     */
    private final int style;
    private final Listener listener;
    private AlertDialog dialog;
    private EditText input;
    /**
     * Saved text that the next show applies once and then clears, so a later show starts empty.
     */
    private String pendingInput;

    private DialogHelper(Builder builder) {
        this.activity = builder.activity;
        this.type = builder.type;
        this.style = builder.style;
        this.listener = builder.listener;
    }

    /**
     * Mostra il dialogo; type viene restituito come modifier insieme al testo confermato.
     */
    public void show() {
        // While a dialog is showing, calls return without effect, so repeated calls never stack
        // dialogs or replace the EditText being read.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        input = new EditText(activity);
        if (pendingInput != null) {
            input.setText(pendingInput);
            pendingInput = null;
        }
        AlertDialog.Builder builder = style != 0 ? new AlertDialog.Builder(activity, style) : new AlertDialog.Builder(activity);
        builder.setView(input);
        // On confirm, the button index is reported first, then the typed text with type as the
        // modifier; with no listener the click only closes the dialog.
        builder.setPositiveButton(R.string.common_confirm, (d, which) -> {
            if (listener != null) {
                listener.onDialogButtonClick(which);
                listener.onDialogInput(type, input.getText().toString());
            }
        });
        builder.setNegativeButton(R.string.common_cancel, (d, which) -> {
            if (listener != null) {
                listener.onDialogCancel();
            }
        });
        // Cancelling without a button, for example with back, is reported in the same way as the
        // negative button.
        builder.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onDialogCancel();
            }
        });
        dialog = builder.show();
    }

    public void onCreate(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_SHOWING, false)) {
            pendingInput = savedInstanceState.getString(STATE_INPUT);
            show();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written while the dialog is closed, so restore finds STATE_SHOWING false and
        // keeps it closed.
        if (outState != null && dialog != null && dialog.isShowing()) {
            outState.putBoolean(STATE_SHOWING, true);
            outState.putString(STATE_INPUT, input.getText().toString());
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    /**
     * Chiude il dialogo per non lasciarlo legato a un'Activity distrutta.
     */
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
            // Dropping the reference keeps no dialog of the destroyed Activity reachable from this
            // helper.
            dialog = null;
        }
    }

    /**
     * Only the Activity is required; type, style and listener may stay unset, and with a null
     * listener every button is silent.
     */
    public static class Builder {
        private final Activity activity;
        private int type;
        private int style;
        private Listener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public DialogHelper build() {
            return new DialogHelper(this);
        }
    }
}
