/*
 * Displays the user's own content items as cards in a RecyclerView and sends taps back to the
 * owning MyContentFragment. The adapter keeps the list passed to its constructor and refreshes
 * that same list in place through notify, so the caller's list object changes too. Each card
 * reuses the search-result layout with the thumbnail, age chip, restricted icon and summary
 * hidden. That leaves the title, a modified date and a type chip coloured by content type.
 */
package taldevio.tcm.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import taldevio.tcm.R
import taldevio.tcm.fragments.MyContentFragment
import taldevio.tcm.model.TCMMyContent
import taldevio.tcm.utils.HelperMethod

class MyContentAdapter(private var myContentData: ArrayList<TCMMyContent>, val fragment: MyContentFragment) : RecyclerView.Adapter<MyContentAdapter.ViewHolder>() {

    /**
     * Read once from the fragment so binding doesn't look it up for each row. Reading it needs the
     * fragment to be attached when the adapter is built, or Fragment.getResources throws.
     */
    val resources: Resources = fragment.resources

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView = itemView.findViewById(R.id.title)
        var ageChip: Chip = itemView.findViewById(R.id.ageGroupChip)
        var contentTypeChip: Chip = itemView.findViewById(R.id.contentTypeChip)
        var authorTextView: TextView = itemView.findViewById(R.id.author)
        var summaryTextView: TextView = itemView.findViewById(R.id.contentSummaryText)
        var thumbImageView: ImageView = itemView.findViewById(R.id.thumbnail)
        var cardView: CardView = itemView.findViewById(R.id.card_view)
        var imageRestricted: ImageView = itemView.findViewById(R.id.image_restricted)
    }

    /**
     * Replaces every item in the held list with data and redraws all rows. The held list is the
     * constructor's list, so whoever passed it in sees the same new contents.
     */
    fun notify(data: ArrayList<TCMMyContent>) {
        myContentData.clear()
        myContentData.addAll(data)
        notifyDataSetChanged()
    }


    override fun getItemCount() = myContentData.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_result, parent, false)
        // Hidden once at inflation, and binding never shows them again, so recycled rows keep
        // these views gone.
        view.findViewById<ImageView>(R.id.thumbnail).visibility = View.GONE
        view.findViewById<Chip>(R.id.ageGroupChip).visibility   = View.GONE
        view.findViewById<ImageView>(R.id.image_restricted).visibility = View.GONE
        view.findViewById<TextView>(R.id.contentSummaryText).visibility = View.GONE
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myContent = myContentData[position]
        holder.titleTextView.text = myContent.title
        // The author view is reused to show the item's modified date.
        holder.authorTextView.text = myContent.dateModifiedReadable
        // The listener captures this row's item, so a recycled holder gets a fresh listener on
        // each bind and never reports a stale item.
        holder.cardView.setOnClickListener { fragment.onContentClick(myContent, holder.cardView) }
        val contentType = myContent.type

        holder.contentTypeChip.setTextColor(resources.getColor(R.color.white, null))
        // Fill and stroke take the same colour, so the chip shows no separate border.
        holder.contentTypeChip.setChipBackgroundColorResource(HelperMethod.getContentColourResource(contentType))
        holder.contentTypeChip.setChipStrokeColorResource(HelperMethod.getContentColourResource(contentType))

        holder.ageChip.setTextColor(resources.getColor(R.color.white, null))
        holder.ageChip.setChipBackgroundColorResource(R.color.mainDarkGray)
        holder.ageChip.setChipStrokeColorResource(R.color.mainDarkGray)

        holder.contentTypeChip.text = contentType.type
    }
}
