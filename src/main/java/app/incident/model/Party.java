package app.incident.model;

/**
 * A vehicle involved in the incident: make, model, plate and whether the policy covers it.
 * Serializable, because Incident is written whole with writeSerializable.
 */
public class Party implements java.io.Serializable {

    private String make;
    private String model;
    private String plate;
    private boolean covered;

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    /**
     * The vehicle's plate.
     */
    public String getRegistrationNumber() {
        return plate;
    }

    public boolean isCoverage() {
        return covered;
    }

    public void setCovered(boolean covered) {
        this.covered = covered;
    }
}
