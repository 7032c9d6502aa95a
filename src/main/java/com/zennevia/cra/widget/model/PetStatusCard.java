/*
 * Builds an observable status card for a pet: name, status text, calorie text, pet type, activity
 * and a drawable id. Text comes from string resources that Builder.initStrings caches in static
 * fields from a view's context, so it must run before the builder's setters for those texts to be
 * filled in. setState picks the icon from a static map keyed by pet type and activity and the
 * status text from the cached activity texts; setCalories formats the calorie value. The
 * constructor then pushes the builder's values through the setters, which also derive
 * hasStatusText.
 */
package com.zennevia.cra.widget.model;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.zennevia.cra.widget.DrawableIds;
import com.zennevia.cra.widget.StringIds;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PetStatusCard extends BaseCard {

    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableField<String> calories = new ObservableField<>();
    public final ObservableField<PetType> petType = new ObservableField<>();
    public final ObservableInt iconRes = new ObservableInt();
    public final ObservableBoolean hasStatusText = new ObservableBoolean();
    public final ObservableField<Activity2> activity = new ObservableField<>();

    PetStatusCard(Builder builder) {
        setActivity(builder.activity);
        setPetType(builder.petType);
        setName(builder.name);
        setIconRes(builder.iconRes);
        setStatusText(builder.statusText);
        setCalories(builder.calories);
    }

    public void setActivity(Activity2 activity) {
        this.activity.set(activity);
    }

    public void setCalories(String calories) {
        this.calories.set(calories);
    }

    public void setIconRes(int iconRes) {
        this.iconRes.set(iconRes);
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public void setStatusText(String statusText) {
        // True only for non-null, non-empty text; the flag is set before the text itself.
        if (statusText != null && !statusText.isEmpty()) {
            hasStatusText.set(true);
        } else {
            hasStatusText.set(false);
        }
        this.statusText.set(statusText);
    }

    public void setPetType(PetType petType) {
        this.petType.set(petType);
    }

    public static class Builder {
        /**
         * Shared by all builders; keys are the concatenated enum names, so DOG with SLEEP becomes
         * "DOGSLEEP". Five entries exist: the three dog activities plus NONE for each pet type.
         */
        private static Map<String, Integer> iconByState = new HashMap<>();

        static {
            PetType petType = PetType.DOG;
            iconByState.put(stateKey(petType, Activity2.SLEEP), DrawableIds.ic_status_sleep);
            iconByState.put(stateKey(petType, Activity2.REST), DrawableIds.ic_status_rest);
            iconByState.put(stateKey(petType, Activity2.PLAY), DrawableIds.ic_status_play);
            petType = PetType.CAT;
            iconByState.put(stateKey(petType, Activity2.NONE), DrawableIds.ic_cat);
            petType = PetType.DOG;
            iconByState.put(stateKey(petType, Activity2.NONE), DrawableIds.ic_dog);
        }

        private String name;
        private int iconRes;
        private PetType petType;
        private Activity2 activity;
        private String statusText;
        private String calories;
        private static Map<Activity2, String> statusTextByActivity = new HashMap<>();
        private static String noCaloriesLabel;
        private static String kcalFormat;

        private static String stateKey(PetType petType, Activity2 activity) {
            return petType.name() + activity.name();
        }


        /**
         * Each cache is filled only on the first call that finds it empty; later calls, from any
         * view, keep the first texts. NONE gets no text, so it maps to a null status.
         */
        public static void initStrings(View view, boolean force) {
            if (statusTextByActivity.isEmpty()) {

                statusTextByActivity.put(Activity2.SLEEP, view.getContext().getString(StringIds.sleep_status_pet));
                statusTextByActivity.put(Activity2.PLAY, view.getContext().getString(StringIds.play_status_pet));
                statusTextByActivity.put(Activity2.REST, view.getContext().getString(StringIds.rest_status_pet));


            }
            if (noCaloriesLabel == null) {
                noCaloriesLabel = view.getContext().getString(StringIds.no_calories_label);
            }
            if (kcalFormat == null) {
                kcalFormat = view.getContext().getString(StringIds.pet_iot_kcal_format_android);
            }


        }


        public Builder() {
        }

        public PetStatusCard build() {
            return new PetStatusCard(this);
        }


        public Builder setCalories(int val) {
            // Zero or negative values show the no-calories label; before initStrings runs that
            // label is null.
            if (val <= 0) {
                calories = noCaloriesLabel;
            } else {
                // Without a loaded format string, a positive value leaves calories unchanged, so
                // it keeps any earlier value or stays null.
                if (!TextUtils.isEmpty(kcalFormat)) {
                    // Formatting uses the Italian locale's number conventions regardless of the
                    // device locale.
                    calories = String.format(Locale.ITALY, kcalFormat, val);
                }
            }


            return this;
        }

        public Builder setName(String val) {
            name = val;
            return this;
        }

        public Builder setState(PetType petType, Activity2 activity) {
            this.activity = activity;
            this.petType = petType;
            // A pair not in the map falls back on pet type alone: CAT with SLEEP has no entry, so
            // it gets the cat icon. A null pet type throws in stateKey.
            if (iconByState.containsKey(stateKey(petType, activity))) {
                iconRes = iconByState.get(stateKey(petType, activity));
            } else {
                if (petType == PetType.DOG) {
                    iconRes = DrawableIds.ic_dog;
                } else {
                    iconRes = DrawableIds.ic_cat;

                }
            }
            // Activities without a cached text, such as NONE or any activity before initStrings
            // runs, get a null status, which later sets hasStatusText to false.
            if (statusTextByActivity.containsKey(activity)) {
                statusText = statusTextByActivity.get(activity);
            } else {
                statusText = null;
            }

            return this;
        }


    }

    public enum PetType {CAT, DOG}

    public enum Activity2 {NONE, SLEEP, PLAY, REST}
}
