package cra.sysdata.com.craapp.claim;

import java.util.Date;

/**
 * Riga delle liste dei sinistri. Usata da sola è il segnaposto (titolo non vuoto, per esempio
 * "Nessun sinistro"); le sottoclassi {@link InjuryItem} e {@link DraftItem} hanno il titolo base
 * vuoto e portano la propria data per l'ordinamento.
 */
public class ClaimItem {

    private final String title;
    private final Date date;

    public ClaimItem(String title) {
        this(title, null);
    }

    public ClaimItem(String title, Date date) {
        this.title = title != null ? title : "";
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public Date getDate() {
        return date;
    }
}
