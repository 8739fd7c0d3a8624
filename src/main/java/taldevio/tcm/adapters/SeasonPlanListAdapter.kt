/*
 * Feeds a RecyclerView with season-plan cards. Each bound card shows the team, club and next
 * session date, loads a badge into its background image through Glide, and sends taps to the
 * fragment with the team id. The list given to the constructor is kept and changed in place by
 * notify, so the caller's list changes too.
 */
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

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import taldevio.tcm.R
import taldevio.tcm.fragments.SeasonPlanListFragment
import taldevio.tcm.model.TCMSeasonPlanList

class SeasonPlanListAdapter(private var seasonPlans: ArrayList<TCMSeasonPlanList>, val fragment: SeasonPlanListFragment): RecyclerView.Adapter<SeasonPlanListAdapter.ViewHolder>() {

    class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        var teamNameTextView: TextView = itemView.findViewById(R.id.teamName)
        var clubNameTextView: TextView = itemView.findViewById(R.id.clubName)
        var nextSessionDate: TextView = itemView.findViewById(R.id.nextSessionDate)
        var backgroundImg: ImageView = itemView.findViewById(R.id.backgroundClubImg)
        var cardView: CardView = itemView.findViewById(R.id.seasonPlanCardView)
    }

    /**
     * Replaces the rows in place and redraws every row, with no per-item change events.
     */
    fun notify(data: ArrayList<TCMSeasonPlanList>) {
        seasonPlans.clear()
        seasonPlans.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context).inflate(R.layout.item_season_plan, parent, false)
        return ViewHolder(adapterLayout)
    }

    /**
     * Starts at 1, so positions 0 and 1 never animate. It only grows, so scrolling back up shows
     * no animation, and notify never resets it.
     */
    private var lastPosition = 1
    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Scales from 80% to full size about the parent's centre.
            val animation = ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f)
            animation.duration = 400
            viewToAnimate.startAnimation(animation)
            lastPosition = position
        }
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val seasonPlan = seasonPlans[position]

        // The lambda captures this bind's item, so a recycled holder gets a new listener with the
        // current team id.
        holder.cardView.setOnClickListener {
            fragment.onTeamClick(seasonPlan.teamId)
        }
        holder.teamNameTextView.text = seasonPlan.teamName
        holder.clubNameTextView.text = seasonPlan.clubName
        // The string resource is a format pattern that takes the session date as its argument.
        holder.nextSessionDate.text = String.format(fragment.resources.getString(R.string.next_session_date), seasonPlan.sessionDate)

        // The request is tied to the fragment's lifecycle and shows the placeholder badge while
        // the image loads.
        Glide.with(fragment)
            .applyDefaultRequestOptions(RequestOptions.placeholderOf(R.drawable.ic_placeholder_badge).fitCenter())
            .load(seasonPlan.badgeImgUrl)
            .into(holder.backgroundImg)

        setAnimation(holder.itemView, position)
    }

    override fun getItemCount() = seasonPlans.size

}
