/*
 * Sends analytics events and screen views to Google Analytics through a Tracker, and offers static
 * helpers that turn wizard action codes and form state into labels, texts and counts. The
 * interface methods forward to setup, sendEvent and sendScreen, which narrow down to
 * sendEventWithValue and sendScreenView, the only two methods that build and send hits. All of
 * them share the tracker field: it is null until setup succeeds, and while null each hit is
 * dropped with an error log. Instance methods return this for chaining, and failures are caught
 * and logged rather than thrown.
 */
package cra.sysdata.com.craapp.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zennevia.extmodule_network_aznow.model.HelpQuestion;
import com.zennevia.extmodule_network_aznow.model.WizardStep;
import com.zennevia.extmodule_network_aznow.model.DetailStep;

import androidx.core.util.Pair;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.utils.AddressUtils;

import app.session.store.FormContext;
import app.session.store.UserInput;
import app.session.store.InputMap;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsLogger implements AnonymizableAnalyticsLogger {

    /**
     * slf4j logger for the debug trace of each sent hit and for the error logs that take the place
     * of thrown exceptions.
     */
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(GoogleAnalyticsLogger.class);

    /**
     * Created by setup from R.xml.app_tracker; stays null if setup was not called or failed, which
     * is why every send and setAnonymizeIp checks it first.
     */
    private Tracker tracker;
    private GoogleAnalytics analytics;

    /**
     * Appended to the caller's dimensions on every screen view when non-null and non-empty.
     */
    private List<Pair<Integer, String>> customDimensions;

    private GoogleAnalyticsLogger() {
    }

    /**
     * For example "ACT_CHOOSE_PHOTO_RESUME" gives "foto", and both "ACT_LINK_WEBVIEW" and
     * "ACT_GEOLOCATOR" give "link_webview". Unknown codes give null, while a null code throws
     * NullPointerException from the String switch.
     */
    public static String getActionLabel(String actionCode) {
        switch (actionCode) {
            case "ACT_LINK_WEBVIEW":
                return "link_webview";
            case "ACT_CHOOSE_PHOTO":
            case "ACT_CHOOSE_PHOTO_ONLY":
            case "ACT_CHOOSE_PHOTO_RESUME":
                return "foto";
            case "ACT_TESTO_ACCORDION":
                return "accordion";
            case "ACT_MULTIACCORDION":
                return "accordion_multiplo";
            case "ACT_CONDIVIDI_PRODOTTO_ACCORDION":
                return "condividi_prodotto_accordion";
            case "ACT_CONDIVIDI_PRODOTTO":
                return "condividi_prodotto";
            case "ACT_COVERAGE":
                return "controllo_rca";
            case "ACT_CHECKLIST":
                return "checklist";
            case "ACT_TELEPHONE_2":
                return "chiama";
            case "ACT_GEOLOCALIZATION":
                return "geolocalizzazione";
            case "ACT_ASSISTENCE":
            case "ACT_ASSISTENCE_EMAIL":
                return "assistance";
            case "ACT_FNOL":
                return "fnol";
            case "ACT_GEOLOCATOR":
                return "link_webview";
            case "ACT_OGGETTO_GRAFICO":
                return "grafici";
            case "ACT_TESTIMONE":
                return "testimone";
            case "ACT_NO_MODULO_CAI":
                return "no_modulo_cai";
            case "ACT_EMERGENZA_ESTERO":
                return "emergenza_estero";
            case "QUE_DOMANDA_NORMALE":
            case "QUE_DOMANDA_HTML":
            case "QUE_DOMANDA_NUMERO_VEICOLI":
                return "multiple_choice";
            case "QUE_DOMANDA_SI_NO":
                return "yes_no";
            default:
                return null;
        }
    }

    /**
     * actionType selects both the step getter and whether the secure formatter is used. The step
     * must be of the type the matching case casts to, DetailStep for the ACT_ cases that read text
     * and HelpQuestion for the QUE_ cases, or a ClassCastException leaves the method, since
     * nothing here catches it. Unlike getActionLabel, "ACT_CHECKGARANZIE" is handled here.
     */
    public static String getActionText(String actionType, WizardStep step) {

        // Cases that only break keep this empty string and go to the plain formatter; only the
        // default case passes null.
        String actionText = "";
        // Set to true by every case that reads text from the step.
        boolean security = false;

        switch (actionType) {

            case "ACT_LINK_WEBVIEW":
                break;

            case "ACT_CHOOSE_PHOTO":
                actionText = ((DetailStep) step).getSingleText();
                security = true;
                break;

            case "ACT_TESTO_ACCORDION":
                actionText = ((DetailStep) step).getBeginText();
                security = true;
                break;

            case "ACT_MULTIACCORDION":
                actionText = ((DetailStep) step).getBeginText();
                security = true;
                break;

            case "ACT_CHOOSE_PHOTO_RESUME":
                actionText = ((DetailStep) step).getSingleText();
                security = true;
                break;

            case "ACT_CHOOSE_PHOTO_ONLY":
                actionText = ((DetailStep) step).getSingleText();
                security = true;
                break;

            case "ACT_CONDIVIDI_PRODOTTO_ACCORDION":
                actionText = ((DetailStep) step).getBeginText();
                security = true;
                break;

            case "ACT_CONDIVIDI_PRODOTTO":
                actionText = ((DetailStep) step).getBeginText();
                security = true;
                break;

            case "ACT_COVERAGE":
                break;

            case "ACT_CHECKGARANZIE":
            case "ACT_CHECKLIST":
                actionText = ((DetailStep) step).getBeginText();
                security = true;
                break;

            case "ACT_TELEPHONE_2":
                actionText = ((DetailStep) step).getBeginText();
                security = true;
                break;

            case "ACT_GEOLOCALIZATION":
                actionText = ((DetailStep) step).getLayerBlue();
                security = true;
                break;

            case "ACT_ASSISTENCE":
                break;

            case "ACT_ASSISTENCE_EMAIL":
                break;

            case "ACT_FNOL":
                // ACT_FNOL takes a fixed title from the app resources instead of the step, so step
                // is not read and the plain formatter is used.
                Context appContext = MainApplication.getInstance();
                actionText = appContext.getString(R.string.usecase_fnol_title);
                break;

            case "ACT_GEOLOCATOR":
                break;

            case "QUE_DOMANDA_NORMALE":
                actionText = (((HelpQuestion) step).getHelpTextBegin());
                security = true;
                break;

            case "QUE_DOMANDA_NUMERO_VEICOLI":
                actionText = (((HelpQuestion) step).getHelpTextBegin());
                security = true;
                break;

            case "QUE_DOMANDA_SI_NO":
                actionText = (((HelpQuestion) step).getHelpTextBegin());
                security = true;
                break;

            case "QUE_DOMANDA_HTML":
                actionText = (((HelpQuestion) step).getHelpTextBegin());
                security = true;
                break;

            case "ACT_OGGETTO_GRAFICO":
                break;

            case "ACT_TESTIMONE":
                break;

            case "ACT_NO_MODULO_CAI":
                break;

            case "ACT_EMERGENZA_ESTERO":
                break;

            default:
                actionText = null;
                break;
        }

        // For example "QUE_DOMANDA_SI_NO" sends the question's help text to formatSecureText,
        // while "ACT_COVERAGE" sends "" to formatText.
        if (security) {
            return AddressUtils.formatSecureText(actionText, true);
        } else {
            return AddressUtils.formatText(actionText, true);
        }
    }

    /**
     * Counts the form inputs whose isEmpty() is false and returns that count minus one, never
     * below 0; for example 3 non-empty inputs out of 5 keys give 2, and 1 or 0 non-empty inputs
     * give 0. A null context, input map or key list also gives 0.
     */
    public static int countVisibleItems(FormContext context) {
        if (context == null) {
            return 0;
        }
        InputMap<UserInput> map = context.getInputMap();
        if (map == null || map.getKeys() == null) {
            return 0;
        }
        List<UserInput> list = new ArrayList<>();
        // getKeys() is read again on every pass, and each input is fetched from the map by its key
        // in key order.
        for (int i = 0; i < map.getKeys().size(); i++) {
            Integer exId = map.getKeys().get(i);
            UserInput item = map.get(exId);
            if (!item.isEmpty()) {
                list.add(item);
            }
        }

        int size = 0;
        if (!list.isEmpty()) {
            size = list.size() - 1;
        }
        return size;

    }

    /**
     * Null becomes "" so the debug log shows an empty field instead of "null"; other values go
     * through String.valueOf.
     */
    private static String safeString(Object s) {
        if (s == null)
            return "";
        return String.valueOf(s);
    }

    /**
     * Renders pairs for the debug log, one "first: second" per indented line; for example [(1,
     * "a"), (2, "b")] gives a newline, "{", the lines "   1: a," and "   2: b", then "}" on its
     * own line. A null or empty list gives "{}".
     */
    private static <T, S> String formatPairs(List<Pair<T, S>> list) {
        String out = "{}";
        if (list == null || list.isEmpty()) return out;

        StringBuilder builder = new StringBuilder();
        builder.append("\n{");
        int len = list.size();
        for (int i = 0; i < len; i++) {
            Pair<T, S> item = list.get(i);
            if (i != 0) {
                builder.append(",");
            }
            builder.append("\n   ");
            builder.append(String.valueOf(item.first));
            builder.append(": ");
            builder.append(String.valueOf(item.second));
        }
        builder.append("\n}");
        out = builder.toString();
        return out;
    }

    /**
     * Configura secondo le informazioni passate l'analytics logger.
     * {@inheritDoc}
     */
    @Override
    public AnalyticsLogger init(Context context, Object... options) {
        // options are passed along, but setup does not read them.
        return this.setup(context, options);
    }

    /**
     * Logga un evento con le informazioni indicate.
     * {@inheritDoc}
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     */
    @Override
    public AnalyticsLogger trackEvent(String categoryId, String actionId, String labelId) {
        // Goes through sendEvent, which adds a null value and ends in sendEventWithValue.
        return this.sendEvent(categoryId, actionId, labelId);
    }

    /**
     * Logga un evento con le informazioni indicate.
     * {@inheritDoc}
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     * @param value      Eventuale valore dell'evento.
     */
    @Override
    public AnalyticsLogger trackEventWithValue(String categoryId, String actionId, String labelId, Long value) {
        return this.sendEventWithValue(categoryId, actionId, labelId, value);
    }

    /**
     * Logga il tracking di una visualizzazione di schermata, per il
     * nome indicato.
     * {@inheritDoc}
     *
     * @param screenName Nome della schermata da loggare.
     */
    @Override
    public AnalyticsLogger trackScreen(String screenName) {
        // Goes through sendScreen and sendScreenWithDimensions to sendScreenView with no extra
        // dimensions or metrics.
        return this.sendScreen(screenName);
    }

    @Override
    public void setAnonymizeIp(boolean anonymizeIp) {
        // A call made before setup succeeds is not stored, so it has no effect on a tracker
        // created later.
        if (tracker != null) {
            tracker.setAnonymizeIp(anonymizeIp);
        }
    }

    /**
     * Builds the tracker from the app_tracker XML configuration. If anything throws, the error is
     * logged and this is still returned; tracker is then left unchanged, which is null if no
     * earlier setup succeeded, so later hits are dropped.
     */
    public AnonymizableAnalyticsLogger setup(Context context, Object... options) {
        try {
            analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.newTracker(R.xml.app_tracker);
        } catch (Exception e) {
            logger.error("setup ::: Cant' initialize tracker cause " + e.getMessage(), e);
        }
        return this;
    }

    /**
     * Logga un evento con le informazioni indicate.
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     */
    public AnonymizableAnalyticsLogger sendEvent(String categoryId, String actionId, String labelId) {
        // A null value means sendEventWithValue sets no value on the hit.
        return sendEventWithValue(categoryId, actionId, labelId, null);
    }

    /**
     * Logga un evento con le informazioni indicate.
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     * @param value      Eventuale valore dell'evento.
     */
    public AnonymizableAnalyticsLogger sendEventWithValue(String categoryId, String actionId, String labelId, Long value) {
        try {
            // Category and action are required; label may be null or empty and is passed to the
            // builder as is.
            if (!TextUtils.isEmpty(categoryId) && !TextUtils.isEmpty(actionId)) {
                HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                        .setCategory(categoryId)
                        .setAction(actionId)
                        .setLabel(labelId);

                if (value != null) {
                    eventBuilder.setValue(value);
                }

                // The builder is made before this check, so with no tracker the event is built and
                // then dropped with an error log.
                if (tracker != null) {
                    tracker.send(eventBuilder.build());

                    logger.debug("Hit new *EVENT* --->" +
                            "\nLOG_CATEGORY: " + safeString(categoryId) +
                            "\nACTION: " + safeString(actionId) +
                            "\nLOG_LABEL: " + safeString(labelId) +
                            "\nVALUE: " + safeString(value));
                } else {
                    logger.error("trackEvent ::: tracker null! Event won't be tracked!");
                }
            } else {
                logger.error("trackEvent ::: categoryId and/or actionId null or empty! Event won't be tracked!");
            }
        } catch (Exception e) {
            logger.error("trackEvent ::: Can't track event " + categoryId + ":" + actionId + " cause " + e.getMessage(), e);
        }
        return this;
    }

    /**
     * Logga il tracking di una visualizzazione di schermata, per il
     * nome indicato.
     *
     * @param screenName Nome della schermata da loggare.
     */
    public AnonymizableAnalyticsLogger sendScreen(String screenName) {
        return sendScreenWithDimensions(screenName, null);
    }

    /**
     * Logga una schermata su google analytics con le custom dimensions
     * indicate.
     *
     * @param screenName Nome della schermata da loggare.
     * @param customDimensions Le custom dimensions associate.
     */
    public AnonymizableAnalyticsLogger sendScreenWithDimensions(String screenName, List<Pair<Integer, String>> customDimensions) {
        return sendScreenView(screenName, customDimensions, null);
    }

    public AnonymizableAnalyticsLogger sendScreenView(String screenName, List<Pair<Integer, String>> customDimensions,
                                   List<Pair<Integer, Integer>> customMetrics) {
        try {
            // A null or empty screen name drops the hit without touching the tracker.
            if (!TextUtils.isEmpty(screenName)) {
                if (tracker != null) {

                    // The screen name is set on the tracker itself, not on the builder, so it
                    // stays set for hits this tracker sends afterwards.
                    tracker.setScreenName(screenName);

                    HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> screenViewBuilder = new HitBuilders.ScreenViewBuilder();
                    // A null list is replaced so the instance dimensions can be merged into it.
                    if (customDimensions == null) {
                        customDimensions = new ArrayList<>(0);
                    }
                    // Instance dimensions go after the caller's, so the loop below applies them
                    // later.
                    if (this.customDimensions != null && !this.customDimensions.isEmpty()) {
                        customDimensions.addAll(this.customDimensions);
                    }
                    if (customDimensions != null && !customDimensions.isEmpty()) {
                        for (int i = 0; i < customDimensions.size(); i++) {
                            // dim.first is used as the dimension index and dim.second as its value. A null
                            // index throws on unboxing, and the catch then drops the whole hit.
                            Pair<Integer, String> dim = customDimensions.get(i);
                            screenViewBuilder.setCustomDimension(dim.first, dim.second);
                        }
                    }
                    // Metrics are optional; a null or empty list adds none.
                    if (customMetrics != null && !customMetrics.isEmpty()) {
                        for (int i = 0; i < customMetrics.size(); i++) {
                            // pair.first is the metric index and pair.second its value. A null in either
                            // fails on unboxing in the same way.
                            Pair<Integer, Integer> pair = customMetrics.get(i);
                            screenViewBuilder.setCustomMetric(pair.first, pair.second);
                        }
                    }

                    // Reached only after both loops finish; an exception in either loop skips this
                    // send.
                    tracker.send(screenViewBuilder.build());

                    // Prints the merged dimension list, so the instance dimensions show up in the
                    // log too.
                    logger.debug("Hit new *SCREEN* --->"
                            + "\nSCREEN NAME: " + safeString(screenName)
                            + "\nDIMENSIONS: " + formatPairs(customDimensions)
                            + "\nMETRICS: " + formatPairs(customMetrics));
                } else {
                    logger.error("trackScreenView ::: tracker null! Event won't be tracked!");
                }

            } else {
                logger.error("trackScreenView ::: pageName null or empty! Event won't be tracked!");
            }
        } catch (Exception e) {
            // The screen name is included in the error; the caller gets this either way.
            logger.error("trackScreenView ::: Can't track screen " + screenName + " cause " + e.getMessage(), e);
        }
        return this;
    }

}
