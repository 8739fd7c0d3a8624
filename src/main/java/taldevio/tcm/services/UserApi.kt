/*
 * Fetches the current user from mobileapi/user with Fuel and reports it through a callback. A 200
 * response without error also stores the user in TCMApp.user and sets the analytics user id and
 * email. Authorization failures call the inherited redirectLogin first.
 */
package taldevio.tcm.services

import android.content.Context
import android.util.Log

import com.github.kittinunf.fuel.Fuel

import taldevio.tcm.model.TCMUser
import taldevio.tcm.model.UserResponseObj
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.TCMApp

class UserApi(context: Context?) : ServiceHandler(context) {

    fun getUser(callback: (Boolean, TCMUser?) -> Unit) {
        Fuel.get("mobileapi/user")
            .responseObject(UserResponseObj.Deserializer())
        { request, response, result ->
            Log.d("Request", "${request.method} ${request.url}")
            Log.d("Result", result.toString())
            Log.d("Response", response.toString())
            val (user, error) = result

            // Redirecting does not return, so the callback below still fires; for example, a 401
            // gives redirectLogin and then callback(false, null).
            if (response.statusCode == 403 || user?.statusCode == 418 || response.statusCode == 401) {
                redirectLogin()
            }

            if (error == null && response.statusCode == 200) {
                TCMApp.user = user?.userObj

                AnalyticsHelper.setUserProperty(user?.userObj?.email ?: "", user?.userObj?.id.toString())
                callback(true, user?.userObj)
            } else {
                callback(false, null)
            }
        }

    }
}
