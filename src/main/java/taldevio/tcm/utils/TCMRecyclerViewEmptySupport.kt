/*
 * Extends RecyclerView so that it switches between itself and an optional empty-state view,
 * depending on whether the adapter has items. setAdapter moves one shared data observer from the
 * old adapter to the new one and runs the check once at once. Each later notification that reaches
 * onChanged runs the check again. setEmptyView only stores the view and runs no check, so set it
 * before the adapter or the first switch waits for the next change.
 */
package taldevio.tcm.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TCMRecyclerViewEmptySupport : RecyclerView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)

    private var emptyView: View? = null

    /**
     * Only onChanged is overridden, so notifications for ranges of items that are inserted or
     * removed do not trigger the check. With 0 items the list becomes INVISIBLE and keeps its
     * layout space, while the empty view becomes GONE once items exist.
     */
    private val emptyObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            adapter?.let { adapter ->
                emptyView?.let { emptyView ->
                    if (adapter.itemCount == 0) {
                        emptyView.visibility = View.VISIBLE
                        this@TCMRecyclerViewEmptySupport.visibility = View.INVISIBLE
                    } else {
                        emptyView.visibility = View.GONE
                        this@TCMRecyclerViewEmptySupport.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Here this.adapter is still the old adapter, because super has not replaced it yet.
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.let {
            // Registering the same observer twice throws IllegalStateException. The observer
            // leaves the old adapter above, so setting the same adapter again registers it once.
            try {
                adapter.registerAdapterDataObserver(emptyObserver)
            } catch (e: IllegalStateException) {
                // Observer already registered; print the error and go on
                println("Catch error: $e")
            }
            // Makes the visibility match the new adapter's current count. A null adapter skips
            // this, so the visibility stays as it was.
            emptyObserver.onChanged()
        }
    }

    fun setEmptyView(emptyView: View) {
        this.emptyView = emptyView
    }
}
