package cra.sysdata.com.craapp.claim;

/**
 * Riceve le azioni sulle righe delle liste dei sinistri con l'oggetto di dettaglio della riga:
 * onSuccess apre (dettaglio o modifica della bozza), onError cancella la bozza.
 */
public interface ResultListener2 {

    void onSuccess(Object event);

    void onError(Object event);
}
