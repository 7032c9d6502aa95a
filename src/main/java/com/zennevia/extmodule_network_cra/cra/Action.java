/*
 * Describes one action of a JSON payload. Gson binds it field by field through @SerializedName
 * keys, which often differ from the Java names: sTooltip fills tooltip and hText fills accordions.
 * Every field is a nullable reference, so a key missing from the JSON leaves null, and a Boolean
 * null stays distinct from false. Five nested enums each carry their own wire string and a Gson
 * TypeAdapter attached with @JsonAdapter, so the wire string rather than the constant name is what
 * gets read and written. equals, hashCode and toString each cover all 47 fields.
 */
package com.zennevia.extmodule_network_cra.cra;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization of an Action also writes the enums by constant name and the four list fields,
 * so the Graphic and Accordion elements must themselves be Serializable for it to succeed.
 */
public class Action implements Serializable{
  /**
   * Gson builds instances with the implicit no-arg constructor, so these null initializers run and
   * any key absent from the JSON leaves its field null.
   */
  @SerializedName("id")
  private String id = null;

  /**
   * key is a boxed Integer, so reading it as an int without a null check throws when the JSON
   * omits it.
   */
  @SerializedName("key")
  private Integer key = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("sTitleUsecase")
  private String titleUsecase = null;

  @SerializedName("sTooltip")
  private String tooltip = null;

  /**
   * Boolean flags like this one have three states: true, false, or null when the key is absent.
   * equals treats null and false as different.
   */
  @SerializedName("bClosable")
  private Boolean closable = null;

  /**
   * Gson finds this adapter through the annotation on the enum type itself, so the target field is
   * converted through the wire string instead of Gson's default name-based enum mapping.
   */
  @JsonAdapter(ETargetEnum.Adapter.class)
  public enum ETargetEnum {
    /**
     * The constant name and the wire value differ only in case. The JSON must carry "Carrozzerie"
     * exactly, because fromValue compares with case-sensitive equals.
     */
    CARROZZERIE("Carrozzerie");

    private String value;

    ETargetEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Linear search over values(). Text that matches no constant, including null, returns null
     * instead of throwing; for example "carrozzerie" yields null.
     */
    public static ETargetEnum fromValue(String text) {
      for (ETargetEnum b : ETargetEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    /**
     * Both directions use the wire string: write emits getValue(), and read hands the JSON string
     * to fromValue, so an unknown string deserializes to null.
     */
    public static class Adapter extends TypeAdapter<ETargetEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ETargetEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ETargetEnum read(final JsonReader jsonReader) throws IOException {
        // String.valueOf on a String returns the same text, so the lookup sees exactly the JSON
        // value.
        String value = jsonReader.nextString();
        return ETargetEnum.fromValue(String.valueOf(value));
      }
    }
  }
  
  @SerializedName("eTarget")
  private ETargetEnum target = null;

  @SerializedName("sUrl")
  private String url = null;

  @SerializedName("sLink")
  private String link = null;

  @SerializedName("sLabelBack")
  private String labelBack = null;

  @SerializedName("hTextAccordionClosed")
  private String accordionClosedText = null;

  @SerializedName("hTextAccordionOpen")
  private String accordionOpenText = null;

  /**
   * Follows the same pattern as ETargetEnum, but each wire value equals its constant name: the
   * JSON text "NAV2" maps to NAV2, and any other spelling maps to null.
   */
  @JsonAdapter(ENavigationBarEnum.Adapter.class)
  public enum ENavigationBarEnum {
    PALLINI("PALLINI"),
    PALLONI("PALLONI"),
    NAV2("NAV2"),
    NAV3("NAV3");

    private String value;

    ENavigationBarEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    /**
     * Returns null for unknown text, which leaves navigationBar null after parsing, just as if the
     * key were missing.
     */
    public static ENavigationBarEnum fromValue(String text) {
      for (ENavigationBarEnum b : ENavigationBarEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ENavigationBarEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ENavigationBarEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ENavigationBarEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return ENavigationBarEnum.fromValue(String.valueOf(value));
      }
    }
  }
  
  @SerializedName("eNavigationBar")
  private ENavigationBarEnum navigationBar = null;

  /**
   * nStepTot and nStep arrive as boxed Integers, so either can be null and must be checked before
   * being used as a number.
   */
  @SerializedName("nStepTot")
  private Integer stepTotal = null;

  @SerializedName("nStep")
  private Integer step = null;

  @SerializedName("bSkipNext")
  private Boolean skipNext = null;

  @SerializedName("sLabelAddress")
  private String labelAddress = null;

  @SerializedName("bEditAddress")
  private Boolean editAddress = null;

  @SerializedName("sLabelButton")
  private String labelButton = null;

  /**
   * Four button styles whose wire values equal their names. Like the other adapters, this one maps
   * unmatched text to null.
   */
  @JsonAdapter(EButtonEnum.Adapter.class)
  public enum EButtonEnum {
    BOTTONE("BOTTONE"),
    BUTTON("BUTTON"),
    BUTTON3("BUTTON3"),
    BUTTON4("BUTTON4");

    private String value;

    EButtonEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static EButtonEnum fromValue(String text) {
      for (EButtonEnum b : EButtonEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<EButtonEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final EButtonEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public EButtonEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return EButtonEnum.fromValue(String.valueOf(value));
      }
    }
  }
  
  /**
   * Filled through EButtonEnum.Adapter, so an unrecognised eButton string leaves button null
   * rather than failing the whole parse.
   */
  @SerializedName("eButton")
  private EButtonEnum button = null;

  @SerializedName("bEvent")
  private Boolean event = null;

  @SerializedName("bOwner")
  private Boolean owner = null;

  @SerializedName("bWitness")
  private Boolean witness = null;

  @SerializedName("bVehicles")
  private Boolean vehicles = null;

  @SerializedName("hTextOK")
  private String textOk = null;

  /**
   * Bound to the key "hTestKO" exactly as spelled; the JSON must use that spelling for textKo to
   * be filled.
   */
  @SerializedName("hTestKO")
  private String textKo = null;

  @SerializedName("hTextBegin")
  private String textBegin = null;

  @SerializedName("hSingleText")
  private String singleText = null;

  @SerializedName("hTextEnd")
  private String textEnd = null;

  /**
   * The wire value "CERT_ASS" differs from the constant name ASS, so the JSON must carry the full
   * string; "ASS" alone reads as null.
   */
  @JsonAdapter(STypeDocumentEnum.Adapter.class)
  public enum STypeDocumentEnum {
    ASS("CERT_ASS");

    private String value;

    STypeDocumentEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static STypeDocumentEnum fromValue(String text) {
      for (STypeDocumentEnum b : STypeDocumentEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<STypeDocumentEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final STypeDocumentEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public STypeDocumentEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return STypeDocumentEnum.fromValue(String.valueOf(value));
      }
    }
  }
  
  @SerializedName("sTypeDocument")
  private STypeDocumentEnum typeDocument = null;

  /**
   * A single constant, INFORMATIVA, written and read as "INVIO_EMAIL_INFORMATIVA"; any other text
   * under eTypeEmail parses to null.
   */
  @JsonAdapter(ETypeEmailEnum.Adapter.class)
  public enum ETypeEmailEnum {
    INFORMATIVA("INVIO_EMAIL_INFORMATIVA");

    private String value;

    ETypeEmailEnum(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }

    public static ETypeEmailEnum fromValue(String text) {
      for (ETypeEmailEnum b : ETypeEmailEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }

    public static class Adapter extends TypeAdapter<ETypeEmailEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ETypeEmailEnum enumeration) throws IOException {
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ETypeEmailEnum read(final JsonReader jsonReader) throws IOException {
        String value = jsonReader.nextString();
        return ETypeEmailEnum.fromValue(String.valueOf(value));
      }
    }
  }
  
  @SerializedName("eTypeEmail")
  private ETypeEmailEnum typeEmail = null;

  @SerializedName("sKeyDocument")
  private String keyDocument = null;

  @SerializedName("bJump")
  private Boolean jump = null;

  @SerializedName("sTotEquivalent")
  private String totEquivalent = null;

  @SerializedName("sValueEquivalent")
  private String valueEquivalent = null;

  @SerializedName("bInSummary")
  private Boolean inSummary = null;

  @SerializedName("bAddress")
  private Boolean address = null;

  @SerializedName("bTelephone")
  private Boolean telephone = null;

  @SerializedName("bTime")
  private Boolean time = null;

  @SerializedName("bBoxNote")
  private Boolean boxNote = null;

  @SerializedName("bGeolocalizza")
  private Boolean geolocalizza = null;

  @SerializedName("sEventoAga")
  private String eventoAga = null;

  @SerializedName("sTitleSummary")
  private String titleSummary = null;

  /**
   * The four list fields hold nested objects. equals compares them through List.equals, element by
   * element, so the element classes decide whether two lists match.
   */
  @SerializedName("graphicProperties")
  private List<Graphic> graphicProperties = null;

  /**
   * The JSON key hText fills accordions, and toString prints it under the hText label, not the
   * field name.
   */
  @SerializedName("hText")
  private List<Accordion> accordions = null;

  @SerializedName("hTextMultiAccordionOpen")
  private List<Accordion> multiAccordionOpen = null;

  @SerializedName("hTextMultiAccordionClosed")
  private List<Accordion> multiAccordionClosed = null;

  /**
   * Helper for toString: null prints as "null", and every newline in a value's text gains four
   * spaces so nested dumps line up. For example, "a\nb" becomes "a\n    b".
   */
  private String formatValue(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass() rather than instanceof, so an instance of a subclass never equals a plain
    // Action.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Action action = (Action) o;
    // Compares all 47 fields with Objects.equals, which treats two nulls as equal. A new field
    // must be added here, to hashCode and to toString; otherwise two actions that differ only in
    // that field will still compare equal.
    return Objects.equals(this.id, action.id) &&
        Objects.equals(this.key, action.key) &&
        Objects.equals(this.type, action.type) &&
        Objects.equals(this.titleUsecase, action.titleUsecase) &&
        Objects.equals(this.tooltip, action.tooltip) &&
        Objects.equals(this.closable, action.closable) &&
        Objects.equals(this.target, action.target) &&
        Objects.equals(this.url, action.url) &&
        Objects.equals(this.link, action.link) &&
        Objects.equals(this.labelBack, action.labelBack) &&
        Objects.equals(this.accordionClosedText, action.accordionClosedText) &&
        Objects.equals(this.accordionOpenText, action.accordionOpenText) &&
        Objects.equals(this.navigationBar, action.navigationBar) &&
        Objects.equals(this.stepTotal, action.stepTotal) &&
        Objects.equals(this.step, action.step) &&
        Objects.equals(this.skipNext, action.skipNext) &&
        Objects.equals(this.labelAddress, action.labelAddress) &&
        Objects.equals(this.editAddress, action.editAddress) &&
        Objects.equals(this.labelButton, action.labelButton) &&
        Objects.equals(this.button, action.button) &&
        Objects.equals(this.event, action.event) &&
        Objects.equals(this.owner, action.owner) &&
        Objects.equals(this.witness, action.witness) &&
        Objects.equals(this.vehicles, action.vehicles) &&
        Objects.equals(this.textOk, action.textOk) &&
        Objects.equals(this.textKo, action.textKo) &&
        Objects.equals(this.textBegin, action.textBegin) &&
        Objects.equals(this.singleText, action.singleText) &&
        Objects.equals(this.textEnd, action.textEnd) &&
        Objects.equals(this.typeDocument, action.typeDocument) &&
        Objects.equals(this.typeEmail, action.typeEmail) &&
        Objects.equals(this.keyDocument, action.keyDocument) &&
        Objects.equals(this.jump, action.jump) &&
        Objects.equals(this.totEquivalent, action.totEquivalent) &&
        Objects.equals(this.valueEquivalent, action.valueEquivalent) &&
        Objects.equals(this.inSummary, action.inSummary) &&
        Objects.equals(this.address, action.address) &&
        Objects.equals(this.telephone, action.telephone) &&
        Objects.equals(this.time, action.time) &&
        Objects.equals(this.boxNote, action.boxNote) &&
        Objects.equals(this.geolocalizza, action.geolocalizza) &&
        Objects.equals(this.eventoAga, action.eventoAga) &&
        Objects.equals(this.titleSummary, action.titleSummary) &&
        Objects.equals(this.graphicProperties, action.graphicProperties) &&
        Objects.equals(this.accordions, action.accordions) &&
        Objects.equals(this.multiAccordionOpen, action.multiAccordionOpen) &&
        Objects.equals(this.multiAccordionClosed, action.multiAccordionClosed);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields in the same set as equals, so equal actions always share a hash; null
    // fields contribute 0 inside Objects.hash.
    return Objects.hash(id, key, type, titleUsecase, tooltip, closable, target, url, link, labelBack, accordionClosedText, accordionOpenText, navigationBar, stepTotal, step, skipNext, labelAddress, editAddress, labelButton, button, event, owner, witness, vehicles, textOk, textKo, textBegin, singleText, textEnd, typeDocument, typeEmail, keyDocument, jump, totEquivalent, valueEquivalent, inSummary, address, telephone, time, boxNote, geolocalizza, eventoAga, titleSummary, graphicProperties, accordions, multiAccordionOpen, multiAccordionClosed);
  }


  @Override
  public String toString() {

    // Builds a multi-line dump with one field per line, indented four spaces and labelled with the
    // JSON key rather than the Java name; for example, a missing tooltip prints as "    sTooltip:
    // null".
    StringBuilder sb = new StringBuilder();
    sb.append("class Action {\n");
    
    sb.append("    id: ").append(formatValue(id)).append(
      "\n");
    sb.append("    key: ").append(formatValue(key)).append(
      "\n");
    sb.append("    type: ").append(formatValue(type)).append(
      "\n");
    sb.append("    sTitleUsecase: ").append(formatValue(titleUsecase)).append(
      "\n");
    sb.append("    sTooltip: ").append(formatValue(tooltip)).append(
      "\n");
    sb.append("    bClosable: ").append(formatValue(closable)).append(
      "\n");
    // Enum fields print through their toString, which returns the wire value, so a set target
    // prints as "    eTarget: Carrozzerie".
    sb.append("    eTarget: ").append(formatValue(target)).append("\n");
    sb.append("    sUrl: ").append(formatValue(url)).append("\n");
    sb.append("    sLink: ").append(formatValue(link)).append("\n");
    sb.append("    sLabelBack: ").append(formatValue(labelBack)).append(
      "\n");
    sb.append("    hTextAccordionClosed: ").append(formatValue(accordionClosedText)).append(
      "\n");
    sb.append("    hTextAccordionOpen: ").append(formatValue(accordionOpenText)).append(
      "\n");
    sb.append("    eNavigationBar: ").append(formatValue(navigationBar)).append(
      "\n");
    sb.append("    nStepTot: ").append(formatValue(stepTotal)).append(
      "\n");
    sb.append("    nStep: ").append(formatValue(step)).append(
      "\n");
    sb.append("    bSkipNext: ").append(formatValue(skipNext)).append(
      "\n");
    sb.append("    sLabelAddress: ").append(formatValue(labelAddress)).append(
      "\n");
    sb.append("    bEditAddress: ").append(formatValue(editAddress)).append(
      "\n");
    sb.append("    sLabelButton: ").append(formatValue(labelButton)).append(
      "\n");
    sb.append("    eButton: ").append(formatValue(button)).append(
      "\n");
    sb.append("    bEvent: ").append(formatValue(event)).append("\n");
    sb.append("    bOwner: ").append(formatValue(owner)).append("\n");
    sb.append("    bWitness: ").append(formatValue(witness)).append(
      "\n");
    sb.append("    bVehicles: ").append(formatValue(vehicles)).append(
      "\n");
    sb.append("    hTextOK: ").append(formatValue(textOk)).append(
      "\n");
    sb.append("    hTestKO: ").append(formatValue(textKo)).append(
      "\n");
    sb.append("    hTextBegin: ").append(formatValue(textBegin)).append(
      "\n");
    sb.append("    hSingleText: ").append(formatValue(singleText)).append(
      "\n");
    sb.append("    hTextEnd: ").append(formatValue(textEnd)).append(
      "\n");
    sb.append("    sTypeDocument: ").append(formatValue(typeDocument)).append(
      "\n");
    sb.append("    eTypeEmail: ").append(formatValue(typeEmail)).append(
      "\n");
    sb.append("    sKeyDocument: ").append(formatValue(keyDocument)).append(
      "\n");
    sb.append("    bJump: ").append(formatValue(jump)).append("\n");
    sb.append("    sTotEquivalent: ").append(formatValue(totEquivalent)).append(
      "\n");
    sb.append("    sValueEquivalent: ").append(formatValue(valueEquivalent)).append(
      "\n");
    sb.append("    bInSummary: ").append(formatValue(inSummary)).append(
      "\n");
    sb.append("    bAddress: ").append(formatValue(address)).append(
      "\n");
    sb.append("    bTelephone: ").append(formatValue(telephone)).append(
      "\n");
    sb.append("    bTime: ").append(formatValue(time)).append("\n");
    sb.append("    bBoxNote: ").append(formatValue(boxNote)).append(
      "\n");
    sb.append("    bGeolocalizza: ").append(formatValue(geolocalizza)).append(
      "\n");
    sb.append("    sEventoAga: ").append(formatValue(eventoAga)).append(
      "\n");
    sb.append("    sTitleSummary: ").append(formatValue(titleSummary)).append(
      "\n");
    // Lists print through List.toString, and formatValue indents any newlines that appear inside
    // the element text.
    sb.append("    graphicProperties: ").append(formatValue(graphicProperties)).append(
      "\n");
    sb.append("    hText: ").append(formatValue(accordions)).append(
      "\n");
    sb.append("    hTextMultiAccordionOpen: ").append(formatValue(multiAccordionOpen)).append(
      "\n");
    sb.append("    hTextMultiAccordionClosed: ").append(formatValue(multiAccordionClosed)).append(
      "\n");
    // The closing brace has no trailing newline, so a caller that nests this dump inside another
    // one controls the line break.
    sb.append("}");
    return sb.toString();
  }
}
