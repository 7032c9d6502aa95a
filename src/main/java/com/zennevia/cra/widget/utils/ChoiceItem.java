/*
 * Mutable option entry for a choice list: a display label, the value it stands for, and whether it
 * is checked and expanded. All four fields have setters, so a list can update an item in place.
 */
package com.zennevia.cra.widget.utils;

public class ChoiceItem extends  BaseModel{
    private String label;
    private String value;
    private boolean checked;
    private boolean expanded;

    public ChoiceItem(){

    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Shorthand for the four-argument form with expanded false, so a new item starts collapsed.
     */
    public ChoiceItem(boolean checked,String label,String value){
        this.checked=checked;
        this.label=label;
        this.value=value;
        this.expanded=false;
    }
    public ChoiceItem(boolean checked,String label,String value,boolean expanded){
        this.checked=checked;
        this.label=label;
        this.value=value;
        this.expanded=expanded;
    }
}
