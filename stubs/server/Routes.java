/*
 * Stand-in for the app's REST server (see MockServer): the endpoints and the in-memory state they
 * work on, seeded from data.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import com.zennevia.extmodule_network_aznow.api.message.payload.registration.DataEnvelope;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.PushReceipt;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.PushToken;
import com.zennevia.extmodule_network_aznow.api.message.payload.registration.RegistrationRequest;
import com.zennevia.extmodule_network_aznow.api.message.payload.response.MailResponse;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ExtendedPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PetSolutionResult;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.PlainPayload;
import com.zennevia.extmodule_network_aznow.api.message.payload.variant.ReplyPayload;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.AnnotatedDataWrapper;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.DataWrapper;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.EmptyResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.SearchResponse;
import com.zennevia.extmodule_network_aznow.api.rest.data.dto.WritableDataWrapper;
import com.zennevia.extmodule_network_aznow.response.ApiResult;
import com.zennevia.extmodule_network_aznow.response.WsResponse;
import com.zennevia.extmodule_network_aznow.response.WsResult2;
import com.zennevia.extmodule_network_cra.cra.*;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.MockServer.Call;
import server.MockServer.Ko;
import server.MockServer.Part;
import server.MockServer.Reply;
import server.MockServer.Route;

final class Routes {

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Entry {
        final Route route;
        final Class<?> type;
        final boolean auth;
        final Handler handler;

        Entry(Route route, Class<?> type, boolean auth, Handler handler) {
            this.route = route;
            this.type = type;
            this.auth = auth;
            this.handler = handler;
        }
    }

    static final String DAY = "yyyy-MM-dd";
    static final String STAMP = "yyyy-MM-dd HH:mm:ss";
    /** The app reads these as GMT. */
    static final String ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS";

    private final List<Entry> entries = new ArrayList<>();
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, String> customNames = new HashMap<>();
    private final List<String> mailbox = new ArrayList<>();
    private int nextId = 1000;

    Routes(JsonObject data) {
        this.db = JsonParser.parseString(relativeDates(data.toString())).getAsJsonObject();
        auth();
        monitor();
        policy();
        pet();
        home();
        user();
        awp();
        workflow();
        profile();
        pne();
    }

    synchronized List<String> mailbox() {
        return new ArrayList<>(mailbox);
    }

    // ---- dispatch -----------------------------------------------------------------------------

    private void on(String method, String template, Class<?> type, boolean auth, Handler handler) {
        entries.add(new Entry(new Route(method, template), type, auth, handler));
    }

    synchronized Reply dispatch(Call c) throws Exception {
        boolean pathKnown = false;
        for (Entry e : entries) {
            if (!e.route.match(c)) {
                continue;
            }
            pathKnown = true;
            if (!e.route.method.equals(c.method)) {
                continue;
            }
            try {
                if (e.auth) {
                    c.user = authorize(c);
                }
                Object out = e.handler.handle(c);
                if (out instanceof Reply) {
                    return (Reply) out;
                }
                if (e.type == null || out == null) {
                    return new Reply(200, null, null);
                }
                JsonObject tree = (JsonObject) out;
                stamp(e.type, tree, true, null, 0);
                return Reply.json(200, MockServer.dto(e.type, tree));
            } catch (Ko ko) {
                if (e.type == null || ko.status != 200 && ko.status != 401) {
                    return Reply.text(ko.status == 200 ? 400 : ko.status, ko.getMessage());
                }
                JsonObject tree = new JsonObject();
                stamp(e.type, tree, false, ko.getMessage(), ko.status == 200 ? ko.code : ko.status);
                return Reply.json(ko.status, MockServer.dto(e.type, tree));
            }
        }
        return Reply.text(pathKnown ? 405 : 404, (pathKnown ? "method not allowed: " : "not found: ") + c.method + " /" + c.path);
    }

    /** Puts the outcome where the response class keeps it: every WsResult-like field, or ApiResult's own fields. */
    private static void stamp(Class<?> type, JsonObject tree, boolean ok, String message, int status) {
        JsonObject result = new JsonObject();
        result.addProperty("result", ok ? "OK" : "KO");
        if (message != null) {
            result.addProperty("message", message);
        }
        if (ApiResult.class.isAssignableFrom(type)) {
            for (Map.Entry<String, JsonElement> kv : result.entrySet()) {
                tree.add(kv.getKey(), kv.getValue());
            }
            tree.addProperty("resultCode", ok ? 0 : status);
        }
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getType() == WsResult.class || f.getType() == WsResult2.class) {
                    SerializedName name = f.getAnnotation(SerializedName.class);
                    tree.add(name != null ? name.value() : f.getName(), result);
                }
            }
        }
    }

    /** The user whose token the call carries (Authorization: Bearer token); otherwise a 401. */
    private JsonObject authorize(Call c) {
        String h = c.header("Authorization");
        String token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
        String party = token == null ? null : tokens.get(token);
        JsonObject user = party == null ? null : find(arr("users"), "partyId", party);
        if (user == null) {
            throw new Ko(401, "Sessione scaduta o non valida");
        }
        return user;
    }

    // ---- auth ---------------------------------------------------------------------------------

    private void auth() {
        on("POST", "auth/login", UserLogged.class, false, c -> {
            JsonObject in = c.body(UserLogin.class);
            JsonObject user = userByEmail(str(in, "username"));
            if (user == null || !str(user, "password").equals(str(in, "password"))) {
                throw new Ko("LOGIN_ERROR");
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, str(user, "partyId"));
            JsonObject u = new JsonObject();
            for (String k : new String[] {"partyId", "socialSecurityNumber", "name", "lastname", "email", "pwdMustChange", "gender", "onboard"}) {
                u.add(k, user.get(k));
            }
            u.addProperty("token", token);
            // the app sends a user whose rememberMe comes back true to the password change screen
            u.add("rememberMe", user.get("pwdMustChange"));
            JsonArray contracts = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("contracts")) {
                JsonObject k = contract(id.getAsString());
                JsonObject co = new JsonObject();
                co.add("contractId", k.get("contractId"));
                co.add("description", k.get("description"));
                co.add("type", k.get("type"));
                co.add("customerName", k.getAsJsonObject("holder").get("name"));
                co.add("customerSurname", k.getAsJsonObject("holder").get("lastname"));
                contracts.add(co);
            }
            u.add("contracts", contracts);
            return obj("user", u);
        });
        on("POST", "auth/user", UserRegistered.class, false, c -> {
            JsonObject in = c.body(User.class);
            String email = str(in, "email").trim().toLowerCase(Locale.ROOT);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Ko("INVALID_EMAIL");
            }
            checkPassword(str(in, "password"));
            if (!in.has("consent") || !in.get("consent").getAsBoolean()) {
                throw new Ko("PRIVACY_CONSENT_REQUIRED");
            }
            JsonObject k = find(arr("contracts"), "contractId", str(in, "contractId"));
            JsonObject holder = k == null ? null : k.getAsJsonObject("holder");
            if (holder == null || !str(holder, "socialSecurityNumber").equalsIgnoreCase(str(in, "socialSecurityNumber").trim())) {
                throw new Ko("POLICY_TAX_CODE_MISMATCH");
            }
            if (userByEmail(email) != null) {
                throw new Ko("EMAIL_ALREADY_REGISTERED");
            }
            for (JsonElement u : arr("users")) {
                if (str(u.getAsJsonObject(), "socialSecurityNumber").equalsIgnoreCase(str(holder, "socialSecurityNumber"))) {
                    throw new Ko("CUSTOMER_ALREADY_REGISTERED");
                }
            }
            JsonObject user = new JsonObject();
            user.addProperty("email", email);
            user.addProperty("password", str(in, "password"));
            // New party ids come from the shared counter. If nextId is still at its starting 1000,
            // the first registration gets 1001 * 100 + 1 = 100101.
            user.addProperty("partyId", String.valueOf(++nextId * 100 + 1));
            for (String f : new String[] {"socialSecurityNumber", "name", "lastname", "gender"}) {
                user.add(f, holder.get(f));
            }
            // the app shows the onboarding questionnaire while "onboard" is true
            user.addProperty("onboard", true);
            user.addProperty("pwdMustChange", false);
            JsonArray own = new JsonArray();
            for (JsonElement e : arr("contracts")) {
                JsonObject h = e.getAsJsonObject().getAsJsonObject("holder");
                if (h != null && str(h, "socialSecurityNumber").equalsIgnoreCase(str(holder, "socialSecurityNumber"))) {
                    own.add(e.getAsJsonObject().get("contractId"));
                }
            }
            user.add("contracts", own);
            arr("users").add(user);
            return new JsonObject();
        });
        on("POST", "auth/reset", UserResetted.class, false, c -> {
            JsonObject user = userByEmail(str(c.body(UserReset.class), "username"));
            if (user == null) {
                throw new Ko("USER_NOT_FOUND");
            }
            // The temporary password is Tmp plus the first eight hex characters of a random UUID.
            // The mail is not delivered: it goes only to the in-memory mailbox and to standard
            // output.
            String temp = "Tmp" + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            user.addProperty("password", temp);
            user.addProperty("pwdMustChange", true);
            tokens.values().removeIf(p -> p.equals(str(user, "partyId")));
            mail(str(user, "email"), "Reimpostazione password", "La tua password temporanea è: " + temp);
            return new JsonObject();
        });
        on("POST", "auth/change", PwdChanged.class, true, c -> {
            JsonObject in = c.body(UserPwdChange.class);
            if (!str(c.user, "password").equals(str(in, "currentPassword"))) {
                throw new Ko("WRONG_CURRENT_PASSWORD");
            }
            checkPassword(str(in, "newPassword"));
            if (!str(in, "newPassword").equals(str(in, "newPasswordConfirm"))) {
                throw new Ko("PASSWORDS_DO_NOT_MATCH");
            }
            c.user.addProperty("password", str(in, "newPassword"));
            c.user.addProperty("pwdMustChange", false);
            return new JsonObject();
        });
    }

    private static void checkPassword(String password) {
        if (password.length() < 8) {
            throw new Ko("PASSWORD_TOO_SHORT");
        }
    }

    private JsonObject userByEmail(String email) {
        String e = email == null ? "" : email.trim();
        for (JsonElement u : arr("users")) {
            if (str(u.getAsJsonObject(), "email").equalsIgnoreCase(e)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private void mail(String to, String subject, String text) {
        String m = "To: " + to + "\nSubject: " + subject + "\n\n" + text;
        mailbox.add(m);
        System.out.println("[MockServer] mail\n" + m);
    }

    // ---- monitor ------------------------------------------------------------------------------

    private void monitor() {
        on("GET", "monitor/checkVersion", CheckVersion.class, false, c -> {
            JsonObject v = db.getAsJsonObject("version");
            String os = c.header("os");
            String version = c.header("version");
            if (os == null || version == null || !version.matches("\\d+(\\.\\d+)*")) {
                throw new Ko("Versione o sistema operativo mancanti");
            }
            JsonObject byOs = v.getAsJsonObject(os.toLowerCase(Locale.ROOT));
            if (byOs == null) {
                throw new Ko("Sistema operativo non supportato: " + os);
            }
            JsonObject d = new JsonObject();
            d.add("urlStore", byOs.get("urlStore"));
            boolean force = compare(version, str(byOs, "minimum")) < 0;
            boolean available = compare(version, str(byOs, "latest")) < 0;
            d.addProperty("forceUpdate", force);
            d.addProperty("updateAvailable", available);
            d.add("updateMessage", force ? byOs.get("forceMessage") : available ? byOs.get("updateMessage") : JsonNull.INSTANCE);
            return obj("data", d);
        });
        on("GET", "monitor/errors", Messages.class, false, c -> obj("data", obj("errorsList", arr("errors"))));
        on("GET", "monitor/systemCheck", SystemCheck.class, false, c -> {
            JsonObject s = db.getAsJsonObject("systemCheck");
            JsonArray apps = s.getAsJsonArray("applications");
            int down = 0;
            for (JsonElement a : apps) {
                if (!"UP".equalsIgnoreCase(str(a.getAsJsonObject(), "status"))) {
                    down++;
                }
            }
            JsonObject d = new JsonObject();
            d.addProperty("globalStatus", down == 0 ? "UP" : "DOWN");
            d.addProperty("numberOfApplications", String.valueOf(apps.size()));
            d.add("message", down == 0 ? JsonNull.INSTANCE : s.get("message"));
            d.addProperty("blocking", down > 0 && s.get("blockingWhenDown").getAsBoolean());
            d.add("applications", apps);
            return obj("data", d);
        });
        on("GET", "document/{id}", null, false, c -> {
            JsonObject doc = db.getAsJsonObject("documents").getAsJsonObject(c.p("id"));
            if (doc == null) {
                throw new Ko(404, "Documento non trovato");
            }
            return pdfReply(doc);
        });
    }

    private static Reply pdfReply(JsonObject doc) {
        return new Reply(200, "application/pdf", MockServer.pdf(str(doc, "title"), str(doc, "text")));
    }

    /** Compares dotted versions numerically: 1.9.4 < 1.10.0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---- policies and module properties -------------------------------------------------------

    private void policy() {
        on("GET", "policies/party/{partyId}/contract/{contractId}", PolicyDetails.class, true, c -> {
            party(c, "partyId");
            JsonObject k = ownContract(c, c.p("contractId"));
            JsonObject p = new JsonObject();
            for (String f : new String[] {"contractId", "state", "type", "modules"}) {
                p.add(f, k.get(f).deepCopy());
            }
            for (JsonElement m : p.getAsJsonArray("modules")) {
                m.getAsJsonObject().add("contractId", k.get("contractId"));
            }
            return obj("policy", p);
        });
        on("GET", "photo/party/{partyId}/module/{moduleId}/property", NameCustom.class, true, c -> {
            party(c, "partyId");
            JsonObject m = ownModule(c, c.p("moduleId"));
            String own = m.has("houseProperty") ? str(m.getAsJsonObject("houseProperty"), "customName")
                    : m.has("petProperty") ? str(m.getAsJsonObject("petProperty"), "name") : "";
            String name = customNames.getOrDefault(str(m, "moduleId"), own.isEmpty() ? str(m, "description") : own);
            return obj("customName", obj("name", new JsonPrimitive(name)));
        });
        on("POST", "photo/party/{partyId}/module/{moduleId}/property", null, true, c -> {
            party(c, "partyId");
            JsonObject m = ownModule(c, c.p("moduleId"));
            String name = str(c.body(CustomName.class), "name").trim();
            if (name.isEmpty()) {
                throw new Ko(400, "Nome mancante");
            }
            customNames.put(str(m, "moduleId"), name);
            if (m.has("houseProperty")) {
                m.getAsJsonObject("houseProperty").addProperty("customName", name);
            }
            return null;
        });
    }

    private void party(Call c, String param) {
        if (!str(c.user, "partyId").equals(c.p(param))) {
            throw new Ko("Operazione non consentita per questo cliente");
        }
    }

    private JsonObject contract(String id) {
        JsonObject k = find(arr("contracts"), "contractId", id);
        if (k == null) {
            throw new Ko("Contratto sconosciuto: " + id);
        }
        return k;
    }

    private JsonObject ownContract(Call c, String id) {
        for (JsonElement e : c.user.getAsJsonArray("contracts")) {
            if (e.getAsString().equals(id)) {
                return contract(id);
            }
        }
        throw new Ko("Contratto sconosciuto: " + id);
    }

    /** A module of one of the caller's contracts, by module id or voucher id. */
    private JsonObject ownModule(Call c, String moduleId) {
        for (JsonElement id : c.user.getAsJsonArray("contracts")) {
            JsonArray modules = contract(id.getAsString()).getAsJsonArray("modules");
            JsonObject m = find(modules, "moduleId", moduleId);
            if (m == null) {
                m = find(modules, "voucherId", moduleId);
            }
            if (m != null) {
                return m;
            }
        }
        throw new Ko("Modulo sconosciuto: " + moduleId);
    }

    // ---- pet ----------------------------------------------------------------------------------

    /** The caller's pet whose collar id or voucher id is given, on the given contract (or any of the caller's if null). */
    private JsonObject pet(Call c, String id, String contractId) {
        for (JsonElement e : arr("pets")) {
            JsonObject p = e.getAsJsonObject();
            if ((id.equals(str(p, "deviceId")) || id.equals(str(p, "voucherId")))
                    && (contractId == null || contractId.equals(str(p, "contractId")))
                    && c.user.getAsJsonArray("contracts").contains(p.get("contractId"))) {
                return p;
            }
        }
        throw new Ko("Dispositivo sconosciuto: " + id);
    }

    private JsonObject pet(Call c) {
        return pet(c, c.p("deviceId"), c.p("contractId"));
    }

    private void pet() {
        on("GET", "pet/{voucherId}/contract/{contractId}", PetConfigurationComplete.class, true, c -> {
            JsonObject p = pet(c, c.p("voucherId"), c.p("contractId"));
            JsonObject cfg = p.getAsJsonObject("pet").deepCopy();
            JsonArray geofences = new JsonArray();
            for (JsonElement g : p.getAsJsonArray("geofences")) {
                geofences.add(obj("geofence", g));
            }
            cfg.add("geofence", geofences);
            cfg.add("powersave", p.get("powersave"));
            cfg.addProperty("deviceId", str(p, "deviceId"));
            return obj("data", obj("pet", cfg));
        });
        on("PUT", "pet/{deviceId}/modify/contract/{contractId}", PutConfigurationComplete.class, true, c -> {
            JsonObject p = pet(c);
            JsonObject in = c.body(PutConfiguration.class).getAsJsonObject("pet");
            if (in == null) {
                throw new Ko("Dati dell'animale mancanti");
            }
            JsonObject cfg = p.getAsJsonObject("pet");
            if (in.has("petWeight")) {
                double w;
                try {
                    w = Double.parseDouble(str(in, "petWeight").replace(',', '.'));
                } catch (NumberFormatException e) {
                    throw new Ko("Peso non valido");
                }
                if (w <= 0 || w > 150) {
                    throw new Ko("Peso non valido");
                }
                cfg.addProperty("petWeight", w);
            }
            for (String f : new String[] {"petAttitude", "petCollarColor", "petGender"}) {
                if (in.has(f)) {
                    cfg.add(f, in.get(f));
                }
            }
            return new JsonObject();
        });
        on("GET", "pet/{deviceId}/currentStatus", PetStatusRichiestaComplete.class, true, c -> {
            JsonObject p = pet(c, c.p("deviceId"), null);
            return obj("data", p.get("status"));
        });
        on("GET", "pet/{deviceId}/geofence/contract/{contractId}", GeofenceComplete.class, true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement g : pet(c).getAsJsonArray("geofences")) {
                list.add(obj("geofence", g));
            }
            return obj("data", obj("geofences", list));
        });
        on("POST", "pet/{deviceId}/geofence/contract/{contractId}", GeoFencePutResponseComplete.class, true, c -> {
            JsonObject p = pet(c);
            JsonObject in = c.body(GeofenceRequest.class);
            JsonObject g = new JsonObject();
            g.addProperty("id", String.valueOf(++nextId));
            g.addProperty("active", false);
            applyGeofence(p, g, in, true);
            p.getAsJsonArray("geofences").add(g);
            return geofenceReply(g);
        });
        on("PUT", "pet/{deviceId}/geofence/{geofenceId}/contract/{contractId}", GeoFencePutResponseComplete.class, true, c -> {
            JsonObject p = pet(c);
            JsonObject g = geofence(p, c.p("geofenceId"));
            applyGeofence(p, g, c.body(GeofenceRequest.class), false);
            return geofenceReply(g);
        });
        on("DELETE", "pet/{deviceId}/geofence/{geofenceId}/contract/{contractId}", GeoFencePutResponseComplete.class, true, c -> {
            JsonObject p = pet(c);
            JsonObject g = geofence(p, c.p("geofenceId"));
            p.getAsJsonArray("geofences").remove(g);
            return geofenceReply(g);
        });
        on("POST", "pet/{deviceId}/tracking/contract/{contractId}", TrackingCommandResponseComplete.class, true, c -> {
            JsonObject p = pet(c);
            // Tracking is only recorded here: the current time and a TRACKING status are stored on
            // the pet, and the answer is always SUCCESSFUL.
            p.addProperty("trackingSince", format(STAMP, new Date()));
            p.getAsJsonObject("pet").addProperty("statusType", "TRACKING");
            return obj("data", new JsonPrimitive("SUCCESSFUL"));
        });
        on("POST", "pet/{deviceId}/find/contract/{contractId}", PositionResponseComplete.class, true, c -> {
            JsonObject p = pet(c);
            JsonArray positions = p.getAsJsonArray("positions");
            JsonArray route = p.getAsJsonArray("route");
            // Each find replays the next point of the seed's fixed route and wraps round. With a
            // three-point route, the fourth call (routeIndex 3) gives point 0 again.
            JsonObject next = route.get(p.has("routeIndex") ? p.get("routeIndex").getAsInt() % route.size() : 0).getAsJsonObject().deepCopy();
            p.addProperty("routeIndex", (p.has("routeIndex") ? p.get("routeIndex").getAsInt() : 0) + 1);
            next.addProperty("positionId", String.valueOf(++nextId));
            next.addProperty("date", format(ISO, new Date()) + "Z"); // the app reads positions as UTC ISO stamps
            // GPS and GSM states are fixed at OK, whatever the seed holds.
            next.addProperty("gpsStatus", "OK");
            next.addProperty("gsmStatus", "OK");
            positions.add(next);
            return obj("result", obj("position", next));
        });
        on("GET", "pet/{deviceId}/location/contract/{contractId}", LocationResponseComplete.class, true, c ->
                obj("data", obj("locations", pet(c).getAsJsonArray("positions"))));
        on("GET", "pet/{deviceId}/powersave/contract/{contractId}", PowersaveRequestComplete.class, true, c ->
                obj("request", obj("powersave", pet(c).get("powersave"))));
        on("POST", "pet/{deviceId}/powersave/contract/{contractId}", PowersaveCommandResponseComplete.class, true, c -> {
            JsonObject p = pet(c);
            JsonObject ps = c.body(PowersaveRequest.class).getAsJsonObject("powersave");
            if (ps == null || !ps.has("checkFreq")) {
                throw new Ko("Frequenza non valida");
            }
            p.add("powersave", ps);
            return obj("response", obj("powersave", ps));
        });
        on("GET", "pet/{deviceId}/calories/contract/{contractId}", CaloriesDefinitionComplete.class, true, c -> {
            JsonObject p = pet(c);
            Date from = c.query.containsKey("startDate") ? isoDate(c.query.get("startDate")) : null;
            Date to = c.query.containsKey("endDate") ? isoDate(c.query.get("endDate")) : null;
            if (from != null && to != null && from.after(to)) {
                throw new Ko("Intervallo di date non valido");
            }
            int play = 0, rest = 0, sleep = 0, calories = 0;
            for (JsonElement e : p.getAsJsonArray("calories")) {
                JsonObject day = e.getAsJsonObject();
                Date d = parse(DAY, str(day, "date"));
                if ((from == null || !d.before(startOfDay(from))) && (to == null || !d.after(to))) {
                    play += day.get("play").getAsInt();
                    rest += day.get("rest").getAsInt();
                    sleep += day.get("sleep").getAsInt();
                    calories += day.get("calories").getAsInt();
                }
            }
            JsonArray activities = new JsonArray();
            activities.add(activity("PLAY", play));
            activities.add(activity("REST", rest));
            activities.add(activity("SLEEP", sleep));
            JsonObject def = new JsonObject();
            def.addProperty("breed", String.valueOf(calories));
            def.add("activities", activities);
            JsonObject out = obj("calorieDefinition", def);
            out.add("calories", obj("amount", new JsonPrimitive(String.valueOf(calories))));
            return out;
        });
    }

    private static JsonObject activity(String type, int minutes) {
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.addProperty("duration", String.valueOf(minutes));
        return a;
    }

    private static JsonObject geofence(JsonObject pet, String id) {
        JsonObject g = find(pet.getAsJsonArray("geofences"), "id", id);
        if (g == null) {
            throw new Ko("Recinto virtuale sconosciuto: " + id);
        }
        return g;
    }

    /** Checks and applies a geofence request; activating one deactivates the pet's others. */
    private static void applyGeofence(JsonObject pet, JsonObject g, JsonObject in, boolean create) {
        if (create && (!in.has("latitude") || !in.has("longitude") || !in.has("radius"))) {
            throw new Ko("Posizione o raggio mancanti");
        }
        if (in.has("latitude") && Math.abs(in.get("latitude").getAsDouble()) > 90
                || in.has("longitude") && Math.abs(in.get("longitude").getAsDouble()) > 180) {
            throw new Ko("Coordinate non valide");
        }
        if (in.has("radius") && (in.get("radius").getAsDouble() < 50 || in.get("radius").getAsDouble() > 5000)) {
            throw new Ko("Il raggio deve essere tra 50 e 5000 metri");
        }
        for (Map.Entry<String, JsonElement> kv : in.entrySet()) {
            g.add(kv.getKey(), kv.getValue());
        }
        if (g.has("active") && g.get("active").getAsBoolean()) {
            for (JsonElement o : pet.getAsJsonArray("geofences")) {
                if (o != g) {
                    o.getAsJsonObject().addProperty("active", false);
                }
            }
        }
    }

    private static JsonObject geofenceReply(JsonObject g) {
        JsonObject r = new JsonObject();
        r.add("geofenceId", g.get("id"));
        r.add("geofence", g);
        return obj("result", r);
    }

    // ---- home box -----------------------------------------------------------------------------

    /** The caller's home box of the module, found by its voucher or device id. */
    private JsonObject homeBox(Call c, String id, String moduleId) {
        for (JsonElement e : arr("homeBoxes")) {
            JsonObject b = e.getAsJsonObject();
            if (moduleId.equals(str(b, "moduleId")) && (id.equals(str(b, "voucherId")) || id.equals(str(b, "deviceId")))
                    && c.user.getAsJsonArray("contracts").contains(b.get("contractId"))) {
                return b;
            }
        }
        throw new Ko("Home box sconosciuto: " + id);
    }

    private static JsonObject sensor(JsonObject box, String idOrName) {
        for (JsonElement e : box.getAsJsonObject("home").getAsJsonArray("sensor")) {
            JsonObject s = e.getAsJsonObject();
            if (idOrName.equals(str(s, "sensorId")) || idOrName.equals(str(s, "name"))) {
                return s;
            }
        }
        throw new Ko("Sensore sconosciuto: " + idOrName);
    }

    /**
     * The state objects the app reads off a sensor, worked out from its stored fields: service
     * (ENABLED/DISABLED) in status and connectionState, power or battery in lastData and state,
     * an active alarm in lastAlarm and alarmState, OFFLINE in faultState.
     */
    private static void sensorStates(JsonObject home, JsonObject s) {
        String battery = str(s, "batteryLevel");
        s.add("status", obj("value", s.get("serviceStatus")));
        s.add("connectionState", obj("value", s.get("serviceStatus")));
        JsonPrimitive power = new JsonPrimitive(battery.isEmpty() || battery.equals("NO BATTERY") ? "ON" : battery);
        s.add("lastData", obj("value", power));
        s.add("state", obj("value", power));
        if (s.has("alarm")) {
            s.add("lastAlarm", obj("value", s.get("alarm")));
            s.add("alarmState", obj("value", s.get("alarm")));
            s.add("alarmType", s.get("alarm"));
        }
        if ("OFFLINE".equals(str(s, "communicationStatus"))) {
            s.add("faultState", obj("value", new JsonPrimitive("OFFLINE")));
            s.add("communicationAlarm", obj("value", new JsonPrimitive("OFFLINE")));
        }
        if (s.has("threshold") && s.getAsJsonObject("threshold").has("value")) {
            s.add("lastPowerConsumption", obj("value", new JsonPrimitive(str(s.getAsJsonObject("threshold"), "value"))));
        }
        // The signal is removed from the deep copy only, so the seed keeps it. A sensor with no
        // stored signal reports level 3.
        JsonElement signal = s.remove("signal");
        s.add("signalLevel", obj("value", signal != null ? signal : new JsonPrimitive(3)));
        s.add("deviceId", home.get("deviceId"));
    }

    private void home() {
        on("GET", "home/voucher/{voucherId}/module/{moduleId}", HomeBoxConfigurationComplete.class, true, c -> {
            JsonObject home = homeBox(c, c.p("voucherId"), c.p("moduleId")).getAsJsonObject("home").deepCopy();
            for (JsonElement e : home.getAsJsonArray("sensor")) {
                sensorStates(home, e.getAsJsonObject());
            }
            return obj("data", obj("home", home));
        });
        on("POST", "home/device/{deviceId}/module/{moduleId}/sensor", UpdateSensoreStateComplete.class, true, c -> {
            JsonObject box = homeBox(c, c.p("deviceId"), c.p("moduleId"));
            JsonObject in = c.body(SensorStateRequest.class).getAsJsonObject("sensor");
            if (in == null || !in.has("name") || !in.has("status")) {
                throw new Ko("Sensore o stato mancanti");
            }
            JsonObject s = sensor(box, str(in, "name"));
            if (MockServer.GSON.fromJson(in.get("status"), ServiceStatus.class) == null) {
                throw new Ko("Stato non valido: " + str(in, "status"));
            }
            s.add("serviceStatus", in.get("status"));
            return new JsonObject();
        });
        on("PUT", "home/device/{deviceId}/module/{moduleId}", UpdateRoomComplete.class, true, c -> {
            JsonObject box = homeBox(c, c.p("deviceId"), c.p("moduleId"));
            JsonObject in = c.body(HomeBoxConfigData.class).getAsJsonObject("home");
            JsonObject wifi = in == null || !in.has("configuration") ? null : in.getAsJsonObject("configuration").getAsJsonObject("wifi");
            if (wifi == null || str(wifi, "networkName").trim().isEmpty()) {
                throw new Ko("Nome della rete Wi-Fi mancante");
            }
            JsonObject security = wifi.getAsJsonObject("security");
            String type = security == null ? "" : str(security, "type");
            if (!type.isEmpty() && str(security, "password").length() < 8) {
                throw new Ko("Password Wi-Fi non valida");
            }
            box.add("wifi", wifi);
            if (in.has("generic")) {
                box.add("roomId", in.getAsJsonObject("generic").get("roomId"));
            }
            box.getAsJsonObject("home").addProperty("wifiConfigState", "CONFIGURED");
            return new JsonObject();
        });
        on("PUT", "home/device/{deviceId}/module/{moduleId}/sensor/{sensorId}", UpdateRoomComplete.class, true, c -> {
            JsonObject box = homeBox(c, c.p("deviceId"), c.p("moduleId"));
            JsonObject s = sensor(box, c.p("sensorId"));
            JsonObject in = c.body(SensorConfigData.class).getAsJsonObject("sensor");
            if (in == null) {
                throw new Ko("Dati del sensore mancanti");
            }
            JsonObject threshold = in.has("configuration") ? in.getAsJsonObject("configuration").getAsJsonObject("threshold") : null;
            if (threshold != null) {
                if (threshold.has("min") && threshold.has("max") && threshold.get("min").getAsInt() >= threshold.get("max").getAsInt()) {
                    throw new Ko("La soglia minima deve essere inferiore alla massima");
                }
                JsonObject t = s.has("threshold") ? s.getAsJsonObject("threshold") : new JsonObject();
                for (Map.Entry<String, JsonElement> kv : threshold.entrySet()) {
                    t.add(kv.getKey(), kv.getValue());
                }
                s.add("threshold", t);
            }
            String name = in.has("generic") ? str(in.getAsJsonObject("generic"), "image").trim() : "";
            if (!name.isEmpty()) {
                s.addProperty("name", name);
            }
            return new JsonObject();
        });
    }

    // ---- user: deadlines, onboarding, tutorial, interests, events, use cases -------------------

    private void user() {
        on("GET", "user/workflow/tickler/events/party/{party}", TicklerListResponse.class, true, c -> {
            party(c, "party");
            JsonArray list = new JsonArray();
            for (JsonElement t : arr("ticklers")) {
                if (str(c.user, "partyId").equals(str(t.getAsJsonObject(), "party"))) {
                    list.add(t);
                }
            }
            return obj("ticklers", list);
        });
        on("POST", "user/workflow/tickler/party/{party}/events", TicklerResultResponse.class, true, c -> {
            party(c, "party");
            JsonObject t = checkTickler(c, c.body(TicklerEvent.class));
            t.addProperty("id", ++nextId);
            arr("ticklers").add(t);
            return new JsonObject();
        });
        on("PUT", "user/workflow/tickler/party/{party}/events", TicklerResultResponse.class, true, c -> {
            party(c, "party");
            JsonObject in = c.body(TicklerFullEvent.class);
            JsonObject old = tickler(c, in.has("id") ? in.get("id").getAsString() : "");
            JsonObject t = checkTickler(c, in);
            arr("ticklers").set(indexOf(arr("ticklers"), old), t);
            return new JsonObject();
        });
        on("DELETE", "user/workflow/tickler/party/{party}/events/id/{id}", TicklerResultResponse.class, true, c -> {
            party(c, "party");
            arr("ticklers").remove(tickler(c, c.p("id")));
            return new JsonObject();
        });
        on("GET", "onboard/{partyId}/gender/{gender}", OnBoardDetails.class, true, c -> {
            party(c, "partyId");
            String g = c.p("gender");
            if (!g.equals("M") && !g.equals("F")) {
                throw new Ko("Genere non valido: " + g);
            }
            JsonArray questions = new JsonArray();
            JsonObject answers = c.user.has("answers") ? c.user.getAsJsonObject("answers") : new JsonObject();
            for (JsonElement e : arr("onboard")) {
                JsonObject q = e.getAsJsonObject().deepCopy();
                if (q.has("gender") && !str(q, "gender").equals(g)) {
                    continue;
                }
                q.remove("gender");
                JsonArray chosen = answers.has(str(q, "key")) ? answers.getAsJsonArray(str(q, "key")) : null;
                if (chosen != null) {
                    for (JsonElement a : q.getAsJsonArray("answers")) {
                        a.getAsJsonObject().addProperty("enabled", chosen.contains(a.getAsJsonObject().get("key")));
                    }
                }
                questions.add(q);
            }
            return obj("data", obj("questions", questions));
        });
        on("POST", "onboard/{partyId}", null, true, c -> {
            party(c, "partyId");
            JsonObject in = c.body(OnBoardPost.class);
            JsonObject answers = new JsonObject();
            for (JsonElement e : in.has("questions") ? in.getAsJsonArray("questions") : new JsonArray()) {
                JsonObject q = e.getAsJsonObject();
                JsonObject known = find(arr("onboard"), "key", str(q, "key"));
                if (known == null) {
                    throw new Ko(400, "Domanda sconosciuta: " + str(q, "key"));
                }
                JsonArray chosen = new JsonArray();
                for (JsonElement a : q.has("answers") ? q.getAsJsonArray("answers") : new JsonArray()) {
                    JsonObject ao = a.getAsJsonObject();
                    if (find(known.getAsJsonArray("answers"), "key", str(ao, "key")) == null) {
                        throw new Ko(400, "Risposta sconosciuta: " + str(ao, "key"));
                    }
                    if (!ao.has("enabled") || ao.get("enabled").getAsBoolean()) {
                        chosen.add(ao.get("key"));
                    }
                }
                answers.add(str(q, "key"), chosen);
            }
            if (answers.size() == 0) {
                throw new Ko(400, "Nessuna risposta");
            }
            c.user.add("answers", answers);
            c.user.addProperty("onboard", false);
            return null;
        });
        on("GET", "tutorial/{partyId}/{type}", TutorialDetails.class, true, c -> {
            party(c, "partyId");
            JsonArray steps = db.getAsJsonObject("tutorial").getAsJsonArray(c.p("type"));
            if (steps == null) {
                throw new Ko("Tipo di tutorial sconosciuto: " + c.p("type"));
            }
            return obj("inners", steps);
        });
        on("GET", "profile/party/{partyId}/interests", InterestDetails.class, true, c -> {
            party(c, "partyId");
            JsonObject answers = c.user.has("answers") ? c.user.getAsJsonObject("answers") : new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("interests")) {
                JsonObject i = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> kv : answers.entrySet()) {
                    if (kv.getValue().getAsJsonArray().contains(i.get("answer"))) {
                        JsonObject out = new JsonObject();
                        out.add("name", i.get("name"));
                        out.add("text", i.get("text"));
                        list.add(out);
                        break;
                    }
                }
            }
            return obj("interests", list);
        });
        on("GET", "user/events/contract/{contractId}/year/{year}", EventsListComplete.class, true, c -> {
            ownContract(c, c.p("contractId"));
            if (!c.p("year").matches("\\d{4}")) {
                throw new Ko("Anno non valido: " + c.p("year"));
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("events")) {
                JsonObject ev = e.getAsJsonObject();
                if (c.p("contractId").equals(str(ev, "contract")) && str(ev, "date").startsWith(c.p("year"))) {
                    JsonObject out = ev.deepCopy();
                    out.remove("contract");
                    // the app reads event dates as UTC time stamps
                    out.addProperty("date", str(ev, "date").substring(0, 10) + "T10:00:00.000Z");
                    list.add(out);
                }
            }
            for (JsonElement e : arr("assistance")) {
                JsonObject a = e.getAsJsonObject();
                if (c.p("contractId").equals(str(a, "contractNumber")) && str(a, "created").startsWith(c.p("year"))) {
                    JsonObject out = new JsonObject();
                    out.addProperty("eventType", "ASSISTANCE");
                    // Assistance requests show as events fixed at 10:00 UTC of their creation day,
                    // all with the same title and their notes as subtitle.
                    out.addProperty("date", str(a, "created").substring(0, 10) + "T10:00:00.000Z");
                    out.addProperty("title", "Richiesta di assistenza");
                    out.add("subtitle", a.get("notes"));
                    out.add("extra", a.get("id"));
                    list.add(out);
                }
            }
            return obj("events", list);
        });
        on("POST", "user/workflow/usecase", ResponseUseCase.class, true, c -> {
            JsonObject in = c.body(UseCase.class);
            if (!str(in, "partyId").isEmpty() && !str(in, "partyId").equals(str(c.user, "partyId"))) {
                throw new Ko("Operazione non consentita per questo cliente");
            }
            // the use cases of the chosen module's branch, or the general ones without a module
            String branch = "*";
            if (!str(in, "moduleNumber").isEmpty()) {
                branch = str(ownModule(c, str(in, "moduleNumber")), "branchId");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("useCases")) {
                JsonObject u = e.getAsJsonObject();
                if (u.getAsJsonArray("modules").contains(new JsonPrimitive(branch))) {
                    JsonObject out = u.deepCopy();
                    out.remove("modules");
                    list.add(out);
                }
            }
            return obj("data", list);
        });
    }

    private JsonObject tickler(Call c, String id) {
        for (JsonElement t : arr("ticklers")) {
            JsonObject o = t.getAsJsonObject();
            if (str(o, "id").equals(id) && str(o, "party").equals(str(c.user, "partyId"))) {
                return o;
            }
        }
        throw new Ko("Scadenza sconosciuta: " + id);
    }

    /** A deadline as stored: checked fields, the caller's party, notification a day before. */
    private JsonObject checkTickler(Call c, JsonObject in) {
        if (str(in, "title").trim().isEmpty() || str(in, "category").isEmpty()) {
            throw new Ko("Titolo o categoria mancanti");
        }
        Date firing;
        try {
            firing = strict(STAMP).parse(str(in, "firingDate"));
        } catch (ParseException e) {
            throw new Ko("Data non valida: " + str(in, "firingDate"));
        }
        if (in.has("party") && !str(in, "party").equals(str(c.user, "partyId"))) {
            throw new Ko("Operazione non consentita per questo cliente");
        }
        if (in.has("contract")) {
            ownContract(c, str(in, "contract"));
        }
        JsonObject t = in.deepCopy();
        t.addProperty("party", str(c.user, "partyId"));
        t.addProperty("notificationDate", format(STAMP, new Date(firing.getTime() - 24L * 3600 * 1000)));
        return t;
    }

    // ---- claims, reports (FNOL) and assistance requests ----------------------------------------

    private void awp() {
        on("GET", "awp/claim/list/company/{company}/contract/{contract}", AwpClaimsResponse.class, true, c -> {
            ownContract(c, c.p("contract"));
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("claims")) {
                JsonObject k = e.getAsJsonObject();
                if (c.p("contract").equals(str(k, "policyNumber")) && c.p("company").equals(str(k, "companyCode"))) {
                    JsonObject out = k.deepCopy();
                    out.remove("steps");
                    out.remove("agencyCode");
                    list.add(out);
                }
            }
            return obj("claimList", list);
        });
        on("GET", "awp/claim/detail/party/{party}/company/{company}/contract/{contract}/accident/{accident}/date/{date}/status/{status}/object/{object}",
                AwpClaimDetailResponse.class, true, c -> {
                    party(c, "party");
                    ownContract(c, c.p("contract"));
                    for (JsonElement e : arr("claims")) {
                        JsonObject k = e.getAsJsonObject();
                        if (c.p("contract").equals(str(k, "policyNumber")) && c.p("company").equals(str(k, "companyCode"))
                                && c.p("accident").equals(str(k, "incident"))) {
                            JsonObject d = new JsonObject();
                            for (String f : new String[] {"incident", "policyNumber", "companyCode", "agencyCode", "steps"}) {
                                d.add(f, k.get(f));
                            }
                            return obj("data", d);
                        }
                    }
                    throw new Ko("Sinistro sconosciuto: " + c.p("accident"));
                });
        on("GET", "awp/tracking/party/{partyId}/contract/{contract}/modules/{modules}/from/{from}", AwpTrackingResponse.class, true, c -> {
            party(c, "partyId");
            ownContract(c, c.p("contract"));
            if (!c.p("from").matches("\\d{8}")) {
                throw new Ko("Data non valida: " + c.p("from"));
            }
            List<String> modules = java.util.Arrays.asList(c.p("modules").split(","));
            JsonArray files = new JsonArray();
            for (JsonElement e : arr("assistance")) {
                JsonObject a = e.getAsJsonObject();
                if (c.p("contract").equals(str(a, "contractNumber")) && modules.contains(str(a, "moduleNumber"))
                        && str(a, "created").substring(0, 10).replace("-", "").compareTo(c.p("from")) >= 0) {
                    JsonObject h = new JsonObject();
                    h.add("id", a.get("id"));
                    h.add("status", a.get("status"));
                    h.add("creationDate", a.get("created"));
                    h.add("lastModificationDate", a.getAsJsonArray("history").get(a.getAsJsonArray("history").size() - 1).getAsJsonObject().get("creationDate"));
                    h.add("userId", a.get("partyId"));
                    h.add("contract", a.get("contractNumber"));
                    h.add("module", a.get("moduleNumber"));
                    h.add("productId", a.get("usecase"));
                    h.add("product", a.get("notes"));
                    h.add("historyEventList", a.get("history"));
                    files.add(h);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("result", files.size() == 0 ? "EMPTY" : "FOUND");
            r.addProperty("description", files.size() + " richieste");
            r.add("tracking", obj("historyFiles", files));
            return obj("richiesta", r);
        });
        on("GET", "awp/fnol/list/party/{party}", AwpFnolListResponse.class, true, c -> {
            party(c, "party");
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("fnols")) {
                JsonObject f = e.getAsJsonObject();
                if (str(c.user, "partyId").equals(str(f, "party"))) {
                    JsonObject out = f.deepCopy();
                    out.remove("party");
                    out.remove("workflow");
                    out.remove("files");
                    list.add(out);
                }
            }
            return obj("data", list);
        });
        on("GET", "awp/fnol/workflow/{idfnol}", AwpFnolWorkflowResponse.class, true, c ->
                obj("data", obj("workflowJson", new JsonPrimitive(fnol(c, c.p("idfnol")).get("workflow").toString()))));
        on("POST", "awp/assistance/party/{partyId}/contract/{contractId}", AwpResponseComplete.class, true, c -> {
            party(c, "partyId");
            ownContract(c, c.p("contractId"));
            JsonObject in = c.body(AwpRequest.class);
            if (in.has("partyId") && !str(in, "partyId").equals(c.p("partyId"))
                    || in.has("contractNumber") && !str(in, "contractNumber").equals(c.p("contractId"))) {
                throw new Ko("Cliente o contratto non corrispondenti");
            }
            if (str(in, "contactPhone").replaceAll("[^0-9]", "").length() < 6) {
                throw new Ko("Numero di telefono non valido");
            }
            JsonObject a = in.deepCopy();
            a.addProperty("id", "AS" + (++nextId));
            a.addProperty("partyId", c.p("partyId"));
            a.addProperty("contractNumber", c.p("contractId"));
            String now = format(ISO, new Date());
            a.addProperty("created", now);
            a.addProperty("status", "APERTA");
            JsonObject opened = new JsonObject();
            opened.addProperty("status", "0");
            opened.addProperty("creationDate", now);
            opened.addProperty("lastModificationDate", now);
            a.add("history", new JsonArray());
            a.getAsJsonArray("history").add(opened);
            arr("assistance").add(a);
            if (in.has("mailExpected") && in.get("mailExpected").getAsBoolean()) {
                mail(str(c.user, "email"), "Richiesta di assistenza " + str(a, "id"), "Abbiamo ricevuto la tua richiesta di assistenza.");
            }
            return obj("response", obj("id", a.get("id")));
        });
    }

    private JsonObject fnol(Call c, String id) {
        for (JsonElement e : arr("fnols")) {
            JsonObject f = e.getAsJsonObject();
            if (id.equals(str(f, "IdFnol")) && str(c.user, "partyId").equals(str(f, "party"))) {
                return f;
            }
        }
        throw new Ko("Segnalazione sconosciuta: " + id);
    }

    // ---- workflow (claim reports) --------------------------------------------------------------

    private void workflow() {
        on("POST", "user/workflow", AnnotatedDataWrapper.class, true, c -> {
            JsonObject in = c.body(Workflow.class);
            JsonObject uc = find(arr("useCases"), "usecaseId", str(in, "idUsecase"));
            JsonObject flows = db.getAsJsonObject("workflows");
            JsonObject q = uc == null ? null : flows.has(str(uc, "usecaseId")) ? flows.getAsJsonObject(str(uc, "usecaseId")) : flows.getAsJsonObject("default");
            if (q == null) {
                throw new Ko("Caso d'uso sconosciuto: " + str(in, "idUsecase"));
            }
            JsonObject out = q.deepCopy();
            out.addProperty("usecaseId", str(uc, "usecaseId"));
            out.addProperty("usecaseValue", str(uc, "usecaseValue"));
            return obj("Data", out);
        });
        on("GET", "user/workflow/get_fnol_workflow_data", WritableDataWrapper.class, true, c ->
                obj("Data", fnol(c, c.query.getOrDefault("IdFnol", "")).get("workflow")));
        on("POST", "user/workflow/createAssistenceSendMail/{idFnol}", MailResponse.class, true, c -> {
            // the app's assistance step puts its event (JSON) where the path names a report
            String id = c.p("idFnol");
            JsonObject event = id.startsWith("{") ? JsonParser.parseString(id).getAsJsonObject() : null;
            String subject = event != null ? "Richiesta di assistenza " + str(event, "eventId") : "Segnalazione " + str(fnol(c, id), "IdFnol");
            // the summary goes as the mail's attachment when the user took photos, without one otherwise
            Part file = c.parts().get("file");
            mail(str(c.user, "email"), subject, (event != null ? "Indirizzo: " + str(event, "address") + "\nTelefono: " + str(event, "contactPhone") + "\n" : "")
                    + (file == null || file.data.length == 0 ? "Nessun allegato" : "Riepilogo in allegato: " + file.filename + " (" + file.data.length + " byte)"));
            return new JsonObject();
        });
        on("GET", "user/workflow/document/contract/{contractId}/type/{type}/key/{key}", null, true, c -> {
            ownContract(c, c.p("contractId"));
            JsonObject doc = db.getAsJsonObject("documents").getAsJsonObject(c.p("key"));
            if (doc == null) {
                throw new Ko(404, "Documento non trovato");
            }
            return pdfReply(doc);
        });
        on("POST", "user/workflow/open_fnol", DataWrapper.class, true, c -> {
            JsonObject claim = c.body(DataEnvelope.class).getAsJsonObject("Data");
            if (claim == null) {
                throw new Ko("Dati della segnalazione mancanti");
            }
            JsonObject k = ownContract(c, str(claim, "policyNumber"));
            JsonObject f = new JsonObject();
            f.addProperty("IdFnol", (++nextId) + "-" + format("yyyy", new Date()));
            f.addProperty("party", str(c.user, "partyId"));
            f.addProperty("date", format(STAMP, new Date()));
            f.add("scope", claim.get("scope"));
            f.addProperty("AttachmentNumber", 0);
            f.add("policyNumber", k.get("contractId"));
            f.add("policyHeading", claim.has("policyHeading") ? claim.get("policyHeading") : k.get("description"));
            f.add("policySubheading", claim.get("policySubheading"));
            f.add("usecaseValue", claim.get("usecaseValue"));
            f.add("workflow", claim);
            f.add("files", new JsonArray());
            arr("fnols").add(f);
            return obj("Data", obj("id", f.get("IdFnol")));
        });
        on("POST", "user/workflow/upload_fnol/{idFnol}", WsResponse.class, true, c -> {
            JsonObject f = fnol(c, c.p("idFnol"));
            Part file = c.parts().get("file");
            if (file == null || file.data.length == 0) {
                throw new Ko("Allegato mancante");
            }
            f.getAsJsonArray("files").add(file.filename != null ? file.filename : "allegato");
            f.addProperty("AttachmentNumber", f.getAsJsonArray("files").size());
            f.getAsJsonObject("workflow").addProperty("hasAttachments", f.getAsJsonArray("files").size());
            return new JsonObject();
        });
    }

    // ---- profile and module photos, images ----------------------------------------------------

    private void profile() {
        on("PUT", "profile/party/{partyId}", null, true, c -> {
            party(c, "partyId");
            photos.put("profile/" + c.p("partyId"), image(c));
            return Reply.json(200, obj("result", new JsonPrimitive("OK")));
        });
        on("PUT", "photo/party/{partyId}/module/{moduleId}", null, true, c -> {
            party(c, "partyId");
            JsonObject m = ownModule(c, c.p("moduleId"));
            byte[] png = image(c);
            // the app loads it back by module id or by voucher id
            photos.put("module/" + c.p("partyId") + "/" + str(m, "moduleId"), png);
            photos.put("module/" + c.p("partyId") + "/" + str(m, "voucherId"), png);
            return Reply.json(200, obj("result", new JsonPrimitive("OK")));
        });
        on("GET", "photo/party/{user}", null, false, c -> {
            String party = tokens.containsKey(c.p("user")) ? tokens.get(c.p("user")) : c.p("user");
            byte[] png = photos.get("profile/" + party);
            // Without an upload, the photo is a generated 64-pixel single-colour PNG. Profiles get
            // one fixed colour and modules another.
            return new Reply(200, "image/png", png != null ? png : MockServer.png(0x5C6BC0));
        });
        on("GET", "photo/party/{partyId}/module/{moduleId}", null, false, c -> {
            byte[] png = photos.get("module/" + c.p("partyId") + "/" + c.p("moduleId"));
            return new Reply(200, "image/png", png != null ? png : MockServer.png(0x26A69A));
        });
    }

    private static byte[] image(Call c) {
        Part file = c.parts().get("file");
        if (file == null || file.data.length == 0) {
            throw new Ko(400, "Immagine mancante");
        }
        return file.data;
    }

    // ---- push engine --------------------------------------------------------------------------

    /** Push engine, under pne/: device registrations, the notifications of a contract and their receipts. */
    private void pne() {
        // registrations are keyed by account (party id or fiscal code) and device token, not by session
        on("POST", "pne/users", PetSolutionResult.class, false, c -> {
            JsonObject in = c.body(RegistrationRequest.class);
            if (str(in, "deviceToken").isEmpty() || str(in, "accountId").isEmpty() || c.header("AppId") == null) {
                throw new Ko("Registrazione incompleta");
            }
            in.addProperty("appId", c.header("AppId"));
            JsonObject old = registration(str(in, "accountId"));
            if (old != null) {
                arr("pneUsers").set(indexOf(arr("pneUsers"), old), in);
                // Re-registering an account replaces its stored record, yet still answers KO with
                // result code 1.
                throw new Ko("Utente già registrato: dati aggiornati").code(1);
            }
            arr("pneUsers").add(in);
            return new JsonObject();
        });
        on("PUT", "pne/users/{pnRequestId}/token", PlainPayload.class, false, c -> {
            JsonObject in = c.body(PushToken.class);
            JsonObject reg = registration(c.p("pnRequestId"));
            if (reg == null) {
                reg = registration(str(in, "accountIdC"));
            }
            if (reg == null) {
                throw new Ko("Utente non registrato al servizio push").code(12);
            }
            if (str(in, "deviceToken").isEmpty()) {
                throw new Ko("Token del dispositivo mancante");
            }
            reg.add("deviceToken", in.get("deviceToken"));
            return new JsonObject();
        });
        on("DELETE", "pne/users/{fiscalCode}", ReplyPayload.class, false, c -> {
            JsonObject reg = registration(c.p("fiscalCode"));
            if (reg == null) {
                throw new Ko("Utente non registrato al servizio push").code(12);
            }
            arr("pneUsers").remove(reg);
            return new JsonObject();
        });
        on("GET", "pne/messages/search", SearchResponse.class, true, c -> {
            // the app searches by its account (the party id) and keeps the chosen contract's messages itself
            String account = c.query.getOrDefault("contractId", "");
            if (!str(c.user, "partyId").equals(account)) {
                throw new Ko("Cliente sconosciuto: " + account);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : arr("notifications")) {
                if (c.user.getAsJsonArray("contracts").contains(e.getAsJsonObject().get("contract"))) {
                    JsonObject n = e.getAsJsonObject().deepCopy();
                    n.remove("contract");
                    n.remove("technicalStatus");
                    n.addProperty("notificationDate", parse(STAMP, str(n, "notificationDate")).getTime());
                    n.addProperty("insertDate", parse(STAMP, str(n, "insertDate")).getTime());
                    n.addProperty("extra", str(n, "extra"));
                    list.add(n);
                }
            }
            return obj("searchResult", list);
        });
        on("POST", "pne/reports/{AppId}/{sendId}/{status}/{deviceToken}", EmptyResponse.class, false, c -> {
            JsonObject n = find(arr("notifications"), "sendId", c.p("sendId"));
            if (n == null) {
                throw new Ko("Notifica sconosciuta: " + c.p("sendId"));
            }
            n.addProperty("technicalStatus", c.p("status"));
            return new JsonObject();
        });
        on("POST", "pne/reports/receipts", ExtendedPayload.class, true, c -> {
            JsonObject in = c.body(PushReceipt.class);
            // sendId "*" stands for all of the caller's messages
            boolean all = "*".equals(str(in, "sendId"));
            JsonObject n = find(arr("notifications"), "sendId", str(in, "sendId"));
            if (!all && (n == null || !c.user.getAsJsonArray("contracts").contains(n.get("contract")))) {
                throw new Ko("Notifica sconosciuta: " + str(in, "sendId"));
            }
            if (str(in, "status").isEmpty()) {
                throw new Ko("Stato mancante");
            }
            for (JsonElement e : arr("notifications")) {
                if (all ? c.user.getAsJsonArray("contracts").contains(e.getAsJsonObject().get("contract")) : e == n) {
                    e.getAsJsonObject().add("notificationStatus", in.get("status"));
                }
            }
            return new JsonObject();
        });
    }

    private JsonObject registration(String accountId) {
        String id = accountId == null ? "" : accountId.trim();
        for (JsonElement e : arr("pneUsers")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "accountId").equalsIgnoreCase(id) || str(r, "accountIdC").equalsIgnoreCase(id)) {
                return r;
            }
        }
        return null;
    }

    // ---- json helpers -------------------------------------------------------------------------

    private JsonArray arr(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (list != null && value != null) {
            for (JsonElement e : list) {
                if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static int indexOf(JsonArray list, JsonElement e) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == e) {
                return i;
            }
        }
        return -1;
    }

    // ---- dates --------------------------------------------------------------------------------

    static SimpleDateFormat strict(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ITALY);
        f.setLenient(false);
        return f;
    }

    static String format(String pattern, Date d) {
        SimpleDateFormat f = strict(pattern);
        if (pattern.equals(ISO)) {
            f.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
        }
        return f.format(d);
    }

    private static Date parse(String pattern, String s) {
        try {
            return strict(pattern).parse(s);
        } catch (ParseException e) {
            throw new Ko("Data non valida: " + s);
        }
    }

    /** The app's query dates: yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (a plain day is taken too). */
    private static Date isoDate(String s) {
        for (String p : new String[] {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", DAY}) {
            try {
                return strict(p).parse(s);
            } catch (ParseException ignored) {
                // next form
            }
        }
        throw new Ko("Data non valida: " + s);
    }

    private static Date startOfDay(Date d) {
        return parse(DAY, format(DAY, d));
    }

    /** The seed writes dates relative to today as {{date+N}} / {{date-N}} (yyyy-MM-dd). */
    static String relativeDates(String text) {
        // Each placeholder becomes today's date in the local calendar, shifted by N days: {{date}}
        // is today, {{date-1}} is yesterday and {{date+7}} is a week ahead. The seed is read once
        // per start, so these dates stay fixed until the next start.
        Matcher m = Pattern.compile("\\{\\{date([+-]\\d+)?\\}\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Calendar cal = Calendar.getInstance();
            if (m.group(1) != null) {
                cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
            }
            m.appendReplacement(out, format(DAY, cal.getTime()));
        }
        m.appendTail(out);
        return out.toString();
    }
}
