/*
 * Shows a list of session UI models as RecyclerView rows whose width follows cellWidth. swap
 * replaces the whole list, and cellWidth's setter rebinds every row, so both changes redraw all
 * visible items. For each row, bindVideo writes the title, status colors, description and start
 * date. It then shows or hides the positive and cancel buttons and wires their clicks to the
 * callbacks the adapter holds at bind time.
 */
package com.cysalor.connect.modules.sessions.presentation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.databinding.ItemSessionBinding
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionType
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionUIModel
import java.util.Locale
import javax.inject.Inject

class SessionsAdapter @Inject constructor(context: Context) : RecyclerView.Adapter<SessionsAdapter.SessionViewHolder>() {

    private var sessionsList: List<SessionUIModel> = listOf()
    /**
     * Starts at the width_session_item dimension in pixels. Assigning it calls
     * notifyDataSetChanged, so every bound row re-runs bindVideo and picks up the new width.
     */
    var cellWidth = context.resources.getDimensionPixelSize(R.dimen.width_session_item)
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var onPositiveActionClicked: ((session: SessionUIModel) -> Unit)? = null
    var onCancelActionClicked: ((session: SessionUIModel) -> Unit)? = null

    init {
        // With stable ids on, getItemId must give each item a distinct id, so SessionUIModel ids
        // within one list must not repeat.
        setHasStableIds(true)
    }

    fun getSessionsList() = sessionsList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val usersBinding = ItemSessionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SessionViewHolder(usersBinding)
    }

    override fun getItemId(position: Int): Long = sessionsList[position].id.toLong()

    override fun getItemCount(): Int = sessionsList.size

    /**
     * The callbacks are read when the row is bound, so a row keeps the old callback until it is
     * rebound.
     */
    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) = holder.bindVideo(sessionsList[position], onPositiveActionClicked, onCancelActionClicked)

    /**
     * There is no diffing here: the new list replaces the old one and every row is rebound.
     */
    fun swap(list: List<SessionUIModel>) {
        this.sessionsList = list
        notifyDataSetChanged()
    }

    inner class SessionViewHolder(private val holder: ItemSessionBinding) : RecyclerView.ViewHolder(holder.root) {

        fun bindVideo(item: SessionUIModel, onActionClicked: ((session: SessionUIModel) -> Unit)? = null, onCancelClicked: ((session: SessionUIModel) -> Unit)? = null) {

            // Apply the adapter's current cell width once the item view has been laid out
            holder.root.post {
                val params = holder.root.layoutParams
                params.width = cellWidth
                holder.root.layoutParams = params
            }

            holder.txtSessionTitle.text = item.title
            holder.txtSessionStatus.text = item.statusText
            holder.txtSessionStatus.setTextColor(ContextCompat.getColor(holder.root.context, item.statusColor))
            holder.txtSessionStatus.background = ContextCompat.getDrawable(holder.root.context, item.statusBg)
            holder.txtSessionDescription.text = item.description
            holder.txtSessionStartingDate.text = item.startingDate

            item.positiveActionText?.let { positiveActionText ->
                holder.btnSessionPositive.visible(true)
                // The string resource is lowercased in the default locale and its first letter
                // capitalized, so a resource reading "JOIN NOW" shows as "Join now".
                holder.btnSessionPositive.text = holder.root.context.resources.getString(positiveActionText).lowercase(Locale.getDefault()).capitalize()
                holder.btnSessionPositive.onClick {
                    onActionClicked?.invoke(item)
                }
            } ?: run {
                holder.btnSessionPositive.visible(false)
            }

            // Only Going sessions hide the cancel button; every other type shows it with the same
            // label.
            if (item.sessionType == SessionType.Going) holder.btnSessionCancel.visible(false)
            else {
                holder.btnSessionCancel.visible(true)
                holder.btnSessionCancel.text = holder.root.context.resources.getString(R.string.session_btn_cancel).lowercase(Locale.getDefault()).capitalize()
                holder.btnSessionCancel.onClick {
                    onCancelClicked?.invoke(item)
                }
            }
        }
    }
}
