package configs

import android.content.Context
import android.content.SharedPreferences

private const val SP_NAME = "app_settings"

/**
 * The app's settings; getSp(context) and context.getSp() open the same preferences file.
 */
fun getSp(context: Context): SharedPreferences =
    context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

@JvmName("getSpOf")
fun Context.getSp(): SharedPreferences = getSp(this)
