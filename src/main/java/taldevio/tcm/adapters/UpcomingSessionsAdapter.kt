package taldevio.tcm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import taldevio.tcm.R
import taldevio.tcm.fragments.SeasonPlanFragment
import taldevio.tcm.model.TCMSession

/**
 * Reuses the search result row layout. Views that a session does not use are hidden on every bind.
 */
class UpcomingSessionsAdapter(private val upcomingSessions: ArrayList<TCMSession>, val fragment: SeasonPlanFragment) :
    RecyclerView.Adapter<UpcomingSessionsAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views (custom ViewHolder)
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleTextView: TextView
        var contentTypeChip: Chip
        var ageChip: Chip
        var authorTextView: TextView
        var thumbImageView: ImageView
        var cardView: CardView

        init {
            titleTextView = view.findViewById(R.id.title)
            contentTypeChip = view.findViewById(R.id.contentTypeChip)
            ageChip = view.findViewById(R.id.ageGroupChip)
            authorTextView = view.findViewById(R.id.author)
            thumbImageView = view.findViewById(R.id.thumbnail)
            cardView = view.findViewById(R.id.card_view)

        }


    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_search_result, viewGroup, false)

        return ViewHolder(view)
    }

    /**
     * Positions 0 and 1 never animate, and a row scales in only when its position exceeds the
     * highest animated so far. For example, binding 0 to 4 animates 2, 3 and 4.
     */
    var lastPosition = 1
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Scales from 80% to full size about the parent's centre over 400 ms.
            val animation = ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f)
            animation.duration = 400
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // Get element from your dataset at this position and replace the
        // contents of the view with that element
        val session = upcomingSessions[position]

        // Reassigned on every bind so a recycled card opens the session it now shows. Only the id
        // is passed.
        viewHolder.cardView.setOnClickListener { fragment.getSession(session.id) }

        viewHolder.titleTextView.text = session.title
        // Hidden on every bind because the layout is shared and these three views stay unused for
        // sessions.
        viewHolder.contentTypeChip.visibility = View.GONE
        viewHolder.ageChip.visibility= View.GONE
        viewHolder.thumbImageView.visibility = View.GONE
        // The author field of the shared layout holds the session date.
        viewHolder.authorTextView.text = session.sessionDate

        setAnimation(viewHolder.itemView, position)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = upcomingSessions.size

}
