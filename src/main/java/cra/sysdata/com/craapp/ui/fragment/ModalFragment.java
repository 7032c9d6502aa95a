/*
 * Builds a modal screen from typed items that ModalFragmentViewModel provides, inflating one view
 * per item and appending it to modalLayout in list order. onViewCreated dispatches "onAttached"
 * with the session's home id, owner name and account email, and the content observer renders items
 * only for a SUCCESS result. The ask-more button dispatches "onAskMoreClick"; its result opens
 * ChatActivity when the host's handleSuccessResult accepts it. The call-assistance button opens an
 * SDDialogActivity dialog tagged with this class's simple name, and the @Produce handler dials
 * when that dialog reports button id 2, after checking for telephony and a dialer.
 */
package cra.sysdata.com.craapp.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.view.SDButtonWidget;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.databinding.AbstractLabeledListBinding;
import cra.sysdata.com.craapp.databinding.AbstractModalHeaderPromotionBinding;
import cra.sysdata.com.craapp.databinding.ButtonTextBinding;
import cra.sysdata.com.craapp.databinding.LinearButtonBinding;
import cra.sysdata.com.craapp.databinding.ModalContentBinding;
import cra.sysdata.com.craapp.databinding.ModalHeaderInfoBaseBinding;
import cra.sysdata.com.craapp.databinding.ModalTitleBinding;
import cra.sysdata.com.craapp.databinding.SingleTextBinding;
import cra.sysdata.com.craapp.databinding.TextAndIconBinding;
import cra.sysdata.com.craapp.databinding.TitleSubtitleBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model.item.ButtonActionItem;
import cra.sysdata.com.craapp.model.item.ButtonGroupItem;
import cra.sysdata.com.craapp.model.item.ButtonItem;
import cra.sysdata.com.craapp.model.item.HeaderInfoItem;
import cra.sysdata.com.craapp.model.item.HeaderItem;
import cra.sysdata.com.craapp.model.item.ListItem;
import cra.sysdata.com.craapp.model.item.PlaceholderItem;
import cra.sysdata.com.craapp.model.item.PriceItem;
import cra.sysdata.com.craapp.model.item.PromotionHeaderItem;
import cra.sysdata.com.craapp.model.item.TypedItem;
import cra.sysdata.com.craapp.ui.activity.BaseCraActivity;
import cra.sysdata.com.craapp.ui.activity.ChatActivity;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.RatingDialog;
import cra.sysdata.com.craapp.viewmodel.ModalFragmentViewModel;

import app.data.resource.Resource;
import bus.annotation.Produce;

import it.allianz.mycare.R;

import java.util.List;

public class ModalFragment extends AnimatedListFragment {

    /**
     * Scoped to this fragment; it is both the source of content and the target of the events the
     * fragment dispatches.
     */
    private ModalFragmentViewModel viewModel;
    /**
     * Inflated in onCreateView; every add method appends its rows to its modalLayout.
     */
    private ModalContentBinding binding;

    /**
     * Returns null when detached, which is why openChatOnSuccess and dialCallAssistance check it
     * before use; any non-BaseCraActivity host throws ClassCastException.
     */
    private BaseCraActivity getHostActivity() {
        return (BaseCraActivity) (isAttachedToActivity() ? getActivity() : null);
    }

    private ModalContentBinding getBinding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modal, container, false);
        setHasContentPadding(false);
        viewModel = ViewModelProviders.of(this).get(ModalFragmentViewModel.class);
        // Both observers use the view lifecycle owner, so LiveData drops them when the view is
        // destroyed.
        viewModel.getContentLiveData().observe(getViewLifecycleOwner(), createStateObserver());
        viewModel.getAskMoreLiveData().observe(getViewLifecycleOwner(), s -> openChatOnSuccess(s));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes observers registered with the fragment itself as owner.
        viewModel.getContentLiveData().removeObservers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppData session = SessionHolder.getInstance().getSession();
        // Arguments go in the order home id, owner name, account email, as the session returns
        // them.
        viewModel.dispatchEventWithParams("onAttached",session.getHomeId(),session.getOwnerName(),session.getAccountEmail());
    }

    private void onModalLoaded(Resource<ModalFragmentViewModel.ModalContent> modalContent) {
        // A null resource or any status other than SUCCESS, such as loading or error, renders
        // nothing and leaves the current views as they are.
        if (modalContent != null && modalContent.status == Resource.ResourceStatus.SUCCESS) {
            renderItems(modalContent.data.getItems());
        }
    }

    private void openChatOnSuccess(Resource<?> askMore) {
        if (getHostActivity() != null) {
            // The host decides whether the result counts as a success; the chat opens only when it
            // does and the fragment is still attached.
            if (getHostActivity().handleSuccessResult(askMore)) {
                getHostActivity().startActivity(new Intent(getHostActivity(), ChatActivity.class));
            }
        }
    }

    private void onCallAssistanceClick(ItemState2 itemState) {
        // The class's simple name is the tag that onConsumeSDDialogFragmentEvent later checks with
        // isTypeOf, so button events from other dialogs are ignored.
        SDDialogActivity.showDialog(
                getHostActivity(),
                R.drawable.ic_telephone_gray,
                getString(R.string.alert_call_assistance_title),
                getString(R.string.alert_call_assistance_message),
                null,
                getString(R.string.alert_call_assistance_button),
                getString(R.string.common_cancel),
                0,
                0,
                ModalFragment.class.getSimpleName(),
                false);
    }

    /**
     * Handles the button result of the call assistance dialog.
     */
    @Produce
    public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent buttonClickEvent) {
        // Events from dialogs opened with another tag fall through silently.
        if (buttonClickEvent.isTypeOf(ModalFragment.class)) {
            // Button id 2 dials; any other id only logs a warning.
            if (buttonClickEvent.getButtonId() == 2) {
                dialCallAssistance();
            } else {
                // Cancel action.
                Log.w("ModalFragment", "User canceled dial action...");
            }
        }
    }

    /**
     * Both analytics events are sent before any check, so a tap is counted even when dialing
     * cannot happen.
     */
    protected void dialCallAssistance() {
        final AppBootstrap appBootstrap = AppBootstrap.getInstance();
        appBootstrap.getAnalytics().trackEvent("app", "tap", "module_assistance");
        AnalyticsEvents.INSTANCE.trackCtaClick("info", "prodotto_non_acquistato", "cta", getString(R.string.alert_call_assistance_button));
        // Stays null when detached, which forces the else branch, and there the null host also
        // skips the snackbar, so nothing visible happens.
        PackageManager packageManager = null;
        if (getHostActivity() != null) {
            packageManager = getHostActivity().getPackageManager();
        }
        String numberToCall = getString(R.string.phone_number_modal);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + numberToCall));

        // All four must hold: a non-empty number string, a package manager, the telephony feature,
        // and an activity that resolves ACTION_DIAL; otherwise an attached host shows the call
        // error snackbar.
        if (!TextUtils.isEmpty(numberToCall) && packageManager != null &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
                intent.resolveActivity(packageManager) != null) {
            // The rating dialog check runs before the dialer opens, with Boolean.FALSE as its
            // third argument.
            RatingDialog.showIfNeeded(getActivity(), getContext(), Boolean.FALSE);
            startActivity(intent);
        } else if (getHostActivity() != null) {
            getHostActivity().showSnackBar(getString(R.string.home_agency_banner_call_error_message));
        }
    }

    /**
     * Public factory for the content observer; it returns a method reference, so each call yields
     * an observer that routes to onModalLoaded.
     */
    public Observer<Resource<ModalFragmentViewModel.ModalContent>> createStateObserver() {
        return this::onModalLoaded;
    }

    /**
     * Items render in list order and each item's view goes after the previous one. Unknown type
     * strings are skipped, and each known type string must match the item's concrete class, or the
     * cast throws ClassCastException.
     */
    private void renderItems(List<TypedItem> messages) {

        for (TypedItem item : messages) {

            String type = item.getType();
            switch (type) {

                case "HEADER_INFO":
                    HeaderInfoItem headerInfoItem = (HeaderInfoItem) item;
                    // The parameter order differs from the getters: the item's title goes to
                    // subheadText, its info to titleText and its subtitle to descriptionText.
                    addHeaderInfo(headerInfoItem.getBadge(), headerInfoItem.getTitle(), headerInfoItem.getInfo(), headerInfoItem.getSubtitle());
                    break;
                case "HEADER":
                    HeaderItem headerItem = (HeaderItem) item;
                    addHeader(headerItem.getBadge(), headerItem.getTitle(), headerItem.getSubtitle());
                    break;
                case "FORM":
                    ButtonGroupItem buttonGroupItem = (ButtonGroupItem) item;
                    // The item's style object serves as the submit button's click listener.
                    addForm(buttonGroupItem.getOptions(), buttonGroupItem.getTitle(), buttonGroupItem.getStyle());
                    break;
                case "BUTTON_ACTION":
                    ButtonActionItem buttonActionItem = (ButtonActionItem) item;
                    // The action key becomes the message text, the target becomes the button label
                    // and the index becomes the background drawable resource.
                    addButtonAskMore(buttonActionItem.getActionKey(), buttonActionItem.getTarget(), buttonActionItem.getIndex());
                    break;
                case "HEADER_PROMOTION":
                    PromotionHeaderItem promotionHeaderItem = (PromotionHeaderItem) item;
                    addHeaderPromotion(promotionHeaderItem.getBadge(), promotionHeaderItem.getTitle(), promotionHeaderItem.getSubtitle());
                    break;
                case "LIST":
                    ListItem listItem = (ListItem) item;
                    addList(listItem.getTitle(), listItem.getSubtitle(), listItem.getEntries());
                    break;
                case "PRICE":
                    PriceItem priceItem = (PriceItem) item;
                    addPrice(priceItem.getAmount(), priceItem.getCurrency());
                    break;
                case "MESSAGE":
                    PlaceholderItem placeholderItem = (PlaceholderItem) item;
                    addMessage(placeholderItem.getText());
                    break;
                case "BUTTON_INFO":
                    ButtonItem buttonItem = (ButtonItem) item;
                    addButtonInfo(buttonItem.getTitle(), buttonItem.getSubtitle(), buttonItem.getPosition(), buttonItem.getStyle());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The subtitle becomes the button label and position is used as a background drawable resource
     * id; the click always opens the call-assistance dialog, whatever the item says.
     */
    private void addButtonInfo(String title, String subtitle, int position, SDButtonWidget.Listener style) {
        ModalTitleBinding textBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_button, getBinding().modalLayout, false);
        SDButtonWidget buttonWidget = textBinding.modalButton;

        ItemState2.Builder modalButtonBuilder = new ItemState2.Builder();
        modalButtonBuilder.withLabel(subtitle);
        modalButtonBuilder.withBackgroundRes(position);
        ItemState2 modalButtonState = modalButtonBuilder.build();
        buttonWidget.setData(modalButtonState);
        textBinding.modalButton.setListener(this::onCallAssistanceClick);
        //manage the title
        if (title == null || "".equalsIgnoreCase(title)) {
            textBinding.titleLayout.setVisibility(View.GONE);
        } else {
            textBinding.titleLayout.setVisibility(View.VISIBLE);
            textBinding.titleText.setText(title);
        }

        // Every add method inflates with attachToParent false and adds the root itself, so each
        // view is appended after the ones already in modalLayout.
        getBinding().modalLayout.addView(textBinding.getRoot());
    }

    /**
     * The title is the button label and the subtitle is the text shown with it; clicks dispatch
     * the ask-more event through onAskMore.
     */
    private void addButtonAskMore(String subtitle, String title, int position) {
        ButtonTextBinding buttonTextBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_button_ask_more, getBinding().modalLayout, false);
        SDButtonWidget buttonWidget = buttonTextBinding.okButton;
        ItemState2.Builder modalButtonBuilder = new ItemState2.Builder();
        modalButtonBuilder.withLabel(title);
        modalButtonBuilder.withBackgroundRes(position);
        ItemState2 modalButtonState = modalButtonBuilder.build();
        buttonWidget.setData(modalButtonState);
        buttonTextBinding.okButton.setListener(this::onAskMore);
        buttonTextBinding.messageText.setText(subtitle);


        getBinding().modalLayout.addView(buttonTextBinding.getRoot());
    }

    /**
     * One SDEditTextErrorWidget per option, with the label as hint and the value as error text; an
     * empty options list leaves only the submit button. The options list must not be null.
     */
    private void addForm(List<ButtonGroupItem.ButtonGroupOption> options, String text, SDButtonWidget.Listener style) {
        LinearButtonBinding buttonsBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_form, getBinding().modalLayout, false);

        for (ButtonGroupItem.ButtonGroupOption option : options) {
            // Inflated from the host activity's context and added to buttonContainer by hand, in
            // option order.
            SDEditTextErrorWidget buttonWidget = (SDEditTextErrorWidget) LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_modal_form_item, buttonsBinding.buttonContainer, false);

            FormState.FormStateBuilder formState = new FormState.FormStateBuilder();
            formState.setHint(option.getLabel());
            formState.setError(option.getValue());
            buttonWidget.setUiModel(formState.build());

            buttonsBinding.buttonContainer.addView(buttonWidget);
        }

        SDButtonWidget buttonWidget = buttonsBinding.button;
        ItemState2.Builder modalButtonBuilder = new ItemState2.Builder();
        modalButtonBuilder.withLabel(text);
        ItemState2 modalButtonState = modalButtonBuilder.build();
        buttonWidget.setData(modalButtonState);

        buttonsBinding.button.setListener(style);

        getBinding().modalLayout.addView(buttonsBinding.getRoot());
    }

    /**
     * Badge is a drawable resource id, set directly on the icon view.
     */
    private void addHeader(int badge, String title, String description) {
        TextAndIconBinding header = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_header, getBinding().modalLayout, false);

        header.iconView.setImageResource(badge);
        header.titleView.setText(title);
        header.descriptionView.setText(description);

        getBinding().modalLayout.addView(header.getRoot());
    }

    /**
     * Fills four fields of the info header; see the renderItems call for which item getter reaches
     * which view.
     */
    private void addHeaderInfo(int badge, String subtitle, String title, String description) {
        ModalHeaderInfoBaseBinding modalHeaderInfo = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_header_info, getBinding().modalLayout, false);

        modalHeaderInfo.headerImage.setImageResource(badge);
        modalHeaderInfo.subheadText.setText(subtitle);
        modalHeaderInfo.titleText.setText(title);
        modalHeaderInfo.descriptionText.setText(description);

        getBinding().modalLayout.addView(modalHeaderInfo.getRoot());
    }

    /**
     * Badge is a drawable resource id; the title and description fill the promotion texts.
     */
    private void addHeaderPromotion(int badge, String title, String description) {
        AbstractModalHeaderPromotionBinding promotionHeaderBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_header_promotion, getBinding().modalLayout, false);

        promotionHeaderBinding.promotionImage.setImageResource(badge);
        promotionHeaderBinding.promotionTitle.setText(title);
        promotionHeaderBinding.promotionDescription.setText(description);

        getBinding().modalLayout.addView(promotionHeaderBinding.getRoot());
    }

    /**
     * The caller passes the item's title as subtitle and its subtitle as title. Only subtitleText
     * hides when empty. An empty entry list hides the whole items container.
     */
    private void addList(String subtitle, String title, List<ListItem.ListEntry> entries) {
        AbstractLabeledListBinding itemListBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_list, getBinding().modalLayout, false);

        itemListBinding.titleText.setText(subtitle);
        //manage the title
        if (title == null || "".equalsIgnoreCase(title)) {
            itemListBinding.subtitleText.setVisibility(View.GONE);
        } else {
            itemListBinding.subtitleText.setText(title);
        }
        // Entries must not be null, since isEmpty is called on them directly.
        if (!entries.isEmpty()) {
            for (ListItem.ListEntry entry : entries) {
                // One row per entry, in list order: the entry key is the row title and its value
                // the row description.
                View bindingRow = LayoutInflater.from(getHostActivity()).inflate(R.layout.layout_modal_list_item, itemListBinding.itemsContainer, false);

                TextView itemTitleText = bindingRow.findViewById(R.id.modal_list_item_title);
                itemTitleText.setText(entry.getKey());
                TextView itemDescriptionText = bindingRow.findViewById(R.id.modal_list_item_description);
                itemDescriptionText.setText(entry.getValue());

                itemListBinding.itemsContainer.addView(bindingRow);
            }
        } else {
            itemListBinding.itemsContainer.setVisibility(View.GONE);
        }

        getBinding().modalLayout.addView(itemListBinding.getRoot());
    }

    private void addPrice(int price, String description) {
        TitleSubtitleBinding priceBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_price, getBinding().modalLayout, false);

        // Zero and positive amounts take the plus string, negative ones the minus string. For
        // example, 15 passes the plus string and "15", while -15 passes the minus string and
        // "15", because only the magnitude is formatted.
        priceBinding.valueText.setText(String.format(getString(R.string.common_price_format_android), getString(price >= 0 ? R.string.modal_price_plus : R.string.modal_price_minus), String.valueOf(Math.abs(price))));
        // Receives the item's currency and shows it under the amount.
        priceBinding.descriptionText.setText(description);

        getBinding().modalLayout.addView(priceBinding.getRoot());
    }

    /**
     * Appends the placeholder text as a plain text view; a null text is passed straight to
     * setText.
     */
    private void addMessage(String messageText) {
        SingleTextBinding text = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_modal_text, getBinding().modalLayout, false);

        text.text.setText(messageText);

        getBinding().modalLayout.addView(text.getRoot());
    }

    /**
     * The click only dispatches the event; the chat opens later, when the ask-more result reaches
     * openChatOnSuccess.
     */
    private void onAskMore(ItemState2 button) {
        viewModel.dispatchEvent("onAskMoreClick");
    }

}
