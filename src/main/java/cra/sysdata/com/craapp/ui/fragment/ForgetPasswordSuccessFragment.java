/*
 * Shows the confirmation screen after a password reset: it inflates the layout, hides the host
 * activity's toolbar and wires the confirm button so that a tap sends the user back to the login
 * screen through NavigationManager.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.databinding.ConfirmViewBinding;
import cra.sysdata.com.craapp.ui.activity.LoginActivity;
import cra.sysdata.com.craapp.ui.activity.screens.LoginGroup;

import navigation.NavigationManager;

import it.allianz.mycare.R;

public class ForgetPasswordSuccessFragment extends AnimatedListFragment {

    private ConfirmViewBinding binding;

    private LoginActivity getLoginActivity() {
        // Casts the host to LoginActivity, so it assumes that is the host type, and yields null
        // when isActivityAvailable reports false.
        return (LoginActivity) (isActivityAvailable() ? getActivity():null);
    }

    private ConfirmViewBinding getBinding() {
        return binding;
    }

    private void onConfirmClicked(ItemState2 state) {

        NavigationManager.navigateTo(getLoginActivity(), LoginGroup.loginScreen);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forget_password_success, container, false);

        setRetainInstance(false);

        getLoginActivity().hideToolbar();

        // The confirm view may not expose a button, so the listener is attached only when one is
        // returned.
        SDButtonWidget button = getBinding().confirmView.getConfirmButton();
        if(button != null) {
            button.setListener(this::onConfirmClicked);
        }

        return binding.getRoot();

    }
}
