package cra.sysdata.com.craapp.utils;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Testi HTML del flusso: impostazione su una TextView con i link attivi e composizione dei
 * messaggi con il numero di telefono dell'utente.
 */
public class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    /**
     * Mostra il sorgente HTML con i link cliccabili; un sorgente null svuota la vista.
     */
    public static void applyHtml(TextView view, String src) {
        view.setText(src != null ? Html.fromHtml(src, Html.FROM_HTML_MODE_LEGACY) : null, TextView.BufferType.SPANNABLE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void applyHtmlText(TextView view, String text) {
        applyHtml(view, text);
    }

    /**
     * Il messaggio con il segnaposto %s sostituito dal numero (vuoto se null), reso da HTML a
     * testo. Un messaggio null dà null.
     */
    public static CharSequence formatText(String message, String phoneNumber) {
        if (message == null) {
            return null;
        }
        String text = message.replace("%s", TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber);
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }
}
