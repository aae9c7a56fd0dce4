/*
 * Lists students with their online status and forwards taps on each row's action icon to a
 * callback with the student's id. The callback is read when a view holder is created, so holders
 * made before it is set keep null and ignore taps. When there is no network, a tap opens an alert
 * instead of calling back, unless the row's action is MUTE.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.createAlertWithPositiveButton
import com.cysalor.connect.core.extension.hide
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.databinding.ItemStudentStatusBinding
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.StudentActionType
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.StudentOnlineStatusUIModel
import com.cysalor.rxdownloadmanger.utils.isNetworkAvailable
import javax.inject.Inject

class StudentsListAdapter @Inject constructor() :
    RecyclerView.Adapter<StudentsListAdapter.StudentStatusVH>() {

    private var data: List<StudentOnlineStatusUIModel> = mutableListOf()
    var actionDrawableCallback: ((studentId: String) -> Unit)? = null

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids come from the model's hashCode. A row whose fields change gets a new id, and two
     * equal models would share one id.
     */
    override fun getItemId(position: Int): Long = data[position].hashCode().toLong()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StudentStatusVH {
        // Passes the callback's current value, so later reassignments do not reach this holder.
        return StudentStatusVH(
            actionDrawableCallback,
            ItemStudentStatusBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: StudentStatusVH,
        position: Int
    ) {
        holder.bind(data[position])
    }

    fun swapData(data: List<StudentOnlineStatusUIModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    class StudentStatusVH(
        private val actionDrawableCallback: ((String) -> Unit)?,
        private val holder: ItemStudentStatusBinding
    ) : RecyclerView.ViewHolder(holder.root) {

        /**
         * Built once per holder on the first offline tap and then reused. This lets the isShowing
         * check below stop a second copy from stacking on an open dialog.
         */
        private val connectionDialog by lazy {
            itemView.context.createAlertWithPositiveButton(
                message = itemView.context.getString(R.string.studentActionNoConnectionMessage),
                positiveText = itemView.context.getString(R.string.ok),
                positiveButtonListener = {
                    dismiss()
                }
            )
        }

        fun bind(item: StudentOnlineStatusUIModel) {
            holder.txtStudentName.text = item.studentName
            holder.txtStudentName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(holder.root.context, item.statusDrawable),
                null,
                null,
                null
            )
            holder.txtTryAgain.visible(item.showActionErrorView)

            // hideMicFromOfflineStudent decides the icon's visibility first. Without an action
            // drawable, the icon is cleared and hidden whatever that flag says.
            holder.studentAction.hide(item.hideMicFromOfflineStudent)

            item.studentActionDrawable?.let {
                holder.studentAction.hide(item.hideMicFromOfflineStudent)
                holder.studentAction.setImageResource(it)
            } ?: run {
                holder.studentAction.setImageResource(0)
                holder.studentAction.hide(true)
            }
            // Set again on every bind, so the listener captures the id and action of the item
            // currently bound to this recycled holder.
            holder.studentAction.setOnClickListener {
                if (itemView.context.isNetworkAvailable()) {
                    actionDrawableCallback?.invoke(item.studentId)
                } else {
                    if (item.action != StudentActionType.MUTE && !connectionDialog.isShowing) {
                        connectionDialog.show()
                    }
                }
            }
        }
    }
}
