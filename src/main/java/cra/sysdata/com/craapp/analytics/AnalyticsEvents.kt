/*
 * Turns app screens and user actions into named analytics events built with Analytics2.newEvent.
 * Screen methods go through trackSection, which keeps a two-key page history so each view reports
 * the previous page, and records the section for trackSectionView. Other methods send one-off
 * events whose payloads come from their arguments or from state kept here: the last category and
 * label, the last use case id, the section title and a queue of survey answers. Order matters:
 * exit and dismiss need a prior category event, survey answers need setSectionTitle first, and
 * both flush methods empty the queue.
 */
package cra.sysdata.com.craapp.analytics

import com.zennevia.cra.widget.model.ToggleRow
import cra.sysdata.com.craapp.utils.toTrackingLabel
import java.util.Locale

object AnalyticsEvents {

    private var currentSection: String? = null
    private var lastCategory: String? = null
    private var lastLabel: String? = null
    /**
     * Only ids starting with "UC" are stored here, and nothing clears it, so trackUseCaseSent can
     * resend the same id.
     */
    private var lastUseCaseId: String? = null
    private var lastTitle: String? = null
    /**
     * Every caller hands this list's own contents to ifMigrationFlagged, so each flag is found and
     * the builder is returned.
     */
    private val migrationFlags = listOf(
        "MIGRATION_FROM_GA_PH1"
    )
    private val recentEvents = arrayListOf<String>()
    /**
     * Holds survey answers queued by trackSurveyAnswers until either flush method sends and clears
     * them.
     */
    private val pendingEvents = arrayListOf<String>()

    fun trackHomepageDashboard() {
        trackSection("homepage", joinKey("homepage", "dashboard"))
    }

    fun trackLoginScreen() {
        trackSection("autenticazione", joinKey("autenticazione", "login"))
    }

    fun trackRegistrationScreen() {
        trackSection("autenticazione", joinKey("autenticazione", "registrazione"))
    }

    fun trackContractSelection() {
        trackSection("autenticazione", joinKey("autenticazione", "selezione_contratto"))
    }

    fun trackQuestionnaire() {
        trackSection("autenticazione", joinKey("autenticazione", "questionario"))
    }

    fun trackChatbotHome() {
        trackSection("chatbot", joinKey("chatbot", "home"))
    }

    fun trackInfoAdv(title: String) {
        trackSection("info", joinKey("info", "adv", sanitizeValue(title)))
    }

    fun trackPurchasedProduct() {
        trackSection("info", joinKey("info", "prodotto_acquistato"))
    }

    fun trackNotPurchasedProduct() {
        trackSection("info", joinKey("info", "prodotto_non_acquistato"))
    }

    fun trackTutorialAltro() {
        trackSection("altro", joinKey("altro", "tutorial"))
    }

    // Keeps the last two page keys; the older one is sent as the previous page
    private fun trackSection(section: String, key: String) {
        // Example: screens A, B, C give [A] with no previous page, then [A, B] sending A, then [B,
        // C] sending B. Showing one screen twice in a row sends its own key as the previous page.
        val previousEvent = when (recentEvents.size) {
            0 -> {
                recentEvents.add(key)
                null
            }
            1 -> {
                recentEvents.add(key)
                recentEvents[0]
            }
            in 2..Int.MAX_VALUE -> {
                recentEvents.removeAt(0)
                recentEvents.add(key)
                recentEvents[0]
            }
            else -> {
                null
            }
        }

        val b = Analytics2.newEvent("event1")

        if (previousEvent != null) {
            b.addParam("prop4", previousEvent)
        }

        // trackSectionView reads this later as its channel.
        currentSection = section
        b.setChannel(section)
        b.setPageName(key)

        b.ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    fun trackFaq() = trackHomepageAction("faq")

    fun trackTutorial() = trackHomepageAction("tutorial")

    fun trackDeadlines() = trackHomepageAction("scadenziario")

    fun trackNotificationsSection() = trackHomepageAction("notifiche")

    fun trackOpening() = trackHomepageAction("apertura")

    /**
     * Uses a fixed homepage channel and page with the action in prop15; the page history and
     * currentSection are left as they are.
     */
    private fun trackHomepageAction(action: String) {
        Analytics2
            .newEvent("event5")
            .setChannel("homepage")
            .setPageName(joinKey("homepage", "dashboard"))
            .addParam("prop15", action)
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    fun trackPetsHome() {
        trackSection("animali", joinKey("animali", "home"))
    }

    fun trackMigrationEvent() {
        Analytics2
            .newEvent("event6")
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    /**
     * Uses the same channel and page as trackRegistrationSubmit; only the event name differs.
     */
    fun trackRegistrationStep() {
        Analytics2
            .newEvent("event10")
            .setChannel("autenticazione")
            .setPageName(joinKey("autenticazione", "registrazione"))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    fun trackRegistrationSubmit() {
        Analytics2
            .newEvent("event9")
            .setChannel("autenticazione")
            .setPageName(joinKey("autenticazione", "registrazione"))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    /**
     * Remembers category and label for trackCategoryExit or trackCategoryDismiss. prop17 is the
     * sanitized category, a colon and the lowercased label, so label "Casa" ends in ":casa".
     * Category events skip the migration check.
     */
    fun trackCategoryEvent(category: String, label: String) {
        lastCategory = category
        lastLabel = label
        Analytics2
            .newEvent("event14")
            .addParam(
                "prop17",
                "${sanitizeValue(category)}:${label.lowercase()}"
            )
            .send()
    }

    /**
     * The pair is read and cleared first, so event13 goes out at most once per stored pair; a
     * repeat call, or one with no stored pair, sends nothing.
     */
    fun trackCategoryExit() {
        val c = lastCategory
        val l = lastLabel
        lastCategory = null
        lastLabel = null

        if (c != null && l != null) {
            Analytics2
                .newEvent("event13")
                .addParam("prop17", "${sanitizeValue(c)}:${l.lowercase()}")
                .send()
        }
    }

    /**
     * Sends the same event13 and clears the same pair as trackCategoryExit, so whichever runs
     * first consumes it.
     */
    fun trackCategoryDismiss() {
        val c = lastCategory
        val l = lastLabel
        lastCategory = null
        lastLabel = null

        if (c != null && l != null) {
            Analytics2
                .newEvent("event13")
                .addParam("prop17", "${sanitizeValue(c)}:${l.lowercase()}")
                .send()
        }
    }

    /**
     * Lowercases with the device locale, unlike the locale-independent lowercase() used elsewhere,
     * and stores nothing for exit or dismiss.
     */
    fun trackLabelEvent(category: String, label: String) {
        Analytics2
            .newEvent("event15")
            .addParam("prop17", "${sanitizeValue(category)}:${label.lowercase(Locale.getDefault())}")
            .send()
    }

    /**
     * Like trackCategoryEvent, this replaces the stored pair, but it sends event12.
     */
    fun trackCategoryAction(category: String, label: String) {
        lastCategory = category
        lastLabel = label
        Analytics2
            .newEvent("event12")
            .addParam("prop17", "${sanitizeValue(category)}:${label.lowercase()}")
            .send()
    }

    /**
     * trackSurveyAnswers sends nothing until this has been called; the title persists until it is
     * replaced.
     */
    fun setSectionTitle(title: String) {
        lastTitle = sanitizeValue(title)
    }

    /**
     * Resends the last accepted UC id; nothing goes out before trackUseCaseId has accepted one.
     */
    fun trackUseCaseSent() {
        lastUseCaseId?.let {
            Analytics2
                .newEvent("event17")
                .addParam("prop18", it)
                .send()
        }
    }

    /**
     * The prefix check is case-sensitive: "uc12" is ignored and the stored id is kept.
     */
    fun trackUseCaseId(useCaseId: String) {
        if (useCaseId.startsWith("UC")) {
            lastUseCaseId = useCaseId
            Analytics2
                .newEvent("event16")
                .addParam("prop18", useCaseId)
                .send()
        }
    }

    /**
     * Example: title "t" and checked rows with subtitles "Yes" and "No" give "t:yes|no". Null
     * subtitles are dropped, and if none remain or no title is set, nothing is queued or sent.
     */
    fun trackSurveyAnswers(answers: List<ToggleRow>) {
        val a = answers.filter {
            it.checked.get()
        }.mapNotNull {
            it.subtitle.get()?.lowercase()
        }.joinToString("|")

        val t = lastTitle

        if (t != null && a.isNotBlank()) {
            "$t:$a".apply {
                pendingEvents.add(this)
                Analytics2
                    .newEvent("event18")
                    .addParam("prop19", this)
                    .send()
            }
        }
    }

    /**
     * Example: queued "t1:yes" and "t2:no" are sent as "t1:yes_t2:no". An empty queue sends
     * nothing, but the queue is cleared either way.
     */
    fun flushPendingEvents() {
        val p = pendingEvents.takeIf { it.isNotEmpty() }?.joinToString("_")

        p?.let {
            Analytics2
                .newEvent("event19")
                .addParam("prop19", it)
                .send()
        }

        pendingEvents.clear()
    }

    /**
     * Unlike flushPendingEvents, this always sends event20, with an empty prop19 when nothing is
     * queued.
     */
    fun flushPendingEventsEnd() {
        val p = pendingEvents.takeIf { it.isNotEmpty() }?.joinToString("_") ?: ""

        Analytics2
            .newEvent("event20")
            .addParam("prop19", p)
            .send()

        pendingEvents.clear()
    }

    fun trackPetEdit() {
        trackSection("animali", joinKey("animali", "modifica"))
    }

    fun trackPetActivity() {
        trackSection("animali", joinKey("animali", "attivita"))
    }

    fun trackPetLocation() {
        trackSection("animali", joinKey("animali", "localizzazione"))
    }

    fun trackPetFence() {
        trackSection("animali", joinKey("animali", "recinto"))
    }

    /**
     * Stored as a global param and pushed to every provider; an empty list sets prop13 to an empty
     * string.
     */
    fun trackCategoriesProperty(categories: List<String>) {
        Analytics2.setGlobalParam(
            property = "prop13" to categories.map { sanitizeValue(it) }.joinToString("|")
        )
    }

    fun trackSportHome() {
        trackSection("sport", joinKey("sport", "home"))
    }

    /**
     * Reuses the latest trackSection state: its section as the channel and the newest page key.
     * The page name is set only alongside a channel, so before any trackSection the event has
     * neither.
     */
    fun trackSectionView() {
        val p = recentEvents.lastOrNull()
        val c = currentSection

        Analytics2
            .newEvent("event7")
            .apply {
                if (c != null) {
                    setChannel(c)

                    if (p != null) {
                        setPageName(p)
                    }
                }
            }
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    /**
     * prop16 joins channel, pagename, ctaType and the sanitized text with colons. For example,
     * "casa", "home" and "bottone" give "casa:home:bottone:" followed by the sanitized text, and
     * the page name is "casa:home".
     */
    fun trackCtaClick(channel: String, pagename: String, ctaType: String, ctaText: String) {
        Analytics2
            .newEvent("event8")
            .setChannel(channel)
            .setPageName(joinKey(channel, pagename))
            .addParam("prop16", joinKey(channel, pagename, ctaType, sanitizeValue(ctaText)))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    /**
     * Follows trackCtaClick's layout with ctaType fixed to "icona_info" and a trailing "pna";
     * trackIconInfoPa ends in "pa" instead.
     */
    fun trackIconInfoClick(channel: String, pagename: String, ctaText: String) {
        Analytics2
            .newEvent("event8")
            .setChannel(channel)
            .setPageName(joinKey(channel, pagename))
            .addParam("prop16", joinKey(channel, pagename, "icona_info", sanitizeValue(ctaText), "pna"))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    fun trackIconInfoPa(channel: String, pagename: String, ctaText: String) {
        Analytics2
            .newEvent("event8")
            .setChannel(channel)
            .setPageName(joinKey(channel, pagename))
            .addParam("prop16", joinKey(channel, pagename, "icona_info", sanitizeValue(ctaText), "pa"))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    /**
     * Shares channel and page with trackLoginEventThree and leaves the page history unchanged.
     */
    fun trackLoginEventFour() {
        Analytics2.newEvent("event4")
            .setChannel("autenticazione")
            .setPageName(joinKey("autenticazione", "login"))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    fun trackLoginEventThree() {
        Analytics2.newEvent("event3")
            .setChannel("autenticazione")
            .setPageName(joinKey("autenticazione", "login"))
            .ifMigrationFlagged(*migrationFlags.toTypedArray())?.send()
    }

    fun trackCyberRiskHome() {
        trackSection("cyber_risk", joinKey("cyber_risk", "home"))
    }

    fun trackNaturalDisasters() {
        trackSection("catastrofi_naturali", joinKey("catastrofi_naturali", "home"))
    }

    fun trackSecondaryHome() {
        trackSection("casa", joinKey("casa", "home_casa_secondaria"))
    }

    fun trackPetOnboarding() {
        trackSection("animali", joinKey("animali", "onboarding"))
    }

    fun trackPetCollarConfig() {
        trackSection("animali", joinKey("animali", "collare_config"))
    }

    fun trackNotificationsCenter() {
        trackSection("notifiche", joinKey("notifiche", "centro_notifiche"))
    }

    fun trackHomeMainPage() {
        trackSection("casa", joinKey("casa", "home_casa_principale"))
    }

    fun trackEditMainHome() {
        trackSection("casa", joinKey("casa", "modifica_casa_principale"))
    }

    fun trackEditSecondaryHome() {
        trackSection("casa", joinKey("casa", "modifica_casa_secondaria"))
    }

    fun trackPersonHome() {
        trackSection("persona", joinKey("persona", "home"))
    }

    fun trackProfileHome() {
        trackSection("profilo", joinKey("profilo", "home"))
    }

    /**
     * Sends only the builder's time fields, with no channel and no migration check, as
     * trackEventEleven does.
     */
    fun trackEventTwo() {
        Analytics2.newEvent("event2").send()
    }

    fun trackPasswordChange() {
        trackSection("profilo", joinKey("profilo", "cambio_password"))
    }

    fun trackEventEleven() {
        Analytics2.newEvent("event11").send()
    }

    fun trackProfileDetail() {
        trackSection("profilo", joinKey("profilo", "dettaglio"))
    }

    fun trackCameraLive() {
        trackSection("casa", joinKey("casa", "camera_live"))
    }

    fun trackFamilyHome() {
        trackSection("famiglia", joinKey("famiglia", "home"))
    }

    fun trackDeadlinesHome() {
        trackSection("scadenziario", joinKey("scadenziario", "home"))
    }

    fun trackProfileEdit() {
        trackSection("profilo", joinKey("profilo", "modifica"))
    }

    /**
     * As with every screen method, the page key is section:screen, here "casa:camera_errore", and
     * it passes through trackSection's history.
     */
    fun trackCameraError() {
        trackSection("casa", joinKey("casa", "camera_errore"))
    }

    /**
     * A null from toTrackingLabel becomes an empty string, which leaves an empty segment in joined
     * keys, e.g. "info:adv:".
     */
    private fun sanitizeValue(value: String): String {
        return value.toTrackingLabel() ?: ""
    }

    /**
     * Example: joinKey("info", "adv", "x") gives "info:adv:x".
     */
    private fun joinKey(vararg items: String): String {
        return items.joinToString(":")
    }

    // Returns the builder only when every given flag is enabled
    private fun Analytics2.EventBuilder.ifMigrationFlagged(vararg flags: String): Analytics2.EventBuilder? {
        return if (flags.isEmpty() || flags.all { migrationFlags.contains(it) }) this else null
    }

    /**
     * Writes the value under both "s.channel" and "prop3" and returns the same builder, so calls
     * chain.
     */
    private fun Analytics2.EventBuilder.setChannel(channel: String): Analytics2.EventBuilder = apply {
        addParam("s.channel", channel)
        addParam("prop3", channel)
    }

    private fun Analytics2.EventBuilder.setPageName(pageName: String): Analytics2.EventBuilder = apply {
        addParam("s.pagename", pageName)
        addParam("prop2", pageName)
    }

}
