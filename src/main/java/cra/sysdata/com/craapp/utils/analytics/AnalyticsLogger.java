package cra.sysdata.com.craapp.utils.analytics;

import android.content.Context;

/**
 * Analytics backend contract. Each method returns a logger so calls can be chained; both
 * implementations shown return themselves.
 */
public interface AnalyticsLogger {

    /**
     * Inizializza il logger con le opzioni passate.
     */
    AnalyticsLogger init(Context context, Object... options);

    /**
     * Logga un evento con le informazioni indicate.
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     */
    AnalyticsLogger trackEvent(String categoryId, String actionId, String labelId);

    /**
     * Logga un evento con le informazioni indicate.
     *
     * @param categoryId Categoria dell'evento.
     * @param actionId   Azione dell'evento.
     * @param labelId    Eventuale etichetta dell'evento.
     * @param value      Eventuale valore dell'evento.
     */
    AnalyticsLogger trackEventWithValue(String categoryId, String actionId, String labelId, Long value);

    /**
     * Logga il tracking di una visualizzazione di schermata, per il
     * nome indicato.
     *
     * @param pageId Nome della schermata da loggare.
     */
    AnalyticsLogger trackScreen(String pageId);


}
