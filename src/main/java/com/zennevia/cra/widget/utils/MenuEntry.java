/*
 * Menu item record: a title, a numeric code, texts, an optional icon resource, a target class, and
 * enabled and selected flags. Only selected, subtitle and description can change after
 * construction, so a list can mark the current entry or change its text in place.
 */
package com.zennevia.cra.widget.utils;

public class MenuEntry extends BaseModel {
    private String title;
    private int code;
    private String subtitle;
    private String description;
    private Class targetClass;
    private boolean enabled;
    /**
     * Boxed so it can be null when an entry has no icon; callers must check before unboxing.
     */
    private Integer iconRes;
    /**
     * Starts false in every constructor; only setSelected changes it.
     */
    private boolean selected=false;

    public MenuEntry(){

    }

    public Class getTargetClass() {
        return targetClass;
    }

    public String getTitle() {
        return title;
    }

    public int getCode() {
        return code;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public MenuEntry(String title,int code,String description,String subtitle,Class targetClass,boolean enabled,Integer iconRes){
        this.title=title;
        this.code=code;
        this.description=description;
        this.subtitle=subtitle;
        this.targetClass=targetClass;
        this.enabled=enabled;
        this.iconRes=iconRes;

    }
    /**
     * Same as the seven-argument form but always creates a disabled entry.
     */
    public MenuEntry(String title,int code,String description,String subtitle,Class targetClass,Integer iconRes){
        this.title=title;
        this.code=code;
        this.description=description;
        this.subtitle=subtitle;
        this.targetClass=targetClass;
        this.enabled=false;
        this.iconRes=iconRes;

    }
}
