package cra.sysdata.com.craapp.presentation.tracking;

/**
 * Conserva il payload del modulo non attivo aperto dalla dashboard, finché la modale prodotto non
 * lo consuma.
 */
public final class PendingModuleHolder {

    public static final PendingModuleHolder INSTANCE = new PendingModuleHolder();

    private Object pending;

    private PendingModuleHolder() {
    }

    public void setPending(Object pending) {
        this.pending = pending;
    }
}
