/*
 * Mutable holder for a picker entry: a position, a title, and two options typed from
 * PetStatusCard, an Activity2 start and a PetType end.
 */
package cra.sysdata.com.craapp.model2;

import com.zennevia.cra.widget.model.PetStatusCard;

public class PickerOption {
    /**
     * Stays 0 until setPosition is called; nothing here checks the value against a range.
     */
    private int position;
    private String title;
    private PetStatusCard.Activity2 startOption;
    private PetStatusCard.PetType endOption;

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public PetStatusCard.Activity2 getStartOption() {
        return startOption;
    }

    public PetStatusCard.PetType getEndOption() {
        return endOption;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStartOption(PetStatusCard.Activity2 startOption) {
        this.startOption = startOption;
    }

    public void setEndOption(PetStatusCard.PetType endOption) {
        this.endOption = endOption;
    }
}
