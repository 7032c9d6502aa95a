/*
 * Loads the app tutorial through TutorialDetailsUseCase when onAttached fires and exposes it as a
 * TutorialPageState. The page state holds next and previous button labels and, after a successful
 * load, a TutorialContent with a localized title and one TutorialItem per tutorial step. Steps are
 * ordered by their step value before they are converted, so the item list follows step order
 * whatever the input order was.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.extmodule_network_cra.cra.TutorialDetails;
import com.zennevia.extmodule_network_cra.cra.TutorialInner;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.n.tutorial.TutorialDetailsUseCase;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

public class TutorialViewModel extends BaseViewModel {

    public static class TutorialContent {
        private String title;
        private List<TutorialItem> items;

        /**
         * Fields are filled only by TutorialPageState.loadTutorial; a fresh instance has a null
         * title and null items.
         */
        TutorialContent() {
        }

        public static class TutorialItem {
            private String description;
            private String title;
            private String icon;

            TutorialItem(String title, String description, String icon) {
                this.title = title;
                this.description = description;
                this.icon = icon;
            }

            public String getDescription() {
                return description;
            }

            public String getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }
        }

        public String getTitle() {
            return title;
        }

        public List<TutorialItem> getItems() {
            return items;
        }
    }

    public static class TutorialPageState {
        private ItemState2 previousButton;
        private ItemState2 nextButton;
        private TutorialContent content;

        /**
         * Only labels are set on the buttons; content stays null until loadTutorial runs, so a
         * page state from a failed or incomplete load has no content.
         */
        TutorialPageState() {
            ItemState2.Builder builder = new ItemState2.Builder();
            builder.withLabel(MainApplication.getInstance().getString(R.string.tutorial_button_next));
            nextButton = builder.build();

            builder = new ItemState2.Builder();
            builder.withLabel(MainApplication.getInstance().getString(R.string.tutorial_button_previous));
            previousButton = builder.build();
        }

        private void loadTutorial(TutorialDetails details) {
            content = new TutorialContent();
            content.title = MainApplication.getInstance().getString(R.string.tutorial_title);
            content.items = new ArrayList<>();

            // Sorts details.getInners() in place, so the caller's TutorialDetails list is
            // reordered too; steps 3, 1, 2 come out as items for steps 1, 2, 3, and equal steps
            // keep their original order because Collections.sort is stable.
            Collections.sort(details.getInners(), (tutorialInner, otherInner) -> tutorialInner.getStep().compareTo(otherInner.getStep()));
            for (TutorialInner data : details.getInners()) {
                // Maps title to title, message to description and url to icon, so the icon field
                // holds the URL text as given.
                TutorialContent.TutorialItem item = new TutorialContent.TutorialItem(data.getTitle(), data.getMessage(), data.getUrl());
                content.items.add(item);
            }
        }

        public ItemState2 getPreviousButton() {
            return previousButton;
        }

        public ItemState2 getNextButton() {
            return nextButton;
        }

        public TutorialContent getContent() {
            return content;
        }
    }

    private final MutableLiveData<Resource<TutorialPageState>> tutorialState = new MutableLiveData<>();

    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry tutorialAction;

    public TutorialViewModel() {
        ActionRegistry.Builder builder = ActionRegistry.of(TutorialDetailsUseCase.class);
        builder.bind(tutorialState, state -> {
            TutorialPageState tutorialPageState = new TutorialPageState();
            // Any other status, or success without data, leaves content null, and observers must
            // handle that case.
            if (state.status == Resource.ResourceStatus.SUCCESS && state.data != null) {
                TutorialDetails details = (TutorialDetails) state.data;
                tutorialPageState.loadTutorial(details);
            }
            return Resource.copyWith(state, tutorialPageState);
        });
        tutorialAction = builder.build();
    }

    @Override
    protected void subscribeActions() {
        attach(tutorialAction);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "on cleared called");
    }

    public LiveData<Resource<TutorialPageState>> getTutorialLiveData() {
        return tutorialState;
    }
}
