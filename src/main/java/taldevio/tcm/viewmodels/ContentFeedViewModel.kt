/*
 * Runs content searches and favourites requests, publishing each through one LiveData per kind
 * that every call reuses. Each getter builds a new API object from the stored context, starts the
 * request and returns the LiveData at once, before any result arrives. Both callbacks write the
 * shared errorText, so it holds the error of whichever response came last.
 */
package taldevio.tcm.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import taldevio.tcm.model.TCMCustomContentFeed
import taldevio.tcm.model.TCMFavouritesContent
import taldevio.tcm.services.ContentApis
import taldevio.tcm.services.FavouritesApis

class ContentFeedViewModel(
    var context: Context
) : ViewModel() {
    private val contentFeed = MutableLiveData<TCMCustomContentFeed>()
    private val favourites = MutableLiveData<TCMFavouritesContent>()
    var errorText: String? = null


    fun getContentFeed(
        searchString: String?,
        cursor: String,
        contentType: ArrayList<String>,
        ageGroup: ArrayList<Int>,
        theme: ArrayList<String>
    ): LiveData<TCMCustomContentFeed> {
        val contentApis = ContentApis(context)
        // The success flag is ignored, so a failed search sets the feed to null.
        contentApis.search(searchString, cursor, contentType, ageGroup, theme) { success: Boolean, feed: TCMCustomContentFeed?, error: String? ->
            // Set before setValue notifies observers, so they read this response's error
            errorText = error
            contentFeed.setValue(feed)
        }
        // Later calls return this same LiveData, so each new result replaces the previous one for
        // existing observers.
        return contentFeed
    }

    fun getFavourites(): LiveData<TCMFavouritesContent> {
        val apis = FavouritesApis(context)
        apis.getFavourites({ success: Boolean, favouritesContent: TCMFavouritesContent?, error: String? ->
            errorText = error
            favourites.setValue(favouritesContent)
        })
        return favourites
    }
}
