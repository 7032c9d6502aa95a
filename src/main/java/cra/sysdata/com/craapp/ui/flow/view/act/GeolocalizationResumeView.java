/*
 * Shows a location summary inside a workflow recap: a title, phone, time and note rows, and a map
 * from the hosting Activity. create() fills the rows and keeps the whole view GONE until resume
 * data is present. initViews calls the lifecycle methods itself during construction. Of those,
 * only onResume does work: it looks up the CraMapFragment and starts it, before any target is
 * known. Map status callbacks then reach updateMap, which centres a marker on targetLocation or
 * shows a placeholder. Detaching unregisters from EventBus and removes the map fragment.
 */
package cra.sysdata.com.craapp.ui.flow.view.act;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevia.extmodule_network_aznow.data.rest.model.GeolocalizationResume;
import com.zennevia.extmodule_network_aznow.data.rest.model.ResumeTitle;

import bus.api.EventBus;
import cra.sysdata.com.craapp.mvp.view.LifecycleListener;
import cra.sysdata.com.craapp.ui.fragment.CraMapFragment;
import cra.sysdata.com.craapp.utils.DateUtils;

import it.allianz.mycare.R;

import java.text.DateFormat;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Questo oggetto e' usato in sede di riepilogo durante l'esecuzione di un workflow quando questo termina con un nodo di risposta di tipo
 * geolocalizzazione. Mostra i dati di localizzazione del riepilogo: telefono, orario, nota e posizione sulla mappa.
 */
public class GeolocalizationResumeView extends RelativeLayout implements LifecycleListener, CraMapFragment.OnMapStatusListener {

    /**
     * Used only to log failures when removing the map fragment.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(GeolocalizationResumeView.class);

    /**
     * One formatter is shared by all instances. The pattern gives two-digit day and month, a
     * four-digit year and 24-hour time.
     */
    private static final DateFormat DATE_FORMAT = DateUtils.createFormat("dd/MM/yyyy HH:mm");

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // STATIC METHODS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Crea una nuova {@link GeolocalizationResumeView} impostando i dati passati come attributi dell'oggetto.
     * 
     * @param resumeData
     *            il {@link GeolocalizationResume} che modella il riepilogo per le sezioni ACT_GEOLOCALIZATION
     * @return
     *         un {@link GeolocalizationResumeView} nel quale sono stati inseriti i dati di riepilogo
     */
    public static GeolocalizationResumeView create(final Context context,
            final GeolocalizationResume resumeData,
            final ResumeTitle titleData) {

        // Constructing the view already inflates the layout and attaches the map fragment, so the
        // data below is set on a live map.
        final GeolocalizationResumeView view = new GeolocalizationResumeView(context);
        // TITLE
        if (titleData != null) {
            // setTitle hides the title when the text is null or empty.
            final String text = titleData.getText();
            view.setTitle(text);
        }
        // RESUME
        view.setVisibility(View.GONE);
        // With null resumeData the view stays GONE. It becomes VISIBLE only after every row has
        // been filled.
        if (resumeData != null) {
            // The empty provider string is irrelevant here; the Location serves only as a latitude
            // and longitude holder.
            Location location = new Location("");
            location.setLatitude(resumeData.getLatitude());
            location.setLongitude(resumeData.getLongitude());
            view.setContactPhone(resumeData.isPhoneVisible(), resumeData.getPhone());
            view.setTime(resumeData.isTimeVisible(), resumeData.getTime());
            view.setNoteText(resumeData.isNoteVisible(), resumeData.getNote());
            // If either coordinate is exactly 0, no target is set and updateMap shows the
            // placeholder. For example, latitude 45.0 with longitude 0.0 is skipped.
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                view.setTargetLocation(location);
            }
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // FIELDS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private ViewGroup telephoneContainer;
    private ViewGroup timeContainer;

    private ViewGroup noteContainer;

    private TextView timeText;
    private TextView telephoneText;

    private TextView noteText;

    private TextView titleText;

    /** La location che rappresenta la destinazione */
    private Location targetLocation;

    /** La {@link CraMapFragment} usata per la mappa */
    private CraMapFragment mapFragment;

    private boolean mapInteractionLocked;

    private Calendar calendar;

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // METHODS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onLowMemory() {
    }

    /**
     * Removal happens only when the context is an Activity. commitAllowingStateLoss lets it go
     * through even after the Activity has saved its state. Failures are logged, not rethrown. The
     * mapFragment field keeps its reference afterwards.
     */
    private void removeMapFragment() {
        if (mapFragment != null) {
            if (getContext() instanceof Activity) {
                // rimuovo la mia CraMapFragment
                final Activity activity = (Activity) getContext();
                final FragmentManager fragmentManager = activity.getFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                try {
                    transaction.remove(mapFragment)
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                    LOGGER.error("failed removing fragment ", e);
                }
            }
        }
    }

    private void attachMapFragment() {
        if (getContext() instanceof Activity) {
            // recupero la fragment della mappa dal layout
            Activity activity = (Activity) getContext();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // The layout must hold a CraMapFragment with this id; otherwise the next line fails on
            // null. Each onResume repeats the lookup and calls initMap again.
            mapFragment = (CraMapFragment) fragmentManager
                    .findFragmentById(R.id.act_geolocalization_map_view);
            mapFragment.setStatusListener(this);
            mapFragment.initMap();
        }
    }

    private void updateTimeText() {
        if (timeContainer != null) {
            // calendar must be set first; setTime does that before calling this method.
            final String formattedDate = DATE_FORMAT.format(calendar.getTime());
            if (TextUtils.isEmpty(formattedDate)) {
                // se la data non e' valorizzata
                timeContainer.setVisibility(View.GONE);
            } else {
                // mostro e valorizzo
                timeText.setText(formattedDate);
                timeContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Si aggiorna la mappa se pronta e settato il target della {@link Location}
     */
    private void updateMap() {
        // se non c'e' la mappa non faccio nulla
        if (mapFragment == null) {
            return;
        }
        // Without a target no marker is drawn, but the placeholder step below still runs.
        if (targetLocation != null) {
            final double targetLatitude = targetLocation.getLatitude();
            final double targetLongitud = targetLocation.getLongitude();
            mapFragment.showMarkerAndCenter(targetLatitude, targetLongitud, true, true);
        }
        // The placeholder is hidden when a target exists and shown otherwise. It is looked up on
        // every call.
        View LL_mapPlaceHolder = findViewById(R.id.act_geolocalization_place_holder);
        if (LL_mapPlaceHolder != null) {
            LL_mapPlaceHolder.setVisibility(targetLocation != null ? GONE : VISIBLE);
        }
    }

    protected void initViews(final Context context,
            final AttributeSet attrs,
            final int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_act_geolocalization_resume_view, this, true);
        ViewGroup addressContainer = findViewById(R.id.act_geolocalization_address_container);
        telephoneContainer = findViewById(R.id.act_geolocalization_telephone_container);
        timeContainer = findViewById(R.id.act_geolocalization_time_container);
        noteContainer = findViewById(R.id.act_geolocalization_note_container);
        TextView addressText = findViewById(R.id.act_geolocalization_address);
        telephoneText = findViewById(R.id.act_geolocalization_telephone);
        timeText = findViewById(R.id.act_geolocalization_time);
        noteText = findViewById(R.id.act_geolocalization_box_note);
        titleText = findViewById(R.id.act_title_view);
        // These calls stand in for a host lifecycle. Only onResume has a body, so the map fragment
        // is attached during construction, and the context must be an Activity holding it.
        onStart();
        onCreate(null);
        onResume();
    }

    @Override
    public void onMapStatusChanged(boolean ready) {
        // Traced: onMapStatusChanged(false) sets the flag, disables gestures, enables pinch and
        // calls updateMap. onMapStatusChanged(true) only clears the flag.
        if (!ready) {
            mapInteractionLocked = true;
        } else {
            mapInteractionLocked = false;
        }
        if (mapInteractionLocked) {
            mapFragment.setGesturesEnabled(false);
            mapFragment.setPinchEnabled2(true);
            updateMap();
        }
    }

    /**
     * The note row shows only when visible is true and the text is non-empty. Both other cases
     * hide it.
     */
    public void setNoteText(boolean visible, String string) {
        if (noteContainer != null) {
            if (visible == false) {
                // se la nota non e' visibile
                noteContainer.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(string)) {
                    // se la nota non e' valorizzata
                    noteContainer.setVisibility(View.GONE);
                } else {
                    // mostro e valorizzo
                    noteText.setText(string);
                    noteContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * @return the targetLocation
     */
    public Location getTargetLocation() {
        return this.targetLocation;
    }

    /**
     * @param targetLocation
     *            the targetLocation to set
     */
    public void setTargetLocation(Location targetLocation) {
        // Only stores the target; the map is not refreshed here. updateMap reads it on the next
        // map status callback.
        this.targetLocation = targetLocation;
    }

    public void setContactPhone(boolean visible, String string) {
        if (telephoneContainer != null) {
            if (visible == false) {
                // se il telefono non e' visibile
                telephoneContainer.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(string)) {
                    // se il telefono non e' valorizzato
                    telephoneContainer.setVisibility(View.GONE);
                } else {
                    // mostro e valorizzo
                    telephoneText.setText(string);
                    telephoneContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * time is read as epoch milliseconds. Zero or a negative value hides the row. A positive value
     * is loaded into a new Calendar and formatted by updateTimeText.
     */
    public void setTime(boolean visible, long time) {
        if (visible == false) {
            timeContainer.setVisibility(GONE);
        } else {
            if (time > 0) {
                // setto il tempo sul label
                calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                updateTimeText();
            } else {
                // se la data non e' valorizzata
                if (timeContainer != null) {
                    timeContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setTitle(String string) {

        if (titleText != null) {
            if (TextUtils.isEmpty(string)) {
                // se il titolo non e' valorizzato
                titleText.setVisibility(View.GONE);
            } else {
                // mostro e valorizzo
                titleText.setText(string);
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
        // The map fragment is removed on every detach, after unregistering from the bus.
        removeMapFragment();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        // Re-runs the fragment lookup and initMap each time it is called.
        attachMapFragment();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public GeolocalizationResumeView(Context context) {
        this(context, null);
    }

    public GeolocalizationResumeView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GeolocalizationResumeView(Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        // initViews runs after the RelativeLayout is set up, so the inflated children attach to
        // this view.
        initViews(context, attrs, defStyle);
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // GETTERS & SETTERS
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

    public String getNodeId() {
        // A fixed section identifier for this summary type.
        return "ACT_GEOLOCALIZATION";
    }

}
