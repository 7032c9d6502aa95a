/*
 * Holds one place record as Gson fills it from the JSON keys in the SerializedName annotations,
 * and builds public search objects from it only when a getter is called. Categories, contacts,
 * media pages, links, ratings and extended attributes each go through the static converter of
 * their own data class. Conversion to and from the public Place uses a factory and an accessor
 * that setConverters stores, so it must run before toPlaceData or toPlace. String getters return
 * "" instead of null, and equals lets a null string field here match an empty one in the other
 * object.
 */
package com.here.android.mpa.internal;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.here.android.mpa.search.Category;
import com.here.android.mpa.search.ContactDetail;
import com.here.android.mpa.search.DiscoveryLink;
import com.here.android.mpa.search.EditorialMedia;
import com.here.android.mpa.search.ExtendedAttribute;
import com.here.android.mpa.search.ImageMedia;
import com.here.android.mpa.search.Location;
import com.here.android.mpa.search.Media;
import com.here.android.mpa.search.MediaCollectionPage;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.RatingMedia;
import com.here.android.mpa.search.Ratings;
import com.here.android.mpa.search.ReportingLink;
import com.here.android.mpa.search.ReviewMedia;
import com.here.android.mpa.search.SupplierLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PlaceData {
    /**
     * Written only by setConverters; toPlaceData uses the factory and toPlace uses the accessor,
     * and neither checks for null.
     */
    private static ObjectFactory<Place, PlaceData> placeFactory;
    private static ObjectAccessor<Place, PlaceData> placeMapper;
    @SerializedName("alternativeNames")
    private List<AlternativeNameData> alternativeNames;
    @SerializedName("attribution")
    private String attribution;
    @SerializedName("categories")
    private List<CategoryData> categories;
    @SerializedName("contacts")
    private ContactsData contacts;
    @SerializedName("extended")
    private Map<String, ExtendedAttributeData> extended;
    @SerializedName("icon")
    private String icon;
    @SerializedName("location")
    private GeoLocation location;
    @SerializedName("media")
    private MediaData media;
    @SerializedName("name")
    private String name;
    @SerializedName("placeId")
    private String placeId;
    @SerializedName("references")
    private Map<String, PlaceReference> references;
    @SerializedName("related")
    private Map<String, DiscoveryItem> related;
    @SerializedName("report")
    private DiscoveryItem report;
    @SerializedName("supplier")
    private DiscoveryItem supplier;
    @SerializedName("via")
    private DiscoveryItem via;
    @SerializedName("view")
    private String view;

    static {
        TypeRegistry.ensureLoaded(Place.class);
    }

    /**
     * Replaces both converters together; any later call to toPlaceData or toPlace uses these
     * instances.
     */
    public static void setConverters(ObjectFactory<Place, PlaceData> objectFactory,
            ObjectAccessor<Place, PlaceData> objectAccessor) {
        placeFactory = objectFactory;
        placeMapper = objectAccessor;
    }

    /**
     * Gson runs this no-arg constructor, so JSON without these keys leaves empty collections
     * instead of null; categories, contacts, media and the links get no default.
     */
    public PlaceData() {
        alternativeNames = new ArrayList<>();
        extended = new LinkedTreeMap<>();
        references = new LinkedTreeMap<>();
        related = new LinkedTreeMap<>();
    }

    /**
     * Unlike toPlace, there is no null check here; the Place is passed to unwrap as given.
     */
    static PlaceData toPlaceData(Place restriction) {
        return placeFactory.unwrap(restriction);
    }

    static Place toPlace(PlaceData data) {
        return data != null ? placeMapper.wrap(data) : null;
    }

    public final String getView() {
        return NullSafeStrings.orEmpty(this.view);
    }

    public final String getName() {
        return NullSafeStrings.orEmpty(this.name);
    }

    public final String getPlaceId() {
        return NullSafeStrings.orEmpty(this.placeId);
    }

    /**
     * Builds a fresh map on each call, keyed by language, and keeps each language's names in list
     * order; for example (en,A), (de,B), (en,C) gives en to [A, C] and de to [B].
     */
    public final Map<String, List<String>> groupAlternativeNames() {
        Map<String, List<String>> grouped = new LinkedTreeMap<>();
        if (this.alternativeNames != null) {
            for (AlternativeNameData altName : this.alternativeNames) {
                List<String> names = grouped.get(altName.getLanguage());
                if (names == null) {
                    names = new ArrayList<>();
                }
                names.add(altName.getName());
                // For a language seen before, this stores the same list again; for a new language
                // it is what adds the list to the map.
                grouped.put(altName.getLanguage(), names);
            }
        }
        return grouped;
    }

    public final Location getLocation() {
        return GeoLocation.toLocation(this.location);
    }

    @Override
    public boolean equals(Object o) {
        PlaceData other;
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // A public Place is compared through its underlying data.
        if (PlaceData.class == o.getClass()) {
            other = (PlaceData) o;
        } else if (Place.class == o.getClass()) {
            other = toPlaceData((Place) o);
        } else {
            return false;
        }
        // Collection and object fields must both be null or be equal; string fields instead treat
        // null here as matching null or "" in the other object.
        if (this.alternativeNames == null) {
            if (other.alternativeNames != null) {
                return false;
            }
        } else if (!this.alternativeNames.equals(other.alternativeNames)) {
            return false;
        }
        // With attribution null here, an other attribution of "" still counts as equal.
        if (this.attribution == null) {
            if (!TextUtils.isEmpty(other.attribution)) {
                return false;
            }
        } else if (!this.attribution.equals(other.attribution)) {
            return false;
        }
        if (this.categories == null) {
            if (other.categories != null) {
                return false;
            }
        } else if (!this.categories.equals(other.categories)) {
            return false;
        }
        if (this.contacts == null) {
            if (other.contacts != null) {
                return false;
            }
        } else if (!this.contacts.equals(other.contacts)) {
            return false;
        }
        if (this.extended == null) {
            if (other.extended != null) {
                return false;
            }
        } else if (!this.extended.equals(other.extended)) {
            return false;
        }
        if (this.icon == null) {
            if (!TextUtils.isEmpty(other.icon)) {
                return false;
            }
        } else if (!this.icon.equals(other.icon)) {
            return false;
        }
        if (this.location == null) {
            if (other.location != null) {
                return false;
            }
        } else if (!this.location.equals(other.location)) {
            return false;
        }
        if (this.media == null) {
            if (other.media != null) {
                return false;
            }
        } else if (!this.media.equals(other.media)) {
            return false;
        }
        if (this.name == null) {
            if (!TextUtils.isEmpty(other.name)) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.placeId == null) {
            if (!TextUtils.isEmpty(other.placeId)) {
                return false;
            }
        } else if (!this.placeId.equals(other.placeId)) {
            return false;
        }
        if (this.related == null) {
            if (other.related != null) {
                return false;
            }
        } else if (!this.related.equals(other.related)) {
            return false;
        }
        if (this.report == null) {
            if (other.report != null) {
                return false;
            }
        } else if (!this.report.equals(other.report)) {
            return false;
        }
        if (this.supplier == null) {
            if (other.supplier != null) {
                return false;
            }
        } else if (!this.supplier.equals(other.supplier)) {
            return false;
        }
        if (this.via == null) {
            if (other.via != null) {
                return false;
            }
        } else if (!this.via.equals(other.via)) {
            return false;
        }
        if (this.view == null) {
            if (!TextUtils.isEmpty(other.view)) {
                return false;
            }
        } else if (!this.view.equals(other.view)) {
            return false;
        }
        return true;
    }

    /**
     * Converts each CategoryData in order into a new list; a null categories field gives an empty
     * list, not null.
     */
    public final List<Category> getCategories() {
        List<Category> cats = new ArrayList<>();
        if (this.categories != null) {
            for (CategoryData category : this.categories) {
                cats.add(CategoryData.toCategory(category));
            }
        }
        return cats;
    }

    public final String getIcon() {
        return NullSafeStrings.orEmpty(this.icon);
    }

    /**
     * Lists emails first, then faxes, phones and websites. Before each conversion the key is
     * written into the stored model object itself, so the models keep that key afterwards.
     */
    public final List<ContactDetail> getContactDetails() {
        List<ContactDetail> details = new ArrayList<>();
        if (this.contacts != null) {
            for (ContactDetailModel model : this.contacts.getEmails()) {
                model.setKey("email");
                details.add(ContactDetailModel.toDetail(model));
            }
            for (ContactDetailModel model : this.contacts.getFaxes()) {
                model.setKey("fax");
                details.add(ContactDetailModel.toDetail(model));
            }
            for (ContactDetailModel model : this.contacts.getPhones()) {
                model.setKey("phone");
                details.add(ContactDetailModel.toDetail(model));
            }
            for (ContactDetailModel model : this.contacts.getWebsites()) {
                model.setKey("website");
                details.add(ContactDetailModel.toDetail(model));
            }
        }
        return details;
    }

    @Override
    public int hashCode() {
        int i;
        int i2 = 0;
        int hashCode = ((this.alternativeNames == null ? 0 : this.alternativeNames.hashCode()) + 31) * 31;
        if (this.attribution == null) {
            i = 0;
        } else {
            i = this.attribution.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.categories == null) {
            hashCode = 0;
        } else {
            hashCode = this.categories.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.contacts == null) {
            i = 0;
        } else {
            i = this.contacts.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.extended == null) {
            hashCode = 0;
        } else {
            hashCode = this.extended.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.icon == null) {
            i = 0;
        } else {
            i = this.icon.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.location == null) {
            hashCode = 0;
        } else {
            hashCode = this.location.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.media == null) {
            i = 0;
        } else {
            i = this.media.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.name == null) {
            hashCode = 0;
        } else {
            hashCode = this.name.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.placeId == null) {
            i = 0;
        } else {
            i = this.placeId.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.related == null) {
            hashCode = 0;
        } else {
            hashCode = this.related.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.report == null) {
            i = 0;
        } else {
            i = this.report.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.supplier == null) {
            hashCode = 0;
        } else {
            hashCode = this.supplier.hashCode();
        }
        hashCode = (hashCode + i) * 31;
        if (this.via == null) {
            i = 0;
        } else {
            i = this.via.hashCode();
        }
        i = (i + hashCode) * 31;
        if (this.view != null) {
            i2 = this.view.hashCode();
        }
        return i + i2;
    }

    public final String getAttribution() {
        return NullSafeStrings.orEmpty(this.attribution);
    }

    public final SupplierLink getSupplier() {
        return DiscoveryItem.toSupplierLink(this.supplier);
    }

    /**
     * Starts from a zero-count, 0.0-average Ratings, which is returned when there is no media, no
     * ratings page or no matching item.
     */
    public Ratings getRatings() {
        Ratings empty = RatingsData.toRatings(new RatingsData(0, 0.0d));
        if (this.media != null) {
            MediaPageData ratingsPage = this.media.getRatings();
            if (ratingsPage != null) {
                // Only the rating supplied by "here" is reported.
                for (Media media : (List<Media>) ratingsPage.getItems()) {
                    if (media instanceof RatingMedia) {
                        RatingMedia ratingMedia = (RatingMedia) media;
                        SupplierLink supplier = ratingMedia.getSupplier();
                        // String.matches needs the whole id to match the pattern "here", so only
                        // an id of exactly "here" is accepted.
                        if (supplier != null && supplier.getId().matches("here")) {
                            return RatingsData.toRatings(new RatingsData(ratingMedia.getCount(), ratingMedia.getAverage()));
                        }
                    }
                }
            }
        }
        return empty;
    }

    /**
     * Each attribute's id is set from its map key on the stored data object, and then the
     * attribute is converted.
     */
    public final List<ExtendedAttribute> getExtendedAttributes() {
        List<ExtendedAttribute> attrs = new ArrayList<>();
        if (this.extended != null) {
            for (Map.Entry<String, ExtendedAttributeData> attr : this.extended.entrySet()) {
                String key = attr.getKey();
                ExtendedAttributeData attrData = attr.getValue();
                attrData.setId(key);
                // The id is written before this check, so transitLines and departures entries also
                // get their id set, but they are left out of the result.
                if (!(key.contentEquals("transitLines") || (key.contentEquals("departures")))) {
                    attrs.add(ExtendedAttributeData.toExtendedAttribute(attrData));
                }
            }
        }
        return attrs;
    }

    /**
     * Returns null when there is no media at all; otherwise the editorials page is passed to
     * toCollectionPage and cast without a check.
     */
    public final MediaCollectionPage<EditorialMedia> getEditorialMedia() {
        if (this.media != null) {
            return (MediaCollectionPage<EditorialMedia>) MediaPageData.toCollectionPage(this.media.getEditorials());
        }
        return null;
    }

    /**
     * Same pattern as getEditorialMedia, using the images page.
     */
    public final MediaCollectionPage<ImageMedia> getImages() {
        if (this.media != null) {
            return (MediaCollectionPage<ImageMedia>) MediaPageData.toCollectionPage(this.media.getImages());
        }
        return null;
    }

    /**
     * Same pattern, using the ratings page that getRatings also reads.
     */
    public final MediaCollectionPage<RatingMedia> getRatingMedia() {
        if (this.media != null) {
            return (MediaCollectionPage<RatingMedia>) MediaPageData.toCollectionPage(this.media.getRatings());
        }
        return null;
    }

    /**
     * Same pattern, using the reviews page.
     */
    public final MediaCollectionPage<ReviewMedia> getReviews() {
        if (this.media != null) {
            return (MediaCollectionPage<ReviewMedia>) MediaPageData.toCollectionPage(this.media.getReviews());
        }
        return null;
    }

    /**
     * Keeps every key of related and converts each value through DiscoveryItem.toDiscoveryLink;
     * null related gives an empty map.
     */
    public final Map<String, DiscoveryLink> getRelatedLinks() {
        Map<String, DiscoveryLink> links = new LinkedTreeMap<>();
        if (this.related != null) {
            for (Map.Entry<String, DiscoveryItem> relatedItem : this.related.entrySet()) {
                links.put(relatedItem.getKey(), DiscoveryItem.toDiscoveryLink(relatedItem.getValue()));
            }
        }
        return links;
    }

    public final ReportingLink getReport() {
        return DiscoveryItem.toReportingLink(this.report);
    }

    /**
     * Returns "" when there are no references or idKey is absent; otherwise it returns the entry's
     * id, which getId also turns into "" when null.
     */
    public final String getReference(String idKey) {
        if (this.references == null || !this.references.containsKey(idKey)) {
            return "";
        }
        return this.references.get(idKey).getId();
    }

    /**
     * A missing key gives a new empty list; a found key gives the alternatives' raw ids, which can
     * include null.
     */
    public final List<String> getReferenceAlternatives(String idKey) {
        if (this.references == null || !this.references.containsKey(idKey)) {
            return new ArrayList<>();
        }
        return this.references.get(idKey).getAlternativeIds();
    }
}
