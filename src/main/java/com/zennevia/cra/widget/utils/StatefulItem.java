/*
 * Item record with a name, a count, texts and two untyped payloads fixed at construction. It also
 * holds a SensorConfig state, which is the only field that can be replaced later.
 */
package com.zennevia.cra.widget.utils;

import com.zennevia.cra.widget.model.SensorConfig;

public class StatefulItem extends BaseModel {
    private String name;
    private int count;
    private String title;
    private String description;
    /**
     * Typed as Object, so readers must cast value and extra to whatever the creator stored.
     */
    private Object value;
    private Object extra;
    private SensorConfig state;

    /**
     * Leaves every field null or 0, state included.
     */
    public StatefulItem(){

    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public Object getValue() {
        return value;
    }

    public Object getExtra() {
        return extra;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
    public SensorConfig getState() {
        return state;
    }

    public void setState(SensorConfig state) {
        this.state = state;
    }

    public StatefulItem(String name,int count,String title,String description,Object value,Object extra){
        this.name=name;
        this.count=count;
        this.title=title;
        this.description=description;
        this.value=value;
        this.extra=extra;
    }
}
