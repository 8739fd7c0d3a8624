/*
 * Sign-up, login and logout calls built on ServiceHandler, each reporting through a callback that
 * takes a success flag and a message. All three post to paths relative to the base path set in the
 * constructor. Login saves the returned tokens in preferences and logout removes them, though the
 * Authorization header already set on FuelManager changes only when another ServiceHandler is
 * constructed. Only signUp and login check the connectivity snapshot before sending.
 */
package taldevio.tcm.services

import android.content.Context
import android.util.Log

import com.github.kittinunf.fuel.Fuel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException

import taldevio.tcm.R
import taldevio.tcm.model.Login
import taldevio.tcm.model.Logout
import taldevio.tcm.model.TCMSignUp
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog

class SignUpApis(context: Context?) : ServiceHandler(context) {

    /**
     * The body is a hand-built template: plan and client_id are fixed, codes are empty, and
     * newsletter, areaNumber, phoneNumber and ages are inserted without escaping, so their string
     * form must already be valid JSON.
     */
    fun signUp(signUpObj: TCMSignUp, callback: (Boolean, String?) -> Unit) {
        // Text fields go through Gson so quotes and backslashes are escaped
        val jsonObject = "{ \"firstName\" : ${Gson().toJson(signUpObj.name)}, \"lastName\" : ${Gson().toJson(signUpObj.lastName)}, \"password\" : ${Gson().toJson(signUpObj.password)}," +
                "\"emailAddress\" : ${Gson().toJson(signUpObj.email)}, \"discount_code\" : \"\", \"token\" : \"\", \"plan\" : \"basic_GBP_month\", " +
                "\"newsLetters\" : ${signUpObj.newsletter},\"areaCode1\" : \"\", \"areaNo1\" : ${signUpObj.areaNumber}, \"telNo1\" : ${signUpObj.phoneNumber}, \"promotion\" : false, " +
                "\"ages\" : ${signUpObj.ages}, \"client_id\" : \"android\" }"

        if (!isNetworkAvailable) {
            callback(false, TCMApp.context?.getString(R.string.dialog_connection_error))
            return
        }
        Fuel.post("commandapi/signup").body(jsonObject).response { request, response, result ->
            // Method and URL only, the body holds the password
            Log.d("Request", "${request.method} ${request.url}")
            Log.d("Result", result.toString())
            Log.d("Response", response.toString())
            // The message is null when the body is empty or not JSON, or its message is not a
            // primitive. Success is judged by the HTTP status alone.
            val message = (try { Gson().fromJson(String(response.data), JsonObject::class.java) } catch (e: JsonSyntaxException) { null }?.get("message") as? JsonPrimitive)?.asString
            if (response.statusCode != 200) {
                callback(false, message)
            } else {
                // On success the message is an empty string, not null.
                callback(true, "")
            }
        }
    }

    /**
     * Success depends on the statusCode in the parsed body, not on the HTTP status.
     */
    fun login(email: String, password: String, callback: (Boolean, String?) -> Unit) {
        val jsonObject = "{ \"emailAddress\" : ${Gson().toJson(email)}, \"password\" : ${Gson().toJson(password)}, \"client_id\" : \"android\" }"
        if (!isNetworkAvailable) {
            callback(false, TCMApp.context?.getString(R.string.dialog_connection_error))
            return
        }
        Fuel.post("mobileapi/auth/login").body(jsonObject).responseObject(Login.Deserializer()) { request, response, result ->
            // The request holds the password, the result and response hold the tokens
            Log.d("Request", "${request.method} ${request.url}")
            val (obj, error) = result
            Log.d("Result", error?.message.toString())
            Log.d("Response", response.statusCode.toString())
            if (obj != null) {
                // Tokens are written whenever a body parses, even on failure; a key missing from
                // data writes null, and in SharedPreferences that removes the key.
                preferences?.edit()?.putString("auth_token", obj.data["auth_token"])?.apply()
                preferences?.edit()?.putString("refresh_token", obj.data["refresh_token"])?.apply()
            }
            if (error == null && obj?.statusCode == 200) {
                callback(true, null)
            } else {
                callback(false, obj?.message)
            }
        }
    }

    fun logout(callback: (Boolean, String?) -> Unit) {
        // Sends no network check, and the progress dialog is dismissed whatever the outcome.
        Fuel.post("mobileapi/auth/logout").body("").responseObject(Logout.Deserializer()) { request, response, result ->
            // Method and URL only, the request's headers carry the auth token
            Log.d("Request", "${request.method} ${request.url}")
            val (obj, error) = result
            Log.d("Result", result.toString())
            Log.d("Response", response.toString())
            TCMProgressDialog.dismiss()
            // For example, a parsed body with message "" or no body at all gives "Error logging
            // out"; otherwise the server's message is used.
            val defaultError = if (obj != null && obj?.message != "") obj.message else "Error logging out"
            if (obj == null) {
                // An unreadable body sends the user to login and still reports failure below.
                redirectLogin()
            }
            if (error == null && obj?.statusCode == 200) {
                // Tokens are removed only when the body reports 200; a failed logout keeps them.
                preferences?.edit()?.remove("auth_token")?.apply()
                preferences?.edit()?.remove("refresh_token")?.apply()
                callback(true, null)
            } else {
                callback(false, defaultError)
            }
        }
    }
}
