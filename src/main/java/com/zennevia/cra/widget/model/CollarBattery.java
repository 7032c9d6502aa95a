/*
 * Models a collar's battery for a data-bound view: name, model, level, status text, icons, colour
 * and last-seen time are all observable fields. The static create method is the main entry point:
 * it takes a status string and derives from it the battery icon, text colour, status icon and the
 * inactive and powered flags, then fills a Builder and builds. The private constructor pushes
 * every builder value through the public setters, which may also be called later to update a bound
 * view.
 */
package com.zennevia.cra.widget.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.zennevia.cra.widget.ColorIds;
import com.zennevia.cra.widget.DrawableIds;

public class CollarBattery {


    public final ObservableField<String> status = new ObservableField<>();
    public final ObservableField<Integer> batteryLevel = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> model = new ObservableField<>();
    /**
     * Colour and drawable ids are stored boxed; since the constructor runs every setter, these
     * integer fields are never null after construction, though string fields hold null when the
     * builder had no value.
     */
    public final ObservableField<Integer> textColor = new ObservableField<>();
    public final ObservableField<String> detailText = new ObservableField<>();
    public final ObservableField<String> extraText = new ObservableField<>();
    public final ObservableField<Integer> statusIcon = new ObservableField<>();
    public final ObservableField<Integer> batteryIcon = new ObservableField<>();
    public final ObservableField<Boolean> inactive = new ObservableField<>();
    public final ObservableField<String> lastSeen = new ObservableField<>();
    public final ObservableBoolean powered = new ObservableBoolean();

    private CollarBattery(Builder builder) {
        setStatus(builder.status);
        setBatteryLevel(builder.batteryLevel);
        setName(builder.name);
        setModel(builder.model);
        setDetailText(builder.detailText);
        setExtraText(builder.extraText);
        setBatteryIcon(builder.batteryIcon);
        setInactive(builder.inactive);
        setTextColor(builder.textColor);
        setLastSeen(builder.lastSeen);
        setStatusIcon(builder.statusIcon);
        setPowered(builder.powered);
    }

    /**
     * The status argument must not be null, since equals is called on it and iconForStatus
     * switches on it. Time becomes lastSeen, s becomes detailText and deviceDetails becomes
     * extraText. Tracing "In spegnimento": low battery icon, alert text colour, low battery status
     * icon, inactive true, powered true. Tracing "Spento": normal battery icon and colour, red
     * logout status icon, inactive true, powered false.
     */
    public static CollarBattery create(String name, String model, int batteryLevel, String cycling, String time, String deviceDetails, String s) {

        // Only the exact string "Acceso" counts as active; every other status, including
        // "surriscaldato" and any differently cased text, marks the battery inactive. Powered, in
        // contrast, compares case-insensitively, so "spento" or "SPENTO" also yield false.
        final CollarBattery build = new Builder()
                .setName(name)
                .setBatteryLevel(batteryLevel).setStatus(cycling)
                .setBatteryIcon(cycling.equals("In spegnimento") ? DrawableIds.ic_battery_low : DrawableIds.ic_battery)
                .setModel(model)
                .setTextColor(cycling.equals("In spegnimento") ? ColorIds.sd_collar_alert_text_color : ColorIds.sd_collar_value_text_color)
                .setLastSeen(time)
                .setDetailText(s)
                .setExtraText(deviceDetails)
                .setStatusIcon(iconForStatus(cycling))
                .setInactive(!cycling.equals("Acceso"))
                .setPowered(!"Spento".equalsIgnoreCase(cycling))
                .build();
        return build;
    }

    /**
     * Maps a status to a drawable id by exact, case-sensitive match on three strings; any other
     * status, "Acceso" included, returns 0. Switching on a null string throws
     * NullPointerException.
     */
    public static int iconForStatus(String cycling) {
        int res = 0;
        switch (cycling) {
            case "Spento":
                res = DrawableIds.ic_logout_red;
                break;
            case "In spegnimento":
                res = DrawableIds.ic_battery_low;
                break;
            case "surriscaldato":
                res = DrawableIds.ic_alert_sign;

                break;
        }
        return res;
    }

    public void setLastSeen(String lastSeen) {
        this.lastSeen.set(lastSeen);
    }

    public void setInactive(boolean inactive) {
        this.inactive.set(inactive);
    }

    public void setStatusIcon(int statusIcon) {
        this.statusIcon.set(statusIcon);
    }

    public void setExtraText(String extraText) {
        this.extraText.set(extraText);
    }

    public void setModel(String model) {
        this.model.set(model);
    }

    public void setTextColor(int textColor) {
        this.textColor.set(textColor);
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel.set(batteryLevel);
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public void setStatus(String status) {
        this.status.set(status);
    }

    public void setBatteryIcon(int batteryIcon) {
        this.batteryIcon.set(batteryIcon);
    }

    public void setPowered(boolean powered) {
        this.powered.set(powered);
    }

    public void setDetailText(String detailText) {
        this.detailText.set(detailText);
    }


    /**
     * Defaults describe a battery with status "Spento", level 0, the normal battery icon, no
     * status icon and inactive false; powered and textColor default to false and 0, and the text
     * fields to null.
     */
    public static final class Builder {
        private String name;
        private String model;
        private String detailText;
        private String extraText;
        private String lastSeen;
        private int textColor;
        private boolean powered;
        private String status = "Spento";
        private int batteryLevel = 0;
        private int batteryIcon = DrawableIds.ic_battery;
        private int statusIcon = 0;
        private boolean inactive = false;

        public Builder() {
        }

        public CollarBattery build() {
            return new CollarBattery(this);
        }

        public Builder setLastSeen(String val) {
            lastSeen = val;
            return this;
        }


        public Builder setStatusIcon(int val) {
            statusIcon = val;
            return this;
        }

        public Builder setExtraText(String val) {
            extraText = val;
            return this;
        }

        public Builder setModel(String val) {
            model = val;
            return this;
        }

        public Builder setTextColor(int val) {
            textColor = val;
            return this;
        }

        public Builder setBatteryLevel(int val) {
            batteryLevel = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setStatus(String val) {
            status = val;
            return this;
        }

        public Builder setBatteryIcon(int val) {
            batteryIcon = val;
            return this;
        }

        public Builder setPowered(boolean val) {
            powered = val;
            return this;
        }


        public Builder setInactive(boolean val) {
            inactive = val;
            return this;
        }

        public Builder setDetailText(String val) {
            detailText = val;
            return this;
        }
    }
}
