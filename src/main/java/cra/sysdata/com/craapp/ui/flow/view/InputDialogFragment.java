/*
 * Shows a one-field text input dialog whose settings come from a static DialogParams object filled
 * by InputDialogBuilder, so the builder must be created and configured before show() and before
 * the dialog is built. onCreateDialog reads those params to set the title, hint, input type,
 * buttons and optional pattern validation. Button presses hide the keyboard and then report to the
 * InputDialogCallback after a short delay. When text watching is on, each throttled edit posts a
 * HostPort event on the EventBus. The AddressList that comes back fills an autocomplete dropdown,
 * and picking an entry writes the formatted address into the field and into the extras map.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import bus.api.EventBus;
import bus.annotation.Produce;

import com.google.android.material.textfield.TextInputLayout;

import cra.sysdata.com.craapp.ValidationUtils;
import cra.sysdata.com.craapp.model.AddressList;
import cra.sysdata.com.craapp.model.HostPort;
import cra.sysdata.com.craapp.ui.flow.view.act.GeolocalizationView.AddressAdapter;
import cra.sysdata.com.craapp.utils.AnimationDurations;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own button, dismiss and cancel listener. The dialog's settings live in the static
 * sharedParams, not in fragment arguments.
 */
public class InputDialogFragment extends DialogFragment implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnCancelListener {
    protected SDEditText inputEdit;
    protected TextInputLayout inputLayout;
    /**
     * Static, so every instance reads the params of the most recently created InputDialogBuilder.
     * A new builder replaces them for any dialog already on screen.
     */
    protected static DialogParams sharedParams;
    /**
     * Copied from sharedParams.requestCode by InputDialogBuilder.show() right after the fragment
     * is shown.
     */
    private int requestCode;
    /**
     * Earliest time, in epoch ms, at which the next text change may post a lookup. It starts at 0,
     * so the first edit always posts.
     */
    private long lastTextChangeMillis;

    /**
     * Added only when sharedParams.watchText is set. The lookup results arrive in
     * onConsumeNetworkRetrieveLocationUsingGeocoderResponseEvent.
     */
    private TextWatcher createTextChangeWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: an edit at t=1000 posts and moves the limit to 1300. Edits at 1100 and
                // 1299 are dropped, not deferred, and an edit at 1301 posts again.
                final long eventTs = System.currentTimeMillis();
                // Throttle lookups to one every 300 ms
                if (lastTextChangeMillis < eventTs) {
                    EventBus.post(new HostPort(inputEdit.getText()
                            .toString(), 5));
                    lastTextChangeMillis = eventTs + 300;
                }
            }
        };
    }

    /**
     * Keeps the positive button enabled only while the whole text matches sharedParams.pattern,
     * rechecking after every edit.
     */
    private TextWatcher createValidationWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // getDialog() is null when no dialog is attached. The state at first display is
                // set by the show listener in onCreateDialog.
                AlertDialog alertDialog = (AlertDialog) getDialog();
                if (alertDialog != null) {
                    final boolean matches = ValidationUtils.matchesPattern(editable.toString(), sharedParams.pattern);

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setEnabled(matches);
                }
            }
        };
    }

    /**
     * Runs after the delay set in onClick. The dialog is dismissed before the callback runs, so
     * the callback sees a closed dialog. Without a callback, the press only dismisses.
     */
    private void handleButtonClick(int i) {
        dismiss();
        switch (i) {
            case AlertDialog.BUTTON_POSITIVE:
                if (sharedParams.callback != null) {
                    // The shared extras map carries the caller id, the text and any picked address
                    // together to onInputConfirmed.
                    sharedParams.extras.put("callerId", sharedParams.callerId);
                    sharedParams.extras.put("text", inputEdit.getText());
                    sharedParams.callback.onInputConfirmed(this, inputEdit != null ? inputEdit.getText() : null, sharedParams.extras);
                }
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                if (sharedParams.callback != null) {
                    sharedParams.callback.onInputNegative(this);
                }
                break;
        }
    }

    /**
     * Reads the Address at the clicked position from the current adapter, shows it as text and
     * stores it under "address" in the extras.
     */
    private void onAddressSelected(final AutoCompleteTextView textView, AdapterView<?> parent, View view,
                                   int position, long id) {
        final Address address = (Address) textView.getAdapter().getItem(position);
        formatAddress(address);
        sharedParams.extras.put("address", address);
    }

    private String formatAddress(Address address) {
        final StringBuilder sb = new StringBuilder();
        String comma = "";
        for (int i = 0; i <= address.getMaxAddressLineIndex(); ++i) {
            sb.append(comma);
            sb.append(address.getAddressLine(i));
            comma = ", ";
        }
        final String addressString = sb.toString();
        inputEdit.setText(addressString);
        inputEdit.dismissDropDown();
        return addressString;
    }

    /**
     * Called when the dialog is cancelled, such as by back or an outside touch, and forwards to
     * the callback if one is set.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (sharedParams.callback != null) {
            sharedParams.callback.onCancel(dialog);
        }
    }

    /**
     * Hides the soft keyboard first. Handling the button is then delayed by the medium animation
     * time so the keyboard can close before the dialog goes away.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            }
        }
        inputEdit.postDelayed(() -> handleButtonClick(i), AnimationDurations.getMediumAnimTime());
    }

    /**
     * Receives geocoder results from the EventBus. Results that are not ok are ignored, which
     * leaves any earlier adapter in place.
     */
    @Produce
    public void onConsumeNetworkRetrieveLocationUsingGeocoderResponseEvent(AddressList addressList) {
        if (addressList.isOk()) {
            List<Address> list = addressList.getAddresses();
            final AutoCompleteTextView textView = inputEdit;
            final AddressAdapter addressAdapter = new AddressAdapter(getContext(),
                    R.layout.item_dropdown_geofencing_autocomplete,
                    (ArrayList<Address>) list);
            textView.setAdapter(addressAdapter);
            textView.setDropDownHeight(getResources().getDimensionPixelSize(
                    R.dimen.geolocalization_view_autocomplete_dropdown_height));
            // Each new result set replaces the adapter and the click listener, so a selection
            // always reads from the latest list.
            textView.setOnItemClickListener((parent, view, position, id) -> onAddressSelected(textView,
                    parent, view, position, id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any text watcher can post a lookup, so that the
        // AddressList reply reaches this fragment. It is undone in onDestroy.
        EventBus.register(this);
    }

    /**
     * Builds an AlertDialog from the custom layout. Every option in sharedParams is applied before
     * and after builder.create(), in the order that the AlertDialog API allows.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
        final View entryView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_act_geolocalization_input_customview, null);
        builder.setView(entryView);
        inputLayout = (TextInputLayout) entryView.findViewById(R.id.pdflib_dialog_input_textinputlayout);
        inputEdit = (SDEditText) entryView.findViewById(R.id.pdflib_dialog_input_edittext);
        Dialog dialog;
        if (sharedParams != null) {
            if (!TextUtils.isEmpty(sharedParams.title)) {
                builder.setTitle(sharedParams.title);
            }
            if (!TextUtils.isEmpty(sharedParams.hint)) {
                inputLayout.setHint(sharedParams.hint);
            }
            if (sharedParams.inputType != null) {
                inputEdit.setInputType(sharedParams.inputType);
                // Only an input type exactly equal to the multi-line flag gets this layout. A
                // value that combines the flag with other bits keeps single-line settings.
                if (sharedParams.inputType == InputType.TYPE_TEXT_FLAG_MULTI_LINE) {
                    inputEdit.setLines(20);
                    inputEdit.setMinLines(1);
                    inputEdit.setHorizontallyScrolling(false);
                }
            }
            if (sharedParams.watchText) {
                inputEdit.addTextChangedListener(createTextChangeWatcher());
            }
            // Empty button labels fall back to the platform OK and Cancel strings, which are
            // written back into sharedParams.
            if (TextUtils.isEmpty(sharedParams.positiveText)) {
                sharedParams.positiveText = getString(android.R.string.ok);
            }
            builder.setPositiveButton(sharedParams.positiveText, this);
            if (sharedParams.showNegative) {
                if (TextUtils.isEmpty(sharedParams.negativeText)) {
                    sharedParams.negativeText = getString(android.R.string.cancel);
                }
                builder.setNegativeButton(sharedParams.negativeText, this);
            }
            dialog = builder.create();
            // Clearing these flags lets the window take keyboard focus. The soft input mode then
            // opens the keyboard on show and does not resize or pan the window.
            if (dialog.getWindow() != null) {
                dialog.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            if (!TextUtils.isEmpty(sharedParams.pattern)) {
                inputEdit.addTextChangedListener(createValidationWatcher());
                final AlertDialog alertDialog = (AlertDialog) dialog;
                // The positive button exists only once the dialog is shown, so its first enabled
                // state is computed here from the prefilled text. For example, an empty field that
                // fails the pattern starts disabled.
                alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setEnabled(ValidationUtils.matchesPattern(inputEdit.getText().toString(), sharedParams.pattern)));
            }
            if (!TextUtils.isEmpty(sharedParams.text)) {
                // Animation is turned off around setText so the hint moves straight to its
                // floating position over the prefilled text.
                inputLayout.setHintAnimationEnabled(false);
                inputEdit.setText(sharedParams.text);
                inputLayout.setHintAnimationEnabled(true);
            }
        } else {
            // With no params, the dialog shows only the inflated layout, with no title or buttons.
            // onResume then dismisses it.
            dialog = builder.create();
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // sharedParams is null when no InputDialogBuilder has run in this process, so there is
        // nothing to configure and the dialog closes itself.
        if (sharedParams == null) {
            dismissAllowingStateLoss();
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Options that the builder collects and onCreateDialog reads. A null or empty String means the
     * default.
     */
    protected static class DialogParams {
        protected String title;
        protected CharSequence text;
        protected String hint;
        protected String pattern;
        protected String positiveText;
        protected String negativeText;
        /**
         * A boxed Integer so that null can mean "keep the layout's input type".
         */
        protected Integer inputType;
        protected InputDialogCallback callback;
        protected boolean watchText;
        protected boolean showNegative;
        protected int callerId;
        /**
         * A fresh map per builder. It is filled with "callerId", "text" and "address" and then
         * handed to onInputConfirmed.
         */
        protected Map<String, Object> extras;
        protected int requestCode;
    }

    /**
     * The host's hooks for confirm, negative and cancel. Each is called only when a callback was
     * set.
     */
    public interface InputDialogCallback {
        void onInputConfirmed(InputDialogFragment dialog, CharSequence input, Map<String, Object> extras);

        void onInputNegative(InputDialogFragment dialog);

        void onCancel(DialogInterface dialogInterface);
    }

    public static class InputDialogBuilder {
        protected FragmentActivity activity;

        public InputDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
            // Replaces the static params at once with defaults: platform alert title, OK and
            // Cancel labels, negative button shown, no pattern, request code -1.
            sharedParams = new DialogParams();
            sharedParams.title = activity.getString(android.R.string.dialog_alert_title);
            sharedParams.text = null;
            sharedParams.positiveText = this.activity.getString(android.R.string.ok);
            sharedParams.negativeText = this.activity.getString(android.R.string.cancel);
            sharedParams.showNegative = true;
            sharedParams.callback = null;
            sharedParams.extras = new HashMap<>();
            sharedParams.watchText = false;
            sharedParams.callerId = 0;
            sharedParams.pattern = null;
            sharedParams.requestCode = -1;
        }

        /**
         * Shows the fragment under the tag "InputDialogFragment". The request code is set on it
         * after show() and can be read later through getRequestCode().
         */
        public InputDialogFragment show() {
            InputDialogFragment dialog = new InputDialogFragment();
            dialog.show(activity.getSupportFragmentManager(), "InputDialogFragment");
            dialog.setRequestCode(sharedParams.requestCode);
            return dialog;
        }

        public InputDialogBuilder setTextWatcherEnabled(boolean enabled) {
            sharedParams.watchText = enabled;
            return this;
        }

        public InputDialogBuilder setRequestCode(int requestCode) {
            sharedParams.requestCode = requestCode;
            return this;
        }

        public InputDialogBuilder setHint(String hint) {
            sharedParams.hint = hint;
            return this;
        }

        public InputDialogBuilder setText(CharSequence text) {
            sharedParams.text = text;
            return this;
        }

        public InputDialogBuilder setInputType(int type) {
            sharedParams.inputType = type;
            return this;
        }

        public InputDialogBuilder setCallback(InputDialogCallback callback) {
            sharedParams.callback = callback;
            return this;
        }

        public InputDialogBuilder setPattern(String pattern) {
            sharedParams.pattern = pattern;
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            sharedParams.title = title;
            return this;
        }

        public InputDialogBuilder setCallerId(int id) {
            sharedParams.callerId = id;
            return this;
        }
    }
}
