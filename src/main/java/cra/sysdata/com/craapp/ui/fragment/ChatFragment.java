/*
 * Runs a chat screen fed by three view model streams (chat, enquiry and support data), each
 * observed in onCreateView and drawn by its own handler into the chat list, the options panel
 * (ucLayout) and the assistance button. Sending "onAttached" from onViewCreated starts the
 * exchange, and every user choice goes back as an "onSendMessage" action together with
 * selectedIndex. selectedIndex picks which label stored in the session AppData is replayed as the
 * first message. selectedPhone, set when an option is picked, decides what the assistance button
 * does: open a confirmation dialog for a result, or dial at once. The stored labels are emptied
 * when the index is out of range or when enquiry data is missing or flagged; in the second case
 * FlowActivity is opened and the host finishes.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.model.ProgressState;
import com.zennevia.cra.widget.utils.ChoiceItem;
import com.zennevia.cra.widget.utils.StatefulItem;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.databinding.ChatLayoutBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.BaseCraDialogActivity;
import cra.sysdata.com.craapp.ui.activity.FlowActivity;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.viewmodel.ChatFragmentViewModel;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

import app.data.resource.Resource;

/**
 * The chatbot fragment: shows the chat messages and options and lets the user call the assistance numbers.
 */
public class ChatFragment extends AnimatedListFragment {
    /**
     * Created in onCreateView; the fragment talks to it only through action names passed to
     * sendAction and sendActionWithArgs.
     */
    private ChatFragmentViewModel viewModel;
    private ChatLayoutBinding binding;
    // the session data holding the option labels
    private AppData appData;
    /**
     * Position in the session labels; it is overwritten by the payload count in handleChatState
     * and sent with every "onSendMessage" action.
     */
    private int selectedIndex = 0;

    // the currently selected phone number, it depends on the last selected option
    private String selectedPhone = "";

    /**
     * Sends the option label at the selected index as chat message, or clears the stored labels
     * when the index is out of range.
     */
    private void sendInitialMessage(List<StatefulItem> choiceItemList) {
        // Null or empty labels make this a no-op. With three labels, index 3 or -1 takes the else
        // branch and empties the stored labels.
        if (appData.getLabels() != null && !appData.getLabels().isEmpty()) {
            if (selectedIndex >= 0 && selectedIndex < appData.getLabels().size()) {
                // The options and title are cleared before the replayed label is echoed, so old
                // choices do not stay on screen next to it.
                getBinding().ucLayout.showItems(new ArrayList<>());
                getBinding().ucLayout.updateTitle("");
                String choiceLabel = "";
                if (selectedIndex <= appData.getLabels().size() - 1) {
                    choiceLabel = appData.getLabels().get(selectedIndex);
                }
                // Matching falls back to index 0, so an unmatched label still echoes the
                // description of the first item.
                int phoneIndex = indexOfPhone(choiceItemList, choiceLabel);
                // A null list gives null; an empty list gives null too, because 0 <= -1 is false.
                StatefulItem statefulItem = (choiceItemList != null && phoneIndex <= choiceItemList.size() - 1) ? choiceItemList.get(phoneIndex) : null;
                if (statefulItem != null) {
                    // Uses the same item shape as a tapped option, so the replayed label shows as
                    // the user's own message.
                    getBinding().chatLayout.addMessage(new ChoiceItem(true, null, statefulItem.getDescription()));
                }
                if (!TextUtils.isEmpty(choiceLabel)) {
                    // Here the stored label itself is the option key sent to the view model.
                    viewModel.sendActionWithArgs("onSendMessage", choiceLabel, selectedIndex);
                }
            } else {
                // This local hides the field; the session is read again from SessionHolder and
                // written back with an empty label list.
                AppData appData = SessionHolder.getInstance().getSession();
                appData.setLabels(new ArrayList<>());
                SessionHolder.getInstance().setSession(appData);
            }
        }
    }

    /**
     * Returns null once the fragment is detached, so callers check the result before they use it.
     */
    private BaseCraActivity getHostActivity() {
        return isActivityAvailable() ? ((BaseCraActivity) getActivity()) : null;
    }

    private ChatLayoutBinding getBinding() {
        return binding;
    }

    /**
     * Case-insensitive linear search on item names that skips null items and empty names, and the
     * first match wins. For items "A", "B" and label "b" it returns 1. A null or empty list, or no
     * match, returns 0, which cannot be told apart from a match at position 0.
     */
    private int indexOfPhone(List<StatefulItem> choiceItemList, String choiceLabel) {
        int result = 0;
        if (choiceItemList != null && !choiceItemList.isEmpty()) {
            int index = 0;
            for (StatefulItem item : choiceItemList) {
                if (item != null && !TextUtils.isEmpty(item.getName()) && item.getName()
                        .equalsIgnoreCase(choiceLabel)) {
                    return index;
                }
                index++;
            }
        }
        return result;
    }

    /**
     * Hides the refresh button, sets the title, appends the attachment as a new message and
     * replaces the option list.
     */
    private void renderUiState(ChatFragmentViewModel.ChatViewState chatData) {
        // set the assistance button state
        getBinding().callOperatorButton.setData(chatData.getSupportButton());

        // the refresh button and chat layout
        getBinding().refreshButton.setVisibility(View.GONE);
        getBinding().ucLayout.updateTitle(chatData.getPayload().getTitle());
        getBinding().chatLayout.addMessage(chatData.getPayload().getAttachment());

        // the choice items
        getBinding().ucLayout.showItems(chatData.getPayload().getItems());
    }

    /**
     * Handles the chat data result.
     * @param chatData the chat data.
     */
    private void handleChatResult(Resource<ChatFragmentViewModel.ChatViewState> chatData) {
        // The host's handleSuccessResult decides whether the resource counts as success; data is
        // read only when it returns true.
        if (getHostActivity() != null && getHostActivity().handleSuccessResult(chatData)) {
            if (chatData != null) {
                ChatFragmentViewModel.ChatViewState data = chatData.data;
                if (data != null) {
                    // The chat layout calls this back with each ImageView to fill; the lambda
                    // holds this state, so avatars follow the payload that was current at bind
                    // time.
                    getBinding().chatLayout.setImageLoader(targetHolder -> {
                        loadProfileImage(data, targetHolder);
                    });
                    getBinding().chatLayout.bindViewModel(data.getRepository());
                    getBinding().ucLayout.bindViewModel(data.getHeaderInfo());
                    // A disabled payload skips the label replay and sends option "1000" straight
                    // away. It does this without changing selectedPhone, unlike a tap on the same
                    // option.
                    if (!data.getPayload().isEnabled()) {
                        renderUiState(data);
                        // send the message for the insurance option
                        viewModel.sendActionWithArgs("onSendMessage", "1000", selectedIndex);
                    } else {
                        renderUiState(data);
                        sendInitialMessage(data.getPayload().getItems());
                    }
                }
            }
        }
    }

    private void loadProfileImage(ChatFragmentViewModel.ChatViewState chatData, ImageView targetView) {
        // No image is requested without a title. The title goes to ImageLoaderFactory, and the
        // subtitle fills the profile URL format string.
        if (chatData.getPayload() != null && chatData.getPayload().getTitle() != null && !TextUtils.isEmpty(chatData.getPayload().getTitle())) {
            Picasso picasso = ImageLoaderFactory.getPicasso(getHostActivity(), chatData.getPayload().getTitle(), false);
            RequestCreator t = picasso.load(getString(R.string.profile_image_url_android, chatData.getPayload().getSubtitle()));
            t.placeholder(R.drawable.oval_profile_photo_place_holder);
            // Crops the image to a circle with an accent-colored border of the configured width.
            t.transform(new CircleTransformation(getResources().getColor(R.color.accent_color), getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
            t.into(targetView);
        }
    }

    /**
     * Shows the chat state; when no valid data is present the stored labels are cleared and the
     * flow screen is opened.
     * @param result the chat state data.
     */
    private void handleChatState(Resource<ChatFragmentViewModel.ChatViewState> result) {
        // first show the refresh button
        getBinding().refreshButton.setVisibility(View.VISIBLE);
        if (getHostActivity() != null && getHostActivity().handleSuccessResult(result)) {
            // Both missing data and a flagged payload go to the restart branch below.
            if (result != null && result.data != null && !result.data.getPayload().isFlagged()) {
                // we have valid chat data
                getBinding().callOperatorButton.setData(result.data.getSupportButton());
                // An expanded attachment is added as a new message; otherwise it replaces the last
                // message, which can be the placeholder added by the RUNNING branch.
                if (result.data.getPayload().getAttachment().isExpanded()) {
                    getBinding().chatLayout.addMessage(result.data.getPayload().getAttachment());
                } else {
                    getBinding().chatLayout.replaceLastMessage(result.data.getPayload().getAttachment());
                }
                getBinding().ucLayout.updateTitle(result.data.getPayload().getTitle());
                getBinding().ucLayout.showItems(result.data.getPayload().getItems());
                // Must be set before sendInitialMessage, which reads it to choose the label to
                // replay.
                selectedIndex = result.data.getPayload().getCount();
                // start the initial chat option
                sendInitialMessage(result.data.getPayload().getItems());
            } else {
                // no valid data, clear the stored labels and restart the flow
                appData.setLabels(new ArrayList<>());
                // Writes back the appData field read in onCreateView, now holding an empty label
                // list.
                SessionHolder.getInstance().setSession(appData);
                startActivity(new Intent(getHostActivity(), FlowActivity.class));
                // The host finishes after FlowActivity starts, so back navigation does not return
                // to this chat.
                getHostActivity().supportFinishAfterTransition();
            }
        } else if (result != null && result.status == Resource.ResourceStatus.RUNNING) {
            // a request is running, show the loading message
            getBinding().chatLayout.addMessage(new ChoiceItem(false, "", "", true));
        }
    }

    /**
     * Handles the retrieved support data result.
     * @param supportData the support data.
     */
    private void handleSupportResult(Resource<ChatFragmentViewModel.ChatViewState> supportData) {
        if (getHostActivity() != null && supportData != null && getHostActivity().handleSuccessResult(supportData)) {
            ChatFragmentViewModel.ChatViewState state = supportData.data;
            if (state != null) {
                // Same "1000" shortcut as handleChatResult, but an enabled payload is only
                // rendered and no stored label is replayed.
                if (!state.getPayload().isEnabled()) {
                    // send the message for the insurance option
                    viewModel.sendActionWithArgs("onSendMessage", "1000", selectedIndex);
                } else {
                    renderUiState(state);
                }
            }
        }
    }

    /**
     * The close button action.
     * @param view the clicked view.
     */
    private void onCloseClicked(View view) {
        // close the host activity
        getHostActivity().finish();
    }

    /**
     * The refresh button action.
     * @param view the view that triggered the action.
     */
    private void onRefreshClicked(View view) {
        getBinding().chatLayout.clearMessages();
        getBinding().ucLayout.showItems(new ArrayList<>());
        getBinding().ucLayout.updateTitle("");
        // With an empty number the assistance button matches neither branch and does nothing until
        // an option sets a number again.
        selectedPhone = "";
        viewModel.sendAction("onRefresh");
    }

    /**
     * The assistance button action: for the IoT number a confirmation dialog is shown first,
     * for the insurance number the call starts directly.
     */
    private void onAssistanceClicked(ProgressState model) {
        // Compared with the resource strings, so any other value, including the empty one after a
        // refresh, is ignored.
        if (getString(R.string.phone_number_chat_iot).equals(selectedPhone)) {
            // setup the dialog in order to call the assistance center, run the activity for result
            String message = getString(R.string.alert_call_octo_assistance_message);
            // Started for result with request code 669; onActivityResult dials only when that code
            // comes back with RESULT_OK.
            BaseCraDialogActivity.startFromFragmentWithAnimation(this, getString(R.string.common_warning),
                    message, getString(R.string.alert_call_assistance_button), getString(R.string.common_ok),
                    669, null);
        } else if (getString(R.string.phone_number_chat_insurance).equals(selectedPhone)) {
            callNumber(selectedPhone);
        }
    }

    /**
     * Handler for when a chat option is selected.
     * @param option the option key.
     * @param value the label for this option selection.
     */
    private void onChatOptionSelected(String option, String value) {
        // Keys other than "1000" and "1001" leave selectedPhone unchanged, while the message is
        // still echoed and sent.
        if ("1000".equalsIgnoreCase(option)) {
            selectedPhone = getString(R.string.phone_number_chat_insurance);
        } else if ("1001".equalsIgnoreCase(option)) {
            selectedPhone = getString(R.string.phone_number_chat_iot);
        }
        getBinding().ucLayout.updateItems(new ArrayList<>(), false);
        getBinding().ucLayout.updateTitle("");
        getBinding().chatLayout.addMessage(new ChoiceItem(true, null, value));
        viewModel.sendActionWithArgs("onSendMessage", option, selectedIndex);
        AnalyticsEvents.INSTANCE.trackUseCaseId(option);
    }

    @Override
    public void callNumber(String phone) {
        // Both analytics events are sent before any check, so they are recorded even when dialing
        // fails.
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "chatbot_assistance");
        AnalyticsEvents.INSTANCE.trackCtaClick("chatbot", "home", "cta", getString(R.string.alarm_card_call_technical_support));
        PackageManager pm = null;
        if (getHostActivity() != null) {
            pm = getHostActivity().getPackageManager();
        }
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        /*
         * Dials only when the device has telephony and an app can handle the dial intent.
         */
        if (!TextUtils.isEmpty(phone) && pm != null && pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) && intent.resolveActivity(pm) != null) {
            startActivity(intent);
        } else {
            getHostActivity().showSnackBar(getString(R.string.home_agency_banner_call_error_message));
        }
    }

    public Observer<Resource<ChatFragmentViewModel.ChatViewState>> getChatListener() {
        return result -> handleChatResult(result);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog or any other request code leaves the call undialed.
        if (requestCode == 669 && resultCode == Activity.RESULT_OK) {
            callNumber(selectedPhone);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding must exist before observers are attached, because every handler draws
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat, container, false);
        setAnimationEnabled(false);
        // The session is read once per view creation, and handleChatState writes this same object
        // back.
        appData = SessionHolder.getInstance().getSession();
        // Until an option is picked, the assistance button dials the insurance number directly.
        selectedPhone = getString(R.string.phone_number_chat_insurance);
        viewModel = ViewModelProviders.of(this).get(ChatFragmentViewModel.class);
        // Observers follow the view lifecycle, so a recreated view gets fresh observers.
        viewModel.getChatData().observe(getViewLifecycleOwner(), getChatListener());
        viewModel.getEnquiryData().observe(getViewLifecycleOwner(), result -> {
            handleChatState(result);
        });
        viewModel.getSupportData().observe(getViewLifecycleOwner(), result -> {
            handleSupportResult(result);
        });
        // listen to items from binding
        getBinding().floatingActionButton.setOnClickListener(this::onCloseClicked);
        getBinding().refreshButton.setOnClickListener(this::onRefreshClicked);
        getBinding().callOperatorButton.setListener(this::onAssistanceClicked);
        getBinding().ucLayout.setUCListener(this::onChatOptionSelected);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getChatData().removeObservers(this);
        viewModel.getEnquiryData().removeObservers(this);
        viewModel.getSupportData().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first display.
        AnalyticsEvents.INSTANCE.trackChatbotHome();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sent after onCreateView has registered the observers, so the first emission is received.
        viewModel.sendAction("onAttached");
    }
}
