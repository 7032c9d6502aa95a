/*
 * Base class for places HTTP requests. The constructor picks a base or ready-made URL by request
 * type and adds the device location header. Callers then add query parameters and headers, and
 * start sends the finished URL string to a thread-pool task. parseResult decodes the response body
 * and uses the result type, and for media pages the request type, to pick the Gson model and
 * convert it to the public object. The URL builder is shared mutable state, so every add call must
 * come before start.
 */
package com.here.android.mpa.internal;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.here.android.mpa.common.GeoBoundingBox;
import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.search.CategoryFilter;
import com.here.android.mpa.search.DiscoveryResultPage;
import com.here.android.mpa.search.MediaCollectionPage;
import com.here.android.mpa.search.Place;
import com.here.android.mpa.search.RichTextFormatting;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Base class for processing different places requests.
 */
abstract class PlacesRequest<T> extends TaskBase<Void, T> {

    private static final String tag = PlacesRequest.class.getSimpleName();

    /**
     * Collects query parameters until execute, which passes its string form to the task.
     * Parameters added after that are not sent.
     */
    private Uri.Builder urlBuilder;
    private PlacesApi.RequestType requestType;
    /**
     * Chooses which parse branch parseResult takes.
     */
    private Class<?> resultType;

    /**
     * Constructor
     */
    PlacesRequest(PlacesApi.RequestType requestType) {
        // Each supported type gets its base URL with credentials and settings added. Any other
        // type, such as REVERSE_GEOCODE, throws IllegalArgumentException.
        switch (requestType) {
            case PLACES_LOOKUP:
                urlBuilder = buildBaseUrl(PlacesConstants.PLACES_LOOKUP_URL);
                break;
            case DISCOVER_EXPLORE:
                urlBuilder = buildBaseUrl(PlacesConstants.DISCOVER_EXPLORE_URL);
                break;
            case DISCOVER_HERE:
                urlBuilder = buildBaseUrl(PlacesConstants.DISCOVER_HERE_URL);
                break;
            case DISCOVER_SEARCH:
                urlBuilder = buildBaseUrl(PlacesConstants.DISCOVER_SEARCH_URL);
                break;
            case DISCOVER_AROUND:
                urlBuilder = buildBaseUrl(PlacesConstants.DISCOVER_AROUND_URL);
                break;
            case CATEGORY_GRAPH:
                urlBuilder = buildBaseUrl(PlacesConstants.CATEGORY_GRAPH_URL);
                break;
            case TEXT_SUGGEST:
                urlBuilder = buildBaseUrl(PlacesConstants.TEXT_SUGGEST_URL);
                break;
            case TEXT_AUTOSUGGEST:
                urlBuilder = buildBaseUrl(PlacesConstants.TEXT_AUTOSUGGEST_URL);
                break;
            default:
                throw new IllegalArgumentException("Unsupported request type:" + requestType);
        }
        this.requestType = requestType;
        this.resultType = RequestUtils.getResultType(this);
        // add the device location if it is known
        addGpsLocation();
    }

    /**
     * Constructor for requests with a ready-made URL.
     *
     * @param requestType type of the request
     * @param url         url for HTTP request
     */
    PlacesRequest(PlacesApi.RequestType requestType, String url) {
        // The given URL is used without app_id, app_code or the political-view parameter. Only the
        // nine listed types are accepted, and any other type throws IllegalArgumentException.
        switch (requestType) {
            case TEXT_AUTOSUGGEST:
            case PLACE:
            case TRANSIT_SCHEDULE_PAGE:
            case MEDIA_REVIEW_COLLECTION_PAGE:
            case MEDIA_RATING_COLLECTION_PAGE:
            case MEDIA_IMAGE_COLLECTION_PAGE:
            case MEDIA_EDITORIAL_COLLECTION_PAGE:
            case JSON:
            case DISCOVER:
                urlBuilder = Uri.parse(url).buildUpon();
                break;
            default:
                throw new IllegalArgumentException("Unsupported request type:" + requestType);
        }
        this.requestType = requestType;
        this.resultType = RequestUtils.getResultType(this);
        // add the device location if it is known
        addGpsLocation();
    }

    /**
     * Adds a "Geolocation" header such as "geo:52.5,13.4;cgen=gps;u=5.0" when a position is
     * available. The uncertainty is the smaller of the latitude and longitude accuracies, so 5 and
     * 8 give 5.0. Any exception is only printed, so a location failure never stops the request.
     */
    private void addGpsLocation() {
        try {
            LocationSource locSrc = LocationSource.getInstance();
            if (locSrc.isPositionAvailable()) {
                // report current location
                GeoCoordinate coord = locSrc.getPosition().getCoordinate();
                // calculate uncertainty
                float u =
                        Math.min(locSrc.getPosition().getLatitudeAccuracy(),
                                locSrc.getPosition().getLongitudeAccuracy());
                StringBuilder loc = new StringBuilder();
                loc.append("geo:");
                loc.append(coord.getLatitude());
                loc.append(",");
                loc.append(coord.getLongitude());
                loc.append(";");
                loc.append("cgen");
                loc.append("=");
                loc.append("gps");
                if (u != 1.0737418E9F) { // no uncertainty for this marker value
                    loc.append(";");
                    loc.append("u");
                    loc.append("=");
                    loc.append(u);
                }

                addHeader("Geolocation", loc.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Start the request execution.
     */
    void start() {
        // Needs to be called once, after all parameters are added.
        execute();
    }

    void addViewport(GeoBoundingBox viewport) {
        if (null != viewport && !viewport.isEmpty()) {
            // The viewport is sent as a header, while addBoundingBox formats the same kind of box
            // as the "in" query parameter.
            addHeader("X-Map-Viewport", RequestUtils.formatBoundingBox(viewport));
        }
    }

    /**
     * dimensions is passed on without a null check, and the parameter is only added when the
     * formatted string is non-empty.
     */
    void addImageDimensions(List<ImageDimension> dimensions) {
        String imageDimensions = RequestUtils.formatImageDimensions(dimensions);
        if (!imageDimensions.isEmpty()) {
            urlBuilder.appendQueryParameter("image_dimensions", imageDimensions);
        }
    }

    void addMobilityMode(PlacesConstants.MobilityMode mode) {
        if (null != mode && mode != PlacesConstants.DEFAULT_MOBILITY_MODE) {
            // Default or null modes add nothing. Other modes are sent lowercased with Locale.US,
            // so the result does not depend on the device locale.
            addHeader("X-Mobility-Mode",
                    mode.toString().toLowerCase(Locale.US));
        }
    }

    void addBoundingBox(GeoBoundingBox box) {
        if (null != box && !box.isEmpty()) {
            urlBuilder.appendQueryParameter("in", RequestUtils.formatBoundingBox(box));
        }
    }

    /**
     * Joins names with commas, so ["a", "b"] becomes building=a,b. Null or empty lists add
     * nothing.
     */
    void addBuildings(List<String> buildings) {
        if (null != buildings && !buildings.isEmpty()) {
            StringBuilder joined = new StringBuilder();
            for (String building : buildings) {
                if (joined.length() != 0) {
                    joined.append(",");
                }
                joined.append(building);
            }
            if (!TextUtils.isEmpty(joined.toString())) {
                urlBuilder.appendQueryParameter("building", joined.toString());
            }
        }
    }

    /**
     * Adds both parameters unconditionally, even when the values are null.
     */
    void addSource(String source, String itemId) {
        urlBuilder.appendQueryParameter("source", source);
        urlBuilder.appendQueryParameter("id", itemId);
    }

    /**
     * Has no null check, so map must not be null. Each entry becomes its own query parameter, in
     * iteration order.
     */
    void addExtraParameters(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            urlBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Execute the request
     */
    void execute() {
        // The URL string is fixed here and handed to the task as its single parameter on
        // AsyncTask's shared thread pool.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlBuilder.toString());
    }

    private Uri.Builder buildBaseUrl(String url) {
        String scheme = "https";
        // Formats the constant with "https" as its only argument, so a %s in the template becomes
        // the scheme.
        Uri.Builder builder = Uri.parse(String.format(url, scheme)).buildUpon();
        String app_id = AppCredentials.getAppId();
        String app_code = AppCredentials.getAppCode();

        // Null or empty credentials are left out rather than sent as empty values.
        if (!TextUtils.isEmpty(app_id)) {
            builder.appendQueryParameter("app_id", app_id);
        }
        if (!TextUtils.isEmpty(app_code)) {
            builder.appendQueryParameter("app_code", app_code);
        }

        String politicalViewValue = Settings.getInstance().get("GEPOPLITICAL-VIEW");
        if (politicalViewValue != null && !politicalViewValue.isEmpty()) {
            builder.appendQueryParameter("X-Political-View", politicalViewValue);
        }

        // set default language as header
        addHeader("Accept-Language", LocaleUtil.getLanguageTag());
        return builder;
    }

    @Override
    protected TaskBase<Void, T>.Status parseStatus(byte[] data) throws RequestException {
        return null;
    }

    @Override
    protected T parseResult(byte[] data) throws RequestException {
        try {
            String responseText = new String(data, Charset.defaultCharset().name());

            T result = null;
            // The response is read first as a container holding a page. When that gives no page
            // data, the same text is parsed as a plain page. Request parameters are attached
            // before the page is converted.
            if (resultType == DiscoveryResultPage.class) {
                DiscoveryResultContainer container = GsonParser.getInstance().fromJson(responseText,
                        DiscoveryResultContainer.class);
                DiscoveryResultPageData pageData;
                if (null != container && null != container.getPage()) {
                    pageData = DiscoveryResultPageData.fromPage(container.getPage());
                } else {
                    pageData = null;
                }
                if (null == pageData) {
                    // simple result page object
                    pageData = GsonParser.getInstance().fromJson(responseText, DiscoveryResultPageData.class);
                }
                if (null != pageData) {
                    pageData.setParameters(parameters);
                    result = (T) DiscoveryResultPageData.toPage(pageData);
                }
            } else if (resultType == MediaCollectionPage.class) {
                MediaPageData mediaPageData = null;

                // The Gson model class depends on the request type. Any other type leaves
                // mediaPageData null, and that null is passed to toMediaPage.
                switch (requestType) {
                    case MEDIA_EDITORIAL_COLLECTION_PAGE:
                        mediaPageData = GsonParser.getInstance().fromJson(responseText, EditorialCollectionAdapter.class);
                        break;
                    case MEDIA_IMAGE_COLLECTION_PAGE:
                        mediaPageData = GsonParser.getInstance().fromJson(responseText, ImageCollectionAdapter.class);
                        break;
                    case MEDIA_RATING_COLLECTION_PAGE:
                        mediaPageData = GsonParser.getInstance().fromJson(responseText, RatingCollectionAdapter.class);
                        break;
                    case MEDIA_REVIEW_COLLECTION_PAGE:
                        mediaPageData = GsonParser.getInstance().fromJson(responseText, ReviewCollectionAdapter.class);
                        break;
                    default:
                        break;
                }

                result = (T) MediaPageData.toMediaPage(mediaPageData);
            } else if (resultType == Place.class) {
                result = (T) PlaceData.toPlace(GsonParser.getInstance().fromJson(responseText, PlaceData.class));
            } else if (resultType == List.class) {
                // Every List result type is treated as an auto-suggest response.
                result = (T) GsonParser.getInstance().fromJson(responseText, AutoSuggestResult.class).getSuggestions();
            } else if (resultType == JsonRequest.Response.class) {
                result = (T) GsonParser.getInstance().fromJson(responseText, JsonRequest.Response.class);
            } else {
                Log2.warn(tag, "parseResult: Unparsed return type=%s", resultType);
            }
            return result;
        } catch (UnsupportedEncodingException ex) {
            // An unknown charset name is rethrown as RequestException with the same message.
            Log2.error(tag, "parseResult: got UnsupportedEncodingException", ex);
            throw new RequestException(ex.getMessage());
        }
    }

    /**
     * Sends latitude and longitude as "at". For example 52.5, 13.4 gives at=52.5,13.4.
     */
    void addLocation(GeoCoordinate location) {
        if (null != location) {
            String loc = Double.toString(location.getLatitude()) + "," +
                    Double.toString(location.getLongitude());
            urlBuilder.appendQueryParameter("at", loc);
        }
    }

    void addQuery(String query) {
        if (null != query) {
            urlBuilder.appendQueryParameter("q", query);
        }
    }

    /**
     * Each entry becomes a request header, not a query parameter. A null map adds nothing.
     */
    void addParameters(Map<String, String> headers) {
        if (null != headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    void addCategory(CategoryFilter category) {
        if (null != category) {
            urlBuilder.appendQueryParameter("cat", category.toString());
        }
    }

    void addSize(int size) {
        // Zero, negative values and 20 add nothing. For example 10 gives size=10.
        if (size > 0 && size != 20) {
            urlBuilder.appendQueryParameter("size", Integer.toString(size));
        }
    }

    void addTextFormat(RichTextFormatting fmt) {
        // Null or the default format adds nothing. Other formats are sent lowercased as "tf".
        if (null != fmt && fmt != PlacesConstants.DEFAULT_TEXT_FORMAT) {
            urlBuilder.appendQueryParameter("tf", fmt.toString().toLowerCase(
                    Locale.US));
        }
    }

    /**
     * An empty list adds nothing. ["x", "y"] gives show_refs=x,y.
     */
    void addShowRefs(List<String> refs) {
        if (null != refs) {
            StringBuilder refParameter = new StringBuilder();
            for (String s : refs) {
                if (refParameter.length() > 0) {
                    refParameter.append(",");
                }
                refParameter.append(s);
            }
            if (refParameter.length() > 0) {
                urlBuilder.appendQueryParameter("show_refs", refParameter.toString());
            }
        }
    }

    void addAroundLocation(GeoCoordinate location, int radius) {
        // Adds a circular area as "in", so 52.5, 13.4 with radius 500 gives 52.5,13.4;r=500. A
        // null location or a non-positive radius adds nothing.
        if (null != location && radius > 0) {
            // specify valid search area
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            String loc = latitude
                    + ","
                    + longitude
                    + ";r=" + radius;
            urlBuilder.appendQueryParameter("in", loc);
        }
    }
}
