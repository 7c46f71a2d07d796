/*
 * Displays WeatherItem rows in a RecyclerView for configuring a weather widget, with one view
 * holder type per item kind. getItemViewType maps each item to a view type, and onCreateViewHolder
 * inflates the matching binding. The holder's bind then fills the views and wires taps on area and
 * info-type rows to the constructor callbacks, passing the row's areaCode or key. The list changes
 * only through replaceItems, which diffs old against new with hasSameId and hasSameContent and
 * dispatches just the resulting inserts, removals, moves and changes.
 */
package app.weather

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.weather.binding.WeatherWidgetAreaBinding
import app.weather.binding.WeatherWidgetDescriptionBinding
import app.weather.binding.WeatherWidgetInfoTypeBinding
import app.weather.binding.WeatherWidgetTitleBinding

class WeatherWidgetConfigureAdapter(
    private val onAreaSelected: (Long) -> Unit,
    private val onWeatherInfoTypeSelected: (String) -> Unit,
) : RecyclerView.Adapter<WeatherWidgetConfigureAdapter.ItemViewHolder>() {
    /**
     * Mutated only in replaceItems; getItemCount, getItemViewType and onBindViewHolder read it
     * directly.
     */
    private var items: MutableList<WeatherItem> = mutableListOf()

    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder, so the
     * two must stay in step.
     */
    private object ViewType {
        const val GROUP_TITLE = 0
        const val DESCRIPTION = 1
        const val AREA = 2
        const val WEATHER_INFO_TYPE = 3
    }

    sealed class ItemViewHolder(private val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each subclass ignores an item of another kind, which leaves its views as they were.
         */
        open fun bind(item: WeatherItem) {}

        class GroupTitleViewHolder(val groupTitleBinding: WeatherWidgetTitleBinding) :
            ItemViewHolder(groupTitleBinding) {
            override fun bind(item: WeatherItem) {
                if (item !is WeatherItem.GroupTitleItem) {
                    return
                }
                groupTitleBinding.titleTextView.text = item.title
            }
        }

        class DescriptionViewHolder(val descriptionBinding: WeatherWidgetDescriptionBinding) : ItemViewHolder(
            descriptionBinding) {
            override fun bind(item: WeatherItem) {
                if (item !is WeatherItem.DescriptionItem) {
                    return
                }

                descriptionBinding.descriptionTextView.text = item.description
            }
        }

        class AreaViewHolder(
            val areaBinding: WeatherWidgetAreaBinding,
            private val onAreaSelected: (Long) -> Unit,
        ) : ItemViewHolder(areaBinding) {
            override fun bind(item: WeatherItem) {
                if (item !is WeatherItem.AreaItem) {
                    return
                }

                areaBinding.shortNameTextView.text = item.shortName
                areaBinding.fullNameTextView.text = item.name
                areaBinding.checkBox.isChecked = item.selected

                // The row, not the check box, takes the tap, so the box does not toggle itself and
                // its checked state comes only from item.selected on the next bind.
                areaBinding.checkBox.isClickable = false
                // The listener captures this item, so rebinding a recycled holder replaces it with
                // the new row's areaCode.
                areaBinding.root.setOnClickListener { onAreaSelected(item.areaCode) }
            }
        }

        class WeatherInfoTypeViewHolder(
            val weatherInfoTypeBinding: WeatherWidgetInfoTypeBinding,
            private val onWeatherInfoTypeSelected: (String) -> Unit,
        ) : ItemViewHolder(weatherInfoTypeBinding) {
            override fun bind(item: WeatherItem) {
                if (item !is WeatherItem.WeatherInfoTypeItem) {
                    return
                }

                weatherInfoTypeBinding.textView.text = item.name
                weatherInfoTypeBinding.checkBox.isChecked = item.selected
                weatherInfoTypeBinding.checkBox.isClickable = false
                weatherInfoTypeBinding.root.setOnClickListener { onWeatherInfoTypeSelected(item.key) }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * position must lie in 0 until items.size, which holds when RecyclerView asks.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is WeatherItem.GroupTitleItem -> ViewType.GROUP_TITLE
            is WeatherItem.DescriptionItem -> ViewType.DESCRIPTION
            is WeatherItem.AreaItem -> ViewType.AREA
            is WeatherItem.WeatherInfoTypeItem -> ViewType.WEATHER_INFO_TYPE
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Log.i(TAG, "onBindViewHolder: $position")
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.GROUP_TITLE -> {
                val binding = WeatherWidgetTitleBinding.inflate(inflater, parent, false)
                ItemViewHolder.GroupTitleViewHolder(binding)
            }
            ViewType.DESCRIPTION -> {
                val binding =
                    WeatherWidgetDescriptionBinding.inflate(inflater, parent, false)
                ItemViewHolder.DescriptionViewHolder(binding)
            }
            ViewType.AREA -> {
                val binding = WeatherWidgetAreaBinding.inflate(inflater, parent, false)
                ItemViewHolder.AreaViewHolder(binding, onAreaSelected)
            }
            ViewType.WEATHER_INFO_TYPE -> {
                val binding = WeatherWidgetInfoTypeBinding.inflate(inflater, parent, false)
                ItemViewHolder.WeatherInfoTypeViewHolder(binding, onWeatherInfoTypeSelected)
            }
            else -> {
                // Reached only for a view type outside ViewType, which getItemViewType never
                // returns.
                throw Exception("unknown ViewHolder type")
            }
        }
    }

    fun replaceItems(items: List<WeatherItem>) {
        Log.i(TAG, "replaceItems: ${items.size}")
        // The diff must be computed before this.items is cleared, because DiffCallback reads the
        // current list by reference. For example, old [Area 1 selected, Area 2] and new [Area 1
        // unselected, Area 2] yield one change at position 0.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))

        this.items.clear()
        // Storing copies means the next diff compares against what is shown now, not against
        // objects the caller may have mutated since.
        this.items.addAll(items.map { it.duplicate() })

        // Dispatching after the list is replaced lets RecyclerView rebind changed positions
        // against the new content.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * DiffUtil calls areItemsTheSame first and asks areContentsTheSame only for the pairs it
     * matched.
     */
    inner class DiffCallback(
        private val oldItems: List<WeatherItem>,
        private val newItems: List<WeatherItem>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return oldItem.hasSameContent(newItem)
        }

        /**
         * Pairs rows by identity, so an area whose selection changed keeps its row and is rebound
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            return oldItem.hasSameId(newItem)
        }
    }

    companion object {
        private const val TAG = "WeatherWidgetConfigureAdapter"
    }
}
