/*
 * Sends authenticated calls to the backend through Fuel's shared FuelManager and reports each
 * result to a caller's callback. Each constructor writes the process-wide base path and default
 * headers from stored preferences, so the token a request carries is the one read when some
 * ServiceHandler was last built. Network availability is read once, at construction. When a
 * response shows the user is not authorized, redirectLogin shows a dialog that cannot be
 * cancelled; confirming it opens the login screen, finishes the current Activity and clears the
 * stored tokens.
 */
package taldevio.tcm.services

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.util.Log

import com.afollestad.materialdialogs.MaterialDialog
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelManager
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException

import taldevio.tcm.R
import taldevio.tcm.activities.LoginActivity
import taldevio.tcm.model.ClubResponseObj
import taldevio.tcm.model.TCMClub
import taldevio.tcm.utils.TCMApp

/**
 * The context matters only to redirectLogin, which does nothing unless it is an Activity.
 */
open class ServiceHandler(context: Context? = null) {
    private var context: Context? = null
    /**
     * A snapshot taken in init that is not refreshed later; subclasses check it before sending,
     * while getClubs and getTrendingSearches never read it.
     */
    internal var isNetworkAvailable = true
    internal val preferences = TCMApp.preferences

    init {
        this.context = context
        // Relative paths such as "mobileapi/user/club" are resolved against this; the default
        // applies when no base_path is stored or preferences is null.
        FuelManager.instance.basePath = preferences?.getString("base_path", null) ?: "https://api.taldevio.com/"
        // The token is read only here, so with no token or no preferences the header is an empty
        // string, and a token saved after construction reaches requests only after another
        // instance is built.
        FuelManager.instance.baseHeaders = mapOf("Authorization" to (preferences?.getString("auth_token", "")).orEmpty(),
                "ClientId" to "android", "clientVersionNumber" to "1.7.0.170")
        isNetworkAvailable = isNetworkAvailable()
    }

    /**
     * Uses TCMApp.context, not the constructor's context. It returns false when that context is
     * null, when the service is not a ConnectivityManager, or when there is no active network.
     */
    protected fun isNetworkAvailable(): Boolean {
        val connectivityManager = TCMApp.context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (connectivityManager is ConnectivityManager) {
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo?.isConnected ?: false
        } else
            return false
    }

    fun redirectLogin() {
        if (context is Activity) {
            val dialog = MaterialDialog(context!!).title(R.string.dialog_error)
                    .message(R.string.dialog_credentials_error)
                    .cancelable(false)
                    .positiveButton(text = "OK") {
                        // Order on confirm: dismiss, start LoginActivity, finish the calling
                        // Activity, then clear both tokens and the cached favourites.
                        it.dismiss()
                        val intent = Intent(it.context, LoginActivity::class.java)
                        it.context?.startActivity(intent)
                        if (context != null) {
                            (context as Activity).finish()
                        }
                        preferences?.edit()?.remove("auth_token")?.apply()
                        preferences?.edit()?.remove("refresh_token")?.apply()
                        TCMApp.favContent = null
                    }
            dialog.show()
        }
    }

    /**
     * A 403 status or a body statusCode of 418 triggers the redirect, but the callback still runs
     * afterwards. Success needs no Fuel error and HTTP 200; even then the list is null if obj is
     * null.
     */
    fun getClubs(callback: (Boolean, ArrayList<TCMClub>?) -> Unit) {
        Fuel.get("mobileapi/user/club").responseObject(ClubResponseObj.Deserializer()) { request, response, result ->
            // Method and URL only, the request's headers carry the auth token
            Log.d("Request", "${request.method} ${request.url}")
            val (obj, error) = result
            Log.d("Result", result.toString())
            Log.d("Response", response.toString())
            if (response.statusCode == 403 || obj?.statusCode == 418) {
                redirectLogin()
            }
            if (error == null && response.statusCode == 200) {
                callback(true, obj?.data)
            } else {
                callback(false, null)
            }
        }
    }

    fun getTrendingSearches(callback: (Boolean, ArrayList<String>?, String?) -> Unit) {
        Fuel.post("queryapi/search-v2/trending").response { request, response, result ->
            // Method and URL only, the request's headers carry the auth token
            Log.d("Request", "${request.method} ${request.url}")
            val (data, error) = result
            Log.d("Result", result.toString())
            Log.d("Response", response.toString())
            // Unlike getClubs, a 403 ends here with a null message, so the callback runs only
            // once.
            if (response.statusCode == 403) {
                redirectLogin()
                callback(false, null, null)
                return@response
            }
            // A missing, empty or non-JSON body gives a null object and falls through to the generic
            // error.
            val jsonObject = try { Gson().fromJson(data?.let { String(it) }, JsonObject::class.java) } catch (e: JsonSyntaxException) { null }
            val jsonDataArray = jsonObject?.get("data") as? JsonArray
            if (jsonDataArray != null) {
                val trendingList = ArrayList<String>()
                val length = jsonDataArray.size()
                for (i in 0 until length) {
                    // Each element must be a JSON primitive; asString is read from it without a
                    // type check.
                    trendingList.add(jsonDataArray.get(i).asString)
                }
                // The message's text without JSON quotes, or null when there is none
                val message = (jsonObject!!.get("message") as? JsonPrimitive)?.asString
                // The list is built before the status is checked, so a data array sent with a
                // non-200 status still ends in the generic error.
                if (error == null && response.statusCode == 200) {
                    callback(true, trendingList, message)
                } else {
                    callback(false, null, TCMApp.context?.getString(R.string.dialog_generic_error))
                }
            } else {
                callback(false, null, TCMApp.context?.getString(R.string.dialog_generic_error))
            }
        }
    }
}
