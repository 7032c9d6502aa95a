/*
 * Groups the parties and events of one incident as Gson maps them from JSON: notes under two keys,
 * plus owners, people, third-party vehicles and witnesses. Each getter returns the stored list
 * itself, with no copy, so changes made through it show in this object. Any list whose key is
 * missing from the JSON stays null.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Owner;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Person;
import com.zennevia.extmodule_network_aznow.api.message.payload.claim.Witness;

import java.util.List;

/**
 * Testimony: events, owners, people, vehicles and witnesses. The events come in two lists, "event"
 * and "events"; readers take both.
 */
public class Accident {

    /**
     * Filled from the singular "event" key and kept apart from events; nothing here merges the two
     * or drops duplicates between them.
     */
    @Expose
    @SerializedName("event")
    private List<Note> event;

    /**
     * This list has a getter but no setter, so apart from Gson filling it by reflection it can
     * only be changed through the list that getEvents returns.
     */
    @Expose
    @SerializedName("events")
    private List<Note> events;

    @Expose
    @SerializedName("owners")
    private List<Owner> owners;

    @Expose
    @SerializedName("people")
    private List<Person> people;

    @Expose
    @SerializedName("vehicles")
    private List<InvolvedVehicle> vehicles;

    @Expose
    @SerializedName("witnesses")
    private List<Witness> witnesses;

    public Accident() {
    }

    public List<Note> getEvent() {
        return event;
    }

    public void setEvent(List<Note> event) {
        this.event = event;
    }

    public List<Note> getEvents() {
        return events;
    }

    public List<Owner> getOwners() {
        return owners;
    }

    public void setOwners(List<Owner> owners) {
        this.owners = owners;
    }

    public List<Person> getPeople() {
        return people;
    }

    public void setPeople(List<Person> people) {
        this.people = people;
    }

    public List<InvolvedVehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<InvolvedVehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public List<Witness> getWitnesses() {
        return witnesses;
    }

    public void setWitnesses(List<Witness> witnesses) {
        this.witnesses = witnesses;
    }
}
