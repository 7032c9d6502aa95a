/*
 * Carries the data behind one user input: a kind code fixed at construction, plus the fields each
 * static factory fills for its case. Answers use number, title, size and description; sightings
 * use position and contact data; attachments use a Uri list; testimony uses a TestimonyInput.
 * Fields a factory does not set keep their Java defaults: null, 0 or false. A writeObject and
 * readObject pair customises Java serialization so that the Uri list survives it.
 */
package app.incident.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind values set by the factories: 0 empty, 1 standard or draft, 2 sighting, 3 attachments, 4
 * testimony. AnswerItem writes the whole object with writeSerializable, so every field type here
 * has to be Serializable or transient, or be written by writeObject as uris is.
 */
public class Incident implements Serializable {

    private String zone;

    private String postalCode;

    private String country;

    private String city;

    private String street;

    private String website;

    private String fax;

    private String email;

    private String emergencyContact;

    private String mobile;

    private double radius;

    /**
     * number, title and size are what AnswerItem.matchesAnswer compares with an answer's to, text
     * and order.
     */
    protected int number;

    protected String title;

    protected int size;

    protected String description;

    protected double latitude;

    protected double longitude;

    protected String address;

    protected String phone;

    protected long timestamp;

    protected String category;

    /**
     * Lista degli allegati
     */
    protected List<Uri> uris;

    protected List<Party> parties;

    protected TestimonyInput testimony;

    protected String venue;
    protected String area;
    protected String sector;
    protected String region;
    protected String locality;
    protected String contact;
    /**
     * True only from createDraft, and so also from fromVehicleCountAnswer.
     */
    protected boolean draft;

    private String heading;
    private boolean verified;
    private boolean archived;
    private boolean published;
    private String district;

    /**
     * Set once by the constructor. AnswerItem.resolve matches answers only when it is 1.
     */
    protected int kind;

    /**
     * The factories call this with the kind for their case; a direct caller gets every other field
     * at its default.
     */
    public Incident(int kind) {
        this.kind = kind;
    }

    /**
     * Identical to createDraft except that draft is false.
     */
    public static Incident createStandard(int number, String title, int size, String description) {
        Incident h = new Incident(1);
        h.draft = false;
        h.number = number;
        h.title = title;
        h.size = size;
        h.description = description;
        return h;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getUris.
     */
    public static Incident fromUris(List<Uri> uris) {
        Incident h = new Incident(3);
        h.uris = uris;
        return h;
    }

    public static Incident createEmpty() {
        return new Incident(0);
    }

    /**
     * Fills only the sighting fields passed as parameters; number, title and size stay at 0 and
     * null.
     */
    public static Incident fromSighting(double latitude, double longitude, String address, String phone, String category, long timestamp, String contact, boolean verified, boolean archived, boolean published) {
        Incident h = new Incident(2);
        h.latitude = latitude;
        h.longitude = longitude;
        h.address = address;
        h.phone = phone;
        h.category = category;
        h.timestamp = timestamp;
        h.contact = contact;
        h.verified = verified;
        h.archived = archived;
        h.published = published;

        return h;
    }

    /**
     * Holds the given TestimonyInput by reference.
     */
    public static Incident fromTestimony(TestimonyInput testimony) {
        Incident h = new Incident(4);
        h.testimony = testimony;
        return h;
    }

    public static Incident createDraft(int number, String title, int size, String description) {
        Incident h = new Incident(1);
        h.draft = true;
        h.number = number;
        h.title = title;
        h.size = size;
        h.description = description;
        return h;
    }

    /**
     * The input for a chosen answer: its to, text and order go where AnswerItem matches them
     * (number, title, size), its value in description. Same as createStandard.
     */
    public static Incident fromAnswer(int order, String value, String text, int to) {
        return createStandard(to, text, order, value);
    }

    /**
     * Like fromAnswer, but a draft (createDraft): the vehicle count question, whose value (the
     * count) UpdateWorkflowUseCase2 keeps in the session.
     */
    public static Incident fromVehicleCountAnswer(int order, String value, String text, int to) {
        return createDraft(to, text, order, value);
    }

    public String getLocality() {
        return locality;
    }

    public String getRegion() {
        return region;
    }

    public String getVenue() {
        return venue;
    }

    public String getArea() {
        return area;
    }

    public String getSector() {
        return sector;
    }

    /**
     * Returns the stored list itself; after deserialization this is the new ArrayList built by
     * readObject.
     */
    public List<Uri> getUris() {
        return uris;
    }

    public TestimonyInput getTestimony() {
        return testimony;
    }

    public int getKind() {
        return kind;
    }

    public boolean isDraft() {
        return draft;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isVerified() {
        return verified;
    }

    public int getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public List<Party> getParties() {
        return parties;
    }

    public String getHeading() {
        return heading;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }

    public String getZone() {
        return zone;
    }

    public double getRadius() {
        return radius;
    }

    public String getEmail() {
        return email;
    }

    public String getContact() {
        return contact;
    }

    public String getFax() {
        return fax;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getWebsite() {
        return website;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDistrict() {
        return district;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountry() {
        return country;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Uri is not Serializable: the list goes as strings after the fields. The field is not
        // transient, so that the Gson copy of the user input keeps it.
        List<Uri> kept = uris;
        // Clearing the field first keeps defaultWriteObject from writing the Uri list. It is put
        // back right after, so the object ends as it started.
        uris = null;
        out.defaultWriteObject();
        uris = kept;
        // A null list is written as null and leaves uris null on reading. A null element is
        // written as a null string and comes back as a null entry. Example: a list of two Uris
        // becomes two strings from Uri.toString.
        ArrayList<String> list = null;
        if (uris != null) {
            list = new ArrayList<>();
            for (Uri u : uris) {
                list.add(u == null ? null : u.toString());
            }
        }
        out.writeObject(list);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads must follow the write order: default fields first, then the string list.
        in.defaultReadObject();
        // The unchecked cast holds because writeObject writes either null or an ArrayList of
        // String here.
        List<String> list = (List<String>) in.readObject();
        if (list != null) {
            uris = new ArrayList<>();
            for (String s : list) {
                uris.add(s == null ? null : Uri.parse(s));
            }
        }
    }
}
