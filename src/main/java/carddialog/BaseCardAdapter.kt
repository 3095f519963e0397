package carddialog

import androidx.recyclerview.widget.RecyclerView

abstract class BaseCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * recyclerView view add to view window
     */
    abstract fun bindAdapter()

    /**
     * recyclerView view remove from view window
     */
    abstract fun unbindAdapter()

    /**
     * An empty companion lets callers add extensions on BaseCardAdapter.Companion.
     */
    companion object
}
