/*
 * Extends the wizard step with the content of a single step, read from JSON. That content covers
 * text blocks, accordion and checklist texts, on/off flags, document and link strings, a photo
 * count and two untyped lists. There are no setters, so values arrive only through deserialization
 * and the getters return the stored fields directly. Each field is bound to a JSON key that
 * differs from its Java name. A field can therefore be renamed freely, but changing a
 * @SerializedName value stops that key from being read.
 */
package com.zennevia.extmodule_network_aznow.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.extmodule_network_aznow.viewholder.ChecklistItem;
import com.zennevia.extmodule_network_aznow.viewholder.SortedChecklistItem;

import java.util.ArrayList;
import java.util.List;

public class DetailStep extends WizardStep {

    public String getSingleText() {
        return singleText;
    }

    /**
     * Built as an empty list, so this is non-null on a new instance, unlike the two
     * multi-accordion lists.
     */
    public List<ChecklistItem> getTexts() {
        return texts;
    }

    public String getAccordionClosedText() {
        return accordionClosedText;
    }

    public String getAccordionOpenText() {
        return accordionOpenText;
    }

    public String getBeginText() {
        return beginText;
    }

    public String getEndText() {
        return endText;
    }

    public String getKoText() {
        return koText;
    }

    public String getOkText() {
        return okText;
    }

    /**
     * Stays 0 when "nPhoto" is missing from the JSON, because the field is a primitive int.
     */
    public int getPhotoCount() {
        return photoCount;
    }

    /**
     * Declared as List<Object>, so Gson fills it with generic values: JSON objects become maps and
     * JSON numbers become Double, not typed model objects.
     */
    public List<Object> getCall() {
        return call;
    }

    public String getCodEventoAga() {
        return codEventoAga;
    }

    public String getEventoAga() {
        return eventoAga;
    }

    public String getAddressLabel() {
        return addressLabel;
    }

    public String getLayerBlue() {
        return layerBlue;
    }

    public String getLink() {
        return link;
    }

    public String getUrl() {
        return url;
    }

    public String getTypeEmail() {
        return typeEmail;
    }

    /**
     * This flag and the eleven boolean flags after it are primitives, so any key missing from the
     * JSON leaves its flag false.
     */
    @SerializedName("bAddress")
    @Expose
    private boolean address;

    @SerializedName("bEditAddress")
    @Expose
    private boolean editAddress;

    @SerializedName("bBoxNote")
    @Expose
    private boolean boxNote;

    @SerializedName("bGeolocalizza")
    @Expose
    private boolean geolocalize;

    @SerializedName("bTelephone")
    @Expose
    private boolean telephone;

    @SerializedName("bTime")
    @Expose
    private boolean time;

    @SerializedName("bPeople")
    @Expose
    private boolean people;

    @SerializedName("bVehicles")
    @Expose
    private boolean vehicles;

    @SerializedName("bWitness")
    @Expose
    private boolean witnessFlag;

    @SerializedName("bEvent")
    @Expose
    private boolean event;

    @SerializedName("bOwner")
    @Expose
    private boolean owner;

    @SerializedName("bJump")
    @Expose
    private boolean jump;

    public String getParameterList() {
        return parameterList;
    }

    public String getTotEquivalent() {
        return totEquivalent;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    public String getKeyDocument() {
        return keyDocument;
    }

    public String getTarget() {
        return target;
    }

    public boolean isEvent() {
        return event;
    }

    public boolean isJump() {
        return jump;
    }

    public boolean isOwner() {
        return owner;
    }

    public boolean isPeople() {
        return people;
    }

    public boolean isVehicles() {
        return vehicles;
    }

    public boolean isWitnessFlag() {
        return witnessFlag;
    }

    public boolean isAddress() {
        return address;
    }

    public boolean isBoxNote() {
        return boxNote;
    }

    public boolean isEditAddress() {
        return editAddress;
    }

    public boolean isGeolocalize() {
        return geolocalize;
    }

    public boolean isTelephone() {
        return telephone;
    }

    public boolean isTime() {
        return time;
    }

    @SerializedName("sLabelAddress")
    @Expose
    private String addressLabel;

    public List<Object> getGraphicProperties() {
        return graphicProperties;
    }

    /**
     * Holds untyped elements, like the "sCall" list, so callers must cast each element to the map
     * or primitive wrapper that Gson produced.
     */
    @SerializedName("graphicProperties")
    @Expose
    private List<Object> graphicProperties;

    @SerializedName("sTotEquivalent")
    @Expose
    private String totEquivalent;

    @SerializedName("sParameterList")
    @Expose
    private String parameterList;

    @SerializedName("sKeyDocument")
    @Expose
    private String keyDocument;

    @SerializedName("sTypeDocument")
    @Expose
    private String typeDocument;

    @SerializedName("sLink")
    @Expose
    private String link;

    @SerializedName("sUrl")
    @Expose
    private String url;

    /**
     * Kept as a raw String, so any value in the JSON is accepted as-is, with no check against a
     * fixed set.
     */
    @SerializedName("eTarget")
    @Expose
    private String target;

    /**
     * The key starts with "s", but the field is a list, so the JSON value must be an array; a
     * plain string here makes Gson fail to parse the step.
     */
    @SerializedName("sCall")
    @Expose
    private List<Object> call;

    @SerializedName("sCodEventoAga")
    @Expose
    private String codEventoAga;

    public List<SortedChecklistItem> getMultiAccordionClosed() {
        return multiAccordionClosed;
    }

    public List<SortedChecklistItem> getMultiAccordionOpen() {
        return multiAccordionOpen;
    }

    @SerializedName("sEventoAga")
    @Expose
    private String eventoAga;

    @SerializedName("eTypeEmail")
    @Expose
    private String typeEmail;

    /**
     * Has no initializer, so it is null when the key is absent; callers must check for null before
     * iterating.
     */
    @SerializedName("hTextMultiAccordionOpen")
    @Expose
    private List<SortedChecklistItem> multiAccordionOpen;

    @SerializedName("hTextMultiAccordionClosed")
    @Expose
    private List<SortedChecklistItem> multiAccordionClosed;

    /**
     * Filled with ChecklistItem entries when present; a step without "hText" keeps the empty list
     * created here.
     */
    @SerializedName("hText")
    @Expose
    private List<ChecklistItem> texts = new ArrayList<>();

    @SerializedName("hTextAccordionOpen")
    @Expose
    private String accordionOpenText;

    @SerializedName("hTextAccordionClosed")
    @Expose
    private String accordionClosedText;

    @SerializedName("sLayerBlue")
    @Expose
    private String layerBlue;

    @SerializedName("hTextBegin")
    @Expose
    private String beginText;

    @SerializedName("hTextEnd")
    @Expose
    private String endText;

    @SerializedName("hTextOK")
    @Expose
    private String okText;

    @SerializedName("hTextKO")
    @Expose
    private String koText;

    /**
     * Must be a JSON integer; a fractional or text value makes Gson reject the whole object.
     */
    @SerializedName("nPhoto")
    @Expose
    private int photoCount;

    @SerializedName("hSingleText")
    @Expose
    private String singleText;
}
