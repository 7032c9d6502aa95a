package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Utility di formattazione dei testi: etichette per gli analytics, nomi di contatto, valori dei
 * parametri di query e durate. Un testo null resta null.
 */
public class AddressUtils {

    private AddressUtils() {
    }

    /**
     * Testo ripulito dagli spazi iniziali e finali.
     */
    public static String formatText(String text) {
        return text != null ? text.trim() : null;
    }

    /**
     * Con asLabel true il testo diventa un'etichetta: minuscolo, senza tag HTML, con gli spazi
     * sostituiti da "_". Esempio: "Foto  Danno" diventa "foto_danno".
     */
    public static String formatText(String text, boolean asLabel) {
        String result = formatText(text);
        if (result != null && asLabel) {
            result = result.replaceAll("<[^>]*>", " ").trim().replaceAll("\\s+", "_").toLowerCase(Locale.ROOT);
        }
        return result;
    }

    /**
     * Come {@link #formatText(String, boolean)}, ma le cifre diventano "x", così un dato personale
     * (telefono, targa, codice) non esce nelle etichette.
     */
    public static String formatSecureText(String text, boolean asLabel) {
        String result = formatText(text, asLabel);
        return result != null ? result.replaceAll("[0-9]", "x") : null;
    }

    public static String formatMessage(String message, boolean asLabel) {
        return formatText(message, asLabel);
    }

    public static String format(String key, boolean asLabel) {
        return formatText(key, asLabel);
    }

    /**
     * Forma normale NFC del valore, così un carattere accentato ha una sola codifica.
     */
    public static String normalize(String value) {
        return value != null ? Normalizer.normalize(value, Normalizer.Form.NFC) : null;
    }

    /**
     * Nome e cognome separati da uno spazio; una parte vuota è omessa, entrambe vuote danno null.
     */
    public static String joinNames(String firstName, String lastName) {
        String first = formatText(firstName);
        String last = formatText(lastName);
        if (TextUtils.isEmpty(first)) {
            return TextUtils.isEmpty(last) ? null : last;
        }
        return TextUtils.isEmpty(last) ? first : first + " " + last;
    }

    public static String formatDuration(long millis) {
        return millis + " ms";
    }
}
