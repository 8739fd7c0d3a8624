package taldevio.tcm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import taldevio.tcm.R
import taldevio.tcm.fragments.SessionFragment
import taldevio.tcm.model.TCMContent

/**
 * A card click hands the whole bound TCMContent to the fragment, not just an id.
 */
class SessionAdapter(private val dataSet: ArrayList<TCMContent>, val fragment: SessionFragment) :
    RecyclerView.Adapter<SessionAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views (custom ViewHolder)
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var practiceTitle: TextView
        var practiceSummary: TextView
        var cardView: CardView


        init {
            practiceTitle = view.findViewById(R.id.practice_title)
            practiceSummary = view.findViewById(R.id.practice_summary)
            cardView = view.findViewById(R.id.session_card_view)

        }


    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_session, viewGroup, false)

            // Set once at creation because every row uses the same elevation and binding never
            // changes it.
            view.findViewById<CardView>(R.id.session_card_view).cardElevation = 8f


        return ViewHolder(view)
    }

    /**
     * Rows at positions 0 and 1 never animate. A row scales in only when its position is beyond
     * the highest one animated so far, so scrolling back up shows rows without animation. The
     * value is never reset.
     */
    var lastPosition = 1
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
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
        val practice = dataSet[position]

        // Reassigned on every bind so a recycled card refers to the practice it now shows.
        viewHolder.cardView.setOnClickListener { fragment.getPractice(practice) }

        viewHolder.practiceTitle.text = practice.title
        viewHolder.practiceSummary.text = practice.getContentSummary()

        setAnimation(viewHolder.itemView, position)

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
