/*
 * A workflow-step Android view that collects an address, an optional phone number, a date and time
 * and a note, and shows the user's position on a map. create fills it from a GeolocalizationModel
 * and button data, and initView inflates the layout, binds each field widget to a FormState and
 * schedules a first location lookup. A position comes either from stored coordinates or from the
 * fused provider's last location. It passes through updateLocation into lastLocation, and then
 * moveMapToLocation places a marker and reverse-geocodes the address on an io thread. Most input
 * arrives as bus events, which the view receives only while it is attached to a window.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.view.SDEditTextErrorWidget;
import com.zennevia.extmodule_network_aznow.viewholder.AnalyticsPropertyHolder;
import com.zennevia.extmodule_network_aznow.viewholder.ButtonData;
import com.zennevia.extmodule_network_aznow.api.model.node.GeolocalizationModel;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.model.ContextBase;
import cra.sysdata.com.craapp.model.ContextFlag;
import cra.sysdata.com.craapp.model.ContextSupport;
import cra.sysdata.com.craapp.model.DataRetrieveUserDataRequestEvent;
import cra.sysdata.com.craapp.model.HostPort;
import cra.sysdata.com.craapp.model.MapDataModel;
import cra.sysdata.com.craapp.model.NotificationInfo;
import cra.sysdata.com.craapp.model.SidePanelEvent;
import cra.sysdata.com.craapp.ui.flow.view.HtmlTextView;
import cra.sysdata.com.craapp.ui.flow.view.SDFButton;
import cra.sysdata.com.craapp.ui.flow.view.WorkflowButton;
import cra.sysdata.com.craapp.ui.fragment.CraMapFragment;
import cra.sysdata.com.craapp.utils.AnimationDurations;
import cra.sysdata.com.craapp.utils.DateUtils;
import cra.sysdata.com.craapp.utils.GeoUtils;
import cra.sysdata.com.craapp.utils.NumberUtils;
import cra.sysdata.com.craapp.mvp.view.LifecycleListener;
import cra.sysdata.com.craapp.core.workflow.DatePickerFragment.CalendarState;
import cra.sysdata.com.craapp.core.workflow.DatePickerFragment.DateSelectionState;
import cra.sysdata.com.craapp.core.workflow.TimePickerFragment.TimeSelectionState;

import it.allianz.mycare.R;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A RelativeLayout that hosts the form fields and a map fragment. It also receives lifecycle
 * callbacks and map status changes, which is how it learns when the map can be driven.
 */
public class GeolocalizationView extends RelativeLayout
        implements
            LifecycleListener,
            CraMapFragment.OnMapStatusListener {

    private static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(GeolocalizationView.class);

    /**
     * One shared formatter used by setDateText to render the calendar as day/month/year and
     * hours:minutes.
     */
    private static final DateFormat DATE_FORMAT = DateUtils.createFormat("dd/MM/yyyy HH:mm");

    /**
     * Ultima posizione impostata.
     */
    private Location lastLocation;

    /**
     * -99999.0 in both coordinates marks "no coordinates set". fetchInitialLocation and
     * getPositionPermissionChecked test for this pair and ask the device for a position instead of
     * using the stored one.
     */
    private double latitude = -99999.0;
    private double longitude = -99999.0;

    private WorkflowButton workflowButton;
    /**
     * Values passed through from the model unchanged and handed back by their getters.
     */
    private String codEventoAga, eventoAga;

    /**
     * Flags recording which optional fields the model turned on. They are set together with the
     * visibility of the matching container.
     */
    private boolean telephoneEnabled, timeEnabled, boxNoteEnabled;

    private SDEditTextErrorWidget addressWidget;
    private SDEditTextErrorWidget timeWidget, noteWidget, phoneWidget;

    /**
     * One FormState per field, built in initValidationStates. Values are pushed into the widgets
     * through these objects rather than through the widgets directly.
     */
    private FormState phoneError, noteError, dateError, addressError;

    private LinearLayout addressContainer, timeContainer, notesContainer, phoneContainer;

    private ImageView fixedBackground;
    private HtmlTextView layerBlueText;
    private SDFButton positionButton;

    /**
     * Gates getLastKnownPosition. While it is false, no LastKnownLocationRequest is posted,
     * whether from the map becoming ready, the position button or the initial lookup.
     */
    private boolean geolocalizzaEnabled = false;

    private int fixedMapDrawableId;

    /**
     * Created in initView and used only inside fetchAddress's callable, so reverse geocoding never
     * runs on the main thread.
     */
    private Geocoder geocoder;

    /**
     * API Location di Google, usata per ottenere l'ultima posizione nota.
     */
    private FusedLocationProviderClient fusedLocationClient;

    /**
     * Map.
     */
    private CraMapFragment mapFragment;

    @Override
    public void onMapStatusChanged(boolean status) {
        // The map counts as ready when the reported status is false. Only then are gestures locked
        // (except pinch) and a fresh device position requested.
        mapReady = !status;
        if(mapReady) {
            mapFragment.setGesturesEnabled(false);
            mapFragment.setPinchEnabled2(true);

            getLastKnownPosition();
        }
    }

    /**
     * Builds a bounding box around the given locations and zooms the map to it, centred on
     * lastLocation. It does nothing for a null or empty array or before the map fragment exists.
     * Every caller sets lastLocation first, so the centre is never null here.
     */
    public void updateMapBounds(Location[] locations, boolean includeRoute, int duration) {
        if(locations != null && locations.length > 0 && mapFragment != null) {

            GeoBoundingBox geoBox = GeoUtils.createBoundingBox(locations);

            mapFragment.zoomTo(new GeoCoordinate(lastLocation.getLatitude(), lastLocation.getLongitude()), geoBox);
        }
    }

    /**
     * Set by onMapStatusChanged. updateMapIfReady will not touch the map until this is true, even
     * when a location and the fragment are both present.
     */
    private boolean mapReady;

    /**
     * Earliest time in milliseconds at which the address TextWatcher may post again. It starts at
     * 0, so the first edit always posts.
     */
    private long lastAddressTime;

    private ViewGroup slideContainer;

    private FloatingActionButton floatingButton;

    /**
     * Holds the date and time shown in the time field. onCreate creates it with the current time,
     * and setTimeDate and the picker events later overwrite parts of it.
     */
    private Calendar calendar;

    /**
     * Text returned by fetchAddress when there is no network, in place of a geocoded address.
     */
    private String noAddressPlaceholder;

    public GeolocalizationView(Context context) {

        this(context, null);
    }

    public GeolocalizationView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public GeolocalizationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every constructor goes through initView, so widgets, FormStates and the delayed initial
        // lookup all exist before create applies the model.
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Start action of the panel animation. It raises the animating guard, and when the panel is
     * opening it shrinks the floating button to zero scale, first resetting it to full size so the
     * shrink starts from 1.
     */
    private  void onHideStart(boolean reverse) {

        animating = true;

        if(reverse) {
            floatingButton.animate()
                    .setInterpolator(new AnticipateInterpolator())
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(AnimationDurations.getShortAnimTime())
                    .withStartAction(() -> resetFabScale());
        }
    }

    /**
     * End action of the panel animation. It clears the animating guard, and when the panel has
     * closed it grows the floating button back from zero with an overshoot.
     */
    private  void onShowEnd(boolean reverse) {

        animating = false;

        if (!reverse) {
            floatingButton.animate()
                    .setInterpolator(new OvershootInterpolator())
                    .scaleX(1)
                    .scaleY(1)
                    .setDuration(AnimationDurations.getShortAnimTime())
                    .withStartAction(() -> prepareFabForShow());
        }
    }

    private void resetFabScale() {

        floatingButton.setScaleX(1f);
        floatingButton.setScaleY(1f);
    }

    /**
     * Makes the button visible but at zero scale, so the following scale-up to 1 appears to pop in
     * instead of jumping.
     */
    private void prepareFabForShow() {

        floatingButton.setVisibility(VISIBLE);
        floatingButton.setScaleX(0);
        floatingButton.setScaleY(0);
    }

    /**
     * Flag per escludere concorrenza su animazioni da aprire/chiudere il pannello.
     */
    private boolean animating;

    /**
     * Crea una {@link GeolocalizationView} configurata in base ai model ricevuti.
     *
     * @param context contesto.
     * @param model model specifico per l'oggetto {@link GeolocalizationView}.
     * @param buttonModel model del pulsante di workflow.
     * @param holder proprieta' di analytics del pulsante.
     * @return reference.
     */
    public static GeolocalizationView create(Context context, GeolocalizationModel model,
                                             ButtonData buttonModel, AnalyticsPropertyHolder holder) {

        // The view is fully initialised here, so the setters below only change fields and widget
        // state. The delayed initial location check in onStart has not run yet when create is
        // called on the main thread.
        GeolocalizationView view = new GeolocalizationView(context);

        if(model != null) {

            view.setLayerBlue(model.getLayerBlue());
            view.setAddressData(model.getAddressValue(), model.getAddressPlaceholder(),
                    model.isAddressVisible(), model.isAddressClickable());
            view.setTelephone(model.isTelephone());
            view.setTime(model.isTime());
            view.setBoxNote(model.isBoxNote());
            view.setCodEventoAga(model.getCodEventoAga());
            view.setEventoAga(model.getEventoAga());
            view.setBoxNoteText(model.getBoxNoteText());
            view.setTimeDate(model.getTimeDate());
            view.setTelephoneText(model.getTelephoneText());

            double latitude = model.getLatitude();
            double longitude = model.getLongitude();

            // A model sending 0.0/0.0 is treated as having no coordinates and is mapped to the
            // -99999.0 marker, so fetchInitialLocation asks for the device position.
            // Double.compare distinguishes -0.0 from 0.0, so a -0.0 coordinate is kept as given.
            if (Double.compare(0.0, latitude) == 0 && Double.compare(0.0, longitude) == 0) {
                latitude = -99999.0;
                longitude = -99999.0;
            }

            view.setLatitude(latitude);
            view.setLongitude(longitude);

            view.setFixedMapDrawableId(model.getFixedMapDrawableId());
            view.setGeolocalizza(model.isGeolocalizza());
        }

        // With button data, the workflow button is tagged with this class and its analytics holder
        // and made visible. Type 0 gives a standard button, type 1 an emergency one with the
        // contrast text colour and call icon, and any other type stays visible without further
        // setup.
        if (buttonModel != null) {

            view.workflowButton.setParentViewClass(GeolocalizationView.class);
            view.workflowButton.setAnalyticsPropertyHolder(holder);

            view.workflowButton.setVisibility(VISIBLE);

            String text = buttonModel.getText();
            boolean hpEnabled = buttonModel.isGoToHomepage();
            int buttonType = buttonModel.getButtonType();

            switch(buttonType) {

                // pulsante standard
                case 0:

                    view.setDefaultButton(text, true, hpEnabled);
                    break;

                // pulsante di emergenza
                case 1:

                    int color = ContextCompat.getColor(context, R.color.color_text_common_contrast);

                    view.setEmergencyButton(
                            text, color,
                            ContextCompat.getDrawable(context, R.drawable.ic_call_outline_white),
                            null, false, color, null);

                    break;

                default:
                    break;
            }
        } else {
            // Without button data, the button's height is set to 0 and it is hidden, so it takes
            // no space in the layout.
            int h = 0;
            ViewGroup.LayoutParams p = view.workflowButton.getLayoutParams();
            p.height = h;
            view.workflowButton.setVisibility(INVISIBLE);
        }

        return view;
    }

    /**
     *<p>Inizializza la View.
     *<p>Si occupa di impostare dei parametri di default prima di applicare quelli
     * passati tramite il model.
     *
     * @param context contesto.
     * @param attrs set di attributi presenti nel codice xml chiamante.
     * @param defStyleAttr default style.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        // The layout is attached to this view, so every findViewById below searches that inflated
        // tree. initValidationStates relies on the four field widgets being found.
        LayoutInflater.from(context).inflate(R.layout.layout_act_geolocalization_view, this, true);

        noAddressPlaceholder = context.getString(R.string.usecase_geolocalization_no_address_placeholder);

        layerBlueText = (HtmlTextView) findViewById(R.id.act_geolocalization_text_view);

        workflowButton = (WorkflowButton) findViewById(R.id.act_geolocalization_workflow_button);

        fixedBackground = (ImageView) findViewById(R.id.act_geolocalization_fixed_background);

        addressWidget = (SDEditTextErrorWidget) findViewById(R.id.act_geolocalization_address);
        phoneWidget = (SDEditTextErrorWidget) findViewById(R.id.act_geolocalization_telephone);
        timeWidget = (SDEditTextErrorWidget) findViewById(R.id.act_geolocalization_time);
        noteWidget = (SDEditTextErrorWidget) findViewById(R.id.act_geolocalization_box_note);

        positionButton =
                (SDFButton) findViewById(R.id.act_geolocalization_position_button);

        addressContainer = (LinearLayout) findViewById(R.id.act_geolocalization_address_container);
        phoneContainer = (LinearLayout) findViewById(R.id.act_geolocalization_phone_container);
        timeContainer = (LinearLayout) findViewById(R.id.act_geolocalization_time_container);
        notesContainer = (LinearLayout) findViewById(R.id.act_geolocalization_notes_container);

        // Must run before the click listeners and setters, because setBoxNoteText,
        // setTelephoneText, setAddressData and setDateText all write through the FormStates
        // created here.
        initValidationStates();

        if (timeWidget != null) {

            timeWidget.setClickListener(v -> onDateClick(v));
        }

        if (positionButton != null) {

            positionButton.setOnClickListener(v -> onPositionClick(v));
        }

        if (floatingButton != null) {

            floatingButton.setOnClickListener(v -> onFabClick(v));
        }

        if(slideContainer != null) {

            slideContainer.setOnClickListener(v -> onCloseClick(v));
        }

        if(workflowButton != null) {

            workflowButton.setButtonStyle(2);
        }

        // Kept from a previous assignment if present; otherwise the fused location client is
        // obtained from the view's context.
        if (fusedLocationClient == null) {

            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        }

        // onStart only posts the initial location check 100 ms later, so the geocoder created
        // below and the values create sets afterwards are in place by the time it runs. onCreate
        // then fills the date field with the current time.
        onStart();
        onCreate(null);

        geocoder = new Geocoder(context);

        // InitEvent is posted before onAttachedToWindow registers this view on the bus, so this
        // view does not receive it itself.
        bus.api.EventBus.post(new InitEvent());

        onResume();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Subscriptions are active only between attach and detach. Events posted while the view is
        // detached reach none of the handlers below.
        bus.api.EventBus.register(this);
    }

    @bus.annotation.Subscribe
    public void onConsumeContextStoragePermissionResponseEvent(ContextBase event) {

        // Any ContextBase event triggers map setup, which looks up the map fragment inside the
        // inflated layout and starts the map. onMapStatusChanged follows once the fragment reports
        // its status.
        initMapFragment();
    }

    @bus.annotation.Subscribe
    public void onConsumeDataRetrieveUserDataRequestEvent(DataRetrieveUserDataRequestEvent event) {

        // Only successful responses addressed to this class fill the phone field; an empty number
        // is ignored by setTelephoneText.
        if (event.success()) {

            if(event.for_(GeolocalizationView.class)) {

                setTelephoneText(event.getTel());
            }
        }
    }

    /**
     * Chiude il pannello laterale.
     */
    private void onCloseClick(View view) {

        togglePanel(false);
    }

    /**
     * Apre il pannello laterale.
     */
    private void onFabClick(View view) {

        togglePanel(true);
    }

    /**
     * Si occupa di ottenere lastKnownPosition.
     */
    private void onPositionClick(View view) {

        getLastKnownPosition();
    }

    /**
     * Richiede l'ultima posizione nota se la geolocalizzazione e' abilitata.
     */
    private void getLastKnownPosition() {

        // Raising awaitingLastKnown makes the next updateLocation discard its argument and fetch
        // the fused last location instead. The bus request is expected to lead to a permission
        // response that reaches getPositionPermissionChecked.
        if(geolocalizzaEnabled) {

            awaitingLastKnown = true;

            bus.api.EventBus.post(new LastKnownLocationRequest());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The calendar may already exist from setTimeDate or a picker event; it is created only
        // when missing, and the current text is redrawn either way.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        refreshDateText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        bus.api.EventBus.unregister(this);

        // Cancels any reverse-geocoding still in flight, so no address result is written to the
        // widget after detach.
        if (lastKnownSubscription != null && lastKnownSubscription.hasSubscriptions()) {

            lastKnownSubscription.unsubscribe();
        }

        // The map fragment lives in the activity's fragment manager, not inside this view, so it
        // has to be removed explicitly when the view leaves the window.
        removeMapFragment();
    }

    @bus.annotation.Subscribe
    public void onConsumeDatePickerSetEvent(DateSelectionState calendarToSend) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // Only day, month and year are copied; the hour and minute already in the calendar stay.
        // The field text is not redrawn here, only when a time is accepted or setTimeDate runs.
        calendar.set(Calendar.DAY_OF_MONTH, calendarToSend.getCalendar().get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.MONTH, calendarToSend.getCalendar().get(Calendar.MONTH));
        calendar.set(Calendar.YEAR, calendarToSend.getCalendar().get(Calendar.YEAR));
    }

    @bus.annotation.Subscribe
    public void onConsumeTimePickerSetEvent(TimeSelectionState calendarToSend) {

        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        // A picked time later than now is ignored entirely. For example, a choice of 11:00 on the
        // current day at 10:00 is rejected. The test uses the picker's own calendar, not the
        // merged date held here.
        if (calendarToSend.getCalendar() != null
                && !calendarToSend.getCalendar().after(Calendar.getInstance())) {

            calendar.set(Calendar.HOUR_OF_DAY, calendarToSend.getCalendar().get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendarToSend.getCalendar().get(Calendar.MINUTE));

            refreshDateText();
        }
    }

    /**
     * Si occupa di eseguire l'operazione di refreshing delle informazioni della data.
     */
    private void refreshDateText() {

        setDateText(calendar);
    }

    /**
     * Alla risposta sul permesso di localizzazione recupera la posizione dell'utente.
     */
    @bus.annotation.Subscribe
    public void onConsumeLocationPermissionResponseEvent(ContextSupport event) {

        getPositionPermissionChecked();
    }

    @bus.annotation.Subscribe
    public void onConsumeFieldSelectedResponseEvent(MapDataModel model) {

        // The params map must carry an Integer callerId naming the widget that raised the event.
        // It is unboxed to int, and ids not listed below are ignored.
        Map<String, Object> map = model.getParams();

        int callerId = (int) map.get("callerId");

        switch (callerId) {

            case R.id.act_geolocalization_telephone:

                SpannableStringBuilder phone = (SpannableStringBuilder) map.get("text");

                phoneError.setError(phone.toString());
                break;

            case R.id.act_geolocalization_address:

                // An address picked for the address field replaces the stored coordinates, the
                // field text and the map location in one step. The later reverse geocode in
                // moveMapToLocation may then return this same text through fetchAddress's
                // shortcut.
                Address address = (Address) map.get("address");

                latitude = address.getLatitude();
                longitude = address.getLongitude();

                setAddressFromAddress(address);

                hideKeyboard();

                setLocation(buildLocation(latitude, longitude));

                break;

            case R.id.act_geolocalization_box_note:

                SpannableStringBuilder note = (SpannableStringBuilder) map.get("text");

                noteError.setError(note.toString());

                break;

            default:

                break;
        }
    }

    /**
     * Stores the location and moves the map only if the map is ready; otherwise the location waits
     * in lastLocation until another update path runs.
     */
    private void setLocation(Location location) {
        lastLocation = location;

        updateMapIfReady();
    }

    /**
     * Override in modo da aggiornare la posizione.
     */
    @Override
    public void onStart() {

        // The delay lets the coordinates from create reach the fields before fetchInitialLocation
        // decides between them and a device position.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> {

                    fetchInitialLocation();

                }, 100);
    }

    private void fetchInitialLocation() {

        // Both coordinates still hold the marker, so no position was supplied and a device
        // position is requested. This happens only when geolocalization is enabled.
        if(NumberUtils.isApproxEqualDouble(latitude, -99999.0)
                && NumberUtils.isApproxEqualDouble(longitude, -99999.0)) {

            getLastKnownPosition();

        } else {

            Location location = buildLocation(latitude, longitude);

            setLocation(location);
        }
    }

    private Location buildLocation(double latitude, double longitude) {

        // The provider name is left empty; only latitude and longitude are read from these
        // objects.
        Location location = new Location("");

        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return location;
    }

    public boolean isTimeEnabled() {

        return timeEnabled;
    }

    public boolean isBoxNoteEnabled() {

        return boxNoteEnabled;
    }

    public boolean isTelephoneEnabled() {

        return telephoneEnabled;
    }

    /**
     * Fixed node identifier for this workflow step, independent of the model.
     */
    public String getNodeId() {

        return "ACT_GEOLOCALIZATION";
    }

    public void setBoxNote(boolean note) {

        boxNoteEnabled = note;

        // Shows or hides the notes row. When shown, the field is not focusable and a tap opens an
        // external editor through onNoteClick instead of the keyboard.
        notesContainer.setVisibility(note ? VISIBLE : GONE);

        if (note) {

            noteWidget.setFocusable(false);

            noteWidget.setClickListener(v -> onNoteClick(v));
        }
    }

    public void setBoxNoteText(String boxNoteText) {
        // An empty or null text is ignored, so the note field keeps whatever it showed before.
        if (noteWidget != null && !TextUtils.isEmpty(boxNoteText)) {
            noteError.setError(boxNoteText);
        }
    }

    public void setCodEventoAga(String codEventoAga) {
        this.codEventoAga = codEventoAga;
    }

    public void setEventoAga(String eventoAga) {
        this.eventoAga = eventoAga;
    }

    public void setFixedMapDrawableId(int fixedMapDrawableId) {
        this.fixedMapDrawableId = fixedMapDrawableId;
    }

    /**
     * With geolocalization on, the position button is shown and the fixed background hidden; with
     * it off, the reverse. getLastKnownPosition also checks this flag.
     */
    public void setGeolocalizza(boolean geolocalizza) {

        geolocalizzaEnabled = geolocalizza;

        positionButton.setVisibility(geolocalizza ? VISIBLE : GONE);

        fixedBackground.setVisibility(geolocalizza ? GONE : VISIBLE);
    }

    /**
     * Empty text collapses the header to 0 height without changing its text. Otherwise the text is
     * set and the header gets the breadcrumbs height.
     */
    public void setLayerBlue(CharSequence viewText) {
        boolean isTextEmpty = TextUtils.isEmpty(viewText);

        if (!isTextEmpty) {

            String text = "" + viewText;

            layerBlueText.setText(text);
        }

        ViewGroup.LayoutParams params = layerBlueText.getLayoutParams();
        int height = isTextEmpty ? 0 : getResources().getDimensionPixelSize(R.dimen.breadcrumbs_view_layout_height);
        params.height = height;
    }

    /**
     * Esegue l'operazione di eliminazione del Map Fragment.
     */
    private void removeMapFragment() {

        // Works only when the context is an Activity, because the fragment manager is taken from
        // it. A view in any other context leaves the fragment in place.
        if (mapFragment != null && getContext() instanceof Activity) {

            FragmentManager manager = ((Activity) getContext()).getFragmentManager();

            FragmentTransaction fragmentTransaction = manager.beginTransaction();

            try {
                // commitAllowingStateLoss lets the removal go through even if detachment happens
                // after the activity saved its state, where commit() would throw. It is run at
                // once, so a node view built right after this one can inflate the map fragment's
                // id again. Any other failure is logged and not rethrown.
                fragmentTransaction.remove(mapFragment)
                        .commitAllowingStateLoss();
                manager.executePendingTransactions();

            } catch (Exception e) {
                LOG.error("failed removing fragment ", e);
            }
        }
    }

    /**
     * Mostra o nasconde il Map Fragment con una dissolvenza.
     *
     * @param visible se la mappa deve essere visibile.
     */
    private void setMapVisibility(boolean visible) {

        // A show or hide is added only when the fragment's current state differs, so asking for
        // the present state commits a transaction with nothing in it.
        if (mapFragment != null && getContext() instanceof Activity) {

            FragmentTransaction fragmentTransaction = ((Activity) getContext()).getFragmentManager().beginTransaction();

            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);

            if (visible && mapFragment.isHidden()) {
                fragmentTransaction.show(mapFragment);
            }

            if (!visible && !mapFragment.isHidden()) {
                fragmentTransaction.hide(mapFragment);
            }

            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Shows or hides the phone row. When shown, the field is not focusable and tapping it opens an
     * external editor through onPhoneClick.
     */
    public void setTelephone(boolean telephone) {

        telephoneEnabled = telephone;

        phoneContainer.setVisibility(telephone ? VISIBLE : GONE);

        if (telephone) {

            phoneWidget.setFocusable(false);

            phoneWidget.setClickListener(v -> onPhoneClick(v));
        }
    }

    public void setTelephoneText(String phoneText) {

        if (phoneWidget != null && !TextUtils.isEmpty(phoneText)) {

            phoneError.setError(phoneText);
        }
    }

    /**
     * Only toggles the row's visibility; the calendar and its text are kept whether or not the row
     * is shown.
     */
    public void setTime(boolean time) {

        timeEnabled = time;

        timeContainer.setVisibility(time ? VISIBLE : GONE);
    }

    public void setTimeDate(long timeDate) {

        // Values of 0 or less keep the calendar that onCreate already filled with the current
        // time.
        if (timeDate > 0) {

            calendar = Calendar.getInstance();

            calendar.setTimeInMillis(timeDate);

            refreshDateText();
        }
    }

    public void setAddressData(String addressValue, String placeholder, boolean address, boolean clickable) {

        addressContainer.setVisibility(address ? VISIBLE : GONE);

        // The address field is never focusable; a tap reaches onAddressClick only when the model
        // marks it clickable.
        addressWidget.setFocusable(false);

        if(clickable) {

            addressWidget.setClickListener(v -> onAddressClick(v));
        }

        // A real address value takes precedence over the placeholder. When both are empty, the
        // field keeps its initial content.
        if (!TextUtils.isEmpty(addressValue)) {

            addressError.setError(addressValue);
        } else if (!TextUtils.isEmpty(placeholder)) {

            addressError.setError(placeholder);
        }
    }

    private void onNoteClick(View view) {

        // Opens an external note editor seeded with the note label, the current text and the
        // widget id. The answer comes back as a field-selected event carrying this id.
        NotificationInfo notificationInfo = new NotificationInfo(
                noteError.message.get(),
                noteWidget.getText(),
                noteWidget.getId());
        notificationInfo.setLevel(131072);

        bus.api.EventBus.post(notificationInfo);
    }

    private void onPhoneClick(View view) {

        // The pattern accepts a leading plus sign or digit followed by 7 to 16 digits. For
        // example, a plus and 9 digits pass, while 7 characters in total do not.
        NotificationInfo phoneInfo = new NotificationInfo(
                phoneError.message.get(),
                phoneWidget.getText(),
                phoneWidget.getId(),
                "^(\\+|\\d)[0-9]{7,16}$");
        phoneInfo.setLevel(3);

        bus.api.EventBus.post(phoneInfo);
    }

    private void onAddressClick(View view) {

        // Like the other field clicks, but with an extra true flag. The result returns through the
        // address case of the field-selected handler.
        NotificationInfo notificationInfo = new NotificationInfo(
                addressError.message.get(),
                addressWidget.getText(),
                addressWidget.getId(),
                true);

        bus.api.EventBus.post(notificationInfo);
    }

    /**
     * Imposta una configurazione di default per il widget.
     *
     * @param text testo.
     * @param enabled se il pulsante e' abilitato.
     * @param goToHomepage se impostare a true la possibilita' d'uscita per homepage.
     */
    public void setDefaultButton(CharSequence text, boolean enabled, boolean goToHomepage) {

        // Sets type 0 and the given text, enabled state and homepage flag. It also makes the
        // button visible again if create had hidden it.
        workflowButton.setVisibility(VISIBLE);
        workflowButton.setButtonType(0);
        workflowButton.setText(text);
        workflowButton.setEnabled(enabled);
        workflowButton.setGoToHomepage(goToHomepage);
    }

    /**
     * Imposta una configurazione di emergenza per il widget.
     *
     * @param text testo.
     * @param textColor colore del testo.
     * @param emergencyIcon drawable dell'icona emergenza.
     * @param emergencyNumberString stringa con un eventuale numero di emergenza.
     * @param emergencyBox se il box relativo all'emergenza e' visibile o meno.
     * @param boxTextColor colore del testo del numero di emergenza.
     * @param emergencyBoxDrawable drawable di sfondo del numero di emergenza.
     */
    public void setEmergencyButton(
            CharSequence text,
            int textColor,
            Drawable emergencyIcon,
            CharSequence emergencyNumberString,
            boolean emergencyBox,
            int boxTextColor,
            Drawable emergencyBoxDrawable) {

        // Type 1 plus the emergency styling. Each argument is passed straight to the workflow
        // button, nulls included.
        workflowButton.setVisibility(VISIBLE);
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(textColor);
        workflowButton.setEmergencyCallDrawable(emergencyIcon);
        workflowButton.setEmergencyNumber(emergencyNumberString);
        workflowButton.setEmergencyNumberVisible(emergencyBox);
        workflowButton.setEmergencyNumberTextColor(boxTextColor);
        workflowButton.setEmergencyNumberBackground(emergencyBoxDrawable);
    }

    /**
     * Controlla che sia stato concesso il permesso di utilizzare la geolocalizzazione
     * e che il GPS sia attivo prima di recuperare la posizione.
     */
    private void getPositionPermissionChecked() {
        // Without fine-location permission nothing happens, and no event is posted.
        if (ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

            LocationManager locationManager = (LocationManager) getContext()
                    .getSystemService(Context.LOCATION_SERVICE);

            boolean isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // With GPS off, a ContextFlag(false) tagged with this class is posted and no location
            // is read.
            if(!isGPSEnabled) {

                ContextFlag contextFlags = new ContextFlag(false);
                contextFlags.setTypeFromClass(getClass());

                bus.api.EventBus.post(contextFlags);
                return;
            }

            // The -99999.0 marker means there is no stored position, so the fused last location is
            // used; otherwise the stored coordinates are wrapped into a Location.
            boolean special = NumberUtils.isApproxEqualDouble(latitude, -99999.0)
                    && NumberUtils.isApproxEqualDouble(longitude, -99999.0);

            if(special) {

                requestLastLocation(location -> updateLocation(location));

            } else {

                Location location = buildLocation(latitude, longitude);

                updateLocation(location);
            }
        }
    }

    /**
     * Posts the typed address as a HostPort with 5, at most once per window. For example, edits at
     * 1000, 1200 and 1301 ms post at 1000 and 1301 only, because the first post sets the next
     * allowed time to 1300.
     */
    private TextWatcher getTextWatcherListenerAddressEditText() {

        return new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                long currentTimeMillis = System.currentTimeMillis();

                // invia al massimo un aggiornamento dell'indirizzo ogni 300 ms
                if (lastAddressTime < currentTimeMillis) {

                    bus.api.EventBus.post(new HostPort(addressWidget.getText().toString(), 5));

                    lastAddressTime = currentTimeMillis + 300L;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        };
    }

    private void updateLocation(Location location) {

        // While a last-known request is pending, the incoming location is dropped and a fresh
        // fused last location is fetched. onLocationFetched then clears the flag and calls back
        // in, so this branch runs at most once per request.
        if(awaitingLastKnown) {
            requestLastLocation(location1 -> onLocationFetched(location1));
            return;
        }

        if(location != null) {
            // The previous location, or the new one when there was none, becomes the second point
            // of the bounding box, so the zoom covers both the old and the new position.
            Location lastLocation = this.lastLocation == null ? location : this.lastLocation;

            this.lastLocation = location;

            // lastLocation already holds the new value here, which updateMapBounds uses as the
            // zoom centre.
            updateMapBounds(new Location[] { lastLocation, location }, true, 2000);

            updateMapIfReady();
        }
    }

    /**
     * Clearing awaitingLastKnown before calling updateLocation stops it from fetching again.
     * Setting userPositioned makes every later reverse geocode skip fetchAddress's shortcut.
     */
    private void onLocationFetched(Location location) {

        awaitingLastKnown = false;
        userPositioned = true;

        updateLocation(location);
    }

    private void requestLastLocation(OnSuccessListener<Location> successListener) {

        if (fusedLocationClient != null) {

            // The success listener may receive null when the provider has no last location;
            // updateLocation ignores null. Failures are only logged.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(successListener)
                    .addOnFailureListener(e -> LOG.error("getLastKnownLocation", e));
        }
    }

    /**
     * Inizializza e ottiene il riferimento alla mappa.
     */
    private void initMapFragment() {

        if (getContext() instanceof Activity) {

            FragmentManager manager = ((Activity) getContext()).getFragmentManager();

            // The layout must contain a CraMapFragment with this id, since its listener is set
            // without a null check.
            mapFragment = (CraMapFragment)
                    manager.findFragmentById(R.id.act_geolocalization_map_view);

            mapFragment.setStatusListener(this);
            mapFragment.initMap();
        }
    }

    private void hideKeyboard() {

        ((InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    /**
     * Requires a non-null lastLocation and map fragment, which updateMapIfReady checks. The stored
     * coordinates are overwritten with the shown position before geocoding, so the two always
     * agree afterwards.
     */
    private void moveMapToLocation() {

        mapFragment.showMarker(lastLocation.getLatitude(), lastLocation.getLongitude(), true);

        latitude = lastLocation.getLatitude();
        longitude = lastLocation.getLongitude();

        LatLng latLng = new LatLng(latitude, longitude);

        // Starts an asynchronous reverse geocode; the address field changes later, on the main
        // thread.
        setAddress(latLng);

        updateMapBounds(new Location[] { lastLocation }, true, AnimationDurations.getLongAnimTime());
    }

    /**
     * Imposta inizializzandoli tutti i messaggi derivanti dai vari model di UI.
     * <p>Nello specifico i parametri riguardano i seguenti elementi:</p>
     * <ul>
     *     <li>Numero di telefono;</li>
     *     <li>Note aggiuntive;</li>
     *     <li>Data;</li>
     *     <li>Indirizzo</li>
     * </ul>
     */
    private void initValidationStates() {

        // This context value is not used afterwards. Each FormState gets an empty hint, an input
        // type, a fixed label and a title string, and is then bound to its widget below.
        Context context = phoneWidget.getContext();

        FormState.FormStateBuilder phoneBuilder = new FormState.FormStateBuilder();
            phoneBuilder.setHint("");
            phoneBuilder.setInputType(InputType.TYPE_CLASS_NUMBER);
            phoneBuilder.setLabel("Numero di telefono non presente");
            phoneBuilder.setError(MainApplication.getInstance()
                    .getString(R.string.usecase_geolocalization_phone_title));

        phoneError = phoneBuilder.build();

        FormState.FormStateBuilder noteBuilder = new FormState.FormStateBuilder();
            noteBuilder.setHint("");
            noteBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            noteBuilder.setLabel("Note non inserite");
            noteBuilder.setError(MainApplication.getInstance()
                    .getString(R.string.usecase_geolocalization_notes_title));

        noteError = noteBuilder.build();

        FormState.FormStateBuilder dateBuilder = new FormState.FormStateBuilder();
            dateBuilder.setHint("");
            dateBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            dateBuilder.setLabel("Data non corretta");
            dateBuilder.setError(MainApplication.getInstance()
                    .getString(R.string.usecase_geolocalization_date_time_title));

        dateError = dateBuilder.build();

        FormState.FormStateBuilder addressBuilder = new FormState.FormStateBuilder();
            addressBuilder.setHint("");
            addressBuilder.setInputType(InputType.TYPE_CLASS_TEXT);
            addressBuilder.setLabel("Indirizzo mancante");
            addressBuilder.setError(MainApplication.getInstance()
                    .getString(R.string.usecase_geolocalization_address_title));

        addressError = addressBuilder.build();

        noteWidget.setUiModel(noteError);
        timeWidget.setUiModel(dateError);
        // The time field is never focusable; it is edited only through the picker that onDateClick
        // requests.
        timeWidget.setFocusable(false);
        phoneWidget.setUiModel(phoneError);
        addressWidget.setUiModel(addressError);
    }

    private void setAddress(LatLng latLng) {

        try {
            // The subscription is added to lastKnownSubscription so onDetachedFromWindow can
            // cancel it. The result is delivered on the main thread before it writes the address.
            lastKnownSubscription.add(
                    fetchAddress(latLng)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(address -> {

                                setAddressError(address);

                            }, e -> LOG.error(e.getMessage(), e)));

        } catch (IOException e) {

            LOG.error("error while fetching address for coordinates (" + latLng.latitude + ", " + latLng.longitude + ")", e);
        }
    }

    /**
     * <p>Recupera l'indirizzo corrispondente alle coordinate indicate.</p>
     * <p>L'output Ã¨ un oggetto di tipo {@link String}.</p>
     *
     * @param latLng {@link LatLng}.
     * @return l'indirizzo, il testo gia' presente o il placeholder senza indirizzo.
     * @throws IOException se il geocoder fallisce.
     */
    private rx.Observable<String> fetchAddress(LatLng latLng) throws IOException {

        // Because moveMapToLocation copies the shown position into latitude and longitude first,
        // the coordinate test passes on that path. Whether the shortcut applies then depends on
        // the field holding real text, not the placeholder compared case-insensitively, and on
        // userPositioned.
        boolean equals = !TextUtils.isEmpty(addressWidget.getText())
                && !getContext()
                .getString(R.string.usecase_geolocalization_address_placeholder)
                .equalsIgnoreCase(addressWidget.getText().toString())
                && NumberUtils.isApproxEqualDouble(latLng.latitude, latitude)
                && NumberUtils.isApproxEqualDouble(latLng.longitude, longitude);

        // Before the user has been positioned by a last-known fix, an address already in the field
        // is kept instead of being replaced by a geocoder result.
        if (equals && !userPositioned) {

            return rx.Observable.just(String.valueOf(addressWidget.getText()));
        }

        // Geocoding is attempted only with a network connection, and asks for at most one result.
        if(MainApplication.getInstance().isNetworkConnected()) {

            // getFromLocation runs when the chain is subscribed, on the io scheduler.
            // Its IOException therefore reaches the chain's error handler and not the catch in
            // setAddress.
            return rx.Observable.fromCallable(() -> geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1))
                    .map(addresses -> {

                        // No result yields an empty string, which setAddressError then writes into
                        // the field.
                        String address = "";

                        if ((addresses != null) && !addresses.isEmpty()) {
                            Address firstAddress = addresses.get(0);
                            StringBuilder builder = new StringBuilder();

                            // Address lines are joined with ", ". For example, lines "A" and "B"
                            // (max index 1) give "A, B". A max index of -1 skips the loop and
                            // gives an empty string.
                            for (int i = 0; i <= firstAddress.getMaxAddressLineIndex(); i++) {
                                builder.append(address);
                                builder.append(firstAddress.getAddressLine(i));
                                address = ", ";
                            }

                            address = builder.toString();
                        }

                        return address;
                    }).observeOn(rx.schedulers.Schedulers.io())
                    .subscribeOn(rx.schedulers.Schedulers.io());
        }

        // Offline, the field gets the no-address placeholder. This differs from the address
        // placeholder that getAddressValue maps to null.
        return rx.Observable.just(noAddressPlaceholder);
    }

    /**
     * Created once with the view and shared by every reverse-geocode request, so detaching cancels
     * all of them together.
     */
    private rx.subscriptions.CompositeSubscription lastKnownSubscription = new rx.subscriptions.CompositeSubscription();

    /**
     * Imposta il testo dell'indirizzo.
     *
     * @param address indirizzo.
     */
    private void setAddressError(String address) {

        addressError.setError(address);
    }

    /**
     * Joins the address lines the same way fetchAddress does and writes the result through the
     * address widget's own FormState. The returned string is not used by the caller.
     */
    private String setAddressFromAddress (Address address) {

        String addressString = "";

        StringBuilder builder = new StringBuilder();

        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(addressString);
            builder.append(address.getAddressLine(i));
            addressString = ", ";
        }

        addressString = builder.toString();

        addressWidget.getUiModel().setError(addressString);

        return addressString;
    }

    public String getAddressValue() {
        CharSequence text = addressWidget.getText();

        if(text == null) {
            return null;
        }

        // Only the exact address placeholder string is turned into null; the no-address
        // placeholder and any other text are returned as entered.
        return getResources().getString(R.string.usecase_geolocalization_address_placeholder).equals(text.toString())
                ? null : String.valueOf(text);
    }

    public String getCodEventoAga() {
        return codEventoAga;
    }

    /**
     * Null only if the calendar was never created. Within this view, onCreate always creates it
     * during initView.
     */
    public Date getDate() {

        if (calendar == null) {
            return null;
        }

        return calendar.getTime();
    }

    /**
     * Returns the rendered date text, not the calendar; use getDate for the value.
     */
    public String getDateValue() {

        String text = timeWidget.getText();
        return text == null ? null : String.valueOf(text);
    }

    public String getEventoAga() {
        return eventoAga;
    }

    public int getFixedMapDrawableId() {
        return fixedMapDrawableId;
    }

    /**
     * May return -99999.0 when no position was ever set or located.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNoteValue() {
        String text = noteWidget.getText();
        return text == null ? null : String.valueOf(text);
    }

    public String getPhoneNoValue() {
        String text = phoneWidget.getText();
        return text == null ? null : String.valueOf(text);
    }

    private void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    private void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Apre o chiude il pannello laterale.
     *
     * @param isOpened se deve essere aperto o chiuso.
     */
    private void togglePanel(boolean isOpened) {

        // Calls made while a panel animation is running are dropped, not queued.
        if(animating) {
            return;
        }

        // Closing announces SidePanelEvent(false) before the animation begins; opening posts
        // nothing.
        if(!isOpened) {

            bus.api.EventBus.post(new SidePanelEvent(false, this));
        }

        // The closed panel is pushed right by the full root width, which places it just off
        // screen; the open panel sits at translation 0.
        int value = getRootView().getWidth();

        slideContainer.animate()
                .translationX(isOpened ? 0 : value)
                .setDuration(AnimationDurations.getMediumAnimTime())
                .setInterpolator(isOpened ? new OvershootInterpolator() : new AnticipateInterpolator())
                .withStartAction(() -> onHideStart(isOpened))
                .withEndAction(() -> onShowEnd(isOpened));
    }

    /**
     * Esegue l'operazione di refreshing del testo che identifica la data.
     *
     * @param calendar calendario.
     */
    private void setDateText(Calendar calendar) {

        // A null calendar or a missing time widget leaves the text unchanged.
        if(timeWidget != null && calendar != null) {

            String text = DATE_FORMAT.format(calendar.getTime());

            dateError.setError(text);
        }
    }

    private void onDateClick(View view) {

        // Sends the current calendar so the picker opens on it. The answer arrives through the
        // date and time picker events.
        CalendarState calendarToSend = new CalendarState(calendar);

        bus.api.EventBus.post(calendarToSend);
    }

    private void updateMapIfReady() {

        // All three conditions are needed: a location to show, the fragment from initMapFragment,
        // and the ready status from onMapStatusChanged.
        if(lastLocation != null && mapFragment != null && mapReady) {

            moveMapToLocation();
        }
    }

    /**
     * The remaining lifecycle callbacks have no work to do; onStart and onCreate carry all the
     * setup.
     */
    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onLowMemory() {}

    @Override
    public void onResume() {}

    @Override
    public void onStop() {}

    /**
     * True from getLastKnownPosition until onLocationFetched; while it is set, updateLocation
     * fetches instead of using its argument.
     */
    boolean awaitingLastKnown = false;

    /**
     * Becomes true after the first last-known fix and is never cleared, turning off fetchAddress's
     * keep-existing-text shortcut.
     */
    private boolean userPositioned = false;

    /**
     * An ArrayAdapter over Address objects that renders all address lines of each entry and
     * filters through a snapshot of the original list.
     */
    public static final class AddressAdapter extends ArrayAdapter<Address> {

        private List<Address> addresses;

        private List<Address> allAddresses, filteredAddresses;

        private int itemLayoutId;

        public AddressAdapter(Context context, int resource, List<Address> items) {

            super(context, resource, items);

            this.addresses = items;
            // The items must be an ArrayList because of this cast. The clone is a snapshot, so the
            // clear and add calls in publishResults, which change the list the adapter was built
            // on, leave allAddresses intact.
            this.allAddresses = (List<Address>) (((ArrayList<Address>) items).clone());
            this.filteredAddresses = new ArrayList<>();
            this.itemLayoutId = resource;
        }

        @Override
        public Filter getFilter() {

            return addressFilter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, and the row must contain android.R.id.text1;
                // otherwise the text is silently not set.
                convertView = inflater.inflate(itemLayoutId, null);
            }

            // Reads the list passed to the constructor, which is the same list the adapter's clear
            // and add change, so positions match the current contents.
            Address address = addresses.get(position);

            if (address != null) {
                TextView addr = (TextView) convertView.findViewById(android.R.id.text1);
                if (addr != null) {

                    String text = "";
                    StringBuilder builder = new StringBuilder();

                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        builder.append(text);
                        builder.append(address.getAddressLine(i));
                        text = ", ";
                    }

                    text = builder.toString();
                    addr.setText(text);
                }
            }

            return convertView;
        }

        Filter addressFilter = new Filter() {
            @Override
            public CharSequence convertResultToString(Object resultValue) {

                // Only the first address line is used when a chosen entry is turned back into
                // text.
                return ((Address) resultValue).getAddressLine(0);
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                if(constraint != null) {

                    filteredAddresses = new ArrayList<>();

                    // Every address in the snapshot is copied, whatever the constraint text is.
                    for (Address address : allAddresses) {

                            filteredAddresses.add(address);
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredAddresses;
                    filterResults.count = filteredAddresses.size();
                    return filterResults;

                } else {

                    // A null constraint returns empty results with count 0, which publishResults
                    // treats as "leave the list as it is".
                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                List<Address> filteredInfoList = (ArrayList<Address>) results.values;

                // The list is replaced only when there is at least one result, so an empty result
                // never clears what is shown.
                if(results != null && results.count > 0) {

                    // The clear and add calls change the backing list, and notifyDataSetChanged
                    // then redraws the rows from it.
                    clear();

                    for(Address address : filteredInfoList) {

                        add(address);
                    }

                    notifyDataSetChanged();
                }
            }
        };


    }

    /**
     * Evento per richiedere l'ultima posizione nota.
     */
    @bus.api.BusEvent(type = bus.api.BusEvent.EventType.CONTEXT)
    public static class LastKnownLocationRequest {}

    /**
     * Evento inviato all'inizializzazione della view.
     */
    @bus.api.BusEvent(type = bus.api.BusEvent.EventType.CONTEXT)
    public static class InitEvent {}
}
