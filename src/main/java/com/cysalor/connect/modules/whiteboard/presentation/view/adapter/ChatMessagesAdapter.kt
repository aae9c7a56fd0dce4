/*
 * Shows chat messages in a RecyclerView. Callers hand over a whole list, and each row's holder
 * sets the message text, the row's top and bottom padding, and whether the new-message separator
 * is shown.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.databinding.ItemChatMessageBinding
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.ChatUIModel
import javax.inject.Inject

class ChatMessagesAdapter @Inject constructor() :
    RecyclerView.Adapter<ChatMessagesAdapter.ChatMessageVH>() {

    private var data: List<ChatUIModel> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChatMessageVH =
        ChatMessageVH(
            ItemChatMessageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(
        holder: ChatMessageVH,
        position: Int
    ) {
        holder.bind(data[position])
    }

    /**
     * Replaces the list reference and redraws every row, because no per-item diff is computed.
     */
    fun swapData(data: List<ChatUIModel>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Swaps the list without telling RecyclerView. Rows already on screen keep their old content
     * until a later notify, while getItemCount reports the new size at once.
     */
    fun setDataWithNoUiUpdate(data: List<ChatUIModel>) {
        this.data = data
    }

    inner class ChatMessageVH(
        private val holder: ItemChatMessageBinding
    ) : RecyclerView.ViewHolder(holder.root) {
        fun bind(item: ChatUIModel) {
            holder.txtChatMessage.text = item.message
            // Bottom padding goes on the text and top padding on the separator container, so the
            // model controls the spacing above and below each message.
            holder.txtChatMessage.setPadding(0, 0, 0, item.paddingBottom)
            holder.llNewMessageView.setPadding(0, item.paddingTop, 0, 0)
            holder.llNewMessageView.visible(item.hasSeparator)
        }
    }
}
