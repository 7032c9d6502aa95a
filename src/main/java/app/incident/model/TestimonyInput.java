/*
 * Holds the lists a testimony is made of: vehicles, people, witnesses, events and owners, each a
 * typed list of one TestimonyItem subclass. The data moves two ways. Gson maps the fields to the
 * JSON keys given in @SerializedName. Parcelable writes each list with writeTypedList and rebuilds
 * it with createTypedArrayList through each class's CREATOR. Every item class writes its fields in
 * one fixed order that its Parcel constructor mirrors. TestimonyItem gives each item a numeric
 * identifier on which equality and hashing rest, and each subclass reports its own kind number.
 * VehicleFactory turns Party objects into Vehicle entries.
 */
package app.incident.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TestimonyInput implements Parcelable {

    /**
     * All five lists start empty, not null. Setters may still replace them with null, which
     * hasEntries and the Parcel code both accept.
     */
    @Expose
    @SerializedName("vehicles")
    private List<Vehicle> vehicles = new ArrayList<>();
    @Expose
    @SerializedName("people")
    private List<Person> people = new ArrayList<>();
    /**
     * The JSON keys for this list and the next two are singular ("witness", "event", "owner")
     * while the field names are plural. toString uses the same singular labels.
     */
    @Expose
    @SerializedName("witness")
    private List<Witness> witnesses = new ArrayList<>();
    @Expose
    @SerializedName("event")
    private List<Event> events = new ArrayList<>();
    @Expose
    @SerializedName("owner")
    private List<Owner> owners = new ArrayList<>();


    public List<Event> getEvents() {
        return events;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    public List<Person> getPeople() {
        return people;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public List<Witness> getWitnesses() {
        return witnesses;
    }

    /**
     * True when at least one of the five lists is non-null and non-empty; a null list counts as
     * empty. Example: empty vehicles plus one witness give true, while five empty or null lists
     * give false.
     */
    public boolean hasEntries() {
        return !(vehicles == null || vehicles.isEmpty())
                ||
                !(people == null || people.isEmpty())
                ||
                !(witnesses == null || witnesses.isEmpty())
                ||
                !(events == null || events.isEmpty())
                ||
                !(owners == null || owners.isEmpty());
    }

    /**
     * Each setter stores the caller's list itself, not a copy, so later changes to that list show
     * here.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setOwners(List<Owner> owners) {
        this.owners = owners;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public void setWitnesses(List<Witness> witnesses) {
        this.witnesses = witnesses;
    }

    @Override
    public String toString() {
        return "NodeTestimoneInput{" +
                "vehicles=" + vehicles +
                ", people=" + people +
                ", witness=" + witnesses +
                ", event=" + events +
                ", owner=" + owners +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order: vehicles, people, witnesses, events,
        // owners. A null list is written as a -1 count.
        dest.writeTypedList(this.vehicles);
        dest.writeTypedList(this.people);
        dest.writeTypedList(this.witnesses);
        dest.writeTypedList(this.events);
        dest.writeTypedList(this.owners);
    }

    /**
     * The field initializers leave all five lists empty.
     */
    public TestimonyInput() {
    }

    protected TestimonyInput(Parcel in) {
        // createTypedArrayList returns null where a -1 count was written, so a null list stays
        // null across the Parcel; otherwise it builds a new ArrayList.
        this.vehicles = in.createTypedArrayList(Vehicle.CREATOR);
        this.people = in.createTypedArrayList(Person.CREATOR);
        this.witnesses = in.createTypedArrayList(Witness.CREATOR);
        this.events = in.createTypedArrayList(Event.CREATOR);
        this.owners = in.createTypedArrayList(Owner.CREATOR);
    }

    public static final Parcelable.Creator<TestimonyInput> CREATOR = new Parcelable.Creator<TestimonyInput>() {
        @Override
        public TestimonyInput createFromParcel(Parcel source) {
            return new TestimonyInput(source);
        }

        @Override
        public TestimonyInput[] newArray(int size) {
            return new TestimonyInput[size];
        }
    };

    /**
     * Same four fields, accessors and Parcel layout as Witness and Person; only getKind and the
     * toString label differ.
     */
    public static class Owner extends TestimonyItem implements Parcelable {

        @Expose
        @SerializedName("ord")
        private int order;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;
        @Expose
        @SerializedName("notes")
        private String notes;

        public Owner() {
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int getKind() {
            // Each item class returns its own constant: Vehicle 0, Person 1, Witness 2, Event 3,
            // Owner 4.
            return 4;
        }

        @Override
        public String toString() {
            return "Owner{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // An int first, then name, phoneNumber and notes; the Parcel constructor below reads
            // them in exactly this order.
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }

        /**
         * Reads no identifier. The TestimonyItem field initializer runs before this body and draws
         * a fresh one.
         */
        protected Owner(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        public static final Parcelable.Creator<Owner> CREATOR = new Parcelable.Creator<Owner>() {
            @Override
            public Owner createFromParcel(Parcel source) {
                return new Owner(source);
            }

            @Override
            public Owner[] newArray(int size) {
                return new Owner[size];
            }
        };
    }

    /**
     * The smallest item: only order and notes, written to a Parcel as an int and then a string.
     */
    public static class Event extends TestimonyItem implements Parcelable {

        @Expose
        @SerializedName("ord")
        private int order;
        @Expose
        @SerializedName("notes")
        private String notes;

        public Event() {
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        @Override
        public int getKind() {
            return 3;
        }

        @Override
        public String toString() {
            return "Event{" +
                    "ord=" + order +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Event(Parcel) reads these back in the same order: int, then string.
            dest.writeInt(this.order);
            dest.writeString(this.notes);
        }

        protected Event(Parcel in) {
            this.order = in.readInt();
            this.notes = in.readString();
        }

        public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
            @Override
            public Event createFromParcel(Parcel source) {
                return new Event(source);
            }

            @Override
            public Event[] newArray(int size) {
                return new Event[size];
            }
        };
    }

    /**
     * Same fields, accessors and Parcel layout as Owner and Person, with kind 2.
     */
    public static class Witness extends TestimonyItem implements Parcelable {

        @Expose
        @SerializedName("ord")
        private int order;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;
        @Expose
        @SerializedName("notes")
        private String notes;

        public Witness() {
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int getKind() {
            return 2;
        }

        @Override
        public String toString() {
            return "Witness{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Witness(Parcel) reads in this order: the int, then name, phoneNumber and notes.
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }

        protected Witness(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        public static final Parcelable.Creator<Witness> CREATOR = new Parcelable.Creator<Witness>() {
            @Override
            public Witness createFromParcel(Parcel source) {
                return new Witness(source);
            }

            @Override
            public Witness[] newArray(int size) {
                return new Witness[size];
            }
        };
    }

    /**
     * Same fields and Parcel layout as Owner and Witness, with kind 1.
     */
    public static class Person extends TestimonyItem implements Parcelable {

        @Expose
        @SerializedName("ord")
        private int order;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;
        @Expose
        @SerializedName("notes")
        private String notes;

        public Person() {
        }

        public String getName() {
            return name;
        }

        public String getNotes() {
            return notes;
        }

        public int getOrder() {
            return order;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int getKind() {
            return 1;
        }

        @Override
        public String toString() {
            return "Person{" +
                    "ord=" + order +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", notes='" + notes + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Person(Parcel) reads back in this same order.
            dest.writeInt(this.order);
            dest.writeString(this.name);
            dest.writeString(this.phoneNumber);
            dest.writeString(this.notes);
        }

        protected Person(Parcel in) {
            this.order = in.readInt();
            this.name = in.readString();
            this.phoneNumber = in.readString();
            this.notes = in.readString();
        }

        public static final Parcelable.Creator<Person> CREATOR = new Parcelable.Creator<Person>() {
            @Override
            public Person createFromParcel(Parcel source) {
                return new Person(source);
            }

            @Override
            public Person[] newArray(int size) {
                return new Person[size];
            }
        };
    }

    /**
     * After order it holds model, registration number, insurance company and nationality. When
     * built by VehicleFactory, model holds make and model joined together.
     */
    public static class Vehicle extends TestimonyItem implements Parcelable {

        @Expose
        @SerializedName("ord")
        private int order;
        @Expose
        @SerializedName("model")
        private String model;
        @Expose
        @SerializedName("registrationNumber")
        private String registrationNumber;
        @Expose
        @SerializedName("insuranceCompany")
        private String insuranceCompany;
        @Expose
        @SerializedName("nationality")
        private String nationality;

        public Vehicle() {
        }

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public String getModel() {
            return model;
        }

        public String getNationality() {
            return nationality;
        }

        public int getOrder() {
            return order;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public void setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        @Override
        public String toString() {
            return "Vehicle{" +
                    "ord=" + order +
                    ", model='" + model + '\'' +
                    ", registrationNumber='" + registrationNumber + '\'' +
                    ", insuranceCompany='" + insuranceCompany + '\'' +
                    ", nationality='" + nationality + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // An int, then four strings, read back in this order by Vehicle(Parcel).
            dest.writeInt(this.order);
            dest.writeString(this.model);
            dest.writeString(this.registrationNumber);
            dest.writeString(this.insuranceCompany);
            dest.writeString(this.nationality);
        }

        protected Vehicle(Parcel in) {
            this.order = in.readInt();
            this.model = in.readString();
            this.registrationNumber = in.readString();
            this.insuranceCompany = in.readString();
            this.nationality = in.readString();
        }

        @Override
        public int getKind() {
            return 0;
        }

        public static final Parcelable.Creator<Vehicle> CREATOR = new Parcelable.Creator<Vehicle>() {
            @Override
            public Vehicle createFromParcel(Parcel source) {
                return new Vehicle(source);
            }

            @Override
            public Vehicle[] newArray(int size) {
                return new Vehicle[size];
            }
        };

        /**
         * Static helpers only. They build Vehicle entries from Party objects, using just the
         * party's make, model and registration number.
         */
        public static final class VehicleFactory {

            public static Vehicle vehicleFromParty(Party party, int idx) {
                // A null party gives a null Vehicle, not an empty one.
                Vehicle vh = null;
                if (party != null) {

                    vh = new Vehicle();

                    String make = party.getMake();
                    String model = party.getModel();

                    // Make and model are joined with one space only when both are non-empty. Make
                    // A and model B give "A B", only model B gives "B", and neither gives an empty
                    // string, never null.
                    StringBuilder makeAndModel = new StringBuilder("");
                    if (!TextUtils.isEmpty(make)) {
                        makeAndModel.append(make);
                    }

                    if (!TextUtils.isEmpty(model)) {
                        if (makeAndModel.length() > 0) {
                            makeAndModel.append(" ");
                        }
                        makeAndModel.append(model);
                    }

                    vh.setModel(String.valueOf(makeAndModel));
                    // Insurance company and nationality are set to empty strings rather than left
                    // null; order is the index passed in.
                    vh.setInsuranceCompany("");
                    vh.setRegistrationNumber(party.getRegistrationNumber());
                    vh.setNationality("");
                    vh.setOrder(idx);
                }
                return vh;
            }

            public static List<Vehicle> vehiclesFromParties(List<Party> input) {
                // Returns a new list, empty for null or empty input. A null party in the input
                // becomes a null element. Each vehicle's order is its index, so three parties give
                // orders 0, 1 and 2.
                List<Vehicle> vehicles = new ArrayList<>(0);
                if (input != null && !input.isEmpty()) {
                    for (int idx = 0, s = input.size(); idx < s; ++idx) {
                        vehicles.add(vehicleFromParty(input.get(idx), idx));
                    }
                }
                return vehicles;
            }

        }
    }

    /**
     * Base of the five item classes. It gives each instance an identifier at construction, bases
     * equality and hashing on it, and leaves getKind to the subclasses.
     */
    static public abstract class TestimonyItem implements Parcelable {
        /**
         * Seeded with the current time in milliseconds when the class loads. getAndIncrement is
         * atomic, so each item made in this process gets a distinct value, even across threads.
         */
        private static final AtomicLong NEXT_IDENTIFIER = new AtomicLong(System.currentTimeMillis());

        @SerializedName("internalIdentifier")
        private long identifier = NEXT_IDENTIFIER.getAndIncrement();

        @Override
        public boolean equals(Object o) {
            // Two items are equal only when they are of the exact same class and share the
            // identifier; field contents play no part. So two Witness objects built separately
            // with identical data differ, and an item read back from a Parcel differs from the one
            // written.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TestimonyItem that = (TestimonyItem) o;

            return identifier == that.identifier;

        }

        @Override
        public int hashCode() {
            // Folds the high 32 bits of the identifier into the low ones, giving the same result
            // as Long.hashCode and staying consistent with equals.
            return (int) (identifier ^ (identifier >>> 32));
        }

        /**
         * Returns the constant that tells the item classes apart.
         */
        public abstract int getKind();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing; each subclass overrides it with its own fields and does not call this
         * one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }

}
