/*
 * Companion functions log item views, searches and content selections, and set the user identity,
 * through a shared FirebaseAnalytics instance. Each call checks the analytics preference first.
 * The instance stays null until it is assigned elsewhere, and every call does nothing while it is
 * null or the preference is off.
 */
package taldevio.tcm.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import taldevio.tcm.activities.MainActivity

class AnalyticsHelper(mainActivity: MainActivity) {

    companion object {
        var firebaseAnalytics: FirebaseAnalytics? = null

        /**
         * Tracking is on by default: a missing analytics key or an unset TCMApp.preferences both
         * yield true.
         */
        fun isAnalyticsOn(): Boolean {
            return TCMApp.preferences?.getBoolean("analytics", true) ?: true
        }

        fun logContentView(name: String, type: String, id: String) {
            if (isAnalyticsOn()) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type)
                params.putString(FirebaseAnalytics.Param.ITEM_ID, id)
                firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
            }
        }

        fun logSearch(searchQuery: String) {
            if (isAnalyticsOn()) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.SEARCH_TERM, searchQuery)
                firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SEARCH, params)
            }
        }

        /**
         * The event argument is stored as CONTENT_TYPE and item as ITEM_NAME of a SELECT_CONTENT
         * event.
         */
        fun logEvent(event: String, item: String) {
            if (isAnalyticsOn()) {
                val params = Bundle()
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, item)
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, event)
                firebaseAnalytics?.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params)
            }
        }

        /**
         * id becomes the Firebase user id, and email is recorded as a separate user property.
         */
        fun setUserProperty(email: String, id: String) {
            if (isAnalyticsOn()) {
                firebaseAnalytics?.setUserId(id)
                firebaseAnalytics?.setUserProperty("email", email)
            }
        }
    }
}
