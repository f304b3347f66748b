/*
 * Picks a locale for every activity before its base context is attached and records the choice in
 * the app preferences. A language the user picked wins. Otherwise the system language is used if
 * it is in the supported list, and English (US) is used if it is not. The chosen index is stored
 * under "key_language". "key_system_default_language" is set to -1 for a user choice, or to the
 * same index when the language came from the system.
 */
package com.vellavia.pritavel.ui.activity

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import app.ext.getAppPrefs
import app.ui.activity.HiltBaseActivity
import java.util.Locale

open class BaseActivity: HiltBaseActivity(){

    /**
     * Saved preference values are positions in this list, so reordering or inserting entries
     * changes which language an existing saved index selects.
     */
    val supportedLanguages = listOf("en", "de", "es", "fr", "hi","ru")

    override fun attachBaseContext(newBase: Context?) {
        // When newBase is null, super.attachBaseContext is never called.
        newBase?.let { context ->
            val languageChangedByUser = context.getAppPrefs().getBoolean("key_language_changed_by_user", false)
            val configuration = context.resources.configuration
            val sysLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
            // Changes the shared configuration object in place and writes it to the context's
            // resources, then returns that same context.
            val applyLocale: (Context, Locale) -> Context = { ctx, locale ->
                Locale.setDefault(locale)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.setLocale(locale) else configuration.locale = locale
                ctx.resources.updateConfiguration(configuration, ctx.resources.displayMetrics)
                ctx
            }
            // The user's chosen language wins, then a supported system language, then English
            when {
                languageChangedByUser -> {
                    // The saved index goes straight into supportedLanguages, so it must lie in
                    // 0..5.
                    val languageIndex = context.getAppPrefs().getInt("key_language", 0)
                    val preferences = context.getAppPrefs()
                    preferences.edit(commit = true){
                        // -1 records that the current language came from the user rather than from
                        // the system.
                        putInt("key_system_default_language", -1)
                    }
                    preferences.edit(commit = true){
                        putInt("key_language", languageIndex)
                    }
                    // The country is the upper-cased language code. For example, index 1 gives
                    // Locale("de", "DE").
                    super.attachBaseContext(applyLocale(context, Locale(supportedLanguages[languageIndex], supportedLanguages[languageIndex].uppercase(
                        Locale.ROOT))))
                }
                // Only the language part is compared. A system locale of es-MX matches "es",
                // applies es_ES, and stores index 2 under both keys.
                supportedLanguages.contains(sysLocale.language) -> {
                    super.attachBaseContext(applyLocale(context, Locale(sysLocale.language, sysLocale.language.uppercase(
                        Locale.ROOT))))
                    val preferences = context.getAppPrefs()
                    preferences.edit(commit = true){
                        putInt("key_system_default_language", supportedLanguages.indexOf(sysLocale.language))
                    }
                    preferences.edit(commit = true){
                        putInt("key_language", supportedLanguages.indexOf(sysLocale.language))
                    }
                }
                else -> {
                    // An unsupported system language such as "ja" falls back to en_US and stores 0
                    // under both keys.
                    super.attachBaseContext(applyLocale(context, Locale(supportedLanguages[0], "US")))
                    val preferences = context.getAppPrefs()
                    preferences.edit(commit = true){
                        putInt("key_language", 0)
                    }
                    preferences.edit(commit = true){
                        putInt("key_system_default_language", 0)
                    }
                }
            }
        }

    }


}
