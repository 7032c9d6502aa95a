package cra.sysdata.com.craapp.utils;

import java.util.Locale;

/**
 * Porta un identificativo (codice fiscale, partyId) alla forma inviata al motore push: senza
 * spazi iniziali e finali e in maiuscolo. Un valore null resta null.
 */
public class IdNormalizer {

    private IdNormalizer() {
    }

    public static String normalize(String id) {
        return id != null ? id.trim().toUpperCase(Locale.ROOT) : null;
    }
}
