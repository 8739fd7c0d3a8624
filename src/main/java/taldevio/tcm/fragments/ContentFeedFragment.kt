/*
 * Handles a tap on a feed card by fetching the full item and opening the matching detail screen.
 * Taps are ignored while a progress dialog is up, the id and feed type are read from either
 * content model, and a wait dialog is shown before the request. Each callback dismisses that
 * dialog first, so further taps are blocked only while a fetch is running. The tapped card gets a
 * transition name equal to the id and is registered under that name as the shared element, so it
 * can animate into the destination.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import taldevio.tcm.R
import taldevio.tcm.model.ContentFeedType
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMMyContent
import taldevio.tcm.services.ContentApis
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.TCMProgressDialog

open class ContentFeedFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Move transition used when coming back to the feed from a detail screen; it stays null if
        // the fragment has no activity yet.
        reenterTransition = activity?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.move) }
    }

    fun onContentClick(content: Any, cardView: CardView) {

        // A visible dialog means an earlier tap's request may still be running, so a second tap is
        // dropped instead of starting another fetch and navigation.
        if (TCMProgressDialog.dialog != null && TCMProgressDialog.dialog!!.isShowing) {
            return
        }

        val id: Long
        val contentFeedType: ContentFeedType

        // Only these two models supply an id and type; any other object ends with a generic error
        // dialog and no request.
        if (content is TCMContent) {
            id = content.id
            contentFeedType = content.type
        } else if (content is TCMMyContent) {
            id = content.id
            contentFeedType = content.type
        } else {
            println("Error with Content object")
            TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error, getString(R.string.dialog_generic_error))
            return
        }

        AnalyticsHelper.logEvent("Selected ${contentFeedType.type} content.", id.toString())

        TCMProgressDialog.displayWaitDialog(requireActivity())
        val bundle = Bundle()
        // This name must match the one passed to addSharedElement in each callback, both being the
        // id as text, e.g. id 42 gives "42".
        ViewCompat.setTransitionName(cardView, id.toString())

        when (contentFeedType) {

            ContentFeedType.PitchDiagram -> {

                ContentApis(requireActivity()).getPitchDiagram(id){ success, result ->

                    TCMProgressDialog.dismiss()

                    // Only this branch also requires a non-null result, because the result is
                    // modified before it is handed on.
                    if (success && result != null) {

                        //Remove pitch summary and mainContent
                        result.summary = ""
                        // ContentFragment builds its list by inserting its own entries at fixed
                        // positions, so the diagram arrives with an empty body.
                        result.mainContent = arrayListOf()

                        bundle.putParcelable("Content", result)
                        val fragment = ContentFragment()
                        fragment.arguments = bundle
                        val extras = FragmentNavigator.Extras.Builder()
                        extras.addSharedElement(cardView, id.toString())
                        // view is null if the fragment's view was destroyed before the response
                        // arrived, and navigation is then skipped without any message.
                        view?.findNavController()?.navigate(R.id.contentFragment, bundle, null, extras.build())

                    } else {
                        TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error, getString(R.string.dialog_generic_error))
                    }
                }
            }

            ContentFeedType.Session -> {

                ContentApis(requireActivity()).getSession(id) { success, result ->

                    TCMProgressDialog.dismiss()

                    if (success) {
                        bundle.putParcelable("Session", result)
                        val fragment = SessionFragment()
                        fragment.arguments = bundle
                        val extras = FragmentNavigator.Extras.Builder()
                        extras.addSharedElement(cardView, id.toString())
                        view?.findNavController()?.navigate(R.id.sessionFragment, bundle, null, extras.build())
                    } else {
                        TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error, getString(R.string.dialog_generic_error))
                    }
                }
            }

            else -> {

                // Every other feed type is fetched through getContent and opens the generic
                // content screen under the Content key, which ContentFragment reads in onCreate.
                ContentApis(requireActivity()).getContent(id) { success, result ->

                    TCMProgressDialog.dismiss()

                    if (success) {
                        bundle.putParcelable("Content", result)
                        val fragment = ContentFragment()
                        fragment.arguments = bundle
                        val extras = FragmentNavigator.Extras.Builder()
                        extras.addSharedElement(cardView, id.toString())
                        view?.findNavController()?.navigate(R.id.contentFragment, bundle, null, extras.build())
                    } else {
                        TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error, getString(R.string.dialog_generic_error))
                    }
                }
            }
        }
    }
}
