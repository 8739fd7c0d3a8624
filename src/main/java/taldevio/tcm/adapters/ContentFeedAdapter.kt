/*
 * Binds a mixed list of content items and banner ads to a RecyclerView, in three modes chosen by
 * the host fragment: a search result list that gets ads for Basic users, a discover strip with an
 * author header card, and a feed whose card clicks open content. Callers replace the data through
 * notify or notifyDiscoverContent. notify may insert AdView objects into dataSet and then starts a
 * chain of ad loads that walks those slots one after another. Because getItemViewType returns the
 * position itself, onCreateViewHolder reads each row's kind back from dataSet, or from position 0
 * for the header.
 */
package taldevio.tcm.adapters

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.chip.Chip

import taldevio.tcm.R
import taldevio.tcm.fragments.ContentFeedFragment
import taldevio.tcm.fragments.DiscoverFragment
import taldevio.tcm.fragments.SearchResult
import taldevio.tcm.model.AccessType
import taldevio.tcm.model.DiscoverFavouritesContent
import taldevio.tcm.model.TCMContent
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog

/**
 * dataSet holds TCMContent and, after addBannerAds, AdView items; notify clears and refills it in
 * place, so the list passed in here is changed by the adapter.
 */
class ContentFeedAdapter(
    private val glide: RequestManager,
    private var dataSet: ArrayList<Any>,
    val fragment: Fragment,
    private val displayImg: Boolean = false
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Highest position animated so far. Starting at 1 means positions 0 and 1 are never animated,
     * and a row animates only the first time it is bound while scrolling forward.
     */
    private var lastPosition = 1
    /**
     * Non-null only after notifyDiscoverContent. It turns on header mode, where position 0 is the
     * author card and every other position maps to dataSet index position - 1.
     */
    private var discoverContent: DiscoverFavouritesContent? = null

    /**
     * The increment at which a banner ad appears in the [RecyclerView].
     */
    private val ITEMS_PER_AD = 5

    /**
     * Shows banner ads from the offset specified in [ITEMS_PER_AD]
     * and every increment of [ITEMS_PER_AD].
     */
    private fun loadBannerAds() {
        // Loading the banner ad from 1st set of ads
        loadBannerAd(ITEMS_PER_AD)
    }

    /**
     * Each position is its own view type, so onCreateViewHolder can use viewType as an index;
     * holders are then only reused at the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Loads the banner ads in the items list.
     */
    private fun loadBannerAd(index: Int) {
        // Due to the asynchronous nature of mobile ads loading, banner may not have
        // successfully loaded so before you can access the ad, verify that the
        // item in the list is an instance of AdView.
        if (index >= dataSet.size) {
            // Ends the load chain once the next slot is past the end of the list.
            return
        }

        val bannerAd = dataSet[index] as? AdView

        if (bannerAd != null){
            // Both callbacks move on to the next slot, so ads load one at a time and a failure
            // does not stop later ones; with ads at 5 and 10 the loads go 5, then 10, then 15 ends
            // the chain.
            bannerAd.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    loadBannerAd(index + ITEMS_PER_AD)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e(
                        "MainActivity",
                        "The previous banner ad failed to load. Attempting to"
                                + " load the next banner ad in the items list."
                    )
                    loadBannerAd(index + ITEMS_PER_AD)
                }
            }

            bannerAd.loadAd(AdRequest.Builder().build())
        }else{
            throw ClassCastException("Expected item at index $index to be a banner ad ad.")
        }
    }

    /**
     * For SearchResult hosts with a Basic user, ads are inserted before loading starts, so every
     * slot that loadBannerAd visits already holds an AdView.
     */
    fun notify(data: ArrayList<Any>){
        dataSet.clear()
        dataSet.addAll(data)
        if (fragment is SearchResult && TCMApp.user?.access == AccessType.Basic){
            addBannerAds()
            loadBannerAds()
        }
        // A full refresh, since inserted ads shift every later position.
        notifyDataSetChanged()
    }

    @Suppress("UNCHECKED_CAST")
    fun notifyDiscoverContent(discoverContent: DiscoverFavouritesContent){
        this.discoverContent = discoverContent
        // The cast throws ClassCastException if content is not an ArrayList at runtime. The header
        // row comes from the discoverContent field, not from an extra element in dataSet.
        notify(discoverContent.content as ArrayList<Any>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)

        // Discover rows are sized to a fraction of the screen width: on a 1080 px screen, 1080 /
        // 1.2 gives 900 px per card.
        if (fragment is DiscoverFragment){
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels
            if (discoverContent != null && viewType == 0){
                val author = LayoutInflater.from(parent.context).inflate(R.layout.item_discover_author, parent, false)
                author.layoutParams.width = (screenWidth / 1.2).toInt()
                return AuthorViewHolder(author)
            } else {
                val cardView = view.findViewById<CardView>(R.id.card_view)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                cardView.layoutParams.width = (screenWidth / 1.2).toInt()
                cardView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            return ContentFeedViewHolder(view)
        } else {
            // Outside discover mode, positions equal dataSet indexes. Content gets the card
            // layout, and anything else, such as the inserted AdView objects, gets an empty ad
            // container.
            if (dataSet[viewType] is TCMContent){
                return ContentFeedViewHolder(view)
            }else{
                val adView = LayoutInflater.from(parent.context).inflate(R.layout.item_content_ad, parent, false)
                return AdViewHolder(adView)
            }
        }
    }

    private fun setAnimation(viewToAnimate: View, position: Int) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            // Scales from 80% to full size around the parent's centre over 400 ms.
            val anim: Animation = ScaleAnimation(
                0.8f, 1.0f, 0.8f, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f
            )
            anim.duration = 400L
            viewToAnimate.startAnimation(anim)
            lastPosition = position
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips the header row: in discover mode, adapter position 3 reads dataSet[2].
        val newPos = if (discoverContent != null){
            position - 1
        }else {
            position
        }

        if (holder is ContentFeedViewHolder){
            val item = dataSet[newPos] as TCMContent

            if (HelperMethod.isContentRestricted(item)){
                holder.imageRestricted.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the icon's space, so card layout does not shift between
                // restricted and open items.
                holder.imageRestricted.visibility = View.INVISIBLE
            }

            if (!displayImg) {
                holder.thumbImageView.visibility = View.GONE
            } else {
                holder.authorTextView.visibility = View.GONE
                // An empty thumbnail URL falls back to the medium stream image.
                if (item.thumbnailImgUrl != "") {
                    glide.load(item.thumbnailImgUrl).into(holder.thumbImageView)
                } else {
                    glide.load(item.streamImg?.medium).into(holder.thumbImageView)
                }
            }

            // The item id names the card for the shared element transition that onContentClick
            // receives the card for.
            ViewCompat.setTransitionName(holder.cardView, item.id.toString())
            // Clicks do nothing unless the host is a ContentFeedFragment. There, a restricted item
            // shows a dialog formatted with its minAccessLvl instead of opening.
            holder.cardView.setOnClickListener {
                if (fragment is ContentFeedFragment){
                    if (HelperMethod.isContentRestricted(item)){
                        TCMProgressDialog.displayBasicDialog(
                            fragment.requireActivity(),
                            R.string.dialog_restricted_title,
                            String.format(fragment.resources.getString(R.string.dialog_restricted_text), item.minAccessLvl))
                    }else{
                        fragment.onContentClick(item, holder.cardView)
                    }
                }
            }

            holder.titleTextView.text = item.title
            holder.contentTypeChip.text = item.type.type
            holder.authorTextView.text = item.authorFullName
            holder.summaryTextView.text = item.getContentSummary()
            // Uses the raw adapter position, not newPos, so the header counts toward lastPosition.
            setAnimation(holder.itemView, position)
            val resources = fragment.resources
            // The chip is hidden only when both ranges are non-null and empty. A null range makes
            // its comparison false, so the chip is shown.
            if ((item.usaAgeRange?.isEmpty() == true) && (item.tcmAgeRange?.isEmpty() == true)){
                holder.ageChip.visibility = View.GONE
            }else{
                holder.ageChip.visibility = View.VISIBLE
                // A null user or currency compares false, so the TCM range is shown.
                if (TCMApp.user?.currency.equals("USD", true)) {
                    holder.ageChip.text = item.usaAgeRange
                } else {
                    holder.ageChip.text = item.tcmAgeRange
                }
            }
            holder.contentTypeChip.setTextColor(resources.getColor(R.color.white,null))
            holder.contentTypeChip.setChipBackgroundColorResource(HelperMethod.getContentColourResource(item.type))
            holder.contentTypeChip.setChipStrokeColorResource(HelperMethod.getContentColourResource(item.type))
            holder.ageChip.setTextColor(resources.getColor(R.color.white,null))
            holder.ageChip.setChipBackgroundColorResource(R.color.mainDarkGray)
            holder.ageChip.setChipStrokeColorResource(R.color.mainDarkGray)
        }else if (holder is AuthorViewHolder){
            // The summary is shown wrapped in double quotes.
            holder.authorSummaryTextView.text = "\"${discoverContent?.summary}\""
            glide.load(discoverContent?.author?.authorImg).into(holder.authorImageView)
            holder.authorNameTextView.text = discoverContent?.author?.fullName
        }else if (holder is AdViewHolder){
            val bannerAd = dataSet[newPos] as AdView
            val adCardView = holder.itemView as ViewGroup

            if (adCardView.childCount > 0) {
                adCardView.removeAllViews()
            }
            // A View can have only one parent, so the banner is detached from any earlier
            // container first; addView would otherwise throw IllegalStateException.
            if (bannerAd.parent != null) {
                (bannerAd.parent as ViewGroup).removeView(bannerAd)
            }

            // Add the banner ad to the ad view.
            adCardView.addView(bannerAd)
        }
    }

    /**
     * In header mode the count comes from discoverContent.content plus one for the header, not
     * from dataSet.
     */
    override fun getItemCount(): Int {
        return if  (discoverContent != null){
            discoverContent!!.content.size + 1
        }else{
            dataSet.size
        }
    }

    /**
     * Traced with 12 items: it inserts at 5 (size 13), then at 10 (size 14), and stops at 15. The
     * size is re-read each pass, so every insert extends the range.
     */
    private fun addBannerAds() {
        // An ad goes at every ITEMS_PER_AD-th place, where loadBannerAd expects one
        var index = ITEMS_PER_AD
        while (index < dataSet.size) {
            dataSet.add(index, AdView(fragment.requireContext()))
            index += ITEMS_PER_AD
        }
    }

    /**
     * Holder for a banner row; its root view is the container that onBindViewHolder fills with the
     * AdView.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Views of the author header card used in discover mode.
     */
    class AuthorViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var authorTitleTextView: TextView = itemView.findViewById(R.id.authorTitleTextView)
        var authorSummaryTextView: TextView = itemView.findViewById(R.id.authorSummaryTextView)
        var authorImageView: ImageView = itemView.findViewById(R.id.authorImageView)
        var authorNameTextView: TextView = itemView.findViewById(R.id.authorNameTextView)
    }

    /**
     * Views of one content card, looked up once when the holder is created.
     */
    class ContentFeedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView = itemView.findViewById(R.id.title)
        var ageChip: Chip = itemView.findViewById(R.id.ageGroupChip)
        var contentTypeChip: Chip = itemView.findViewById(R.id.contentTypeChip)
        var authorTextView: TextView = itemView.findViewById(R.id.author)
        var summaryTextView: TextView = itemView.findViewById(R.id.contentSummaryText)
        var thumbImageView: ImageView = itemView.findViewById(R.id.thumbnail)
        var cardView: CardView = itemView.findViewById(R.id.card_view)
        var imageRestricted: ImageView = itemView.findViewById(R.id.image_restricted)
    }
}
