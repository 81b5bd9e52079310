/*
 * Keeps the app's chosen language in PreferenceManager and turns it into a java.util.Locale for
 * Android resources. languageSelected maps a list position to a country and a culture code, then
 * passes the code to setLanguageLocale, which applies the locale and stores the code.
 * updateBaseContextLocale later reads the stored code back and builds a context for it. Culture
 * codes are plain language tags or "<language>-r<COUNTRY>" region variants; Slovenian is stored as
 * "sl" but the content getters see it as "si", so the code sets in each when block must be kept in
 * step.
 */
package si.tellenia.livemining.utils.preferences

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import si.tellenia.livemining.R
import si.tellenia.livemining.application.MyApplication
import si.tellenia.livemining.utils.Logger
import si.tellenia.livemining.utils.Utilities

/**
 * Class representing the functions for language localization and cultural differences
 */
class CultureManager(val context: Context = MyApplication.context) {

    private val preferenceManager = PreferenceManager(context)

    /**
     * Reads the stored code and turns "sl" (any case) into "si", so the getters below match
     * CULTURE_SI; other codes, such as "de-rAT", pass through unchanged.
     */
    private fun getLanguage(): String {
        var lang = preferenceManager.getStoredLanguage()
        Logger.debug("languageLM", "getLanguage: $lang")
        if (lang.equals("sl", true)) {
            lang = "si"
        }
        return lang
    }

    /**
     * The reverse of getLanguage: a stored "si" becomes "sl", so toLocale builds a valid Slovenian
     * locale.
     */
    fun getLanguageLocale(): String {
        var lang = preferenceManager.getStoredLanguage()
        Logger.debug("languageLM", "getLanguageLocale: $lang")
        if (lang.equals("si", true)) {
            lang = "sl"
        }
        return lang
    }

    /**
     * Positions must follow the order of the language list shown to the user, and
     * getInternationalActivityLanguageIndex must return the same index for each locale; a position
     * outside 0..7 does nothing. For example, 6 stores country "Austria" and applies "de-rAT".
     */
    fun languageSelected(position: Int) {
        Logger.debug("languageLM", "languageSelected: $position")
        when (position) {
            0 -> {
                preferenceManager.setCountry(COUNTRY_ENGLAND)
                setLanguageLocale(CULTURE_EN)
            }

            1 -> {
                preferenceManager.setCountry(COUNTRY_SLOVENIA)
                setLanguageLocale(CULTURE_SL)
            }

            2 -> {
                preferenceManager.setCountry(COUNTRY_BULGARIA)
                setLanguageLocale(CULTURE_BG)
            }

            3 -> {
                preferenceManager.setCountry(COUNTRY_CROATIA)
                setLanguageLocale(CULTURE_HR)
            }

            4 -> {
                preferenceManager.setCountry(COUNTRY_GERMANY)
                setLanguageLocale(CULTURE_DE)
            }

            5 -> {
                preferenceManager.setCountry(COUNTRY_ITALY)
                setLanguageLocale(CULTURE_IT)
            }

            6 -> {
                preferenceManager.setCountry(COUNTRY_AUSTRIA)
                setLanguageLocale(CULTURE_AT)
            }

            7 -> {
                preferenceManager.setCountry(COUNTRY_SWITZERLAND)
                setLanguageLocale(CULTURE_CH)
            }
        }
    }

    /**
     * Sets the JVM default locale and the resource configuration, then sets "firstrun" to false
     * and "setUpDB" to true and stores the code, with "si" rewritten to "sl" first.
     */
    fun setLanguageLocale(language: String) {
        Logger.debug("languageLM", "setLanguageLocale: $language")

        var lang = language
        if (language == CULTURE_SI)
            lang = CULTURE_SL

        val loc = toLocale(lang)
        Logger.debug("languageLM", "setDefault: ${loc.language}")
        Locale.setDefault(loc)

        val res = context.resources
        val locale = res.configuration
        locale.locale = loc

        if (Build.VERSION.SDK_INT > 24) {
            context.createConfigurationContext(locale)
        } else {
            res.updateConfiguration(locale, res.displayMetrics)
        }


        preferenceManager.setBoolPrefs("firstrun", false)
        preferenceManager.setBoolPrefs("setUpDB", true)
        Logger.debug("languageLM", "setLanguage: $lang")
        preferenceManager.setLanguage(lang)
    }

    // Region variants are written as "<language>-r<COUNTRY>"
    private fun toLocale(language: String): Locale = if (language.contains("-r")) {
        // "de-rCH" splits into ["de", "CH"] and gives Locale("de", "CH"); a code without "-r"
        // becomes a language-only locale.
        val split = language.split("-r")
        Locale(split[0], split[1])
    } else {
        Locale(language)
    }

    /**
     * The caller must use the returned context. From API 24 (N) on, the locale lives only in a new
     * configuration context. On older versions the given context's resources are changed in place
     * and that same context is returned.
     */
    fun updateBaseContextLocale(context: Context): Context {
        val language: String = getLanguageLocale()
        val locale = toLocale(language)
        Locale.setDefault(locale)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResourcesLocale(context, locale)
        } else {
            updateResourcesLocaleLegacy(context, locale)
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResourcesLocale(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun updateResourcesLocaleLegacy(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }

    /**
     * Compares the whole current resource locale, country included, with the LOCALE_ constants. So
     * Locale("de", "AT") gives 6 while plain "de" gives 4, and any unlisted locale gives 0.
     */
    fun getInternationalActivityLanguageIndex(): Int {
        val locale =
            context.getResources().getConfiguration().locale
        Logger.debug("languageLM", "getInternationalActivityLanguageIndex: ${locale.language}")
        return when {
            locale == LOCALE_EN -> 0
            locale == LOCALE_SL -> 1
            locale == LOCALE_BG -> 2
            locale == LOCALE_HR -> 3
            locale == LOCALE_DE -> 4
            locale == LOCALE_IT -> 5
            locale == LOCALE_AT -> 6
            locale == LOCALE_CH -> 7
            else -> 0
        }
    }

    /**
     * Collapses culture codes to a content language. Slovenian (stored "sl", seen here as "si")
     * gives "si", the German variants all give "de", and Croatian or any unknown code gives "en".
     * getAPILanguage returns the same value.
     */
    fun getMedicalConditionsLanguage(): String {
        val lang =
            when (getLanguage()) {
                CULTURE_EN -> "en"
                CULTURE_SL, CULTURE_SI -> "si"
                CULTURE_DE, CULTURE_CH, CULTURE_AT -> "de"
                CULTURE_IT -> "it"
                CULTURE_BG -> "bg"
                else -> "en"
            }
        return lang
    }

    fun getAPILanguage(): String {
        return getMedicalConditionsLanguage()
    }

    /**
     * Picks a raw text resource by culture: Bulgarian gets the bg resource and every other code
     * gets the Slovenian one.
     */
    fun getInviteExtra(): String {
        val res = context.resources
        val cult = getLanguage()

        return Utilities.loadStringFromRawResource(
            res, when (cult) {
                CULTURE_SL -> R.raw.invite_sl
                CULTURE_BG -> R.raw.invite_bg
                else -> R.raw.invite_sl
            }
        )
    }

    /**
     * The region variants share the German page; Slovenian, Bulgarian and any unknown code fall to
     * the Slovenian page. getAboutUrl uses the same mapping.
     */
    fun getTermsAndConditions(): String {
        return when (getLanguage()) {
            CULTURE_EN -> "https://docs-site.example/en/tos_en.html"
            CULTURE_HR -> "https://docs-site.example/hr/tos_hr.html"
            CULTURE_IT -> "https://docs-site.example/it/tos_it.html"
            CULTURE_DE, CULTURE_AT, CULTURE_CH -> "https://docs-site.example/de/tos_de.html"
            else -> "https://docs-site.example/slo/tos_slo.html"
        }
    }

    fun getAboutUrl(): String {
        return when (getLanguage()) {
            CULTURE_EN -> "https://docs-site.example/en/about_en.html"
            CULTURE_HR -> "https://docs-site.example/hr/about_hr.html"
            CULTURE_IT -> "https://docs-site.example/it/about_it.html"
            CULTURE_DE, CULTURE_AT, CULTURE_CH -> "https://docs-site.example/de/about_de.html"
            else -> "https://docs-site.example/slo/about_slo.html"
        }
    }

    companion object {

        const val CULTURE_BG = "bg"
        const val CULTURE_SI = "si"
        const val CULTURE_SL = "sl"
        const val CULTURE_EN = "en"
        const val CULTURE_HR = "hr"
        const val CULTURE_DE = "de"
        const val CULTURE_IT = "it"
        /**
         * Region variants use the Android resource qualifier form, which toLocale splits on "-r".
         */
        const val CULTURE_AT = "de-rAT"
        const val CULTURE_CH = "de-rCH"

        const val COUNTRY_SLOVENIA = "Slovenija"
        const val COUNTRY_ENGLAND = "England"
        const val COUNTRY_CROATIA = "Hrvatska"
        const val COUNTRY_BULGARIA = "Bulgaria"
        const val COUNTRY_GERMANY = "Deutschland"
        const val COUNTRY_SWITZERLAND = "Switzerland"
        const val COUNTRY_ITALY = "Italia"
        const val COUNTRY_AUSTRIA = "Austria"

        /**
         * Matched with equals in getInternationalActivityLanguageIndex, so each must carry exactly
         * the language and country that toLocale builds from the matching culture code.
         */
        val LOCALE_EN = Locale("en")
        val LOCALE_SL = Locale("sl")
        val LOCALE_BG = Locale("bg")
        val LOCALE_HR = Locale("hr")
        val LOCALE_DE = Locale("de")
        val LOCALE_IT = Locale("it")
        val LOCALE_AT = Locale("de", "AT")
        val LOCALE_CH = Locale("de", "CH")
    }
}
