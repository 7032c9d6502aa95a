/*
 * Profile home screen that shows the user's photo, name and email, a documentation button and an
 * interests section, fed by two live data streams from one view model. Profile results fill the
 * header and its buttons. Interest results show either an interest widget or an empty-state card,
 * and the empty state is also used on failure. Both the empty-state button and the interest widget
 * launch onboarding for a result with request code 110. onRefreshData asks for fresh data by
 * dispatching "onAttached" and then "onRetrieveInfo".
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.view.SDEmptyStateWidget;
import com.zennevia.cra.widget.view.SDInterestWidget;

import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.ProfileBaseBinding;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.ui.activity.OnBoardingActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileDocumentationActivity;
import cra.sysdata.com.craapp.ui.activity.ProfileInfoActivity;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.viewmodel.KnowYouBetterViewModel;
import cra.sysdata.com.craapp.viewmodel.KnowYouBetterViewModel.KnowYouBetterState;

import it.allianz.mycare.R;

import app.data.resource.Resource;

/**
 * Profile information home page
 */
public class ProfileFragment extends AnimatedListFragment {

    private ProfileBaseBinding binding;
    private KnowYouBetterViewModel viewModel;

    /**
     * Returns null when the fragment is detached; the widget constructors and intents below use
     * the result directly, so they depend on the fragment being attached.
     */
    private ProfileActivity getProfileActivity() {
        if (isAttached()) {
            return (ProfileActivity) getActivity();
        }
        return null;
    }

    ProfileBaseBinding getBinding() {
        return binding;
    }

    /**
     * Replaces every child of userDataLayout with a single empty-state widget built from the
     * state's help card.
     */
    private void showEmptyState(KnowYouBetterState resource) {
        SDEmptyStateWidget widget = new SDEmptyStateWidget(getProfileActivity());
        widget.setUiModel(resource.getHelpCard());
        widget.setButtonListener(this::openOnboardingFromEmpty);
        getBinding().userDataLayout.removeAllViews();
        getBinding().userDataLayout.addView(widget);
    }

    /**
     * Same launch as openOnboardingForResult, but with the parameter shape that the empty-state
     * button listener requires.
     */
    private void openOnboardingFromEmpty(ToggleState state) {
        startActivityForResult(
                OnBoardingActivity.createIntent(getProfileActivity(), false, true),
                110);
    }

    private void openOnboardingForResult() {
        startActivityForResult(
                OnBoardingActivity.createIntent(getProfileActivity(), false, true),
                110);
    }

    /**
     * An empty interest list is handled like a failure and shows the empty state. Otherwise the
     * layout content is replaced by an interest widget whose item taps do nothing and whose own
     * listener opens onboarding. Statuses other than SUCCESS and FAILED leave the view unchanged.
     */
    private void handleContractsResult(Resource<KnowYouBetterState> resource) {
        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            KnowYouBetterState response = resource.data;
            if (response.getInterestItems().isEmpty()) {
                showEmptyState(resource.data);
            } else {
                SDInterestWidget interestWidget = new SDInterestWidget(getProfileActivity());
                interestWidget.setUiModel(response.getHelpContent());
                interestWidget.setItems(response.getInterestItems(),
                        item -> {
                        });
                interestWidget.setListener(this::openOnboardingForResult);
                getBinding().userDataLayout.removeAllViews();
                getBinding().userDataLayout.addView(interestWidget);
            }
        } else if (resource.status == Resource.ResourceStatus.FAILED) {
            // showEmptyState reads getHelpCard from this data, so a failed resource must still
            // carry a state.
            showEmptyState(resource.data);
        }
    }

    private void openProfileInfo(View v) {
        startActivity(ProfileInfoActivity.createIntent(getProfileActivity()));
    }

    private void openDocumentation(ToggleState state) {
        startActivity(ProfileDocumentationActivity.createIntent(getProfileActivity()));
    }

    private void handleProfileResult(Resource<KnowYouBetterState> resource) {

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            KnowYouBetterState userState = resource.data;
            // The photo loads only when the subtitle text is non-empty. The subtitle text goes to
            // ImageLoaderFactory, and the body text is formatted into the profile image URL string
            // resource.
            if (userState.getSubtitleText() != null && !TextUtils.isEmpty(userState.getSubtitleText())) {
                RequestCreator creator = ImageLoaderFactory.getPicasso(getProfileActivity(), userState.getSubtitleText(), false)
                        .load(getString(R.string.profile_image_url_android, userState.getBodyText()));
                creator.placeholder(R.drawable.profile_photo_place_holder);
                creator.into(getBinding().userImage);
            }
            UserIdentity profile = userState.getProfileInfo();
            // Tapping the binding's closeButton opens the profile info screen.
            getBinding().closeButton.setOnClickListener(this::openProfileInfo);

            if (profile != null) {
                // Name and email share one string, separated by a newline. The span shrinks the
                // text to half size from the end of the name to the end of the string; for
                // example, first name "A" and last name "B" give "A B" of length 3, so indices 3
                // onward are shrunk, newline included.
                SpannableString string = new SpannableString( profile.getFirstName() + " " +
                        profile.getLastName() + "\n" + profile.getEmail());
                string.setSpan(new RelativeSizeSpan(0.5f),
                        (profile.getFirstName() + " " + profile.getLastName()).length(),
                        string.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getBinding().userEmailLabel.setText(string);
            }

            // The header fields are set on every success, even when profile is null.
            getBinding().userNameLabel.setText(userState.getHeaderText());
            getBinding().editButton.setData(userState.getHeaderInfo());
            getBinding().editButton.setListener(this::openDocumentation);

        } else if (resource.status == Resource.ResourceStatus.FAILED) {
            showEmptyState(resource.data);
        }
    }

    /**
     * Exposes the profile handler as an Observer, so it can be attached to the profile stream here
     * or from outside.
     */
    public Observer<Resource<KnowYouBetterState>> profileObserver() {
        return this::handleProfileResult;
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        setAnimationEnabled(false);

        viewModel = ViewModelProviders.of(this).get(KnowYouBetterViewModel.class);
        // Both streams use the view lifecycle owner, so updates stop once the view is destroyed.
        viewModel.getProfileLiveData().observe(getViewLifecycleOwner(), profileObserver());
        viewModel.getInterestsLiveData().observe(getViewLifecycleOwner(), this::handleContractsResult);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getInterestsLiveData().removeObservers(this);
        viewModel.getProfileLiveData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records a profile home view on every resume, including a return from the screens this
        // fragment opens.
        AnalyticsEvents.INSTANCE.trackProfileHome();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Both actions are dispatched in this order on each refresh, and their results arrive
        // through the two observers set in onCreateView.
        viewModel.dispatchAction("onAttached");
        viewModel.dispatchAction("onRetrieveInfo");
    }

}
