package cra.sysdata.com.craapp.claim;

import java.util.Date;

/**
 * Bozza di denuncia in lista: titolo, data di ultima modifica e la chiave della bozza, restituita
 * al listener per modificarla o cancellarla.
 */
public class DraftItem extends ClaimItem {

    private final String displayTitle;
    private final String displayDate;
    private final Object dettaglio;

    public DraftItem(String displayTitle, Date date, String displayDate, Object dettaglio) {
        super("", date);
        this.displayTitle = displayTitle;
        this.displayDate = displayDate;
        this.dettaglio = dettaglio;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Object getDettaglio() {
        return dettaglio;
    }
}
