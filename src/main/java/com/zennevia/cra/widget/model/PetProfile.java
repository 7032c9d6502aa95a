/*
 * Plain value holder for an entry with a name, an id, a model string, a label, a hint and three
 * optional numeric values (start, min, max). The nested Builder collects values and the
 * package-private constructor copies them through the setters; none of the fields are observable,
 * so views bound to them are not notified of later changes. The title, subtitle and action label
 * getters return name, id and model respectively, giving list rows a uniform interface.
 */
package com.zennevia.cra.widget.model;

public class PetProfile {

    private String name;
    private String hint;
    private String label;

    /**
     * Boxed so an unset bound stays null; callers unboxing these into double must check for null
     * first.
     */
    private Double minValue;
    private Double maxValue;

    private String id;
    private String model;
    /**
     * Also boxed; a builder that never calls setStartValue leaves it null.
     */
    private Double startValue;

    /**
     * Copies each builder value through its setter, so an instance reflects the builder at the
     * moment build is called.
     */
    PetProfile(Builder builder) {
        setId(builder.id);
        setName(builder.name);
        setModel(builder.model);
        setStartValue(builder.startValue);
        setMinValue(builder.minValue);
        setMaxValue(builder.maxValue);
        setLabel(builder.label);
        setHint(builder.hint);
        setActive(builder.active);
    }

    public void setActive(boolean active) {
    }

    /**
     * The geofence name, shown as the title of its list row.
     */
    public String getTitle() {
        return name;
    }

    /**
     * The geofence description (stored as id), shown under the title.
     */
    public String getSubtitle() {
        return id;
    }

    /**
     * The radius as text (stored as model), shown beside the row's actions.
     */
    public String getActionLabel() {
        return model;
    }

    /**
     * Same value as getTitle.
     */
    public String getName() {
        return name;
    }

    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public Double getMinValue() {
        return minValue;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public Double getStartValue() {
        return startValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinValue(Double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setStartValue(Double startValue) {
        this.startValue = startValue;
    }


    /**
     * Not final, so it can be subclassed; every field defaults to null, and active to false.
     */
    public static class Builder {
        private String id;
        private String name;
        private String model;
        private Double startValue;
        private Double minValue;
        private Double maxValue;
        private String label;
        private String hint;
        private boolean active;


        public Builder() {
        }

        /**
         * Later builder changes do not affect an instance already built, since values are copied
         * on construction.
         */
        public PetProfile build() {
            return new PetProfile(this);
        }

        public Builder setActive(boolean active) {
            this.active = active;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setHint(String val) {
            hint = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        public Builder setMinValue(Double val) {
            minValue = val;
            return this;
        }

        public Builder setMaxValue(Double val) {
            maxValue = val;
            return this;
        }

        public Builder setId(String val) {
            id = val;
            return this;
        }

        public Builder setModel(String val) {
            model = val;
            return this;
        }

        public Builder setStartValue(Double val) {
            startValue = val;
            return this;
        }
    }

}
