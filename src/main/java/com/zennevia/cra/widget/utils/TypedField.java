/*
 * Describes a field by numeric code, name and Java type, with an optional label, a required flag,
 * a level and an offset. The three-argument constructor sets none of the optional parts, and each
 * four-argument constructor sets one of them and leaves the rest zeroed or false. Only level can
 * change afterwards.
 */
package com.zennevia.cra.widget.utils;

public class TypedField {
    private String name;
    private int code;
    private Class<?> type;
    private int level;
    private String label;
    private boolean required;
    private int offset;

    public TypedField(int code, String name, Class<?> type) {
        this.code = code;
        this.name = name;
        this.type = type;
        this.level = 0;
        this.required=false;
        this.offset=0;
    }

    public Class<?> getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null unless the String constructor was used.
     */
    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * True only when the boolean constructor was given true.
     */
    public boolean isRequired() {
        return required;
    }

    /**
     * The one mutator; every constructor starts level at 0.
     */
    public void setLevel(int level) {
        this.level = level;
    }
    public TypedField(int code,String name,Class<?> type,int level){
        this.code=code;
        this.name=name;
        this.type=type;
        this.level=0;
        this.offset=level;
        this.required=false;
    }
    public TypedField(int code,String name,Class<?> type,String label){
        this.code=code;
        this.name=name;
        this.type=type;
        this.level=0;
        this.required=false;
        this.offset=0;
        this.label=label;
    }
    public TypedField(int code,String name,Class<?> type,boolean required){
        this.code=code;
        this.name=name;
        this.type=type;
        this.level=0;
        this.required=required;
        this.offset=0;
    }
}
