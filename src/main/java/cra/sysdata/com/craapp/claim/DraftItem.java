package cra.sysdata.com.craapp.claim;

import java.util.Date;

/**
 * Bozza di denuncia in lista: titolo, data di ultima modifica e la chiave della bozza, restituita
 * al listener per modificarla o cancellarla.
 */
public class DraftItem extends ClaimItem {

    private final String title2;
    private final String displayDate;
    private final Object dettaglio;

    public DraftItem(String title2, Date date, String displayDate, Object dettaglio) {
        super("", date);
        this.title2 = title2;
        this.displayDate = displayDate;
        this.dettaglio = dettaglio;
    }

    public String getTitle2() {
        return title2;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Object getDettaglio() {
        return dettaglio;
    }
}
