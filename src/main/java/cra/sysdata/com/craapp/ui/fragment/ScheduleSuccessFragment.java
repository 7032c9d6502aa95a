/*
 * Shows the confirmation page after a schedule is saved, hiding the host toolbar and giving a
 * single confirm button its label. Pressing the button finishes the host AddEditScheduleActivity
 * and then shows the rating dialog.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.databinding.AbstractConfirmViewBinding;
import cra.sysdata.com.craapp.ui.activity.AddEditScheduleActivity;
import cra.sysdata.com.craapp.utils.RatingDialog;

import it.allianz.mycare.R;

public class ScheduleSuccessFragment extends AnimatedListFragment {

    private AbstractConfirmViewBinding binding;

    /**
     * Returns null once the UI is unavailable; onCreateView and onConfirmClicked dereference it
     * directly, so both need an attached host.
     */
    private AddEditScheduleActivity getScheduleActivity() {
        if (isUiAvailable()) {
            return (AddEditScheduleActivity) getActivity();
        } else {
            return null;
        }
    }

    private AbstractConfirmViewBinding getBinding() {
        return binding;
    }

    private void onConfirmClicked(ItemState2 v) {

        // The host is finished before the rating dialog is shown, and the dialog is given that
        // same activity through getActivity().
        getScheduleActivity().finish();

        // Mostro il rate us.
        RatingDialog.show(getActivity(), getContext(), Boolean.TRUE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule_success, container, false);

        setHasContentPadding(false);
        getScheduleActivity().hideToolbar();
        SDButtonWidget confirmButton = getBinding().confirmView.getConfirmButton();

        // The button state carries only the label; no other field is set on the builder.
        ItemState2.Builder buttonState = new ItemState2.Builder();
        buttonState.withLabel(getString(R.string.schedule_complete_page_cta));

        confirmButton.setData(buttonState.build());
        confirmButton.setListener(this::onConfirmClicked);

        return binding.getRoot();
    }
}
