/*
 * Adds a favourite toggle to the action bar of fragments that show a content item or a session.
 * Subclasses set content or sessionContent (or isSeasonPlan) before onCreate runs. onCreate then
 * asks FavouritesApis for the favourite status, and the callback invalidates the options menu.
 * That invalidation makes onPrepareOptionsMenu swap the heart icon. Tapping the item calls the add
 * or remove API, and on success it flips isFavourite and invalidates the menu again so the icon
 * follows the server state.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import taldevio.tcm.R
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMSession
import taldevio.tcm.services.FavouritesApis
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog

open class MenuHandlerFragment : Fragment() {

    /**
     * Kept when onCreateOptionsMenu inflates the action bar menu, but nothing else in this class
     * reads it back.
     */
    private var menu: Menu? = null
    /**
     * Sent to the favourites API along with id: the content's own type string, or "session" for
     * sessions.
     */
    private var type = ""
    private var id: Long = 0
    var isFavourite = false
    var isSeasonPlan = false

    var content: TCMContent? = null
    var sessionContent: TCMSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Because && binds tighter than ||, the menu is turned off when there is neither a content
        // nor a session, and also for any season plan.
        if (content == null && sessionContent == null || isSeasonPlan) {
            setHasOptionsMenu(false)

            requireActivity().invalidateOptionsMenu()
        } else {
            setHasOptionsMenu(true)

            if (content != null) {
                type = content!!.type.type
                id = content!!.id
            } else {
                type = "session"
                id = sessionContent!!.id
            }

            // The status check runs asynchronously, so the icon first draws as unselected. It
            // changes only once this callback sets isFavourite and invalidates the menu.
            FavouritesApis(activity).isFavourite(id, type) { success, favourite ->
                if (success) {
                    isFavourite = favourite!!

                    activity?.invalidateOptionsMenu()
                } else {
                    println("Could not check favourite status. is-favourite API")
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // The menu is inflated only into an empty menu, so a second copy of the favourite item is
        // not added if the menu already holds items.
        if (menu.size() == 0 && !isSeasonPlan) {
            this.menu = menu

            inflater.inflate(R.menu.menu_action_bar, menu)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        if (!isSeasonPlan) {
            if (isFavourite) {
                // This assumes the favourite action is the first item in menu_action_bar.
                menu.getItem(0)?.icon = activity?.getDrawable(R.drawable.ic_favorite)
            } else {
                menu.getItem(0)?.icon =
                    activity?.getDrawable(R.drawable.ic_favorite_unselected)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_item_fav) {
            // Disabling the item blocks repeated taps while a request is in flight. Both callbacks
            // re-enable it whatever the outcome.
            item.isEnabled = false

            if (isFavourite) {
                AnalyticsHelper.logEvent("Remove Favourite", id.toString())

                FavouritesApis(activity).removeFavourite(id, type) { success, message ->
                    if (success) {
                        TCMApp.newFavourites = true

                        // The flag flips only after the server confirms, so a failed call leaves
                        // the icon unchanged.
                        isFavourite = !isFavourite
                        activity?.invalidateOptionsMenu()

                        // The toast uses layoutInflater and the dialog uses the activity, so both
                        // are shown only while the fragment is still attached when the callback
                        // arrives.
                        if (this.isAdded) {
                            HelperMethod.displayCustomToast(
                                layoutInflater,
                                R.drawable.ic_favorite_unselected,
                                message!!
                            )
                        }
                    } else if (message != null && this.isAdded) {
                        TCMProgressDialog.displayBasicDialog(
                            activity!!,
                            R.string.dialog_error,
                            message
                        )
                    }

                    item.isEnabled = true
                }
            } else {
                AnalyticsHelper.logEvent("Add Favourite", id.toString())

                FavouritesApis(activity).addFavourite(id, type) { success, message ->
                    if (success) {
                        TCMApp.newFavourites = true

                        isFavourite = !isFavourite
                        activity?.invalidateOptionsMenu()

                        if (this.isAdded) {
                            HelperMethod.displayCustomToast(layoutInflater, R.drawable.ic_favorite, message!!)
                        }
                    } else if (message != null && this.isAdded) {
                        TCMProgressDialog.displayBasicDialog(
                            activity!!,
                            R.string.dialog_error,
                            message
                        )
                    }

                    item.isEnabled = true
                }
            }
        } else {
            // Any other item, such as the up button, navigates back.
            findNavController().navigateUp()
        }

        // True is returned for every item, so the selection never passes on to other handlers.
        return true
    }
}
