/*
 * Shows a popup with a title, a scrollable message, up to two action buttons and a close button,
 * all configured from the arguments Bundle. onCreateView reads the arguments, and onViewCreated
 * wires the button listeners and calls bindContent to fill the views. On Lollipop and later, all
 * views start transparent and fade in with staggered delays. Any button press posts a
 * ButtonClickEvent tagged with the event owner on the EventBus and then closes the host activity.
 * A UIDialogActivityFinishRequestEvent plays the staggered fade-out in reverse and closes the host
 * when the title animation ends.
 */
package cra.sysdata.com.craapp.ui.flow.view;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import bus.api.BusEvent;
import bus.api.EventBus;
import bus.annotation.Produce;

import app.model.parcel.TypedParcelable;
import app.model.parcel.TypedParcelableImpl;

import com.zennevia.cra.widget.model.ItemState2;
import com.zennevia.cra.widget.model.ToggleState;

import cra.sysdata.com.craapp.databinding.BaseDialogBinding;
import cra.sysdata.com.craapp.core.animation.ElasticInterpolator;
import cra.sysdata.com.craapp.ui.activity.SDDialogActivity;
import cra.sysdata.com.craapp.ui.fragment.AnimatedListFragment;
import cra.sysdata.com.craapp.utils.DeviceUtils;

import it.allianz.mycare.R;

/**
 * Lifecycle order matters: binding is created in onCreateView and used by onViewCreated, the
 * animations and the bus handler.
 */
public class PopupDialogFragment extends AnimatedListFragment implements View.OnClickListener {
    private String title;
    private String message;
    private String upperButtonLabel;
    private String lowerButtonLabel;
    /**
     * Copied into each ButtonClickEvent's type so that receivers can tell which popup was pressed.
     */
    private String eventOwner;
    /**
     * Defaults to -1 when the "BIRK" argument is absent. Only positive values are treated as a
     * drawable resource.
     */
    private int iconRes;
    private BaseDialogBinding binding;
    /**
     * When true, the close button is hidden.
     */
    private boolean blocking;
    private boolean hideClose;

    /**
     * Makes the text and buttons invisible but keeps their layout space, so the later fade-in does
     * not shift the layout. The icon is left as is.
     */
    private void hideAllViews() {
        binding.titleView.setAlpha(0f);
        binding.messageView.setAlpha(0f);
        binding.upperButton.setAlpha(0f);
        binding.lowerButton.setAlpha(0f);
        binding.closeButton.setAlpha(0f);
    }

    /**
     * Runs at the end of the fade-out. A back press is replayed as onBackPressed. Other requests
     * use handleCloseAction when the host is an SDDialogActivity and fall back to onBackPressed
     * otherwise.
     */
    private void onFinishRequested(SDDialogActivity.UIDialogActivityFinishRequestEvent evt) {
        if (canUpdateUi()) {
            if (getActivity() == null) {
                return;
            }
            if (evt.isFromBackPress()) {
                getActivity().onBackPressed();
            } else {
                if (getActivity() instanceof SDDialogActivity) {
                    ((SDDialogActivity) getActivity()).handleCloseAction();
                } else {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * These widget listener adapters ignore their state argument and route every press through
     * onClick with the matching view.
     */
    private void onUpperButtonAction(ItemState2 itemState) {
        onClick(binding.upperButton);
    }

    private void onLowerButtonAction(ToggleState toggleState) {
        onClick(binding.lowerButton);
    }

    private void onCloseButtonAction(ToggleState toggleState) {
        onClick(binding.closeButton);
    }

    /**
     * The getActivity() checks skip the animations if the fragment was detached while the post was
     * queued.
     */
    private void animateTitleIn() {
        if (getActivity() == null) {
            return;
        }
        // Starts the title one full height above its place, so it slides down while fading in.
        // This needs a measured height, which is why the call is posted on the view.
        binding.titleView.setTranslationY(-binding.titleView.getHeight());
        binding.titleView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(250L)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void animateMessageIn() {
        if (getActivity() == null) {
            return;
        }
        binding.messageView.animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(100L)
                .start();
    }

    private void animateUpperButtonIn() {
        if (getActivity() == null) {
            return;
        }
        binding.upperButton.requestLayout();
        binding.upperButton.animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(150L)
                .start();
    }

    private void animateLowerButtonIn() {
        if (getActivity() == null) {
            return;
        }
        binding.lowerButton.requestLayout();
        binding.lowerButton.animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(200L)
                .start();
    }

    private void animateCloseButtonIn() {
        if (getActivity() == null) {
            return;
        }
        binding.closeButton.requestLayout();
        binding.closeButton.animate()
                .alpha(1f)
                .setDuration(250L)
                .setStartDelay(200L)
                .start();
    }

    /**
     * Called 500 ms after binding. It starts the animations only if canUpdateUi() allows UI work
     * at that point.
     */
    private void startEntranceAnimations() {
        if (canUpdateUi()) {
            postEntranceAnimations();
        }
    }

    /**
     * Arguments use the keys read in onCreateView, such as "BTK" for the title, "BMK" for the
     * message and "BIRK" for the icon.
     */
    public static PopupDialogFragment newInstance(Bundle arguments) {
        final PopupDialogFragment fragment = new PopupDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Timeline with 250 ms each: title at 0 ms, message at 100, upper button at 150, lower and
     * close at 200. Only visible buttons are animated, so hidden ones keep alpha 0.
     */
    private void postEntranceAnimations() {
        binding.titleView.post(
                this::animateTitleIn);
        binding.messageView.post(
                this::animateMessageIn);
        if (binding.upperButton.getVisibility() == View.VISIBLE) {
            binding.upperButton.post(
                    this::animateUpperButtonIn);
        }
        if (binding.lowerButton.getVisibility() == View.VISIBLE) {
            binding.lowerButton.post(
                    this::animateLowerButtonIn);
        }
        if (binding.closeButton.getVisibility() == View.VISIBLE) {
            binding.closeButton.post(
                    this::animateCloseButtonIn);
        }
    }

    /**
     * Fills every view from the fields read in onCreateView and sets visibility. Views hidden here
     * are skipped by both the entrance and exit animations.
     */
    private void bindContent() {
        String cancelString = getString(R.string.common_cancel);
        // The cancel string is also compared, ignoring case, with the lower button label. For
        // example, a lower label "CANCEL" and a cancel string "Cancel" hide the close button.
        binding.closeButton.setData(new ToggleState.Builder()
                .withText(cancelString).build());
        // The close button is hidden when blocking, when the lower button already acts as cancel, or on request
        binding.closeButton.setVisibility((blocking || (lowerButtonLabel != null && lowerButtonLabel.equalsIgnoreCase(cancelString)) || hideClose) ? View.GONE : View.VISIBLE);
        if (iconRes > 0) {
            binding.baseImage.setImageResource(iconRes);
            binding.baseImage.setColorFilter(ContextCompat.getColor(binding.baseImage.getContext(), R.color.palette_color_divider));
        } else {
            binding.baseImage.setImageDrawable(null);
        }
        // The literal "SDDialogFragment.NO_TITLE" hides the title view. An empty or missing title
        // shows the platform alert title instead.
        if (!TextUtils.isEmpty(title)) {
            boolean showTitle = !title.equals("SDDialogFragment.NO_TITLE");
            if (showTitle) {
                binding.titleView.setText(title);
            }
            binding.titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        } else {
            binding.titleView.setText(android.R.string.dialog_alert_title);
        }
        if (!TextUtils.isEmpty(upperButtonLabel)) {
            binding.upperButton.setData(new ItemState2.Builder()
                    .withLabel(upperButtonLabel)
                    .withBackgroundRes(R.drawable.button_selector).build());
            // The button stays INVISIBLE, keeping its space, until the bounce animation starts.
            // The start callback then shows it and removes itself so it runs once.
            binding.upperButton.setVisibility(View.INVISIBLE);
            final Animation bounce = AnimationUtils.loadAnimation(getActivity(), R.anim.bounce_animation);
            bounce.setInterpolator(new ElasticInterpolator(2));
            binding.upperButton.startAnimation(bounce);
            bounce.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation arg0) {
                    if (binding != null && binding.upperButton != null) {
                        binding.upperButton.setVisibility(View.VISIBLE);
                    }

                    bounce.setAnimationListener(null);
                }

                public void onAnimationRepeat(Animation arg0) {

                }

                public void onAnimationEnd(Animation arg0) {

                }
            });
        } else {
            binding.upperButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(lowerButtonLabel)) {
            binding.lowerButton.setData(new ToggleState.Builder()
                    .withText(lowerButtonLabel).build());
            binding.lowerButton.setVisibility(View.VISIBLE);
        } else {
            binding.lowerButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            // When the message equals the common error string, the title is replaced with the
            // literal "Errore".
            if (message.equals(getString(R.string.common_error_message))) {
                binding.titleView.setText("Errore");
            }
            binding.messageView.setText(message);
            binding.messageView.setMovementMethod(new ScrollingMovementMethod());
            // The message height limit starts at the dimension value, or 0 without an activity.
            // The listener then subtracts the button bar height once that is measured. For
            // example, 400 px with a 120 px bar gives 280 px.
            final int baseMaxHeight = getActivity() != null ? getActivity().getResources()
                    .getDimensionPixelSize(R.dimen.dialog_message_max_height) : 0;
            binding.messageView.setMaxHeight(baseMaxHeight);
            binding.buttonContainer.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Layout passes that report height 0 are skipped. The listener removes
                            // itself after the first nonzero height, so the limit is reduced only
                            // once.
                            if (binding.buttonContainer.getHeight() > 0) {
                                binding.buttonContainer.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                int buttonBarHeight = binding.buttonContainer.getHeight();
                                binding.messageView.setMaxHeight(baseMaxHeight - buttonBarHeight);
                            }
                        }
                    });
        } else {
            // With no message, only horizontal padding is applied and the message view keeps its
            // layout size.
            int pad = getResources().getDimensionPixelSize(R.dimen.popup_fragment_message_horizontal_padding);
            binding.messageView.setPadding(pad, 0, pad, 0);
        }
        // On older devices no entrance animation runs, and the views keep the alpha bindContent
        // left them with.
        if (DeviceUtils.isAtLeastLollipop() && getView() != null) {
            getView().postDelayed(
                    this::startEntranceAnimations,
                    500L);
        }
    }

    /**
     * Maps the view id to a button code: close is 1, upper is 2, lower is 3. Unknown ids map to
     * -1, which posts nothing and leaves the screen open.
     */
    @Override
    public void onClick(View view) {
        int buttonId;
        switch (view.getId()) {
            case R.id.dialog_upper_button:
                buttonId = 2;
                break;
            case R.id.dialog_close_button:
                buttonId = 1;
                break;
            case R.id.dialog_lower_button:
                buttonId = 3;
                break;
            default:
                buttonId = -1;
        }
        if (buttonId != -1) {
            TypedParcelable evt = new ButtonClickEvent(buttonId);
            evt.setType(eventOwner);
            EventBus.post(evt);
            if (getActivity() == null) {
                return;
            }
            // The event is posted before the host is closed, so listeners receive it even though
            // the screen closes right away.
            if (getActivity() instanceof SDDialogActivity) {
                ((SDDialogActivity) getActivity()).handleCloseAction();
            } else {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Reverse timeline with 250 ms each: lower at 0 ms, upper and close at 100, message at 150,
     * title at 200. The title ends last, at about 450 ms, and its end action closes the host.
     */
    @Produce
    public void onConsumeUIDialogActivityFinishRequestEvent(
            SDDialogActivity.UIDialogActivityFinishRequestEvent evt) {
        if (binding.lowerButton.getVisibility() == View.VISIBLE) {
            binding.lowerButton.animate().alpha(0f)
                    .setDuration(250L)
                    .setStartDelay(0L)
                    .start();
        }
        if (binding.upperButton.getVisibility() == View.VISIBLE) {
            binding.upperButton.animate().alpha(0f)
                    .setDuration(250L)
                    .setStartDelay(100L)
                    .start();
        }
        if (binding.closeButton.getVisibility() == View.VISIBLE) {
            binding.closeButton.animate().alpha(0f)
                    .setDuration(250L)
                    .setStartDelay(100L)
                    .start();
        }
        binding.messageView.animate().alpha(0f)
                .setDuration(250L)
                .setStartDelay(150L)
                .start();
        binding.titleView.animate()
                .alpha(0f)
                .translationY(-binding.titleView.getHeight())
                .setDuration(250L)
                .setStartDelay(200L)
                .setInterpolator(new AccelerateInterpolator())
                .withEndAction(() -> onFinishRequested(evt))
                .start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Arguments are read here, not in onCreate, so they are in place before onViewCreated
        // calls bindContent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_popup, parent, false);
        if (getArguments() != null) {
            title = getArguments().getString("BTK");
            message = getArguments().getString("BMK");
            upperButtonLabel = getArguments().getString(
                    "BUNDLE_UPPER_KEY");
            lowerButtonLabel = getArguments().getString(
                    "BUNDLE_LOWER_KEY");
            getArguments().getInt(
                    "BUNDLE_UPPER_DRAWABLE_KEY", 0);
            getArguments().getInt(
                    "BUNDLE_LOWER_DRAWABLE_KEY", 0);
            eventOwner = getArguments().getString("BUNDLE_EVENT_OWNER_KEY");
            getArguments().getBoolean("BUNDLE_IS_CANCELABLE_ACTION_KEY",
                    false);
            blocking = getArguments().getBoolean("BUNDLE_IS_BLOCKING_ACTION_KEY",
                    false);
            hideClose = getArguments().getBoolean("BUNDLE_HIDE_CLOSE_KEY", false);
            iconRes = getArguments().getInt("BIRK", -1);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * On Lollipop and later, hideAllViews runs after bindContent so that every configured view
     * starts transparent before the delayed fade-in.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.upperButton.setListener(this::onUpperButtonAction);
        binding.lowerButton.setListener(this::onLowerButtonAction);
        binding.closeButton.setListener(this::onCloseButtonAction);
        if (DeviceUtils.isAtLeastLollipop()) {
            bindContent();
            hideAllViews();
        } else {
            bindContent();
        }
    }

    /**
     * Carries the popup's four text values over the bus. Parcel reads and writes must keep the
     * same field order.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class PopupDialogArgs extends TypedParcelableImpl {
        private String title;
        private String message;
        private String upperButtonLabel;
        private String lowerButtonLabel;
        /**
         * Not written to the Parcel, so a copy rebuilt from a Parcel has a null view.
         */
        private View view;

        public PopupDialogArgs(String title, String message, String upperButtonLabel,
                               String lowerButtonLabel) {
            this(title, message, upperButtonLabel, lowerButtonLabel, null);
        }

        public PopupDialogArgs(String title, String message, String upperButtonLabel,
                               String lowerButtonLabel, View view) {
            this.title = title;
            this.message = message;
            this.upperButtonLabel = upperButtonLabel;
            this.lowerButtonLabel = lowerButtonLabel;
            this.view = view;
        }

        /**
         * Reads the strings in the same order that writeToParcel writes them, after the superclass
         * fields.
         */
        protected PopupDialogArgs(Parcel in) {
            super(in);
            this.title = in.readString();
            this.message = in.readString();
            this.upperButtonLabel = in.readString();
            this.lowerButtonLabel = in.readString();
        }

        public static final Parcelable.Creator<PopupDialogArgs> CREATOR = new Parcelable.Creator<PopupDialogArgs>() {
            @Override
            public PopupDialogArgs createFromParcel(Parcel source) {
                return new PopupDialogArgs(source);
            }

            @Override
            public PopupDialogArgs[] newArray(int size) {
                return new PopupDialogArgs[size];
            }
        };

        public String getLowerButtonLabel() {
            return lowerButtonLabel;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public String getUpperButtonLabel() {
            return upperButtonLabel;
        }

        public View getView() {
            return view;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.title);
            dest.writeString(this.message);
            dest.writeString(this.upperButtonLabel);
            dest.writeString(this.lowerButtonLabel);
        }
    }

    /**
     * Posted by onClick with the pressed button's code and typed with the popup's event owner.
     */
    @BusEvent(type = BusEvent.EventType.UI)
    public static class ButtonClickEvent extends TypedParcelableImpl {
        private int buttonId;
        /**
         * Starts at -1 unless setResultCode changes it. It is parcelled after buttonId.
         */
        private int resultCode = -1;

        protected ButtonClickEvent(Parcel in) {
            super(in);
            this.buttonId = in.readInt();
            this.resultCode = in.readInt();
        }

        public static final Parcelable.Creator<ButtonClickEvent> CREATOR = new Parcelable.Creator<ButtonClickEvent>() {
            @Override
            public ButtonClickEvent createFromParcel(Parcel source) {
                return new ButtonClickEvent(source);
            }

            @Override
            public ButtonClickEvent[] newArray(int size) {
                return new ButtonClickEvent[size];
            }
        };

        public ButtonClickEvent(int buttonId) {
            this.buttonId = buttonId;
        }

        public int getButtonId() {
            return buttonId;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.buttonId);
            dest.writeInt(this.resultCode);
        }
    }
}
