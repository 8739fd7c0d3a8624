/*
 * Lists plan features as rows, each marked with a green check when the selected plan includes it
 * or a grey cross when it doesn't. Inclusion goes by position: Basic covers rows 0–4, Standard
 * 0–6, Premium 0–8 and Enterprise every row. updateSelectedPlan compares the old and new plan,
 * notifies only the rows whose mark flips, then stores the new plan. Each rebind reapplies the
 * mark and plays a shrink-and-grow pulse on it, and rows other than 1, 3 and 5 can be tapped to
 * show a centred toast describing that feature.
 */
package taldevio.tcm.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import taldevio.tcm.R
import taldevio.tcm.model.AccessType
import taldevio.tcm.utils.TCMApp

class PlanInfoAdapter(private val context:Context, private val dataSet: ArrayList<String>, private var selectedPlan: AccessType): RecyclerView.Adapter<PlanInfoAdapter.ViewHolder>() {

    /**
     * Holds the last toast shown, so a new tap cancels it and only one message is on screen at a
     * time.
     */
    var toast: Toast ?=null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var descriptionText: TextView = itemView.findViewById(R.id.textView_description)
        var checkImgView: ImageView   = itemView.findViewById(R.id.imageView_check)
        var infoImgView: ImageView    = itemView.findViewById(R.id.image_content_info)
    }

    /**
     * The range covers the rows between the two plans' cut-offs. For example, Basic to Premium
     * flips rows 5 through 8, so it notifies from 5 with a count of 4. Notifying before the
     * assignment works because rebinding happens on a later layout pass, which reads the updated
     * selectedPlan. Choosing the same plan falls through to else and redraws nothing.
     */
    fun updateSelectedPlan(plan: AccessType) {
        when (selectedPlan) {
            AccessType.Basic -> {
                when (plan) {
                    AccessType.Standard->{notifyItemRangeChanged(5,2)}
                    AccessType.Premium->{notifyItemRangeChanged(5,4)}
                    AccessType.Enterprise->{notifyItemRangeChanged(5,6)}
                    else->{}
                }
            }
            AccessType.Standard -> {
                when (plan) {
                    AccessType.Premium->{notifyItemRangeChanged(7,2)}
                    AccessType.Enterprise->{notifyItemRangeChanged(7,4)}
                    AccessType.Basic->{notifyItemRangeChanged(5,2)}
                    else->{}
                }
            }
            AccessType.Premium -> {
                when (plan) {
                    AccessType.Standard->{notifyItemRangeChanged(7,2)}
                    AccessType.Enterprise->{notifyItemRangeChanged(9,2)}
                    AccessType.Basic->{notifyItemRangeChanged(5,4)}
                    else->{}
                }
            }
            AccessType.Enterprise -> {
                when (plan) {
                    AccessType.Standard->{notifyItemRangeChanged(7,4)}
                    AccessType.Premium->{notifyItemRangeChanged(9,2)}
                    AccessType.Basic->{notifyItemRangeChanged(5,6)}
                    else->{}
                }
            }
            else -> {}
        }
        selectedPlan = plan
    }

    private fun shouldShowCheckIcon(position: Int): Boolean {
        return when (selectedPlan) {
            AccessType.Basic -> position in 0..4
            AccessType.Standard -> position in 0..6
            AccessType.Premium -> position in 0..8
            // The upper bound is the list size, so every real position passes.
            AccessType.Enterprise -> position in 0..dataSet.size
            else -> false
        }
    }

    private fun updateImageResource(position: Int, imageView: ImageView) {
        if (shouldShowCheckIcon(position)) {
            imageView.setImageResource(R.drawable.ic_check_black_24dp)
            // Uses the app-wide context rather than the adapter's; the !! throws if TCMApp.context
            // hasn't been set.
            ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(TCMApp.context!!,R.color.colorGreen)))
        }
        else {
            imageView.setImageResource(R.drawable.ic_close_black_24dp)
            ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(TCMApp.context!!,R.color.midGray)))
        }
    }

    /**
     * Shrinks both axes to 20% over 500 ms. The X animator's end listener then starts a second set
     * that grows back to full size with the default duration. Because this runs on every bind,
     * each notified row pulses when its mark changes.
     */
    private fun animateImageView(imageView: ImageView) {
        val set = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1f, 0.2f) // Scale down
        set.playTogether(
            animator,
            ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1f, 0.2f)
        )
        set.duration = 500
        set.interpolator = AccelerateInterpolator()
        set.start()

        // The listener is attached after start, but the end callback still fires because the
        // animation finishes on a later frame.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val set = AnimatorSet()
                set.playTogether(
                    ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.2f, 1f), // Scale up
                    ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.2f, 1f)
                )
                set.interpolator = AccelerateInterpolator()
                set.start()
            }
        })
    }

    private fun displayInfoPopup(position: Int) {
        // Positions without a mapped string, such as 1, 3, 5 or any past 10, get empty text. The
        // first three never reach here, because binding removes their click listener.
        val infoText = when (position) {
            0  -> context.resources.getString(R.string.plan_content_info)
            2  -> context.resources.getString(R.string.plan_team_info)
            4  -> context.resources.getString(R.string.plan_folders_info)
            6  -> context.resources.getString(R.string.plan_exclusive_info)
            7  -> context.resources.getString(R.string.plan_season_info)
            8  -> context.resources.getString(R.string.plan_design_info)
            9  -> context.resources.getString(R.string.plan_club_info)
            10 -> context.resources.getString(R.string.plan_licence_info)
            else -> ""
        }
        toast?.cancel()
        toast = Toast.makeText(context, infoText, Toast.LENGTH_LONG)
        toast?.setGravity(Gravity.CENTER,0,0)
        toast?.show()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_info, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.descriptionText.text = dataSet[position]
        // Rows 1, 3 and 5 have no info popup. The listener is cleared explicitly so a holder
        // recycled from a tappable row doesn't keep its old click.
        if (position == 1 || position == 3 || position == 5) {
            holder.infoImgView.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
        }
        else {
            holder.infoImgView.visibility = View.VISIBLE
            holder.itemView.setOnClickListener { displayInfoPopup(position) }
        }
        updateImageResource(position, holder.checkImgView)
        animateImageView(holder.checkImgView)
    }
}
