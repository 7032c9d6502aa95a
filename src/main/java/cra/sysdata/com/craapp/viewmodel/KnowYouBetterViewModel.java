/*
 * Drives the know-you-better profile screen with two independent streams. The
 * InterestDetailsUseCase registry runs on onRetrieveInfo and fills interestsLiveData with
 * icon-and-text items built from the user's interests. The GetSessionUserUseCase registry runs on
 * onAttached and fills profileLiveData with identity fields taken from AppData. Each emission
 * builds a brand-new KnowYouBetterState, so a state on one stream carries only its own fields plus
 * the fixed header and help card, and the interest and profile parts are never merged into one
 * object.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.StatusViewModel;
import com.zennevia.cra.widget.model.ToggleState;
import com.zennevia.cra.widget.model.VisibilityHolder;
import com.zennevia.cra.widget.utils.StatusResult;
import com.zennevia.extmodule_network_cra.cra.Interest;
import com.zennevia.extmodule_network_cra.cra.InterestDetails;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.model2.UserIdentity;
import cra.sysdata.com.craapp.usecase.GetSessionUserUseCase;
import cra.sysdata.com.craapp.usecase.profile.InterestDetailsUseCase;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class KnowYouBetterViewModel extends BaseViewModel {

    public static class KnowYouBetterState {
        private ToggleState headerInfo;
        private StatusViewModel helpCard;
        private VisibilityHolder helpContent;
        private List<StatusResult> interestItems;
        private UserIdentity profileInfo;
        private String footerText;
        private String headerText;
        private String bodyText;

        /**
         * Sets the fixed parts every state shares: the header toggle, the help card with its
         * label, summary, user icon and a nested call-to-action toggle, an empty visibility
         * holder, and an empty interest list, so getInterestItems starts out non-null.
         */
        KnowYouBetterState() {
            ToggleState.Builder builder = new ToggleState.Builder();
            builder.withText(MainApplication.getInstance().getString(R.string.profile_insurance_documentation));
            headerInfo = builder.build();

            StatusViewModel.StatusBuilder statusBuilder = new StatusViewModel.StatusBuilder();
            statusBuilder.withLabel(MainApplication.getInstance().getString(R.string.profile_help_know_you_better_title));
            statusBuilder.withSummary(MainApplication.getInstance().getString(R.string.profile_help_know_you_better_subtitle));
            statusBuilder.withCode(R.drawable.ic_user_black);
            builder = new ToggleState.Builder();
            builder.withText(MainApplication.getInstance().getString(R.string.profile_help_know_you_better_cta_title));
            statusBuilder.withState(builder.build());
            helpCard = statusBuilder.build();

            helpContent = new VisibilityHolder.Builder().build();
            interestItems = new ArrayList<>();
        }

        /**
         * Matches the interest name case-insensitively against four fixed names and falls back to
         * the pet icon for anything else, including null, because equalsIgnoreCase(null) returns
         * false; for example "SPORT" gives interest_sport and "Cucina" gives interest_pet.
         */
        private int mapInterestIcon(String interestName) {
            int result = R.drawable.interest_pet;
            String name = interestName;

            if ("Viaggiare".equalsIgnoreCase(name)) {
                result = R.drawable.interest_trip;
            } else if ("Genitore".equalsIgnoreCase(name)) {
                result = R.drawable.interest_family;
            } else if ("Sport".equalsIgnoreCase(name)) {
                result = R.drawable.interest_sport;
            } else if ("Social".equalsIgnoreCase(name)) {
                result = R.drawable.interest_social;
            } else {
                "Animali".equalsIgnoreCase(name);
            }

            return result;
        }

        public VisibilityHolder getHelpContent() {
            return helpContent;
        }

        public String getHeaderText() {
            return headerText;
        }

        public UserIdentity getProfileInfo() {
            return profileInfo;
        }

        public ToggleState getHeaderInfo() {
            return headerInfo;
        }

        public StatusViewModel getHelpCard() {
            return helpCard;
        }

        public List<StatusResult> getInterestItems() {
            return interestItems;
        }

        public String getBodyText() {
            return footerText;
        }

        public String getSubtitleText() {
            return bodyText;
        }

        /**
         * Keeps the input order and makes one StatusResult per Interest, pairing the mapped icon
         * with the interest text; an empty list gives an empty result, and the list itself must
         * not be null.
         */
        List<StatusResult> toInterestItems(List<Interest> list) {
            List<StatusResult> res = new ArrayList<>();
            for (Interest interest : list) {
                StatusResult item = new StatusResult(mapInterestIcon(interest.getName()), interest.getText());
                res.add(item);
            }

            return res;
        }
    }

    private final MutableLiveData<Resource<KnowYouBetterState>> interestsLiveData = new MutableLiveData<>();
    private final MutableLiveData<Resource<KnowYouBetterState>> profileLiveData = new MutableLiveData<>();

    @ActionTrigger(actions = "onRetrieveInfo")
    private final ActionRegistry interestsAction;

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry profileAction;

    public KnowYouBetterViewModel() {
        ActionRegistry.Builder builder = ActionRegistry.of(InterestDetailsUseCase.class);
        builder.bind(interestsLiveData, state -> {
            KnowYouBetterState knowYouBetterState = new KnowYouBetterState();
            // On any other status, or on success without data, the interest list stays the empty
            // one from the constructor.
            if (state.status == Resource.ResourceStatus.SUCCESS && state.data != null) {
                // The cast relies on InterestDetailsUseCase delivering InterestDetails as its
                // data.
                knowYouBetterState.interestItems = knowYouBetterState.toInterestItems(((InterestDetails) state.data).getInterests());
            }
            return Resource.copyWith(state, knowYouBetterState);
        });
        interestsAction = builder.build();

        builder = ActionRegistry.of(GetSessionUserUseCase.class);
        builder.bind(profileLiveData, state -> {
            KnowYouBetterState knowYouBetterState = new KnowYouBetterState();
            // Profile fields are copied from AppData only on success with data; otherwise they
            // stay null while the header and help card are still filled.
            if (state.status == Resource.ResourceStatus.SUCCESS && state.data != null) {
                knowYouBetterState.profileInfo = ((AppData) state.data).getContextInfo();
                knowYouBetterState.bodyText = ((AppData) state.data).getUserId();
                knowYouBetterState.headerText = ((AppData) state.data).getDeviceId();
                knowYouBetterState.footerText = ((AppData) state.data).getSerialNumber();
            }
            return Resource.copyWith(state, knowYouBetterState);
        });
        profileAction = builder.build();
    }

    @Override
    protected void subscribeActions() {
        // Attaches both registries: interests load on onRetrieveInfo, while the profile loads on
        // onAttached.
        attach(interestsAction, profileAction);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    public LiveData<Resource<KnowYouBetterState>> getInterestsLiveData() {
        return interestsLiveData;
    }

    public LiveData<Resource<KnowYouBetterState>> getProfileLiveData() {
        return profileLiveData;
    }
}
