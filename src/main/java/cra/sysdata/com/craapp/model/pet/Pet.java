/*
 * Holds a pet's identity strings, age, chip number, weight, temperament, species and sex, plus
 * three UI state objects: a collar color selector and weight and nature form fields. PetBuilder
 * creates default form fields from string resources, and the build* methods write the pet's
 * current values into those objects before returning them. Pets pass through a Parcel;
 * writeToParcel and Pet(Parcel) must handle the scalar fields in the same order, while the UI
 * state objects are not written and are rebuilt from PetBuilder defaults on read.
 */
package cra.sysdata.com.craapp.model.pet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import com.zennevia.cra.widget.model.FormState;
import com.zennevia.cra.widget.model.PetRoutine;
import com.zennevia.cra.widget.model.PetStatusCard;

import cra.sysdata.com.craapp.MainApplication;
import cra.sysdata.com.craapp.utils.PetUtils;

import it.allianz.mycare.R;

import java.util.ArrayList;
import java.util.List;

public class Pet implements Parcelable {
    private String moduleId;
    private String photoPath;
    private String name;
    private String breedDescription;
    private String sex;
    private String deviceId;

    /**
     * No getters or setters exist for the age numbers; they are set only by the two constructors
     * and written to and read from the parcel.
     */
    private int ageYears;
    private int ageMonths;

    private String ageText;

    private String chipNumber;
    /**
     * Weight has no builder setter, so builder-made pets start at 0; buildWeightField shows only
     * its whole part.
     */
    private float weight;
    private int temperament;

    /**
     * These three UI state objects are never written to the parcel; both constructors fill them,
     * from the builder or from PetBuilder defaults.
     */
    private PetRoutine collarColorSelector;
    private FormState weightField;
    private FormState natureField;

    /**
     * Species may be null; the drawable getters then fall back to the non-DOG images.
     */
    private PetStatusCard.PetType species;

    /**
     * Builder-made pets get 0 here unless setSelectedIndex is called, since
     * PetBuilder.selectedIndex defaults to 0; parceled pets keep the value that was written.
     */
    private int selectedIndex = -1;
    /**
     * Not parceled and not set by the builder; only setSelectedIds replaces this initial empty
     * list.
     */
    private List<Integer> selectedIds = new ArrayList<>();

    public void setChipNumber(String chipNumber) {
        this.chipNumber = chipNumber;
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemperament(int temperament) {
        this.temperament = temperament;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }


    public void setSpecies(PetStatusCard.PetType species) {
        this.species = species;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setCollarColorSelector(PetRoutine collarColorSelector) {
        this.collarColorSelector = collarColorSelector;
    }

    public void setNatureField(FormState natureField) {
        this.natureField = natureField;
    }

    public void setWeightField(FormState weightField) {
        this.weightField = weightField;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getAgeText() {
        return ageText;
    }
    public String getBreedDescription() {
        return breedDescription;
    }

    public String getChipNumber() {
        return chipNumber;
    }

    /**
     * Returns the first drawable only when species is DOG; any other species, including null, gets
     * the second.
     */
    public int getPlaceholderRes() {
        if (species != null)
            if (species == PetStatusCard.PetType.DOG)
                return R.drawable.ic_animale_cane_placeholder_svg;

        return R.drawable.ic_animale_gatto_placeholder_svg;
    }


    /**
     * Same choice as getPlaceholderRes, but between the two full images: DOG gets the first,
     * anything else including null the second.
     */
    public int getImageRes() {
        if (species != null)
            if (species == PetStatusCard.PetType.DOG)
                return R.drawable.ic_animale_cane;

        return R.drawable.ic_animale_gatto;
    }

    public String getPhotoPath() {
        // Never returns null. A missing photo path comes back as an empty string.
        return photoPath == null ? "" : photoPath;
    }

    public String getName() {
        return name;
    }

    public int getTemperament() {
        return temperament;
    }

    /**
     * Exactly "M" selects the first icon; any other value, including null or lowercase "m",
     * selects the second.
     */
    public int getSexIconRes() {
        return (sex != null && sex.equals("M")) ? R.drawable.ic_maschio : R.drawable.ic_femmina;
    }


    /**
     * collarColorSelector must be non-null. Each call writes position and ids into the same object and
     * returns it.
     */
    public PetRoutine buildCollarColorSelector() {
        // Position comes from selectedIndex and the items from selectedIds, both as currently held
        // on this pet.
        collarColorSelector.setPosition(selectedIndex);
        collarColorSelector.setItems(selectedIds);
        return collarColorSelector;
    }


    public FormState buildNatureField() {
        // The nature field's error text comes from the temperament via PetUtils.getTemperLabel.
        natureField.setError(PetUtils.getTemperLabel(temperament));
        // Like the other build methods, this mutates and returns the held object, so every caller
        // gets the same instance.
        return natureField;
    }

    public FormState buildWeightField() {
        // The error text is the weight truncated toward zero, e.g. 12.7 becomes "12" and 0.9
        // becomes "0"; weightField must be non-null.
        weightField.setError(String.valueOf(Float.valueOf(weight).intValue()));
        return weightField;
    }

    /**
     * The given list becomes this pet's list directly; buildCollarColorSelector passes it to the
     * selector on its next call.
     */
    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setAgeText(String ageText) {
        this.ageText = ageText;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of {@link #writeToParcel(Parcel, int)}, the return value of this method must include the {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    @Override
    public int describeContents() {
        // Returns 0 because only strings, ints and a float are written, with no file descriptors.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that Pet(Parcel) must read back identically; adding a
        // field means adding it at the same place in both.
        dest.writeString(photoPath);
        dest.writeString(name);
        dest.writeString(breedDescription);
        dest.writeString(sex);
        dest.writeInt(ageYears);
        dest.writeInt(ageMonths);
        dest.writeString(chipNumber);
        dest.writeFloat(weight);
        dest.writeInt(temperament);
        dest.writeInt(selectedIndex);
        dest.writeString(ageText);
        dest.writeString(moduleId);
        dest.writeString(deviceId);
        // Species travels as its enum constant name, or null when unset, so the reader can map it
        // back with valueOf.
        dest.writeString(species == null ? null : species.name());
    }

    public void setBreedDescription(String breedDescription) {
        this.breedDescription = breedDescription;
    }

    /**
     * Copies every builder value through the setters, except the two age numbers, which have no
     * setters. The form fields and selector arrive as the builder's object references.
     */
    private Pet(PetBuilder bulder) {
        setPhotoPath(bulder.photoPath);
        setName(bulder.name);
        setBreedDescription(bulder.breedDescription);
        setSex(bulder.sex);
        this.ageYears = bulder.ageYears;
        this.ageMonths = bulder.ageMonths;
        setChipNumber(bulder.chipNumber);
        // PetBuilder has no setter for weight, temperament or photoPath, so these arrive as 0, 2
        // and null.
        setWeight(bulder.weight);
        setTemperament(bulder.temperament);
        setSelectedIndex(bulder.selectedIndex);
        setAgeText(bulder.ageText);
        setSpecies(bulder.species);
        setCollarColorSelector(bulder.collarColorSelector);
        setWeightField(bulder.weightField);
        setNatureField(bulder.natureField);
        setModuleId(bulder.moduleId);
        setDeviceId(bulder.deviceId);
    }

    /**
     * Constructing the builder creates the default form fields and selector, so it needs the
     * application instance for string resources. Every build call passes those same objects to the
     * new pet, so two pets built from one builder share them.
     */
    public static final class PetBuilder {
        private String photoPath;
        private String name;
        private String ageText;
        private String breedDescription;
        private String sex;
        private String chipNumber;
        private int ageYears;
        private int ageMonths;
        private float weight;
        private int selectedIndex;
        private String moduleId;
        private String deviceId;
        private PetStatusCard.PetType species;
        /**
         * Temperament starts at 2; the builder's constructor builds the nature field's message from this
         * value.
         */
        private int temperament = 2;

        private PetRoutine collarColorSelector;
        private FormState weightField;
        private FormState natureField;

        public PetBuilder() {
            FormState.FormStateBuilder weightBuilder = new FormState.FormStateBuilder();
            // Hint and label text come from MainApplication string resources, so
            // MainApplication.getInstance must return a non-null instance before any builder is
            // created.
            weightBuilder.setHint(MainApplication.getInstance().getString(R.string.pet_edit_wight_placeholder));
            weightBuilder.setLabel(MainApplication.getInstance().getString(R.string.pet_edit_weight_error_message));
            weightBuilder.setMinWidth(2);
            // Numeric keyboard input with the decimal flag, so fractional weights such as 4.5 can
            // be typed.
            weightBuilder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            weightField = weightBuilder.build();

            FormState.FormStateBuilder natureBuilder = new FormState.FormStateBuilder();
            // Temperament is still its default 2 here, since the builder has no setter for it.
            natureBuilder.setMessage(PetUtils.getTemperLabel(temperament));
            natureField = natureBuilder.build();


            // Default collar color selector, used unless setCollarColorSelector replaces it.
            collarColorSelector = PetRoutine.create("-", -1, null);
        }

        public PetBuilder setSex(String sex) {
            this.sex = sex;
            return this;
        }

        public PetBuilder setSpecies(PetStatusCard.PetType species) {
            this.species = species;
            return this;
        }

        /**
         * Each call creates a new Pet but hands it the same FormState and PetRoutine objects held
         * by this builder.
         */
        public Pet build() {
            return new Pet(this);
        }

        public PetBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public PetBuilder setCollarColorSelector(PetRoutine collarColorSelector) {
            this.collarColorSelector = collarColorSelector;
            return this;
        }

        public PetBuilder setModuleId(String moduleId) {
            this.moduleId = moduleId;
            return this;
        }

        public PetBuilder setAgeText(String ageText) {
            this.ageText = ageText;
            return this;
        }

        public PetBuilder setBreedDescription(String breedDescription) {
            this.breedDescription = breedDescription;
            return this;
        }


        public PetBuilder setChipNumber(String chipNumber) {
            this.chipNumber = chipNumber;
            return this;
        }

        public PetBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        public PetBuilder setName(String name) {
            this.name = name;
            return this;
        }

    }

    /**
     * Required by Parcelable to rebuild pets; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final Creator<Pet> CREATOR = new Creator<Pet>() {
        @Override
        public Pet createFromParcel(Parcel in) {
            return new Pet(in);
        }

        @Override
        public Pet[] newArray(int size) {
            return new Pet[size];
        }
    };

    /**
     * Reads fields in the exact order writeToParcel wrote them. selectedIds keeps its initial
     * empty list; the form fields and collar color selector are the PetBuilder defaults.
     */
    protected Pet(Parcel in) {
        photoPath = in.readString();
        name = in.readString();
        breedDescription = in.readString();
        sex = in.readString();
        ageYears = in.readInt();
        ageMonths = in.readInt();
        chipNumber = in.readString();
        weight = in.readFloat();
        temperament = in.readInt();
        selectedIndex = in.readInt();
        ageText = in.readString();
        moduleId = in.readString();
        deviceId = in.readString();
        String speciesName = in.readString();
        // valueOf throws IllegalArgumentException if the name matches no PetType constant.
        species = speciesName == null ? null : PetStatusCard.PetType.valueOf(speciesName);

        // A throwaway builder supplies fresh form fields and a selector; its nature field message
        // uses the default temperament 2, not the temperament just read.
        PetBuilder defaults = new PetBuilder();
        collarColorSelector = defaults.collarColorSelector;
        weightField = defaults.weightField;
        natureField = defaults.natureField;
    }


}
