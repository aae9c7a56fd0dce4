/*
 * Shows each string in imagePath as one page, inflating an ImageView for each holder and loading
 * the path at its position into it. The item count and the bound data both come from the
 * constructor list, not from any list given to ListAdapter, so the Int items and DIFF_CALLBACK do
 * not decide what is displayed.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysalor.connect.R
import com.cysalor.connect.core.extension.loadImage

class InsertImagePagerAdapter(
    private val imagePath: List<String>
) : ListAdapter<Int, InsertImagePagerAdapter.InsertImageViewHolder>(DIFF_CALLBACK) {


    companion object {


        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
                return oldItem == newItem
            }

        }
    }


    /**
     * The count comes from imagePath, so an empty list shows no pages.
     */
    override fun getItemCount() = imagePath.size

    class InsertImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsertImageViewHolder {
        /**
         * The layout's root must itself be an ImageView, or the cast fails.
         */
        return ((LayoutInflater.from(parent.context).inflate(
            R.layout.item_insert_image,
            parent,
            false
        )) as ImageView).run(::InsertImageViewHolder)
    }

    override fun onBindViewHolder(holder: InsertImageViewHolder, position: Int) {
        holder.imageView.loadImage(imagePath[position])
    }

}
