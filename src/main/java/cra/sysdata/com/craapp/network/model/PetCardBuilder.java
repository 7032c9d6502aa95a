/*
 * Collects the pieces of a pet status card (battery details, title, subtitle, a calorie count and
 * a PetStatusCard configuration) and turns them into widget models on request. Setters fill the
 * fields first. The build methods read the current field values at call time, so a later setter
 * changes only builds made after it. configure swaps in a whole new PetStatusCard configuration.
 */
package cra.sysdata.com.craapp.network.model;

import android.text.TextUtils;

import com.zennevia.cra.widget.model.BatteryDetails;
import com.zennevia.cra.widget.model.PetStatusCard;
import com.zennevia.cra.widget.model.TitledLabel;
import com.zennevia.cra.widget.model.ValidatedInputModel;

import cra.sysdata.com.craapp.MainApplication;

import it.allianz.mycare.R;

import java.util.Locale;

public class PetCardBuilder {

    private BatteryDetails card;
    private String title;
    private String subtitle;
    private int calories;
    /**
     * Starts as a PetStatusCard built from an empty builder, so getConfig returns a non-null value
     * even before configure is called.
     */
    private PetStatusCard config = new PetStatusCard.Builder().build();

    public BatteryDetails getCard() {
        return card;
    }

    /**
     * Uses the subtitle as the label title and chooses the caption three ways. Calories of 0 or
     * less show the no-calories string. Otherwise the kcal format resource is filled with the
     * count, using Italian locale formatting. An empty format resource leaves the caption null.
     */
    public TitledLabel buildCalorieCard() {
        TitledLabel.Builder builder = new TitledLabel.Builder();
        builder.setTitle(subtitle);
        final String calorie = MainApplication.getInstance().getString(R.string.pet_iot_kcal_format_android);
        String calorieFormatted = calories <= 0 ? MainApplication.getInstance().getString(R.string.no_calories_label) : !TextUtils.isEmpty(calorie) ? String.format(Locale.ITALY, calorie, calories) : null;
        builder.setCaption(calorieFormatted);
        return builder.build();
    }

    /**
     * Carries only the title, with the error explicitly cleared to null.
     */
    public ValidatedInputModel buildTitleCard() {
        ValidatedInputModel.ValidatedInputBuilder builder = new ValidatedInputModel.ValidatedInputBuilder();
        builder.withText(title);
        builder.withError(null);

        return builder.build();
    }

    /**
     * Uses the title as text and passes the subtitle in as the error value.
     */
    public ValidatedInputModel buildSubtitleCard() {
        ValidatedInputModel.ValidatedInputBuilder builder = new ValidatedInputModel.ValidatedInputBuilder();
        builder.withText(title);
        builder.withError(subtitle);

        return builder.build();
    }

    public PetStatusCard getConfig() {
        return config;
    }

    public boolean hasCard() {
        return card != null;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setCard(BatteryDetails card) {
        this.card = card;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a fresh configuration from the name, calories, pet type and activity, replacing the
     * previous one. The calories given here are separate from the calories field that
     * buildCalorieCard reads.
     */
    public void configure(final String name, int calories, final PetStatusCard.PetType petType, PetStatusCard.Activity2 activity) {
        PetStatusCard.Builder builder = new PetStatusCard.Builder();
        builder.setName(name);
        builder.setCalories(calories);
        builder.setState(petType, activity);
        config = builder.build();
    }
}
