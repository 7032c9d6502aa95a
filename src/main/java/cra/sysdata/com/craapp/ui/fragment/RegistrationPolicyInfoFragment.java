/*
 * Shows a static information page with one button labelled with the common OK string, and tapping
 * it finishes the hosting activity. onCreateView only inflates the layout, and onViewCreated
 * configures the button. Both the label lookup and the button's action go through the activity, so
 * they assume the fragment is attached.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.databinding.WifiConfigBinding;
import cra.sysdata.com.craapp.ui.activity.RegistrationPolicyInfoActivity;

import it.allianz.mycare.R;

public class RegistrationPolicyInfoFragment extends AnimatedListFragment {

    private WifiConfigBinding binding;

    private RegistrationPolicyInfoActivity getPolicyActivity() {
        return isAttached()
            ? (RegistrationPolicyInfoActivity) getActivity()
            : null;
    }

    /**
     * Closes the whole hosting activity, not just this fragment.
     */
    private void onOkClicked(ItemState2 state) {
        getPolicyActivity().finish();
    }

    /**
     * Package-private, so other classes in this package can reach the binding.
     */
    WifiConfigBinding getBinding() {
        return binding;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = (WifiConfigBinding) DataBindingUtil
                .inflate(layoutInflater,
                        R.layout.fragment_registration_policy_info,
                        viewGroup,
                        false
                );
        setHasContentPadding(false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button's label comes from a model built with ItemState2.Builder; no other property
        // is set on it.
        getBinding()
                .wifiButton
                .setData(new ItemState2.Builder()
                        .withLabel(getPolicyActivity()
                                .getString(R.string.common_ok))
                        .build());
        getBinding()
                .wifiButton
                .setListener(item -> onOkClicked(item));
    }
}
