/*
 * Shows a one-screen prompt inside a BaseCraDialogActivity, built from the host's intent extras
 * "ACTION", "TITLE", "DESCRIPTION", "BUTTON_TOP_MESSAGE" and "BUTTON_BOTTOM_MESSAGE". onCreateView
 * gets an AlertPromptViewModel and observes its status and just-shown results, and onViewCreated
 * then sends "onAttached". Each status goes to onActionStateChanged, which reads the action code
 * and sets button labels, the secondary listener, the icon and the primary button's bounce. Most
 * clicks set RESULT_OK or RESULT_CANCELED on the host and finish it, while action 668 sends
 * "justShowForThisSession", whose just-shown result leads to onNavigateToDashboard. The action
 * field is written when a status arrives and read on primary click, so clicks act on the code of
 * the last status received.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.view.SDButtonBorderlessWidget;
import com.zennevia.cra.widget.view.SDButtonWidget;

import cra.sysdata.com.craapp.prefs.AppPreferences;
import cra.sysdata.com.craapp.databinding.DialogBaseBinding;
import cra.sysdata.com.craapp.core.animation.ElasticInterpolator;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.DashboardActivity;
import cra.sysdata.com.craapp.viewmodel.AlertPromptViewModel;

import app.data.resource.Resource;

import it.allianz.mycare.R;

public class ActionDialogFragment extends AnimatedListFragment {
    /**
     * Action code copied from the "ACTION" intent extra on every status, defaulting to 0 when
     * absent; both the button setup and onPrimaryButtonClick switch on it.
     */
    int action;
    private DialogBaseBinding binding;
    private AlertPromptViewModel viewModel;
    /**
     * Payload of the latest status; for action 103 the primary click reads its title as the link
     * to open, and the secondary button's visibility depends on its dismissed flag.
     */
    private AlertPromptViewModel.AlertPromptState actionResult;
    /**
     * Set to true for actions 102, 105 and 666, which also hide the primary button; nothing in
     * this class sets it back to false, so it holds for later statuses on the same instance.
     */
    private boolean skipAnimation;

    /**
     * Casts the host, so a host that is not a BaseCraDialogActivity throws ClassCastException;
     * when the fragment is detached it returns null.
     */
    private BaseCraDialogActivity getBaseActivity() {
        return (BaseCraDialogActivity) (isAttachedToActivity() ? getActivity() : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.base_dialog_cra, container, false);
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment lives.
        viewModel = ViewModelProviders.of(this).get(AlertPromptViewModel.class);
        // Both observers are tied to the view lifecycle, so they stop with the view and are
        // registered afresh on each new view without piling up.
        viewModel.getStatusResult().observe(getViewLifecycleOwner(), s -> onActionStateChanged(s));
        viewModel.getJustShownResult().observe(getViewLifecycleOwner(), s -> onNavigateToDashboard(s));
        setHasContentPadding(false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent only after both observers are registered in onCreateView, so any result the view
        // model posts for it reaches onActionStateChanged.
        viewModel.sendEvent("onAttached");
    }

    private void onPrimaryButtonClick(ItemState2 button) {
        // Codes with no case, such as 0, 102 and 666, do nothing on a primary click; 102 and 666
        // hide this button anyway.
        switch (action) {
            case 665:
                getBaseActivity().setResult(Activity.RESULT_CANCELED);
                getBaseActivity().finish();
                break;
            case 667:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;
            case 668:
                // Keeps the dialog open; only the just-shown result, if the view model posts one,
                // moves on to onNavigateToDashboard.
                viewModel.sendEvent("justShowForThisSession");
                break;
            case 669:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;
            case 107:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;
            case 106:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;
            case 103:
                // Uses the status title as the link when it is non-null, else the store link
                // string; the host then finishes without setResult, so it keeps the default
                // RESULT_CANCELED.
                String link = actionResult.getTitle() != null ? actionResult.getTitle() : getString(R.string.version_check_default_store_link_android);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                getBaseActivity().finish();
                break;
            case 104:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;

            case 105:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;
            case 100:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;

            case 101:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;

            case 670:
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
                break;
        }
    }

    /**
     * The close, secondary, tertiary and single-argument retry handlers all cancel and finish;
     * they differ only in which action's secondary button gets them.
     */
    private void onCloseClick(ToggleState v2) {
        getBaseActivity().setResult(Activity.RESULT_CANCELED);
        getBaseActivity().finish();
    }

    private void onSecondaryClick(ToggleState v2) {
        getBaseActivity().setResult(Activity.RESULT_CANCELED);
        getBaseActivity().finish();
    }

    private void onTertiaryClick(ToggleState v2) {
        getBaseActivity().setResult(Activity.RESULT_CANCELED);
        getBaseActivity().finish();
    }

    /**
     * Used for action 668 only: it records the status message through
     * AppPreferences.setDisclaimerDismissed, then sends the same event as the primary click, so
     * both buttons reach the dashboard path.
     */
    private void onRetryClick(Resource<AlertPromptViewModel.AlertPromptState> errorStateResource, ToggleState v2) {
        AppPreferences.setDisclaimerDismissed(errorStateResource.data.getMessage());
        viewModel.sendEvent("justShowForThisSession");
    }

    private void onRetryClick(ToggleState v2) {
        getBaseActivity().setResult(Activity.RESULT_CANCELED);
        getBaseActivity().finish();
    }

    /**
     * Rebuilds the controls for every status and never checks the status kind; it reads the intent
     * extras each time.
     */
    private void onActionStateChanged(Resource<AlertPromptViewModel.AlertPromptState> status) {
        actionResult = status.data;
        action = getBaseActivity().getIntent().getIntExtra("ACTION", 0);
        String primaryButtonString = getString(R.string.common_confirm);
        // A "BUTTON_TOP_MESSAGE" extra wins over every default, even for 665; without it, 665
        // shows the OK string and all other codes show the confirm string.
        if (getBaseActivity().getIntent().getExtras().containsKey("BUTTON_TOP_MESSAGE")) {
            primaryButtonString = getBaseActivity().getIntent().getStringExtra("BUTTON_TOP_MESSAGE");
        } else if (action == 665) {
            primaryButtonString = getString(R.string.common_ok);
        }
        SDButtonWidget primaryButtonWidget = binding.button;
        ItemState2.Builder primaryButtonBuilder = new ItemState2.Builder();
        primaryButtonBuilder.withLabel(primaryButtonString);
        primaryButtonBuilder.withBackgroundRes(R.drawable.button_selector);
        ItemState2 primaryButtonState = primaryButtonBuilder.build();
        primaryButtonWidget.setData(primaryButtonState);
        // The primary listener is the same for all codes; the action switch inside
        // onPrimaryButtonClick picks the behaviour.
        binding.button.setListener(this::onPrimaryButtonClick);

        String secondaryButtonString = getString(R.string.common_cancel);
        if (getBaseActivity().getIntent().getExtras().containsKey("BUTTON_BOTTOM_MESSAGE")) {
            secondaryButtonString = getBaseActivity().getIntent().getStringExtra("BUTTON_BOTTOM_MESSAGE");
        }
        SDButtonBorderlessWidget secondaryButtonWidget = binding.undoButton;
        ToggleState.Builder secondaryButtonBuilder = new ToggleState.Builder();
        secondaryButtonBuilder.withText(secondaryButtonString);
        ToggleState secondaryButtonState = secondaryButtonBuilder.build();
        secondaryButtonWidget.setData(secondaryButtonState);
        // Sets the secondary button per action. For example, 104 makes it visible and cancels
        // through onSecondaryClick, while 103 shows it only when the status is dismissed. 668
        // changes only the listener and keeps the visibility the button already has.
        switch (action) {
            case 103:
                binding.undoButton.setVisibility(!actionResult.isDismissed() ? View.GONE : View.VISIBLE);
                if (actionResult.isDismissed()) {
                    binding.undoButton.setListener(this::onCloseClick);
                }
                break;

            case 104:
                binding.undoButton.setVisibility(View.VISIBLE);
                binding.undoButton.setListener(this::onSecondaryClick);
                break;

            case 105:
                binding.undoButton.setVisibility(View.VISIBLE);
                binding.undoButton.setListener(this::onTertiaryClick);
                break;

            case 665:
                binding.undoButton.setVisibility(View.GONE);
                break;

            case 667:
                binding.undoButton.setVisibility(View.GONE);
                break;

            case 668:
                // The lambda captures this status, so the retry stores the message of the status
                // that was current when the listener was set.
                binding.undoButton.setListener(v -> onRetryClick(status, v));
                break;

            default:
                binding.undoButton.setVisibility(View.VISIBLE);
                binding.undoButton.setListener(this::onRetryClick);
                break;
        }

        int resId;
        // Reads the same extra again, so the value matches the one used above.
        action = getBaseActivity().getIntent().getIntExtra("ACTION", 0);
        // Picks the icon. Codes 102, 105 and 666 also hide the primary button and turn off the
        // bounce, and 665 hides the secondary button a second time. Any unlisted code, including
        // the default 0, gets the OK icon.
        switch (action) {
            case 100:
                resId = R.drawable.ic_dialog_ok;
                break;

            case 101:
                resId = R.drawable.ic_dialog_ok;
                break;

            case 102:
                resId = R.drawable.ic_fail;
                skipAnimation = true;
                binding.button.setVisibility(View.GONE);
                break;

            case 103:
                resId = R.drawable.ic_info;
                break;

            case 104:
                resId = R.drawable.ic_info;
                break;

            case 105:
                resId = R.drawable.ic_fail;
                skipAnimation = true;
                binding.button.setVisibility(View.GONE);
                break;

            case 106:
                resId = R.drawable.ic_dialog_delete;
                break;

            case 665:
                resId = R.drawable.ic_dialog_warning;
                binding.undoButton.setVisibility(View.GONE);
                break;

            case 666:
                resId = R.drawable.ic_fail;
                skipAnimation = true;
                binding.button.setVisibility(View.GONE);
                break;

            case 667:
                resId = R.drawable.ic_dialog_ok;
                break;

            case 668:
                resId = R.drawable.ic_info;
                break;

            case 669:
                resId = R.drawable.ic_dialog_warning;
                break;
            case 670:
                resId = R.drawable.ic_dialog_warning;
                break;
            case 107:
                resId = R.drawable.ic_dialog_ok;
                break;

            default:
                resId = R.drawable.ic_dialog_ok;
                break;
        }

        ImageView image = binding.image;
        image.setImageResource(resId);
        // Every icon gets the same divider color as a tint, whatever drawable was picked.
        image.setColorFilter(ContextCompat.getColor(image.getContext(), R.color.palette_color_divider));
        image.setVisibility(View.VISIBLE);
        binding.title.setText(getBaseActivity().getIntent().getStringExtra("TITLE"));
        binding.description.setText(getBaseActivity().getIntent().getStringExtra("DESCRIPTION"));

        // The bounce runs only on the primary button and only while skipAnimation is false;
        // ElasticInterpolator(2) shapes the timing of the bounce_animation resource.
        if (!skipAnimation) {
            Animation elasticAnimation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.bounce_animation);
            ElasticInterpolator interpolator = new ElasticInterpolator(2);
            elasticAnimation.setInterpolator(interpolator);
            binding.button.startAnimation(elasticAnimation);
            elasticAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Makes the primary button visible as soon as the bounce starts.
                    binding.button.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Ignores the status content. It forwards the "FROM" extra to DashboardActivity, then
     * finishAffinity finishes this activity and the ones below it in the task that share its
     * affinity.
     */
    private void onNavigateToDashboard(Resource<?> status) {
        Intent intent = new Intent(getBaseActivity(), DashboardActivity.class);
        intent.putExtra("FROM", getBaseActivity().getIntent().getStringExtra("FROM"));
        getBaseActivity().startActivity(intent);
        getBaseActivity().finishAffinity();
    }
}
