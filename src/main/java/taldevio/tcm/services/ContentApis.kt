/*
 * Wraps the content endpoints behind callback-style methods that take plain ids or filters and
 * return parsed model objects. Each method sends a Fuel GET or POST to a relative path, parses the
 * body with the matching model's Deserializer, logs the request, result and response, and then
 * calls the callback once with a success flag. Only search, getDiscoverContent and getMyContent
 * check connectivity through ServiceHandler first and pass a user-facing message string. Only the
 * two feed methods react to HTTP 403 by calling redirectLogin.
 */
package taldevio.tcm.services

import android.content.Context
import android.util.Log
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.httpPost
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject
import taldevio.tcm.R
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMCustomContentFeed
import taldevio.tcm.model.TCMDiscover
import taldevio.tcm.model.TCMMyContent
import taldevio.tcm.model.TCMMyContentData
import taldevio.tcm.model.TCMSession
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp

class ContentApis(context: Context?) : ServiceHandler(context) {

    fun search(searchString: String?, cursor: String, contentType : ArrayList<String>, ageGroup : ArrayList<Int>, theme : ArrayList<String>, callback: (Boolean, feed : TCMCustomContentFeed?, message: String?) -> Unit) {
        if (!super.isNetworkAvailable()){
            // let is called without a safe call, so the callback still runs when no context is
            // available, and the message is then null.
            TCMApp.context?.resources?.getString(R.string.dialog_connection_error).let { callback(false, null, it) }
            return
        }
        // Each value goes through Gson.toJson, so strings are quoted and escaped and lists become
        // JSON arrays. For example, a null searchString with types ["video"] yields "searchTerm" :
        // "" and "types" : ["video"]. The page size is fixed at 20.
        var jsonBody = "{ \"searchTerm\" : " + Gson().toJson(searchString ?: "") + ", \"cursor\" : " + Gson().toJson(cursor) + ", \"allContentLevels\" : true,  \"pageSize\" : 20, \"types\" : " + Gson().toJson(contentType) + ", \"ages\" : " + Gson().toJson(ageGroup) + ", \"potg\" : " + Gson().toJson(theme) + "}"
        var path = "mobileapi/custom-content-feed"
        path.httpPost().body(jsonBody).responseObject(TCMCustomContentFeed.Deserializer()) { req, res, result ->
            Log.d("Request", "${req.method} ${req.url}")
            Log.d("Result", result.toString())
            Log.d("Response", res.toString())
            val (data, err) = result
            var str = String(res.data)
            // The body carries its own status code besides the HTTP one
            var statusCode : Any? = 0
            try {
                // If the field holds a non-Int value, the cast gives null and the 200 check below
                // fails. A missing key or a non-JSON body, including an empty one, throws and ends
                // in the generic error.
                statusCode = JSONObject(str).get("statusCode") as? Int
            } catch (e: JSONException) {
                callback(false, null, TCMApp.context?.resources?.getString(R.string.dialog_generic_error))
                return@responseObject
            }
            // All three checks must pass: no Fuel error, HTTP 200, and a body statusCode of 200.
            if(err === null && res.statusCode == 200 && statusCode == 200) {
                callback(true, data, null)
            } else {
                callback(false, null, TCMApp.context?.resources?.getString(R.string.dialog_generic_error))
            }
        }
    }

    /**
     * There is no connectivity check here, and the callback carries no message, so on failure the
     * caller only gets false.
     */
    fun getContent(contentId: Long, callback: (Boolean, TCMContent?) -> Unit) {
        var path = "mobileapi/content"
        // The id is sent as a query parameter, so the request goes to
        // mobileapi/content?id=<contentId>.
        path.httpGet(listOf(Pair("id", contentId))).responseObject(TCMContent.Deserializer()) { req, res, result ->
            Log.d("Request", "${req.method} ${req.url}")
            Log.d("Result", result.toString())
            Log.d("Response", res.toString())
            val (data, err) = result
            if(err === null && res.statusCode == 200) {
                // The content is passed to updateContentVideo before the caller receives it.
                HelperMethod.updateContentVideo(data)
                callback(true, data)
            } else {
                callback(false, null)
            }
        }
    }

    fun getSession(sessionId: Long, callback: (Boolean, TCMSession?) -> Unit) {
        // The session id is part of the path itself rather than a query parameter.
        var path = "mobileapi/session/" + sessionId
        path.httpGet().responseObject(TCMSession.Deserializer()) { req, res, result ->
            Log.d("Request", "${req.method} ${req.url}")
            Log.d("Result", result.toString())
            Log.d("Response", res.toString())
            val (data, err) = result
            if (err === null && res.statusCode == 200) {
                // Each drill in the session is passed to updateContentVideo before the callback,
                // matching what getContent does for single items.
                data?.drills?.forEach {
                    HelperMethod.updateContentVideo(it)
                }
                callback(true, data)
            } else {
                callback(false, null)
            }
        }
    }

    fun getPitchDiagram(diagramId: Long, callback: (Boolean, TCMContent?) -> Unit) {
        var path = "queryapi/diagram"
        // This uses the same TCMContent deserializer as getContent, but it calls a queryapi path
        // and skips updateContentVideo.
        path.httpGet(listOf(Pair("id", diagramId))).responseObject(TCMContent.Deserializer()) { req, res, result ->
            Log.d("Request", "${req.method} ${req.url}")
            Log.d("Result", result.toString())
            Log.d("Response", res.toString())
            val (data, err) = result
            if(err === null && res.statusCode == 200) {
                callback(true, data)
            } else {
                callback(false, null)
            }
        }
    }

    fun getDiscoverContent(callback: (Boolean, TCMDiscover?, message: String?) -> Unit) {
        if (!super.isNetworkAvailable()){
            TCMApp.context?.resources?.getString(R.string.dialog_connection_error).let { callback(false, null, it) }
            return
        }

        var path = "mobileapi/content/tg-content-feed"
        path.httpGet().responseObject(TCMDiscover.Deserializer()) { req, res, result ->
            Log.d("Request", "${req.method} ${req.url}")
            Log.d("Result", result.toString())
            Log.d("Response", res.toString())
            val (data, err) = result
            // The 403 check runs before the error check. Fuel reports a 4xx response as an error,
            // so without this ordering a 403 would only show the generic message. The null message
            // here lets the caller tell the login redirect apart from a failure.
            if (res.statusCode == 403) {
                this@ContentApis.redirectLogin()
                callback(false, null, null)
                return@responseObject
            }
            if(err === null && res.statusCode == 200) {
                callback(true, data, null)
            } else {
                callback(false, null, TCMApp.context?.resources?.getString(R.string.dialog_generic_error))
            }
        }
    }

    fun getMyContent(callback: (Boolean, ArrayList<TCMMyContent>?, message: String?) -> Unit) {
        if (!super.isNetworkAvailable()){
            TCMApp.context?.resources?.getString(R.string.dialog_connection_error).let { callback(false, null, it) }
            return
        }

        var path = "queryapi/user/listings"
        path.httpGet().responseObject(TCMMyContentData.Deserializer()) { req, res, result ->
            Log.d("Request", "${req.method} ${req.url}")
            Log.d("Result", result.toString())
            Log.d("Response", res.toString())
            val (data, err) = result
            // This works the same way as in getDiscoverContent: a 403 leads to redirectLogin and a
            // callback with a null message.
            if (res.statusCode == 403) {
                this@ContentApis.redirectLogin()
                callback(false, null, null)
                return@responseObject
            }
            if(err === null && res.statusCode == 200) {
                // Only the inner data list of the wrapper is passed on, and it is null when the
                // wrapper is null.
                callback(true, data?.data, null)
            } else {
                callback(false, null, TCMApp.context?.resources?.getString(R.string.dialog_generic_error))
            }
        }
    }
}
