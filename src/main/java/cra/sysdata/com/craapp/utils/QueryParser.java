package cra.sysdata.com.craapp.utils;

/**
 * Lettura dei valori dalle risposte CGI della telecamera, fatte di coppie "chiave=valore"
 * separate da ';', '&', spazi o a capo. Esempio: getValue("cmd=2017;type=3;", "type=") dà "3".
 */
public class QueryParser {

    private QueryParser() {
    }

    /**
     * key comprende il segno "=". Una chiave assente (o un messaggio null) dà la stringa vuota; la
     * chiave vale solo a inizio messaggio o dopo un separatore, così "type=" non trova "devtype=".
     */
    public static String getValue(String message, String key) {
        if (message == null || key == null) {
            return "";
        }
        int from = 0;
        while (true) {
            int index = message.indexOf(key, from);
            if (index < 0) {
                return "";
            }
            if (index == 0 || isSeparator(message.charAt(index - 1))) {
                int start = index + key.length();
                int end = start;
                while (end < message.length() && !isSeparator(message.charAt(end))) {
                    end++;
                }
                return message.substring(start, end);
            }
            from = index + 1;
        }
    }

    private static boolean isSeparator(char c) {
        return c == ';' || c == '&' || c == ' ' || c == '\n' || c == '\r' || c == '\t';
    }
}
