/*
 * Shows the closing screen of the camera Wi-Fi setup: a layout with one action button labelled OK,
 * and tapping it finishes the host CameraWifiConfigActivity. The button's label and listener are
 * set in onViewCreated, and only while the fragment is attached, because the label string is read
 * through the host activity.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennevia.cra.widget.model.ItemState2;

import cra.sysdata.com.craapp.databinding.AbstractSingleButtonBinding;
import cra.sysdata.com.craapp.ui.activity.CameraWifiConfigActivity;

import it.allianz.mycare.R;

public class CameraWifiOutroFragment extends AnimatedListFragment {

    private AbstractSingleButtonBinding binding;

    @Nullable
    private CameraWifiConfigActivity getWifiActivity() {
        if (isFragmentAttached()) {
            return (CameraWifiConfigActivity) this.getActivity();
        } else {
            return null;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {

        // attachToRoot is false, so the fragment manager, not the inflater, adds the returned root
        // to the container.
        this.binding = (AbstractSingleButtonBinding) DataBindingUtil.inflate(inflater, R.layout
                .fragment_camera_wifi_config_outro, container, false);

        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setHasContentPadding(false);
        if (this.getWifiActivity() != null) {
            ItemState2.Builder builder = new ItemState2.Builder();
            builder.withLabel(this.getWifiActivity().getString(R.string
                    .common_ok));
            this.getBinding().actionButton.setData(builder.build());
            this.getBinding().actionButton.setListener(this::onOkClick);
        }
    }

    private AbstractSingleButtonBinding getBinding() {
        return this.binding;
    }

    /**
     * The clicked item state is not read; any tap simply ends the host activity.
     */
    private void onOkClick(ItemState2 itemState) {
        this.getWifiActivity().finish();
    }
}
