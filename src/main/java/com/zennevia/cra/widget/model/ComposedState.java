/*
 * Plain holder that groups a level, label, name and tag with a CardState status and a
 * WidgetConfig, created through the nested Builder. None of its fields are observable, so changing
 * them after construction does not notify bound views. status and config are public fields and
 * also have setters.
 */
package com.zennevia.cra.widget.model;

public class ComposedState {

    private int level;
    private String label;
    private String name;
    private String tag;
    public CardState status;
    public WidgetConfig config;

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public WidgetConfig getConfig() {
        return config;
    }

    public String getTag() {
        return tag;
    }

    public void setLevel(int value) {
        this.level = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setConfig(WidgetConfig config) {
        this.config = config;
    }

    public void setStatus(CardState status) {
        this.status = status;
    }

    public void bindSlider(SliderConfig slider) {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Each Builder value is copied through the matching setter; any Builder field left unset
     * arrives as null for references and as 0 for level.
     */
    private ComposedState(Builder builder) {
        this.setStatus(builder.status);
        this.setConfig(builder.config);
        this.bindSlider(builder.slider);
        this.setLevel(builder.level);
        this.setName(builder.name);
        this.setLabel(builder.label);
        this.setTag(builder.tag);
    }

    /**
     * Each Builder setter returns the same Builder, so calls chain before build(). Calling build()
     * twice gives two separate ComposedState objects that share the same status and config
     * references.
     */
    public static final class Builder {
        private String name;
        private String label;
        private String tag;
        private int level;
        private CardState status;
        private WidgetConfig config;
        private SliderConfig slider;

        public ComposedState build() {
            return new ComposedState(this);
        }

        public Builder setLevel(int val) {
            level = val;
            return this;
        }

        public Builder setConfig(WidgetConfig val) {
            config = val;
            return this;
        }

        public Builder setStatus(CardState val) {
            status = val;
            return this;
        }

        public Builder setLabel(String val) {
            label = val;
            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setTag(String val) {
            tag = val;
            return this;
        }
    }
}
