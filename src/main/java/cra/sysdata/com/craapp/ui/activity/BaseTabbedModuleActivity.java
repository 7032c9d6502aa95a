/*
 * Base activity for a collapsing, tabbed module screen that shows one person, pet or home at a
 * time. onCreate sets the data-bound layout and wires the app bar, back icon and floating button,
 * and a subclass then calls setModuleType first, because bindModuleItem, showBannerMessage,
 * hideStatusBanner and onOffsetChanged all read the first child of infoContent that it inflates.
 * Carousel items given to setHeaderItems flow through onItemClick into bindModuleItem, which fills
 * the info view and reports to the ModuleListener. setTabs or populateTabs build the tab bar,
 * whose one shared listener navigates to each tab's ScreenLink, while app bar scrolling swaps the
 * carousel for a small module image.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.RequestCreator;
import com.zennevia.cra.widget.model.CheckableItem;
import com.zennevia.cra.widget.model.TabIcon;
import com.zennevia.cra.widget.model.ToastViewModel;
import com.zennevia.cra.widget.model.VisibilityHolder;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.BookInfo;
import com.zennevia.cra.widget.utils.CircleTransform;
import com.zennevia.cra.widget.view.SDCarouselItemWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;
import com.zennevia.cra.widget.view.TabView;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.databinding.BaseTabbedModuleBinding;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;
import cra.sysdata.com.craapp.utils.PetUtils;
import cra.sysdata.com.craapp.utils.TextViewUtils;

import navigation.NavigationManager;
import navigation.ScreenLink;

import it.allianz.mycare.R;

import java.math.BigDecimal;
import java.util.List;

public abstract class BaseTabbedModuleActivity extends BaseCraActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Receives the title, summary, note and status of each BookInfo bound by bindModuleItem; may
     * stay null, in which case nothing is notified.
     */
    private ModuleListener moduleListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    /**
     * The list the tab listener indexes by tab position, so it must match the tabs currently in
     * tabLayout.
     */
    private List<TabItem> tabItems;

    /**
     * Height the app bar can scroll, used as the denominator in onOffsetChanged; read in onCreate
     * and read again there while it is still 0.
     */
    private int totalScrollRange;
    /**
     * True while the carousel is shown; onOffsetChanged sets it false when it hides the carousel
     * and true when it shows it again, so each animation starts once per crossing of the 80
     * percent mark.
     */
    private boolean headerCollapsed = true;
    /**
     * Index of the last tab the user selected; setTabs and populateTabs select only the tab at
     * this index, and onSaveInstanceState stores it.
     */
    public int selectedTab = 0;
    private int moduleType;  // 0 person, 1 pet, 2 home

    /**
     * Built once and cached; each call stores the given list, which the listener reads, and
     * returns the same instance. Reusing one instance lets
     * setTabs and populateTabs remove it before re-adding it, so it is never registered twice.
     */
    private TabLayout.OnTabSelectedListener getTabSelectedListener(List<TabItem> items) {
        tabItems = items;
        if (tabSelectedListener == null) {
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Recorded before navigating so the choice survives even if navigation fails,
                    // and so a rebuilt tab bar reselects it.
                    selectedTab = tab.getPosition();
                    // A tab with no target does not navigate; the else branch shows the under
                    // construction snackbar instead.
                    final ScreenLink screen = tabItems.get(tab.getPosition()).getTarget();
                    if (screen != null) {
                        // The home and pet IoT tabs are recognised by comparing the tab title with
                        // string resources, so renaming either resource silently stops the extra
                        // analytics below.
                        if (tabItems.get(tab.getPosition()).getTitle().equals(getString(R.string.module_home_page2_title))) {
                            AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_home_module");
                            final String title = getBinding().headerWidget.getTitle();
                            final String unique = getString(R.string.home_toolbar_module_title);
                            final String second = getString(R.string.second_home_module_title);
                            // The header title decides whether the tap is logged for the main or
                            // the second home; a title matching neither logs only the generic
                            // event above.
                            if (unique.equals(title)) AnalyticsEvents.INSTANCE.trackCtaClick("casa", "home_casa_principale", "tab", getString(R.string.module_home_page2_title));
                            else if (second.equals(title)) AnalyticsEvents.INSTANCE.trackCtaClick("casa", "home_casa_secondaria", "tab", getString(R.string.module_home_page2_title));
                        } else if (tabItems.get(tab.getPosition()).getTitle().equals(getString(R.string.module_pet_page2_title))) {
                            AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "iot_pet_module");
                            AnalyticsEvents.INSTANCE.trackCtaClick("animali", "home", "tab", getString(R.string.module_pet_page2_title));
                        }
                        // A NullPointerException during navigation is logged and swallowed, so the
                        // tab shows as selected while the screen stays where it was.
                        try {
                            NavigationManager.navigateTo(BaseTabbedModuleActivity.this, screen);
                        } catch (NullPointerException exc) {
                            Log.e("BaseCraTabbedModuleActi","onTabSelected: ", exc);
                        }
                    } else {
                        TextViewUtils.showUnderConstructionSnack(BaseTabbedModuleActivity.this);
                    }
                }

                // Unselect and reselect do nothing, so tapping the already selected tab does not
                // navigate again.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {}

                @Override
                public void onTabReselected(TabLayout.Tab tab) {}
            };
        }
        return tabSelectedListener;
    }

    /**
     * Called by the carousel with a tapped index; an empty or null list is ignored, and the
     * element must be a BaseModel or the cast throws.
     */
    private void onItemClick(List list, int position) {
        if (list != null && list.size() > 0) {
            bindModuleItem((BaseModel) list.get(position));
        }
    }

    /**
     * Image loader handed to the carousel: builds the image URL from the session serial number and
     * the item's photo value, and loads it only when the session has a non-empty user id,
     * otherwise the image view is left untouched.
     */
    private void loadModuleImage(SDCarouselItemWidget carousel, ImageView image, String photo) {
        final AppData session = SessionHolder.getInstance().getSession();
        if (session != null && session.getUserId() != null && !TextUtils.isEmpty(session.getUserId())) {
            final int size = 350;
            final RequestCreator request = ImageLoaderFactory.getPicasso(BaseTabbedModuleActivity.this, session.getUserId(), false).load(getString(R.string.module_image_url_android, session.getSerialNumber(), photo));
            request.placeholder(carousel.getPlaceholder());
            // Picasso needs a target size before centerCrop, so resize must come first; the 350 by
            // 350 square is then cut to a circle.
            request.resize(size, size);
            request.centerCrop();
            request.transform(new CircleTransform());
            request.into(image);
        }
    }

    /**
     * Back icon handler; the visibility state passed by the toolbar is ignored and the activity
     * simply finishes.
     */
    private void onBackClick(VisibilityState state) {
        this.finish();
    }

    /**
     * Logs the tap twice, once to the generic analytics and once as a chatbot event, then opens
     * the chat screen.
     */
    private void onFabClick(View view) {
        AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "floating_button");
        AnalyticsEvents.INSTANCE.trackChatbotHome();
        BaseCraActivity.launch(this, ChatActivity.class);
    }

    /**
     * One tab of the bar: its label, the screen it opens (null means not available yet), whether
     * it can be tapped, and a listener forwarded to its TabView.
     */
    public static class TabItem {

        private String title;
        /**
         * Not set by the constructor, so it stays 0 until setPosition is called; it is passed to
         * TabView.selectTab when the tab is built.
         */
        private int position;
        private ScreenLink target;
        private boolean enabled;

        private TabView.TabListener listener;

        public TabItem(String title, ScreenLink target, boolean enabled) {
            this.title = title;
            this.target = target;
            this.enabled = enabled;
        }

        int getPosition() {
            return position;
        }

        ScreenLink getTarget() {
            return target;
        }

        String getTitle() {
            return title;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setListener(TabView.TabListener listener) {
            this.listener = listener;
        }

        public TabView.TabListener getListener() {
            return listener;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Callbacks raised at the end of bindModuleItem, only for BookInfo models and after the info
     * view has been filled.
     */
    public interface ModuleListener {
        void onInfoChanged(String name, String info, String subtitle);
        void onStatusChanged(boolean visible, boolean error, boolean schedule);
    }

    /**
     * Valid only after onCreate has assigned mBinding; an earlier call returns null or fails the
     * cast.
     */
    @Override
    BaseTabbedModuleBinding getBinding() {
        return (BaseTabbedModuleBinding) mBinding;
    }

    /**
     * Resets the carousel model, then installs the items; a tap on index p binds items.get(p)
     * through onItemClick and images load through loadModuleImage.
     */
    public void setHeaderItems(List<BaseModel> items) {
        getBinding().scrollWidget.setModel(new VisibilityHolder.Builder().build());
        getBinding().scrollWidget.setItems(items, (p) -> onItemClick(items, p), this::loadModuleImage);
    }

    /**
     * The caption is used both as the message and, through a format resource, inside the title.
     */
    public void showActiveHeader(int iconId, String caption) {
        final ToastViewModel.ToastBuilder builder = new ToastViewModel.ToastBuilder();
        builder.withIconRes(iconId);
        builder.withMessage(caption);
        builder.withTitle(String.format(getString(R.string.module_header_subtitle_active_android), caption));
        builder.withVisible(true);
        final ToastViewModel toast = builder.build();
        getBinding().headerWidget.setData(toast);
    }

    public void setFabVisible(boolean visible) {
        // Replaces any earlier click behaviour with a no-op; the chat opens from floatingActionButton, wired
        // in onCreate.
        getBinding().spacerView.setOnClickListener((v) -> { });
        getBinding().spacerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Only moves the carousel selection; it does not call bindModuleItem, so the info view keeps
     * its current content.
     */
    public void setCarouselPosition(int index) {
        getBinding().scrollWidget.setSelectedIndex(index);
    }

    /**
     * Inflates without attaching and then adds the view so infoContent owns it; every other method
     * reads only child 0, so calling this twice leaves the second layout unused.
     */
    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
        switch (moduleType) {
            case 0:
                final View personView = getLayoutInflater().inflate(R.layout.layout_module_person_info, getBinding().infoContent, false);
                getBinding().infoContent.addView(personView);
                break;
            case 1:
                final View petView = getLayoutInflater().inflate(R.layout.layout_module_pet_info, getBinding().infoContent, false);
                getBinding().infoContent.addView(petView);
                break;
            case 2:
                final View homeView = getLayoutInflater().inflate(R.layout.layout_module_home_info, getBinding().infoContent, false);
                getBinding().infoContent.addView(homeView);
                break;
            // Any other value still stores moduleType but adds no layout, and the methods that
            // switch on it then change nothing.
            default:
                break;
        }
    }

    public void setModuleListener(ModuleListener moduleListener) {
        this.moduleListener = moduleListener;
    }

    /**
     * Acts only for pets, because only the pet layout contains banner_status_pet; for other types
     * the message is dropped.
     */
    public void showBannerMessage(String message, boolean isError) {
        final View container = getBinding().infoContent.getChildAt(0);
        if (moduleType == 1) {
            final SDStatusBannerWidget banner = (SDStatusBannerWidget) container.findViewById(R.id.banner_status_pet);
            banner.showMessage(message, isError);
        }
    }

    /**
     * Updates the carousel contents without replacing the click and image handlers set in
     * setHeaderItems.
     */
    public void setCarouselItems(List<BaseModel> items) {
        getBinding().scrollWidget.updateItems(items);
    }

    /**
     * Maps BookInfo fields onto the inflated layout: language is the displayed name, title is the
     * photo value in the image URL, rank is the placeholder resource and source is the subtitle or
     * address. Other BaseModel types are ignored entirely, including the listener calls.
     */
    public void bindModuleItem(BaseModel model) {
        final AppData session = SessionHolder.getInstance().getSession();
        final View container = getBinding().infoContent.getChildAt(0);
        if (model instanceof BookInfo) {
            final BookInfo book = (BookInfo) model;
            final String alertTitle = getString(R.string.dashboard_new_alert_message);
            switch (moduleType) {
                case 0:
                    // Person layout: only the name and the bordered circular photo are filled.
                    final TextView name = (TextView) container.findViewById(R.id.module_person_info_user_name);
                    name.setText(book.getLanguage());
                    final RequestCreator request = ImageLoaderFactory.getPicasso(BaseTabbedModuleActivity.this, session.getUserId(), false).load(getString(R.string.module_image_url_android, session.getSerialNumber(), book.getTitle()));
                    request.placeholder(book.getRank());
                    request.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),
                            getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)) );
                    request.into((ImageView) container.findViewById(R.id.module_image));
                    break;
                case 1:
                    final TextView petName = (TextView) container.findViewById(R.id.module_pet_info_name);
                    final TextView breed = (TextView) container.findViewById(R.id.module_pet_info_subhead);
                    final ImageView type = (ImageView) container.findViewById(R.id.module_pet_info_image);
                    final ImageView sex = (ImageView) container.findViewById(R.id.module_pet_sex_image);
                    final SDStatusBannerWidget banner = (SDStatusBannerWidget) container.findViewById(R.id.banner_status_pet);

                    // Pet layout: name, breed, species icon, sex icon, alarm banner, photo and a
                    // summary line are all refreshed here.
                    petName.setText(book.getLanguage());
                    breed.setText(book.getSource());
                    // RetrieveModule puts the race code in coverUrl, the gender in remark and the
                    // alarm status/type in category/tag. A race code whose first two characters
                    // are "01" gets the dog icon; a null or other code gets the cat icon.
                    type.setImageResource(book.getCoverUrl() != null && book.getCoverUrl().regionMatches(true, 0, "01", 0, 2) ? R.drawable.ic_animale_cane : R.drawable.ic_animale_gatto);
                    // The sex view may be absent from the layout; a remark of M or m shows the
                    // male icon and anything else, null included, the female one.
                    if (sex != null) sex.setImageResource("M".equalsIgnoreCase(book.getRemark()) ? R.drawable.ic_maschio : R.drawable.ic_femmina);
                    final CheckableItem.Builder checkable = new CheckableItem.Builder();
                    // The banner's checked state follows the alarm check on category and tag,
                    // separately from the message chosen below.
                    checkable.setChecked(PetUtils.isAlarmState(book.getCategory(), book.getTag()));
                    banner.setModel(checkable.build());

                    final RequestCreator imageRequest = ImageLoaderFactory.getPicasso(BaseTabbedModuleActivity.this, session.getUserId(), false).load(getString(R.string.module_image_url_android, session.getSerialNumber(), book.getTitle()));
                    imageRequest.placeholder(book.getRank());
                    imageRequest.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),
                            getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
                    imageRequest.into((ImageView) container.findViewById(R.id.module_image));

                    // Alerts are tested in a fixed order: exit geofence, enter geofence, SOS,
                    // error code, then low battery or high temperature; the first match wins, and
                    // only the first four also set a banner message. If none match the banner is
                    // hidden.
                    if (PetUtils.isExitedPerimeter(book.getTag())) {
                        showStatusBannerError(alertTitle);
                        showBannerMessage(String.format(getString(R.string.pet_alert_exit_geofence_android), book.getLanguage()), true);
                    } else if (PetUtils.isEnteredPerimeter(book.getTag())) {
                        showStatusBannerError(alertTitle);
                        showBannerMessage(String.format(getString(R.string.pet_alert_enter_geofence_android), book.getLanguage()), true);
                    } else if (PetUtils.isSosButton(book.getCategory())) {
                        showStatusBannerError(alertTitle);
                        showBannerMessage(getString(R.string.pet_iot_sos_message), true);
                    } else if (PetUtils.isErrorCode(book.getCategory())) {
                        showStatusBannerError(alertTitle);
                        showBannerMessage(getString(R.string.pet_iot_error_message), true);
                    } else if (PetUtils.isLowBatteryCode(book.getCategory()) || PetUtils.isLowBatteryAlert(book.getTag()) || PetUtils.isExcessiveTemperature(book.getTag())) {
                        showStatusBannerError(alertTitle);
                    }  else {
                        hideStatusBanner();
                    }

                    // Builds the line from summary and whole weight, e.g. summary S and price 12.7
                    // give "S - 12" plus the unit, price 12.7 alone gives "12" plus the unit, and
                    // a weight below 1 is left out.
                    final String summary = book.getSummary();
                    final BigDecimal weight = book.getPrice();
                    String data = "";
                    if (!TextUtils.isEmpty(summary)) data += summary;
                    // intValue truncates, so a weight such as 0.8 counts as 0 and is not shown.
                    if (weight != null && weight.intValue() > 0) {
                        if (!TextUtils.isEmpty(data))
                            data += " - ";
                        data += String.valueOf(weight.intValue()) + " " + getString(R.string.pet_weight_um);
                    }
                    final TextView module_date = (TextView) container.findViewById(R.id.module_pet_info_data);
                    module_date.setText(data);
                    break;
                // Home layout: name, address and photo, with isFree acting as the error flag.
                case 2:
                    final String address = book.getSource();
                    final TextView homeName = (TextView) container.findViewById(R.id.module_home_info_name);
                    final TextView homeAddress = (TextView) container.findViewById(R.id.module_home_info_address);
                    homeName.setText(book.getLanguage());
                    homeAddress.setText(address);

                    final boolean state = book.isFree();
                    // hideStatusBanner acts only when moduleType is 1, so for homes the else
                    // branch changes nothing already shown.
                    if (state) showStatusBannerError(alertTitle);
                    else hideStatusBanner();

                    // The photo border turns to the error colour when isFree is true and uses the
                    // accent colour otherwise.
                    final int color = getResources().getColor(state ? R.color.sensor_error : R.color.accent_color);
                    final RequestCreator homeRequest = ImageLoaderFactory.getPicasso(BaseTabbedModuleActivity.this, session.getUserId(), false).load(getString(R.string.module_image_url_android, session.getSerialNumber(), book.getTitle()));
                    homeRequest.placeholder(book.getRank());
                    homeRequest.transform(new CircleTransformation(color, getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
                    homeRequest.into((ImageView) container.findViewById(R.id.module_image));
                    break;
                default:
                    break;
            }

            // Runs after the type switch, so a listener also receives data for a module type that
            // inflated no layout.
            if (moduleListener != null) {
                moduleListener.onInfoChanged(book.getTitle(), book.getSummary(), book.getNote());
                moduleListener.onStatusChanged(book.isVisible(), book.isFree(), session.isPremiumContract());
            }
        }
    }
    /**
     * The shared listener is removed first because addTab with a selected flag fires selection
     * callbacks, which would otherwise navigate while the bar is rebuilt; it is added back once
     * all tabs exist.
     */
    public void setTabs(List<TabItem> items) {
        getBinding().tabLayout.removeOnTabSelectedListener(getTabSelectedListener(items));
        // Clears the old tabs so the index i below equals the tab position the listener uses to
        // read the list.
        getBinding().tabLayout.removeAllTabs();
        for (int i = 0; i < items.size(); i++) {
            final TabItem item = items.get(i);
            final TabLayout.Tab tab = getBinding().tabLayout.newTab();
            final TabView view = new TabView(this);
            final TabIcon.Builder builder = new TabIcon.Builder();
            builder.setLabel(item.getTitle());
            view.setModel(builder.build());
            view.selectTab(item.getPosition());
            view.setActivated(item.isEnabled());
            view.setListener(item.getListener());
            tab.setCustomView(view);
            // Only an enabled tab at selectedTab is selected; e.g. with selectedTab 1 and the
            // second tab disabled, no tab is selected after the rebuild.
            getBinding().tabLayout.addTab(tab, i, item.isEnabled() && i == selectedTab);
            ((ViewGroup) getBinding().tabLayout.getChildAt(0)).getChildAt(i).setEnabled(item.isEnabled());
        }
        // Passing the new list again makes the listener read these items from now on.
        getBinding().tabLayout.addOnTabSelectedListener(getTabSelectedListener(items));
    }

    /**
     * setContentView must run first because every later step goes through the binding it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tabbed_module_template);
        initContainer(R.id.tabbed_module_main_container);

        initToolbar(1).setLeftIconClickListener(this::onBackClick);
        showUserImage();

        getBinding().appBarLayout.addOnOffsetChangedListener(this);
        // This can still be 0 before the first layout pass, which is why onOffsetChanged reads it
        // again.
        totalScrollRange = getBinding().appBarLayout.getTotalScrollRange();
        getBinding().floatingActionButton.setOnClickListener(this::onFabClick);
    }

    /**
     * Turns the scroll offset into a percentage of the total range, e.g. range 400 and offset -320
     * give 80. At 80 or more the carousel shrinks away and the small module image appears; below
     * 80 the reverse happens, each only once per crossing thanks to headerCollapsed.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (totalScrollRange == 0) totalScrollRange = appBarLayout.getTotalScrollRange();
        final int percentage = (Math.abs(verticalOffset)) * 100 / totalScrollRange;
        if (percentage >= 80 && headerCollapsed) {
            headerCollapsed = false;
            getBinding().scrollWidget.animate().scaleY(0f).scaleX(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) { }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The carousel is set GONE only after it has shrunk, so it does not vanish
                    // before the 200 ms scale-down ends.
                    getBinding().scrollWidget.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) { }

                @Override
                public void onAnimationRepeat(Animator animation) { }
            }).start();

            // The child views hidden on collapse must exist in the inflated layout, or
            // findViewById returns null and setVisibility throws.
            switch (moduleType) {
                case 0:
                case 2:
                    final View collapsedHead = getBinding().infoContent.getChildAt(0);
                    // The module image scales up with the default duration and is made visible at
                    // animation start, while the large photo, and for homes the edit control, are
                    // hidden.
                    collapsedHead.findViewById(R.id.module_image).animate().scaleY(1f)
                            .scaleX(1f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            collapsedHead.findViewById(R.id.module_image).setVisibility(View.VISIBLE);
                            switch (moduleType) {
                                case 0:
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_person_info_photo).setVisibility(View.INVISIBLE);
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_home_info_photo).setVisibility(View.INVISIBLE);
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_home_info_edit).setVisibility(View.INVISIBLE);
                                    break;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) { }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    }).start();
                    break;
                case 1:
                    final View collapsedPet = getBinding().infoContent.getChildAt(0);
                    // For pets the icon row and the summary line are hidden instead, leaving room
                    // for the small image.
                    collapsedPet.findViewById(R.id.module_image).animate().scaleY(1f)
                            .scaleX(1f).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            collapsedPet.findViewById(R.id.module_image).setVisibility(View.VISIBLE);
                            switch (moduleType) {
                                case 0:
                                    break;
                                case 1:
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_pet_icons_content).setVisibility(View.INVISIBLE);
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_pet_info_data).setVisibility(View.INVISIBLE);
                                    break;
                                case 2:
                                    break;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) { }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    }).start();
                    break;
                default:
                    break;
            }
        }
        if (percentage < 80 && !headerCollapsed) {
            headerCollapsed = true;
            // Each transition sets its own listener because a ViewPropertyAnimator keeps the last
            // listener set; here the carousel is made visible before it grows back.
            getBinding().scrollWidget.animate().scaleY(1f).scaleX(1f).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getBinding().scrollWidget.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            switch (moduleType) {
                case 0:
                case 2:
                    final View expandedHead = getBinding().infoContent.getChildAt(0);
                    // Mirrors the collapse: the small image shrinks over 200 ms, is set GONE at
                    // the start, and the large photo and edit control show again.
                    expandedHead.findViewById(R.id.module_image).animate().scaleY(0f).scaleX(0f)
                            .setDuration(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            expandedHead.findViewById(R.id.module_image).setVisibility(View.GONE);
                            switch (moduleType) {
                                case 0:
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_person_info_photo).setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_home_info_photo).setVisibility(View.VISIBLE);
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_home_info_edit).setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) { }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    }).start();
                    break;
                case 1:
                    final View expandedPet = getBinding().infoContent.getChildAt(0);
                    // For pets the icon row and the summary line come back while the small image
                    // shrinks away.
                    expandedPet.findViewById(R.id.module_image).animate().scaleY(0f).scaleX(0f)
                            .setDuration(200).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            expandedPet.findViewById(R.id.module_image).setVisibility(View.GONE);
                            switch (moduleType) {
                                case 0:
                                    break;
                                case 1:
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_pet_icons_content).setVisibility(View.VISIBLE);
                                    getBinding().infoContent.getChildAt(0).findViewById(R.id.module_pet_info_data).setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    break;
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under CURRENT_TAB so the selected tab index can be read back from the saved
        // state.
        outState.putInt("CURRENT_TAB", selectedTab);
    }

    /**
     * Builds the tabs like setTabs, with the same listener removal and selection rules, and also
     * hides the bar when there is at most one tab, e.g. a single tab gives GONE.
     */
    public void populateTabs(List<TabItem> tabs) {
        getBinding().tabLayout.removeOnTabSelectedListener(getTabSelectedListener(tabs));
        getBinding().tabLayout.removeAllTabs();

        for (int i=0; i<tabs.size(); i++) {
            final TabItem item = tabs.get(i);
            final TabLayout.Tab tab = getBinding().tabLayout.newTab();
            final TabView catalogueTabView = new TabView(this);

            final TabIcon.Builder builder = new TabIcon.Builder();
            builder.setLabel(item.getTitle());
            catalogueTabView.setModel(builder.build());
            catalogueTabView.selectTab(item.getPosition());
            catalogueTabView.setActivated(item.isEnabled());
            catalogueTabView.setListener(item.getListener());
            tab.setCustomView(catalogueTabView);

            getBinding().tabLayout.addTab(tab, i, item.isEnabled() && i == selectedTab);
            ((ViewGroup) getBinding().tabLayout.getChildAt(0)).getChildAt(i).setEnabled(item.isEnabled());
        }
        getBinding().tabLayout.addOnTabSelectedListener(getTabSelectedListener(tabs));
        // With zero tabs the bar is hidden too, and the listener is still registered for a later
        // call.
        getBinding().tabLayout.setVisibility(tabs.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the pet layout has this banner, so for persons and homes this does nothing.
     */
    public void hideStatusBanner() {
        final View container = getBinding().infoContent.getChildAt(0);
        if (moduleType == 1) {
            final SDStatusBannerWidget banner = (SDStatusBannerWidget) container.findViewById(R.id.banner_status_pet);
            banner.hideBanner();
        }
    }
}
