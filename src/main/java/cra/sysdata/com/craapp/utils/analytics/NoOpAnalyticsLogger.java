package cra.sysdata.com.craapp.utils.analytics;

import android.content.Context;

import androidx.core.util.Pair;

import java.util.List;

/**
 * Logger that accepts every call and sends nothing. Every method returns this so chained calls
 * keep working.
 */
public class NoOpAnalyticsLogger implements AnonymizableAnalyticsLogger {

    private NoOpAnalyticsLogger() {
    }

    /**
     * Returns a new instance on each call. Since it holds no state, any instance can be used in
     * place of another.
     */
    public static NoOpAnalyticsLogger getInstance() {
        return new NoOpAnalyticsLogger();
    }

    /**
     * Inizializza il logger con le opzioni passate.
     *
     * {@inheritDoc}
     */
    @Override
    public AnalyticsLogger init(Context context, Object... options) {
        return this.setup(context, options);
    }

    /**
     * Logga un evento con le informazioni indicate.
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     *
     *                   {@inheritDoc}
     */
    @Override
    public AnalyticsLogger trackEvent(String categoryId, String actionId, String labelId) {
        return this.sendEvent(categoryId, actionId, labelId);
    }

    /**
     * Logga un evento con le informazioni indicate.
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     * @param value      Eventuale valore dell'evento.
     *
     *                   {@inheritDoc}
     */
    @Override
    public AnalyticsLogger trackEventWithValue(String categoryId, String actionId, String labelId, Long value) {
        return this.sendEventWithValue(categoryId, actionId, labelId, value);
    }

    /**
     * Logga il tracking di una visualizzazione di schermata, per il
     * nome indicato.
     *
     * @param screenName Nome della schermata da loggare.
     *
     *                   {@inheritDoc}
     */
    @Override
    public AnalyticsLogger trackScreen(String screenName) {
        return this.sendScreen(screenName);
    }

    /**
     * Nothing is stored, so this setting has no effect.
     */
    @Override
    public void setAnonymizeIp(boolean anonymizeIp) {

    }

    public AnonymizableAnalyticsLogger setup(Context context, Object... options) {
        return this;
    }

    /**
     * Routes through the same chain as GoogleAnalyticsLogger, so overriding sendEventWithValue or
     * sendScreenView in a subclass covers every entry point.
     */
    public AnonymizableAnalyticsLogger sendEvent(String categoryId, String actionId, String labelId) {
        return sendEventWithValue(categoryId, actionId, labelId, null);
    }

    public AnonymizableAnalyticsLogger sendEventWithValue(String categoryId, String actionId, String labelId, Long value) {
        return this;
    }

    public AnonymizableAnalyticsLogger sendScreen(String screenName) {
        return sendScreenWithDimensions(screenName, null);
    }

    public AnonymizableAnalyticsLogger sendScreenWithDimensions(String screenName, List<Pair<Integer, String>> customDimensions) {
        return sendScreenView(screenName, customDimensions, null);
    }

    public AnonymizableAnalyticsLogger sendScreenView(String screenName, List<Pair<Integer, String>> customDimensionPairs, List<Pair<Integer, Integer>> customMetricPairs) {
        //noop
        return this;
    }
}
