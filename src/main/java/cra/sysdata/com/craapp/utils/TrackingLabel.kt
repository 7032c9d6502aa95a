package cra.sysdata.com.craapp.utils

/**
 * Il testo come etichetta di tracciamento (minuscolo, senza HTML, spazi sostituiti da "_"); null
 * resta null.
 */
fun String?.toTrackingLabel(): String? = AddressUtils.formatText(this, true)
