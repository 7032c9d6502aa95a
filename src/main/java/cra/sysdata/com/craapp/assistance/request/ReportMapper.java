package cra.sysdata.com.craapp.assistance.request;

import android.text.TextUtils;

import com.zennevia.extmodule_network_aznow.model.Accident;
import com.zennevia.extmodule_network_aznow.model.InvolvedVehicle;
import com.zennevia.extmodule_network_aznow.model.Note;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Owner;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Person;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Witness;

import app.incident.model.Incident;
import app.incident.model.TestimonyInput;
import app.session.store.FormContext;

import java.util.ArrayList;
import java.util.List;

final class ReportMapper {

    /**
     * Returns null when an input or the testimony is missing, or when every sub-list is null or
     * empty. Callers therefore never get an Accident with no section set.
     */
    public static Accident buildReport(final FormContext formContext, final Incident incidentData) {

        if(null == formContext || null == incidentData)
            return null;

        TestimonyInput testimonyInput = incidentData.getTestimony();

        if(null == testimonyInput)
            return null;

        Accident accident = new Accident();
        boolean hasAtLeastOne = false;

        // Each list goes to the setter for its element type: Note to setEvent, Owner to setOwners,
        // Person to setPeople, InvolvedVehicle to setVehicles, Witness to setWitnesses. Helpers
        // return null instead of empty lists, and the checks below accept both.
        List<Note> mediaList = ReportPhotoMapper.mapReportPhotos(formContext, testimonyInput);
        List<Owner> ownerList = ReportDamageMapper.mapDamages(formContext, testimonyInput);
        List<Person> personList = ReportVehicleMapper.mapVehicles(formContext, testimonyInput);
        List<InvolvedVehicle> vehicleList = ReportPersonMapper.mapPersons(formContext, testimonyInput);
        List<Witness> witnessList = ReportTagMapper.mapTags(formContext, testimonyInput);

        if(null != mediaList && !mediaList.isEmpty()) {
            accident.setEvent(mediaList);
            hasAtLeastOne = true;
        }

        if(null != ownerList && !ownerList.isEmpty()) {
            accident.setOwners(ownerList);
            hasAtLeastOne = true;
        }

        if(null != personList && !personList.isEmpty()) {
            accident.setPeople(personList);
            hasAtLeastOne = true;
        }

        if(null != vehicleList && !vehicleList.isEmpty()) {
            accident.setVehicles(vehicleList);
            hasAtLeastOne = true;
        }

        if(null != witnessList && !witnessList.isEmpty()) {
            accident.setWitnesses(witnessList);
            hasAtLeastOne = true;
        }

        // hasAtLeastOne is set by any non-empty list, so a single section is enough.
        return hasAtLeastOne ? accident : null;
    }

    private static final class ReportPhotoMapper {

        /**
         * Keeps only events with non-empty notes and returns null when none remain.
         */
        public static List<Note> mapReportPhotos(final FormContext formContext, final TestimonyInput eventList) {
            if(null == eventList)
                return null;

            List<TestimonyInput.Event> eventListing = eventList.getEvents();

            if(null == eventListing || eventListing.size() <= 0)
                return null;

            List<Note> noteList = new ArrayList<>();

            for (TestimonyInput.Event event : eventListing) {
                if (null == event)
                    continue;

                boolean hasData = !TextUtils.isEmpty(event.getNotes());

                if(!hasData)
                    continue;

                Note note = new Note();

                note.setNotes(event.getNotes());
                // The source order is copied, not renumbered, so entries skipped above leave gaps
                // in the sequence.
                note.setOrder(event.getOrder());

                noteList.add(note);
            }

            return noteList.isEmpty() ? null : noteList;
        }
    }

    private static final class ReportDamageMapper {

        /**
         * Keeps an owner when any of name, phone or notes is non-empty. The other fields are
         * copied even when empty. Returns null when none remain.
         */
        public static List<Owner> mapDamages(final FormContext formContext, final TestimonyInput ownerList) {
            if(null == ownerList)
                return null;

            List<TestimonyInput.Owner> ownerListing = ownerList.getOwners();

            if(null == ownerListing || ownerListing.size() <= 0)
                return null;

            List<Owner> ownerList1 = new ArrayList<>();

            for (TestimonyInput.Owner owner : ownerListing) {
                if (null == owner)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(owner.getName())
                                && TextUtils.isEmpty(owner.getPhoneNumber())
                                && TextUtils.isEmpty(owner.getNotes())
                );

                if(!hasData)
                    continue;

                Owner owner1 = new Owner();

                owner1.setName(owner.getName());
                owner1.setPhoneNumber(owner.getPhoneNumber());
                owner1.setNotes(owner.getNotes());
                // Source order is copied, so skipped owners leave gaps.
                owner1.setOrder(owner.getOrder());

                ownerList1.add(owner1);
            }

            return ownerList1.isEmpty() ? null : ownerList1;
        }
    }

    private static final class ReportVehicleMapper {

        /**
         * Keeps a person when any of name, phone or notes is non-empty, and returns null when none
         * remain. Order is copied as it is, gaps included.
         */
        public static List<Person> mapVehicles(final FormContext formContext, final TestimonyInput vehicleList) {
            if(null == vehicleList)
                return null;

            List<TestimonyInput.Person> vehicleListing = vehicleList.getPeople();

            if(null == vehicleListing || vehicleListing.size() <= 0)
                return null;

            List<Person> personList = new ArrayList<>();

            for (TestimonyInput.Person vehicle : vehicleListing) {
                if (null == vehicle)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(vehicle.getName())
                                && TextUtils.isEmpty(vehicle.getPhoneNumber())
                                && TextUtils.isEmpty(vehicle.getNotes())
                );

                if(!hasData)
                    continue;

                Person person = new Person();

                person.setName(vehicle.getName());
                person.setPhoneNumber(vehicle.getPhoneNumber());
                person.setNotes(vehicle.getNotes());
                person.setOrder(vehicle.getOrder());

                personList.add(person);
            }

            return personList.isEmpty() ? null : personList;
        }
    }

    private static final class ReportPersonMapper {

        /**
         * Keeps a vehicle when any of insurance company, model, nationality or registration number
         * is non-empty, and returns null when none remain. Order is copied as it is, gaps
         * included.
         */
        public static List<InvolvedVehicle> mapPersons(final FormContext formContext, final TestimonyInput personList) {
            if(null == personList)
                return null;

            List<TestimonyInput.Vehicle> personListing = personList.getVehicles();

            if(null == personListing || personListing.size() <= 0)
                return null;

            List<InvolvedVehicle> vehicleList = new ArrayList<>();

            for (TestimonyInput.Vehicle person : personListing) {
                if (null == person)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(person.getInsuranceCompany())
                                && TextUtils.isEmpty(person.getModel())
                                && TextUtils.isEmpty(person.getNationality())
                                && TextUtils.isEmpty(person.getRegistrationNumber())
                );

                if(!hasData)
                    continue;

                InvolvedVehicle vehicle = new InvolvedVehicle();

                vehicle.setInsuranceCompany(person.getInsuranceCompany());
                vehicle.setModel(person.getModel());
                vehicle.setNationality(person.getNationality());
                vehicle.setRegistrationNumber(person.getRegistrationNumber());
                vehicle.setOrder(person.getOrder());

                vehicleList.add(vehicle);
            }

            return vehicleList.isEmpty() ? null : vehicleList;
        }
    }

    private static final class ReportTagMapper {

        /**
         * Keeps a witness when any of name, phone or notes is non-empty, and returns null when
         * none remain. Order is copied as it is, gaps included.
         */
        public static List<Witness> mapTags(final FormContext formContext, final TestimonyInput tagList) {
            if(null == tagList)
                return null;

            List<TestimonyInput.Witness> tagListing = tagList.getWitnesses();

            if(null == tagListing || tagListing.size() <= 0)
                return null;

            List<Witness> witnessList = new ArrayList<>();

            for (TestimonyInput.Witness tag : tagListing) {
                if (null == tag)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(tag.getName())
                                && TextUtils.isEmpty(tag.getPhoneNumber())
                                && TextUtils.isEmpty(tag.getNotes())
                );

                if(!hasData)
                    continue;

                Witness witness = new Witness();

                witness.setName(tag.getName());
                witness.setPhoneNumber(tag.getPhoneNumber());
                witness.setNotes(tag.getNotes());
                witness.setOrder(tag.getOrder());

                witnessList.add(witness);
            }

            return witnessList.isEmpty() ? null : witnessList;
        }
    }
}
