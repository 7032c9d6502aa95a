package cra.sysdata.com.craapp.claim;

import java.util.Date;

/**
 * Sinistro o segnalazione mostrato in lista: titolo, stato, numero, data e l'oggetto di dettaglio
 * restituito al listener quando si apre il dettaglio.
 */
public class InjuryItem extends ClaimItem {

    private final String displayTitle;
    private final InjuryStatus status;
    private final String number;
    private final String displayDate;
    private final Object dettaglio;

    public InjuryItem(String displayTitle, InjuryStatus status, String number, Date date, String displayDate, Object dettaglio) {
        super("", date);
        this.displayTitle = displayTitle;
        this.status = status;
        this.number = number;
        this.displayDate = displayDate;
        this.dettaglio = dettaglio;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public InjuryStatus getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public Object getDettaglio() {
        return dettaglio;
    }
}
