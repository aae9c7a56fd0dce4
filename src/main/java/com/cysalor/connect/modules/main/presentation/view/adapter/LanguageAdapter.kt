/*
 * Shows a list of LanguageUI rows and publishes the tapped item through a SingleLiveEvent. On
 * tablets a row also shows its selection state with a text color and a check image, and a tap
 * moves the selection to that row and rebinds the visible holders through languageRecyclerView.
 * Callers must call setDeviceType before the first bind, and on tablets must set
 * languageRecyclerView before the first tap.
 */
package com.cysalor.connect.modules.main.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.hide
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.databinding.ItemLanguageBinding
import com.cysalor.connect.modules.main.presentation.LanguageUI
import javax.inject.Inject
import kotlin.properties.Delegates

/**
 * Stable ids come from each item's name hashCode, so two items with the same name in one list
 * share an id.
 */
class LanguageAdapter @Inject constructor() : RecyclerView.Adapter<LanguageAdapter.LanguageVH>() {
    private var data = emptyList<LanguageUI>()
    var onLanguageSelectedEvent: SingleLiveEvent<LanguageUI> = SingleLiveEvent()
    lateinit var languageRecyclerView: RecyclerView
    /**
     * Uses a notNull delegate, so any bind before setDeviceType throws IllegalStateException.
     */
    private var isTablet by Delegates.notNull<Boolean>()

    init {
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val item = data[position]
        return item.name.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageVH {
        val binding = ItemLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return LanguageVH(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: LanguageVH, position: Int) {
        val languageUI = data[position]
        holder.bind(languageUI, position)
    }

    inner class LanguageVH(private val holder: ItemLanguageBinding) :
        RecyclerView.ViewHolder(holder.root) {
        fun bind(item: LanguageUI, position: Int) {
            holder.tvLanguageName.text = item.name
            // On phones the color and check image are never set here, so rows keep their layout
            // defaults.
            if (isTablet) {
                if (item.isSelected) {
                    holder.tvLanguageName.setTextColor(
                        ContextCompat.getColor(
                            holder.root.context,
                            R.color.colorOceanBlue
                        )
                    )
                    holder.imgSelectedLanguage.hide(false)
                } else {
                    holder.tvLanguageName.setTextColor(
                        ContextCompat.getColor(
                            holder.root.context,
                            R.color.colorMaterialsText
                        )
                    )
                    holder.imgSelectedLanguage.hide(true)
                }
            }

            // Only the last row hides its separator; with 3 items, position 2 hides it and
            // positions 0 and 1 show it.
            holder.separator.hide(position == data.size - 1)
            holder.root.setOnClickListener {
                // Observers read this value later as the current choice, so it also serves as
                // stored state rather than only a one-shot signal.
                onLanguageSelectedEvent.value = item
                if (isTablet)
                    // Uses the position captured when this row was last bound.
                    reselectLanguage(position)
            }
        }
    }

    fun swapData(data: List<LanguageUI>) {
        this.data = data
        // Rebinds every row, so the selection flags in the new list decide what each row shows.
        notifyDataSetChanged()
    }

    // Marks only the item at the given position as selected and rebinds the visible holders
    private fun reselectLanguage(position: Int) {
        // Mutates isSelected on the shared LanguageUI objects, so rows bound later, such as ones
        // scrolled into view, also show the new state. For example, tapping position 2 of 4 items
        // leaves the flags false, false, true, false.
        data.forEachIndexed { index, languageUI ->
            languageUI.isSelected = index == position
            val holder = languageRecyclerView.findViewHolderForAdapterPosition(index)
            if (holder is LanguageVH) {
                holder.bind(languageUI, index)
            }
        }
    }

    fun setDeviceType(isTablet: Boolean) {
        this.isTablet = isTablet
    }
}
