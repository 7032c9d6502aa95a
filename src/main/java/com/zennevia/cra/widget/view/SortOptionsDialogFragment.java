/*
 * A single-choice dialog for picking one of a list of named options, configured through a Builder
 * that writes into one static SortOptions shared by the class. The Builder constructor replaces
 * that shared state, its setters fill it, and show moves a fragment or activity listener out of it
 * before displaying a new fragment. onCreateDialog builds an AlertDialog from the stored title,
 * option names and selected index. onClick dismisses the dialog and reports the picked option to
 * whichever listener show left in place.
 */
package com.zennevia.cra.widget.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SortOptionsDialogFragment extends DialogFragment implements
        DialogInterface.OnClickListener {

    /**
     * Holds everything the dialog needs between building and showing; each Builder makes a fresh
     * instance, so selectedIndex starts at 0 and activityListener at false.
     */
    private static class SortOptions {

        protected String title;

        protected int selectedIndex;

        protected List<SortOption> optionList;

        protected SortOptionListener listener;

        /**
         * True when the listener was the Builder's activity, so onClick asks getActivity for the
         * listener instead of keeping a reference.
         */
        protected boolean activityListener;

    }

    /**
     * Static and shared: a second Builder made before the first one's dialog is shown replaces the
     * options the first had set.
     */
    protected static SortOptions options;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so a single tap both closes the dialog and reports the choice, with no
        // separate confirm step.
        dismiss();
        // Listener order: the target fragment first, then the current activity when
        // activityListener is set, else the stored listener, which may be null.
        SortOptionListener listener = getTargetFragment() != null ? (SortOptionListener) getTargetFragment()
                : options.activityListener ? (SortOptionListener) getActivity() : options.listener;
        if (listener != null) {
            // which is the tapped row's position and indexes the same optionList that supplied the
            // names; with options A and B, tapping B reports which 1 and option B.
            listener.onOptionSelected(dialog, which, options.optionList.get(which));
        }
    }

    public static class Builder {

        private AppCompatActivity activity;

        public Builder(AppCompatActivity activity) {
            super();
            this.activity = activity;
            // Each Builder starts from new options; the default title stays only if setTitle is
            // not called.
            options = new SortOptions();
            options.title = "Dialog Title";
            options.optionList = new ArrayList<>();
            options.listener = null;

        }

        public SortOptionsDialogFragment show() {
            SortOptionsDialogFragment fragment = new SortOptionsDialogFragment();
            // The static options keep no fragment or activity listener, which would outlive it: a
            // dialog rebuilt after a rotation reports to the target fragment or activity rebuilt with it.
            if (options.listener instanceof Fragment) {
                fragment.setTargetFragment((Fragment) options.listener, 0);
                options.listener = null;
            } else if (options.listener == activity) {
                options.activityListener = true;
                options.listener = null;
            }
            fragment.show(activity.getSupportFragmentManager(), "SortOptionsDialogFragment");
            return fragment;

        }

        public Builder setSelectedIndex(int selectedIndex) {
            options.selectedIndex = selectedIndex;
            return this;
        }

        public Builder setTitle(String title) {
            options.title = title;
            return this;
        }

        public Builder setListener(SortOptionListener listener) {
            options.listener = listener;
            return this;
        }

        /**
         * Appends, so repeated calls accumulate options in call order; the parameter shadows the
         * static field, hence the qualified name for the field.
         */
        public Builder addOptions(List<? extends SortOption> options) {
            if (SortOptionsDialogFragment.options.optionList == null) {
                SortOptionsDialogFragment.options.optionList = new ArrayList<>();
            }
            SortOptionsDialogFragment.options.optionList.addAll(options);
            return this;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restored in a new process, no Builder has set the options: close instead of showing.
        if (options == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // An empty or null title leaves the dialog without a title.
        if (!TextUtils.isEmpty(options.title)) {
            builder.setTitle(options.title);
        }
        // The shown list is built from getName of each option in list order, so row i in the
        // dialog is optionList entry i.
        int numOptions = options.optionList.size();
        CharSequence[] list = new CharSequence[numOptions];
        for (int i = 0; i < numOptions; i++) {
            list[i] = options.optionList.get(i).getName();
        }
        // selectedIndex marks the pre-checked row; tapping any row calls onClick with that row's
        // position.
        builder.setSingleChoiceItems(list, options.selectedIndex, this);
        return builder.create();
    }

    /**
     * An option needs only a display name, and the same object is passed back to the listener when
     * it is chosen.
     */
    public interface SortOption {

        String getName();

    }


    public interface SortOptionListener {
        void onOptionSelected(DialogInterface dialog, int which, SortOption option);
    }
}
