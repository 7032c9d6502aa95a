/*
 * Serializable bean describing one pet activity summary. It holds integer counters (calories,
 * distance, minutes, steps, day), three text fields and a list of AnswerData entries. It has only
 * a no-argument constructor plus plain getters and setters, so instances are filled field by
 * field.
 */
package cra.sysdata.com.craapp.network.model;

import com.zennevia.cra.widget.utils.AnswerData;

import java.io.Serializable;
import java.util.List;

public class PetActivitySummary implements Serializable {

    private int calories;
    private int distance;
    private int minutes;
    private int day;
    private String description;
    private String title;
    private int steps;
    private String notes;
    /**
     * setEntries stores the list it is given and getEntries returns that same list, so callers
     * share one list instance. Java serialization of this object succeeds only if the list
     * implementation and every AnswerData element are serializable too.
     */
    private List<AnswerData> entries;

    /**
     * Leaves every int field at 0 and every reference field null until a setter runs.
     */
    public PetActivitySummary() {
    }

    public int getMinutes() {
        return minutes;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getDay() {
        return day;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getSteps() {
        return steps;
    }

    public String getNotes() {
        return notes;
    }

    public List<AnswerData> getEntries() {
        return entries;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setEntries(List<AnswerData> entries) {
        this.entries = entries;
    }
}
