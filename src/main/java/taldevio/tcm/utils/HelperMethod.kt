/*
 * Stateless helpers cover device checks (tablet size, fingerprint hardware, stored login token)
 * and a what's-new launch gate backed by SharedPreferences. Converters turn the checked chips of a
 * ChipGroup into filter values, and content helpers handle video fields, type colours and access
 * restriction. A custom toast helper is included as well. Several helpers read the shared TCMApp
 * preferences, context or user, so their results depend on those being set. Top-level extensions
 * add null-default operators and fragment action-bar and visibility helpers.
 */
package taldevio.tcm.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import kotlin.math.sqrt

import taldevio.tcm.R
import taldevio.tcm.activities.WhatsNewActivity
import taldevio.tcm.model.AccessType
import taldevio.tcm.model.ContentFeedType
import taldevio.tcm.model.TCMContent

class HelperMethod {

    companion object {
        /**
         * Physical size on each axis is pixels divided by dots per inch, and the diagonal comes
         * from Pythagoras. For example, 1080x1920 at 420 dpi gives about 2.57 by 4.57 inches, a
         * diagonal near 5.2 inches, so not a tablet.
         */
        fun isTablet(windowManager: WindowManager): Boolean {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val yInches= displayMetrics.heightPixels/displayMetrics.ydpi
            val xInches= displayMetrics.widthPixels/displayMetrics.xdpi
            val diagonalInches = sqrt((yInches*yInches + xInches*xInches).toDouble())
            return diagonalInches>=6.5
        }

        /**
         * A stored non-empty auth_token counts as logged in; a missing key reads as the empty
         * default and returns false.
         */
        fun isUserLoggedIn(): Boolean{
            val authToken = TCMApp.preferences?.getString("auth_token", "")
            if (authToken != "") {
                return true
            }
            return false
        }

        /**
         * Opens WhatsNewActivity whenever the stored code differs from the constant below,
         * including a first install where nothing is stored yet. It then always saves the
         * constant, so the next launch of the same build skips the screen.
         */
        fun checkFirstRun(activity: Activity) {

            val APP_PREFERENCES = "TCMApp"

            val APP_PREFERENCES_VERSION_CODE = "version_code" //  Key for storing version code.

            val CURRENT_VERSION_CODE = 177 //  Current app version code.

            // -1 is the default when no code was ever saved, so it never matches the constant.
            var savedVersionCode = activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(APP_PREFERENCES_VERSION_CODE, -1)

            if (CURRENT_VERSION_CODE != savedVersionCode) {
                val intent = Intent(activity, WhatsNewActivity::class.java)
                activity.startActivity(intent)
            }
            // Save current version code
            activity.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
                .edit()
                .putInt(APP_PREFERENCES_VERSION_CODE, CURRENT_VERSION_CODE)
                .apply()
        }

        /**
         * Every child must be a Chip or the cast throws; checked chips are returned in layout
         * order.
         */
        fun getCheckedChips(chipGroup: ChipGroup) : ArrayList<Chip>{
            val checkList = arrayListOf<Chip>()
            for(i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                if(chip.isChecked){
                    checkList.add(chip)
                }
            }
            return checkList
        }

        fun getContentTypeFilters(chipList: ArrayList<Chip>) : ArrayList<String> {
            val filterList = arrayListOf<String>()
            chipList.forEach {
                // A label matching the localized content_practice string is sent as "coaching
                // sessions". If TCMApp.context is unset, the comparison is against null, so every
                // label passes through unchanged.
                if(it.text.toString() == TCMApp.context?.resources?.getString(R.string.content_practice)){
                    filterList.add("coaching sessions")
                }else{
                    filterList.add(it.text.toString())
                }
            }
            return filterList
        }

        /**
         * Each checked label expands into single ages; for example, checking age_5 and age_13
         * gives 5, 6, 7, 8 and then 13 through 21. Labels matching none of the three strings add
         * nothing.
         */
        fun getAgeGroupFilters(chipGroup: ChipGroup) : ArrayList<Int> {
            val filterList = arrayListOf<Int>()
            for(i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                if(chip.isChecked){
                    when(chip.text.toString()) {
                        TCMApp.context?.resources?.getString(R.string.age_5) -> filterList.addAll(arrayOf(5,6,7,8))
                        TCMApp.context?.resources?.getString(R.string.age_9) -> filterList.addAll(arrayOf(9,10,11,12))
                        TCMApp.context?.resources?.getString(R.string.age_13) -> filterList.addAll(arrayOf(13,14,15,16,17,18,19,20,21))
                    }
                }
            }
            return filterList
        }

        /**
         * Returns the raw labels of the checked chips in layout order; every child must be a Chip.
         */
        fun getThemeFilters(chipGroup: ChipGroup) : ArrayList<String> {
            val filterList = arrayListOf<String>()
            for(i in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(i) as Chip
                if(chip.isChecked){
                    filterList.add(chip.text.toString())
                }
            }

            return filterList
        }

        /**
         * Promotes stream.data.videoUrl into stream.videoUrl and flags the feed item as having
         * video, changing content in place. A null content, stream or data, or an empty URL,
         * leaves everything unchanged.
         */
        fun updateContentVideo(content: TCMContent?) {
            if (content?.stream != null) {
                val data = content.stream.data
                if (data != null) {
                    val videoUrl = data.videoUrl
                    if (videoUrl != null && videoUrl != "") {
                        // The thumbnail copied next may be null, and then it replaces any
                        // thumbnail already on the stream.
                        content.stream.videoUrl = videoUrl

                        //If analogous video field is populated, copy thumbnail too
                        content.stream.thumbnailImgUrl = content.stream.data?.thumbnailImgUrl

                        //content (i.e. feed item) should have its own video indicator
                        content.hasVideo = true
                    }
                }
            }
        }

        fun getContentColourResource(contentType: ContentFeedType): Int {

            // colorGreen is returned for any type the when below does not list.
            var typeColourResource = R.color.colorGreen
            when (contentType) {
                ContentFeedType.Blog ->
                    typeColourResource = R.color.blog
                ContentFeedType.Session ->
                    typeColourResource = R.color.session
                ContentFeedType.Practice ->
                    typeColourResource = R.color.drill
                ContentFeedType.PlayerEducation ->
                    typeColourResource = R.color.playerEducation
                ContentFeedType.News ->
                    typeColourResource = R.color.news
                ContentFeedType.Podcast ->
                    typeColourResource = R.color.podcast
                ContentFeedType.Guide ->
                    typeColourResource = R.color.guide
                ContentFeedType.Education ->
                    typeColourResource = R.color.education
                ContentFeedType.Interview ->
                    typeColourResource = R.color.interview
                ContentFeedType.Document ->
                    typeColourResource = R.color.document
                ContentFeedType.PitchDiagram ->
                    typeColourResource = R.color.diagram
            }
            return typeColourResource
        }

        /**
         * Inflates custom_toast without a parent, fills in its text and image, and shows it as a
         * long toast using the inflater's context.
         */
        fun displayCustomToast(layoutInflater: LayoutInflater, toastImgResource: Int, toastText: String) {
            // Layout Inflater object used to inflate
            // custom layout containing image and text

            val layout = layoutInflater.inflate(
                R.layout.custom_toast,
                null
            )

            // initiate view objects of custom_toast.xml
            val text = layout.findViewById<TextView>(R.id.toastText)
            val image = layout.findViewById<ImageView>(R.id.toastImage)

            // Set the text and image
            text.text = toastText
            image.setImageResource(toastImgResource)

            // Initiate the Toast instance.
            val toast = Toast(layoutInflater.context)
            // set duration
            toast.duration = Toast.LENGTH_LONG

            // Finally set the view to this toast
            toast.view = layout

            // Display toast
            toast.show()
        }

        /**
         * Requires API 23 or newer plus the fingerprint system feature; the && stops before
         * querying the feature on older versions.
         */
        fun isFingerprintHardwareSupported(context: Context) : Boolean {
            return  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    context.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_FINGERPRINT
                    ))
        }

        /**
         * Access levels rank Basic < Standard < Premium < Enterprise, and content is restricted
         * only when a known user ranks below its minimum. Basic, New, Unknown and Anonymous
         * content is open to everyone, and a missing user also yields false. For example, a
         * Standard user opening Premium content gets true, while a Premium user opening Standard
         * content falls through to false.
         */
        fun isContentRestricted(content: TCMContent) : Boolean {
            // Basic content etc. means we should allow any and all access
            if(content.minAccessLvl == AccessType.Basic ||
                content.minAccessLvl == AccessType.New ||
                content.minAccessLvl == AccessType.Unknown ||
                content.minAccessLvl == AccessType.Anonymous) return false
            // Check Access Types
            if(TCMApp.user != null) {
                val user = TCMApp.user!!
                // Enterprise users are never restricted.
                if(user.access == AccessType.Enterprise) return false
                if(user.access == AccessType.Basic && (content.minAccessLvl == AccessType.Premium || content.minAccessLvl == AccessType.Standard || content.minAccessLvl == AccessType.Enterprise)) return true
                if(user.access == AccessType.Standard && (content.minAccessLvl == AccessType.Premium || content.minAccessLvl == AccessType.Enterprise)) return true
                if(user.access == AccessType.Premium && (content.minAccessLvl == AccessType.Enterprise)) return true
            } else {
                print("Cannot check content against user access. USER NULL")
                return false
            }
            //if user < minimum access then content IS restricted
            //ELSE if user >= access then content NOT restricted
            return false
        }

    }


}

/**
 * Returns the receiver unless it is null; for example, null or 5 gives 5.
 */
infix fun <T> T?.or(default: T): T = this ?: default

/**
 * Lazy variant: compute runs only when the receiver is null.
 */
fun <T> T?.or(compute: () -> T): T = this ?: compute()

/**
 * The title is set only when the host is an AppCompatActivity with a support action bar; the
 * options-menu flag is set either way.
 */
fun Fragment.setupActionBar(title: String, displayMenu: Boolean = false) {
    (activity as? AppCompatActivity)?.supportActionBar?.title = title
    setHasOptionsMenu(displayMenu)
}

/**
 * Checks the visibility of the grandparent of the fragment's root view; a missing view or a
 * missing parent at either level yields false.
 */
fun Fragment.isSectionVisible(): Boolean {
    val viewPager = this.view?.parent as? ViewGroup
    val viewPagerItem = viewPager?.parent as? ViewGroup
    return viewPagerItem != null && viewPagerItem.visibility == View.VISIBLE
}
