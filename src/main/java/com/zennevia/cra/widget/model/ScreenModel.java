/*
 * Groups a FormConfig, WidgetConfig and SliderConfig for one screen, built through a nested
 * Builder whose private constructor passes each reference to its setter. The three are public
 * fields with plain setters, so replacing one notifies no observer, while changes inside the
 * referenced objects still reach their own bound views. Parts never set on the Builder are null.
 */
package com.zennevia.cra.widget.model;

public class ScreenModel {

    public FormConfig form;
    public WidgetConfig config;
    public SliderConfig slider;

    public WidgetConfig getConfig() {
        return config;
    }


    public SliderConfig getSlider() {
        return slider;
    }

    public void setConfig(WidgetConfig value) {
        this.config = value;
    }

    public void setForm(FormConfig value) {
        this.form = value;
    }

    public void setSlider(SliderConfig slider) {
        this.slider = slider;
    }

    private ScreenModel(Builder builder) {
        this.setForm(builder.form);
        this.setConfig(builder.config);
        this.setSlider(builder.slider);
    }


    public static final class Builder {
        private FormConfig form;
        private WidgetConfig config;
        private SliderConfig slider;

        public ScreenModel build() {
            return new ScreenModel(this);
        }

        public Builder setConfig(WidgetConfig val) {
            config = val;
            return this;
        }

        public Builder setForm(FormConfig val) {
            form = val;
            return this;
        }

        public Builder setSlider(SliderConfig val) {
            slider = val;
            return this;
        }
    }
}
