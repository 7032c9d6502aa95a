package cra.sysdata.com.craapp.claim;

/**
 * Stato di un sinistro come lo invia il server (value) con il testo mostrato in lista.
 */
public enum InjuryStatus {

    OPEN("APERTO", "Aperto"),
    IN_PROGRESS("IN LAVORAZIONE", "In lavorazione"),
    CLOSED("CHIUSO", "Chiuso"),
    SENDED("INVIATO", "Inviata");

    private final String value;
    private final String text;

    InjuryStatus(String value, String text) {
        this.value = value;
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Lo stato con quel valore, senza distinguere maiuscole e minuscole; un valore sconosciuto
         * o null è {@link #OPEN}.
         */
        public static InjuryStatus fromValue(String value) {
            for (InjuryStatus status : values()) {
                if (status.value.equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return OPEN;
        }
    }
}
