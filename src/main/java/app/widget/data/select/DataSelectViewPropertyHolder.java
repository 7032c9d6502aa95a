/*
 * Carries the settings of the testimony data selection page as plain fields, each set by its own
 * setter with no checks. Five flags say which item kinds may be chosen, and alongside them are the
 * vehicle list to offer and an e-mail.
 */
package app.widget.data.select;

import app.incident.model.TestimonyInput;
import com.zennevia.extmodule_network_aznow.viewholder.BasePropertyHolder;
import java.util.List;

/**
 * Page properties of the testimony data selection: which item kinds can be chosen, the vehicles to
 * offer and the e-mail already given.
 */
public class DataSelectViewPropertyHolder extends BasePropertyHolder {

    /**
     * Whether vehicles may be chosen at all; the vehicles actually offered are held in
     * vehicleList.
     */
    private boolean vehicles;
    private boolean people;
    private boolean witnessFlag;
    private boolean event;
    private boolean owner;
    /**
     * Kept by reference as given, so later changes to the caller's list show through here.
     */
    private List<TestimonyInput.Vehicle> vehicleList;
    private String email;

    public void setVehicles(boolean vehicles) {
        this.vehicles = vehicles;
    }

    public void setPeople(boolean people) {
        this.people = people;
    }

    public void setWitnessFlag(boolean witnessFlag) {
        this.witnessFlag = witnessFlag;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setVehicleList(List<TestimonyInput.Vehicle> vehicleList) {
        this.vehicleList = vehicleList;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
