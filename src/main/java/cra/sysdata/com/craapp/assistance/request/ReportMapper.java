/*
 * Builds the Accident section of a report from the incident's testimony, giving each kind of entry
 * to a nested mapper. Each nested mapper walks one testimony list and skips null items and items
 * whose checked text fields are all empty. It copies the rest with the order value taken from the
 * input, and returns null rather than an empty list. buildReport attaches only non-empty lists and
 * returns null unless at least one was attached, so callers get either a populated Accident or
 * null.
 */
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
     * Returns null when an input is null, when the testimony is missing, or when every list comes
     * back empty after filtering.
     */
    public static Accident buildReport(final FormContext formContext, final Incident incidentData) {

        if(null == formContext || null == incidentData)
            return null;

        TestimonyInput testimonyInput = incidentData.getTestimony();

        if(null == testimonyInput)
            return null;

        Accident accident = new Accident();
        // Becomes true as soon as any list is attached. An Accident with no lists is never
        // returned.
        boolean hasAtLeastOne = false;

        // All five mappers run before any result is checked. The form context is passed to each,
        // but none of them reads it.
        List<Note> noteList = ReportEventMapper.mapEvents(formContext, testimonyInput);
        List<Owner> ownerList = ReportOwnerMapper.mapOwners(formContext, testimonyInput);
        List<Person> personList = ReportPersonMapper.mapPeople(formContext, testimonyInput);
        List<InvolvedVehicle> vehicleList = ReportVehicleMapper.mapVehicles(formContext, testimonyInput);
        List<Witness> witnessList = ReportWitnessMapper.mapWitnesses(formContext, testimonyInput);

        // Each list is set only when non-null and non-empty. For example, a testimony with two
        // blank events and one named witness yields an Accident carrying only the witness list.
        if(null != noteList && !noteList.isEmpty()) {
            accident.setEvent(noteList);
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

        // With hasAtLeastOne still false, the empty Accident built above is discarded.
        return hasAtLeastOne ? accident : null;
    }

    /**
     * Maps testimony events to Notes. An event is kept only when its notes text is non-empty.
     */
    private static final class ReportEventMapper {

        public static List<Note> mapEvents(final FormContext formContext, final TestimonyInput testimony) {
            if(null == testimony)
                return null;

            List<TestimonyInput.Event> inputEvents = testimony.getEvents();

            if(null == inputEvents || inputEvents.size() <= 0)
                return null;

            List<Note> noteList = new ArrayList<>();

            for (TestimonyInput.Event event : inputEvents) {
                if (null == event)
                    continue;

                boolean hasData = !TextUtils.isEmpty(event.getNotes());

                if(!hasData)
                    continue;

                Note note = new Note();

                note.setNotes(event.getNotes());
                // The order comes from the input and is not renumbered, so skipped entries leave
                // gaps. Events with orders 1, 2 and 3, where 2 has no notes, give notes ordered 1
                // and 3.
                note.setOrder(event.getOrder());

                noteList.add(note);
            }

            // Returns null rather than an empty list, which buildReport relies on to leave the
            // field unset.
            return noteList.isEmpty() ? null : noteList;
        }
    }

    /**
     * Maps testimony owners. An owner is kept when any of name, phone or notes is non-empty, and
     * all three are then copied, empty ones included.
     */
    private static final class ReportOwnerMapper {

        public static List<Owner> mapOwners(final FormContext formContext, final TestimonyInput testimony) {
            if(null == testimony)
                return null;

            List<TestimonyInput.Owner> inputOwners = testimony.getOwners();

            if(null == inputOwners || inputOwners.size() <= 0)
                return null;

            List<Owner> ownerList = new ArrayList<>();

            for (TestimonyInput.Owner input : inputOwners) {
                if (null == input)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(input.getName())
                                && TextUtils.isEmpty(input.getPhoneNumber())
                                && TextUtils.isEmpty(input.getNotes())
                );

                if(!hasData)
                    continue;

                Owner owner = new Owner();

                owner.setName(input.getName());
                owner.setPhoneNumber(input.getPhoneNumber());
                owner.setNotes(input.getNotes());
                // The order comes from the input, as for events, so gaps from skipped owners
                // remain.
                owner.setOrder(input.getOrder());

                ownerList.add(owner);
            }

            return ownerList.isEmpty() ? null : ownerList;
        }
    }

    /**
     * Maps testimony people with the same rule as owners: kept when name, phone or notes is
     * non-empty.
     */
    private static final class ReportPersonMapper {

        public static List<Person> mapPeople(final FormContext formContext, final TestimonyInput testimony) {
            if(null == testimony)
                return null;

            List<TestimonyInput.Person> inputPeople = testimony.getPeople();

            if(null == inputPeople || inputPeople.size() <= 0)
                return null;

            List<Person> personList = new ArrayList<>();

            for (TestimonyInput.Person input : inputPeople) {
                if (null == input)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(input.getName())
                                && TextUtils.isEmpty(input.getPhoneNumber())
                                && TextUtils.isEmpty(input.getNotes())
                );

                if(!hasData)
                    continue;

                Person person = new Person();

                person.setName(input.getName());
                person.setPhoneNumber(input.getPhoneNumber());
                person.setNotes(input.getNotes());
                // The input order is kept as it is, not renumbered.
                person.setOrder(input.getOrder());

                personList.add(person);
            }

            return personList.isEmpty() ? null : personList;
        }
    }

    /**
     * Maps involved vehicles. A vehicle is kept when any of insurance company, model, nationality
     * or registration number is non-empty.
     */
    private static final class ReportVehicleMapper {

        public static List<InvolvedVehicle> mapVehicles(final FormContext formContext, final TestimonyInput testimony) {
            if(null == testimony)
                return null;

            List<TestimonyInput.Vehicle> inputVehicles = testimony.getVehicles();

            if(null == inputVehicles || inputVehicles.size() <= 0)
                return null;

            List<InvolvedVehicle> vehicleList = new ArrayList<>();

            for (TestimonyInput.Vehicle input : inputVehicles) {
                if (null == input)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(input.getInsuranceCompany())
                                && TextUtils.isEmpty(input.getModel())
                                && TextUtils.isEmpty(input.getNationality())
                                && TextUtils.isEmpty(input.getRegistrationNumber())
                );

                if(!hasData)
                    continue;

                InvolvedVehicle vehicle = new InvolvedVehicle();

                vehicle.setInsuranceCompany(input.getInsuranceCompany());
                vehicle.setModel(input.getModel());
                vehicle.setNationality(input.getNationality());
                vehicle.setRegistrationNumber(input.getRegistrationNumber());
                // The vehicle order comes from the input, so skipped vehicles leave gaps in the
                // numbering.
                vehicle.setOrder(input.getOrder());

                vehicleList.add(vehicle);
            }

            return vehicleList.isEmpty() ? null : vehicleList;
        }
    }

    /**
     * Maps witnesses with the same name, phone and notes rule as owners and people, keeping each
     * input's own order.
     */
    private static final class ReportWitnessMapper {

        public static List<Witness> mapWitnesses(final FormContext formContext, final TestimonyInput testimony) {
            if(null == testimony)
                return null;

            List<TestimonyInput.Witness> inputWitnesses = testimony.getWitnesses();

            if(null == inputWitnesses || inputWitnesses.size() <= 0)
                return null;

            List<Witness> witnessList = new ArrayList<>();

            for (TestimonyInput.Witness input : inputWitnesses) {
                if (null == input)
                    continue;

                boolean hasData = !(
                        TextUtils.isEmpty(input.getName())
                                && TextUtils.isEmpty(input.getPhoneNumber())
                                && TextUtils.isEmpty(input.getNotes())
                );

                if(!hasData)
                    continue;

                Witness witness = new Witness();

                witness.setName(input.getName());
                witness.setPhoneNumber(input.getPhoneNumber());
                witness.setNotes(input.getNotes());
                witness.setOrder(input.getOrder());

                witnessList.add(witness);
            }

            // Returns null instead of an empty list when every witness is null or blank.
            return witnessList.isEmpty() ? null : witnessList;
        }
    }
}
