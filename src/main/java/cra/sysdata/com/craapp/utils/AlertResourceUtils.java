/*
 * Maps alert data to what the UI shows for it: event type strings become drawable icons, and
 * integer action codes become notification icons, titles, button texts, button backgrounds and an
 * actionable flag. Each method is a stateless static switch, so callers may use them in any order
 * and combine the results for one action code. Methods that return text call
 * MainApplication.getInstance(), so that instance must be available when they run. Inputs that no
 * switch lists yield 0 for resource ids and null for texts.
 */
package cra.sysdata.com.craapp.utils;

import android.text.TextUtils;

import cra.sysdata.com.craapp.MainApplication;

import it.allianz.mycare.R;

public class AlertResourceUtils {

    /**
     * Several event types share one icon; for example both "CLOSED" and "WIFI_CONFIGURED" give
     * ic_event_check. Null, empty and unlisted types give 0.
     */
    public static int getEventIcon(String eventType) {
        int drawableId = 0;
        // This check is needed because a switch on a null String throws NullPointerException; it
        // also sends "" straight to the 0 result.
        if (!TextUtils.isEmpty(eventType)) {
            switch (eventType) {

                case "CLOSED":
                case "WIFI_CONFIGURED":
                    drawableId = R.drawable.ic_event_check;
                    break;

                case "SENSOR_FAULT":
                case "WIFI_NOT_CONFIGURED":
                    drawableId = R.drawable.ic_event_x;
                    break;

                case "POWER_CONSUMPTION_WARNING":
                case "GW_POWER_DOWN_SENSOR_ALARM":
                    drawableId = R.drawable.ic_event_elettricita;
                    break;

                case "POWER_CONSUMPTION_CUT_OFF_ALARM":
                    drawableId = R.drawable.ic_event_installazione_no;
                    break;

                case "BATTERY_LOW_LEVEL_ALARM_SMOKE":
                case "BATTERY_LOW_LEVEL_ALARM_WATER":
                case "BATTERY_LOW_LEVEL_ALARM_PET":
                case "BATTERY_LOW_LEVEL_ALARM":
                    drawableId = R.drawable.ic_event_batteria_scarica;
                    break;

                case "HIGH_TEMP":
                case "SOS_HOME":
                    drawableId = R.drawable.ic_event_avviso;
                    break;

                case "TARGET_AREA_ENTER":
                case "TARGET_AREA_EXIT":
                    drawableId = R.drawable.ic_event_recinto_cane;
                    break;

                case "GAS_SENSOR_ALARM":
                    drawableId = R.drawable.ic_event_gas;
                    break;

                case "SMOKE_SENSOR_ALARM":
                    drawableId = R.drawable.ic_event_fumo;
                    break;

                case "SPIKE_SENSOR_ALARM":
                    drawableId = R.drawable.ic_event_elettricita_2;
                    break;

                // Only the exact value "SOS" lands here; "SOS_HOME" is matched earlier and gets
                // the warning icon instead.
                case "SOS":
                    drawableId = R.drawable.ic_event_pet_move;
                    break;

                case "MOTION_DETECTION_ALARM":
                    drawableId = R.drawable.ic_event_walk;
                    break;

                case "WATER_SENSOR_ALARM":
                    drawableId = R.drawable.ic_event_goccia;
                    break;


            }
        }
        // Still 0 when no case matched; Android never uses 0 as a resource id, so callers can test
        // for it.
        return drawableId;
    }

    /**
     * Ritorna il titolo da mostrare per il caso specificato.
     *
     * @param actionCode L'actionCode per cui fetchare il titolo.
     */
    public static String getTitle(int actionCode) {
        // Only 3003, 3020 to 3022 and 3024 have a title; 3021 and 3022 share the text of 3020, and
        // any other code, including 3023, falls through to null.
        switch (actionCode) {

            case 3003:
                return MainApplication.getInstance().getString(R.string.home_iot_live_view);

            case 3020:
            case 3021:
            case 3022:
                return MainApplication.getInstance().getString(R.string.alarm_pet_button_title);

            case 3024:
                return MainApplication.getInstance().getString(R.string.alarm_pet_update_frequency_button_title);

            default:
                break;
        }

        return null;
    }

    /**
     * Always asks for the non-white variant; for example code 3090 gives ic_notification_warning
     * here.
     */
    public static int getNotificationIcon(int actionCode, boolean connected) {
        return getNotificationIconResource(actionCode, connected, false);
    }

    /**
     * Ottiene l'ID della risorsa da mostrare come notifica per l'azione indicata.
     *
     * @param actionCode   Il codice dell'azione che posso mostrare una notifica.
     * @param white Se <code>true</code>, l'icona della notifica deve essere bianca.
     */
    public static int getNotificationIconResource(int actionCode, boolean connected, boolean white) {

        // white only switches the warning and ok icons to their white versions, and connected is
        // read only for 1001. Worked cases: 3021 with white true gives
        // ic_notification_warning_white; 1001 with connected true gives ic_notification_ok_grey
        // whatever white is; 3091 always gives ic_bell_red.
        switch (actionCode) {
            case 110:
                return R.drawable.ic_notification_message;

            case 3000:
            case 3010:
            case 3040:
            case 3060:
            case 3070:
            case 3100:
                return white ? R.drawable.ic_notification_warning_white : R.drawable.ic_notification_warning;

            case 1001:
                return connected ? R.drawable.ic_notification_ok_grey : R.drawable.ic_notification_ok;

            case 1002:
                return white ? R.drawable.ic_notification_ok_white : R.drawable.ic_notification_ok;

            case 3075:
            case 3076:
                return R.drawable.ic_notification_message;

            case 3090:
                return white ? R.drawable.ic_notification_warning_white : R.drawable.ic_notification_warning;

            case 3091:
                return R.drawable.ic_bell_red;

            case 3003:
            case 3004:
            case 3005:
            case 3006:
                return white ? R.drawable.ic_notification_warning_white : R.drawable.ic_notification_warning;

            case 3020:
                return white ? R.drawable.ic_notification_ok_white : R.drawable.ic_notification_ok;

            case 3021:
            case 3022:
            case 3023:
            case 3024:
            case 3025:
            case 3026:
                return white ? R.drawable.ic_notification_warning_white : R.drawable.ic_notification_warning;

            case 3300:
            case 3301:
            case 3302:
                return R.drawable.ic_notification_message;
        }
        // Codes with no case, for example 3027, give 0.
        return 0;
    }

    /**
     * Ottiene l'ID della risorsa "segnaposto" relativa al caso specificato.
     *
     * @param actionCode L'id dell'azione per cui recuperare l'icona segnaposto.
     */
    public static int getPlaceholderIcon(int actionCode) {
        return 0;
    }

    /**
     * Ottiene l'ID della drawable da usare come background del bottone
     * per il caso specificato.
     *
     * @param actionCode L'id dell'azione per cui fetchare il background dell'icona.
     */
    public static int getButtonBackground(int actionCode) {
        // Only 3091, the one code with both a yes and a no label, gets a button background; every
        // other code gets 0.
        switch (actionCode) {
            case 3091:
                return R.drawable.button_selector;
        }

        return 0;
    }

    /**
     * Ottiene il testo da mostrare come dismiss button per il caso specificato.
     *
     * @param actionCode L'id dell'azione per cui fetchare il testo
     */
    public static String getDismissLabel(int actionCode) {

        // Every code handled by getNotificationIconResource gets the close label here, except
        // 3091, whose "no" text pairs with the "yes" text from getConfirmLabel.
        switch (actionCode) {

            case 110:
            case 1001:
            case 1002:
            case 3000:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3010:
            case 3020:
            case 3021:
            case 3022:
            case 3023:
            case 3024:
            case 3025:
            case 3026:
            case 3040:
            case 3060:
            case 3070:
            case 3075:
            case 3076:
            case 3090:
            case 3100:
            case 3300:
            case 3301:
            case 3302:
                return MainApplication.getInstance().getString(R.string.common_close);

            case 3091:
                return MainApplication.getInstance().getString(R.string.common_no);
        }
        return null;
    }

    /**
     * Ottiene il testo da mostrare come accept button per il caso specificato.
     *
     * @param actionCode L'id dell'azione per cui fetchare il testo
     */
    public static String getConfirmLabel(int actionCode) {
        // 3091 is the only code with a confirm label; all others give null.
        switch (actionCode) {
            case 3091:
                return MainApplication.getInstance().getString(R.string.common_yes);
        }
        return null;
    }

    /**
     * Restituisce il testo da mostrare nel placeholder per il caso identificato
     * dall'action code passato.
     */
    public static String getPlaceholderText(int actionCode) {
        return null;
    }

    /**
     * Restituisce il testo delle informazioni dettagliate per il caso indicato.
     */
    public static String getInfoLabel(int actionCode, boolean shouldCheckInfo) {
        // 110 always gives null; the other listed codes give the info text only when
        // shouldCheckInfo is true, and unlisted codes give null. For example 3091 with
        // shouldCheckInfo true gives common_info, with false null.
        switch (actionCode) {
            case 110:
                return null;

            case 1001:
            case 1002:
            case 3000:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3010:
            case 3020:
            case 3021:
            case 3022:
            case 3023:
            case 3024:
            case 3025:
            case 3026:
            case 3040:
            case 3060:
            case 3070:
            case 3075:
            case 3076:
            case 3090:
            case 3091:
            case 3100:
            case 3300:
            case 3301:
            case 3302:
                if (shouldCheckInfo) {
                    return MainApplication.getInstance().getString(R.string.common_info);
                } else {
                    return null;
                }
        }
        return null;
    }

    /**
     * Indica se il tipo di azione con codice passato supporta delle azioni.
     */
    public static boolean isActionable(int actionCode) {

        // The true set is 3020 plus every code that gets a warning icon in
        // getNotificationIconResource; 110, 1001, 1002, 3075, 3076, 3091 and 3300 to 3302 give
        // false, so 3091 reports false despite its yes/no labels.
        switch (actionCode) {
            case 3000:
            case 3003:
            case 3004:
            case 3005:
            case 3006:
            case 3010:
            case 3020:
            case 3021:
            case 3022:
            case 3023:
            case 3024:
            case 3025:
            case 3026:
            case 3040:
            case 3060:
            case 3070:
            case 3090:
            case 3100:
                return true;

        }

        return false;
    }

}
