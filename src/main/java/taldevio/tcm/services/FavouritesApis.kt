package taldevio.tcm.services

import android.content.Context
import android.util.Log
import com.github.kittinunf.fuel.Fuel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import taldevio.tcm.R
import taldevio.tcm.model.TCMFavouritesContent
import taldevio.tcm.utils.TCMApp

/**
 * External Api calls for favourites
 */
class FavouritesApis(context: Context?): ServiceHandler(context) {

    /**
     * Calls api to see if user has favourited a certain content
     * @param modelId of the content
     * @param modelType type of the content
     * @param callback function
     */
    fun isFavourite(modelId: Long, modelType: String, callback: (Boolean, Boolean) -> Unit) {
        // Query parameters for the lookup. This call sends the id as content_id, while add and
        // remove send model_id.
        val params = arrayListOf(Pair("content_id", modelId), Pair("model_type", modelType))

        Fuel.get("mobileapi/is-favourite", params)
                .response { request, response, result ->
                    Log.d("Request", "${request.method} ${request.url}")
                    Log.d("Result", result.toString())
                    Log.d("Response", response.toString())

                    val (responseString, error) = result
                    var isFavouriteValue: Boolean? = null

                    // The response is still parsed and the callback still runs after the redirect.
                    // A 403 body is not 200, so it ends in callback(false, false).
                    if (response.statusCode == 403)
                        redirectLogin()

                    val gson = Gson()
                    // A missing or non-JSON body gives null, which the null check below handles.
                    val jsonData = try { gson.fromJson(if (responseString != null) String(responseString) else null, JsonObject::class.java) } catch (e: JsonSyntaxException) { null }

                    if (jsonData != null) {
                        val isFavourite = jsonData["data"]
                        if (isFavourite != null)
                            // The "data" field must be a JSON boolean for asBoolean to read it.
                            isFavouriteValue = isFavourite.asBoolean
                    }

                    // The first flag reports success and the second is the favourite state. On any
                    // failure both are false, so callers must check the first flag before trusting
                    // the second.
                    if (response.statusCode == 200 && jsonData != null && isFavouriteValue != null) {
                        callback(true, isFavouriteValue)
                    } else {
                        callback(false, false)
                    }
                }
    }

    /**
     * Calls api to return list of favourites of user
     * @param callback function
     */
    fun getFavourites(callback: (Boolean, TCMFavouritesContent?, String?) -> Unit) {
        // Fails without a request when offline. The message is null if no app context is
        // available.
        if (!isNetworkAvailable()) {
            callback(false, null, TCMApp.context?.getString(R.string.dialog_connection_error))
            return
        }

        Fuel.get ("mobileapi/favourites")
                .responseObject(TCMFavouritesContent.Deserializer()) { request, response, result ->
                    Log.d("Request", "${request.method} ${request.url}")
                    Log.d("Result", result.toString())
                    Log.d("Response", response.toString())

                    val (tcmFavouritesContent, error) = result

                    if (response.statusCode == 403) {
                        redirectLogin()
                        callback(false, null, null)
                        return@responseObject
                    }

                    // Any transport error or non-200 status reports the generic error string, not
                    // the server's message.
                    if (error != null || response.statusCode != 200) {
                        callback(false, null, TCMApp.context?.getString(R.string.dialog_generic_error))
                    } else {
                        callback(true, tcmFavouritesContent, null)
                    }
                }
    }

    /**
     * Calls api to add some content to user list of favourites
     * @param modelId of the content
     * @param modelType type of the content
     * @param callback function
     */
    fun addFavourite(modelId: Long, modelType: String, callback: (Boolean, String?) -> Unit) {
        // The JSON body is built by hand. For example, modelId 12 and modelType "drill" give {
        // "model_id" : 12, "model_type" : "drill", "client_id" : "android" }.
        val params = "{ " +
                "\"model_id\" : " + modelId + ", " +
                "\"model_type\" : \"" + modelType + "\", " +
                "\"client_id\" : \"android\"" +
                " }"

        Fuel.post ("mobileapi/favourite")
                .body(params)
                .response { request, response, result ->
                    Log.d("Request", "${request.method} ${request.url}")
                    Log.d("Result", result.toString())
                    Log.d("Response", response.toString())

                    val (responseData, error) = result

                    if (response.statusCode == 403) {
                        redirectLogin()
                        callback(false, null)
                        return@response
                    }

                    val gson = Gson()
                    val data = try { gson.fromJson(if (responseData != null) String(responseData) else null, JsonObject::class.java) } catch (e: JsonSyntaxException) { null }
                    // The message's text, as Added rather than "Added". With no body or no
                    // "message" field, the result is the text null.
                    val responseMsg = (data?.get("message") as? JsonPrimitive)?.asString.toString()

                    if (error != null || response.statusCode != 200)
                        callback(false, TCMApp.context?.getString(R.string.dialog_generic_error))
                    else
                        callback(true, responseMsg)

                }
    }

    /**
     * Calls api to remove some content from user list of favourites
     * @param modelId of the content
     * @param modelType type of the content
     * @param callback function
     */
    fun removeFavourite(modelId: Long, modelType: String, callback: (Boolean, String?) -> Unit) {
        // Delete sends model_id and model_type as query parameters, with no body.
        val params = arrayListOf(Pair("model_id", modelId), Pair("model_type", modelType))

        Fuel.delete ("mobileapi/favourite", params)
                .response { request, response, result ->

                    Log.d("Request", "${request.method} ${request.url}")
                    Log.d("Result", result.toString())
                    Log.d("Response", response.toString())

                    val (responseData, error) = result

                    if (response.statusCode == 403) {
                        redirectLogin()
                        callback(false, null)
                        return@response
                    }

                    val gson = Gson()
                    val data = try { gson.fromJson(if (responseData != null) String(responseData) else null, JsonObject::class.java) } catch (e: JsonSyntaxException) { null }
                    val responseMsg = (data?.get("message") as? JsonPrimitive)?.asString.toString()

                    if (error != null || response.statusCode != 200)
                        callback(false, TCMApp.context?.getString(R.string.dialog_generic_error))
                    else
                        callback(true, responseMsg)
                }
    }
}
