package com.zennevia.cra.widget.utils;

import java.io.Serializable;

/**
 * One answer row of an onboarding step: its title, its subtitle and whether it starts checked.
 * A null checked flag counts as unchecked.
 */
public class AnswerData implements Serializable {

    private final String title;
    private final String subtitle;
    private final boolean checked;

    public AnswerData(String title, String subtitle, Boolean checked) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked != null && checked;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isChecked() {
        return checked;
    }
}
