/*
 * Turns the results of two chat use cases into UI state. The constructor builds three
 * ActionRegistry objects, each tying a use case to its own MutableLiveData through a mapper, and
 * registerActions hands all three to the base class. The ActionTrigger names pick which registry
 * an event runs, and prepareSendMessageAction supplies the arguments for onSendMessage. Every
 * mapper builds a fresh ChatViewState and fills it only when the resource succeeded with data. It
 * then wraps the state with Resource.copyWith, so loading and error results still reach observers,
 * carrying the default state.
 */
package cra.sysdata.com.craapp.viewmodel;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennevia.cra.widget.model.EmptyState;
import com.zennevia.cra.widget.model.ProgressState;
import com.zennevia.cra.widget.model.SensorConfig;
import com.zennevia.cra.widget.model.TextValidator;
import com.zennevia.cra.widget.utils.ChoiceItem;
import com.zennevia.cra.widget.utils.StatefulItem;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.chat.usecase.ChatUseCase;
import cra.sysdata.com.craapp.chat.usecase.SupportOrDeviceUseCase;

import it.allianz.mycare.R;

import mvvm.arch.core.action.ActionRegistry;
import app.data.resource.Resource;
import mvvm.arch.core.viewmodel.ActionParams;
import mvvm.arch.core.viewmodel.ActionTrigger;
import mvvm.arch.core.viewmodel.BaseViewModel;

import java.util.List;

public class ChatFragmentViewModel extends BaseViewModel {
    /**
     * Bundle keys for the send-message arguments; whatever reads the bundle must look them up
     * under exactly these strings.
     */
    private static final String KEY_RETRIEVE_MESSAGE_MESSAGEID = "RetrieveChatUC.Bundle.MessageId";
    private static final String KEY_RETRIEVE_MESSAGE_STEP = "RetrieveChatUC.Bundle.Step";


    @ActionTrigger(actions = "onAttached")
    private final ActionRegistry attachedAction;
    @ActionTrigger(actions = "onRefresh")
    private final ActionRegistry refreshAction;
    @ActionTrigger(actions = "onSendMessage")
    private final ActionRegistry sendMessageAction;
    /**
     * There is one LiveData per action: onAttached feeds chatData, onRefresh feeds supportData and
     * onSendMessage feeds enquiryData, so observers can tell the results apart even though the
     * first two share a use case.
     */
    private final MutableLiveData<Resource<ChatViewState>> chatData;
    private final MutableLiveData<Resource<ChatViewState>> enquiryData;
    private final MutableLiveData<Resource<ChatViewState>> supportData;

    public ChatFragmentViewModel() {
        super();
        enquiryData = new MutableLiveData<>();
        supportData = new MutableLiveData<>();
        chatData = new MutableLiveData<>();

        ActionRegistry.Builder onAttachedBuilder = ActionRegistry.builder(SupportOrDeviceUseCase.class);
        // The header text becomes the payload's message id; on any other status, or with null
        // data, the state keeps its default header and empty payload.
        onAttachedBuilder.bind(chatData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            ChatViewState data = new ChatViewState();
            if (input.status == Resource.ResourceStatus.SUCCESS && input.data != null) {
                data.getHeaderInfo().setText(((ChatPayload) input.data).getMessageId());
                data.payload = (ChatPayload) input.data;
            }
            return Resource.copyWith(input, data);
        });
        attachedAction = onAttachedBuilder.build();

        ActionRegistry.Builder onRefreshBuilder = ActionRegistry.builder(SupportOrDeviceUseCase.class);
        // Same mapping as onAttached, but published to supportData, a separate LiveData, so
        // refresh results leave chatData's value untouched.
        onRefreshBuilder.bind(supportData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            ChatViewState data = new ChatViewState();
            if (input.status == Resource.ResourceStatus.SUCCESS && input.data != null) {
                data.getHeaderInfo().setText(((ChatPayload) input.data).getMessageId());
                data.payload = (ChatPayload) input.data;
            }
            return Resource.copyWith(input, data);
        });
        refreshAction = onRefreshBuilder.build();

        ActionRegistry.Builder onSendMessageBuilder = ActionRegistry.builder(ChatUseCase.class);
        onSendMessageBuilder.bind(enquiryData, (ActionRegistry.Mapper<Resource, Resource>) input -> {
            ChatViewState data = new ChatViewState();
            if (input.status == Resource.ResourceStatus.SUCCESS && input.data != null) {
                // Only this action shows the support button, which ChatViewState creates hidden.
                data.supportButton.setVisible(true);
                // data.payload is the use case's own object, not a copy, so the setMessageId below
                // also changes input.data.
                data.payload = (ChatPayload) input.data;
                // The title must be written before the header reads getMessageId, so the header
                // ends up showing the enquiry title rather than the id the use case sent.
                data.payload.setMessageId(MainApplication.getInstance().getString(R.string.chat_enquiry_title_module));
                data.getHeaderInfo().setText(((ChatPayload) input.data).getMessageId());
                StatefulItem item = ((ChatPayload) input.data).getContact();
                // The contact state is copied only when both the item and its state are non-null;
                // otherwise contact stays null.
                if (item != null && item.getState() != null) {
                    data.contact = item.getState();
                }
            }
            return Resource.copyWith(input, data);
        });
        sendMessageAction = onSendMessageBuilder.build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(LOG_TAG, "on cleared called");
    }

    @Override
    protected void registerActions() {
        register(attachedAction, sendMessageAction, refreshAction);
    }

    @ActionParams(actionName = "onSendMessage")
    public Bundle prepareSendMessageAction(String messageId, int step) {
        Bundle b = new Bundle();
        b.putString(KEY_RETRIEVE_MESSAGE_MESSAGEID, messageId);
        b.putInt(KEY_RETRIEVE_MESSAGE_STEP, step);
        return b;
    }


    public LiveData<Resource<ChatViewState>> getChatData() {
        return chatData;
    }

    public LiveData<Resource<ChatViewState>> getEnquiryData() {
        return enquiryData;
    }

    /**
     * Unlike the other two getters this returns the mutable type, so callers can also post values
     * to supportData.
     */
    public MutableLiveData<Resource<ChatViewState>> getSupportData() {
        return supportData;
    }

    /**
     * The mappers build this UI state anew for each emission; the constructor gives every field
     * but contact a default, so it can be rendered while loading or after a failure.
     */
    public static class ChatViewState {
        private TextValidator headerInfo;
        private ChatPayload payload;
        private EmptyState repository;
        private ProgressState supportButton;
        private SensorConfig contact;

        /**
         * Defaults: the header text is the support-or-device title, and the support button is
         * hidden, has the technical support label and passes the tel drawable id to withDuration.
         * The payload is an empty ChatPayload whose fields are null, false or zero.
         */
        ChatViewState() {
            this.repository = new EmptyState.Builder().build();
            TextValidator.Builder builder = new TextValidator.Builder();
            builder.setText(MainApplication.getInstance().getString(R.string.chat_enquiry_title_support_or_device));
            this.headerInfo = builder.build();

            ProgressState.Builder bu = new ProgressState.Builder();
            bu.withVisible(false);
            bu.withLabel(MainApplication.getInstance().getString(R.string.alarm_card_call_technical_support));
            bu.withDuration(R.drawable.tel);
            this.supportButton = bu.build();
            this.payload = new ChatPayload();
        }

        public ChatPayload getPayload() {
            return payload;
        }

        public ProgressState getSupportButton() {
            return supportButton;
        }

        public EmptyState getRepository() {
            return repository;
        }

        public TextValidator getHeaderInfo() {
            return headerInfo;
        }
    }

    /**
     * A plain mutable holder for a chat result; nothing validates its fields, so unset references
     * read as null, the flags as false and count as zero.
     */
    public static class ChatPayload {
        private String title;
        private String subtitle;
        private StatefulItem contact;
        private List<StatefulItem> items;
        private boolean flagged;
        private int count;
        private boolean enabled;
        private String messageId;
        private ChoiceItem attachment;

        public List<StatefulItem> getItems() {
            return items;
        }

        public int getCount() {
            return count;
        }

        public ChoiceItem getAttachment() {
            return attachment;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public StatefulItem getContact() {
            return contact;
        }

        /**
         * The mappers use this as the header text; after onSendMessage it holds the enquiry title
         * instead of an id.
         */
        public String getMessageId() {
            return messageId;
        }

        public String getTitle() {
            return title;
        }

        public boolean isFlagged() {
            return flagged;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setItems(List<StatefulItem> items) {
            this.items = items;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setFlagged(boolean flagged) {
            this.flagged = flagged;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setAttachment(ChoiceItem attachment) {
            this.attachment = attachment;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setContact(StatefulItem contact) {
            this.contact = contact;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
