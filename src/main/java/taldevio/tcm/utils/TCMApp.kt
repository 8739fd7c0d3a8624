package taldevio.tcm.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import taldevio.tcm.model.TCMFavouritesContent
import taldevio.tcm.model.TCMUser

/**
 * The application: holds the state that screens and services share.
 */
class TCMApp : Application() {

    companion object {
        var context: Context? = null
        var preferences: SharedPreferences? = null
        var user: TCMUser? = null
        var favContent: TCMFavouritesContent? = null
        var newFavourites = false
        var hasCalledSeasonList = false
    }

    override fun onCreate() {
        super.onCreate()
        // Services and screens read these before any screen has set them
        context = applicationContext
        preferences = getSharedPreferences("TCMApp", Context.MODE_PRIVATE)
    }
}
