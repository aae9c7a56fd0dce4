/*
 * Shows the given images in a swipeable pager inside a dialog. Its size, gravity and background
 * depend on whether the activity is a tablet. Next and previous buttons move between pages. The
 * insert button hands the image on the current page to onImageSelected and then closes the dialog.
 * The images arrive as a parcelable array in the fragment arguments, written by newInstance and
 * read back by getImages, so callers should build the dialog through newInstance and set the
 * callbacks before showing it.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation.view

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.BaseDialogFragment
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.screenHeight
import com.cysalor.connect.core.extension.screenWidth
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.databinding.DialogInsertImageBinding
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.ImageMetadata
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.view.adapter.InsertImagePagerAdapter

class InsertImageDialog
    : BaseDialogFragment() {

    lateinit var binding: DialogInsertImageBinding
    // Receives the image at the pager's current position when insert is tapped; if this is null,
    // the dialog still dismisses and the choice is lost.
    var onImageSelected: ((ImageMetadata) -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    // Runs on every dismiss path (cancel, close, insert), and runs before the base class handles
    // the dismissal.
    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Binding is lateinit, so any access before onCreateView throws.
        binding = DialogInsertImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogGravity(): Int
        = if (requireActivity().isTablet()) Gravity.CENTER else Gravity.BOTTOM

    override fun getDialogBackground(): Drawable
        = if (requireActivity().isTablet()) ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_corner_7)!!
        else ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_top_corners_10_dp)!!

    // A 1000 px wide screen gives 700 px on a tablet and 450 px otherwise; toInt truncates any
    // fraction.
    override fun getDialogWidth(): Int
        = if (requireActivity().isTablet()) (requireActivity().screenWidth() * 0.70).toInt()
        else (requireActivity().screenWidth() * 0.45).toInt()


    // A 2000 px tall screen gives 1320 px on a tablet and 1800 px otherwise.
    override fun getDialogHeight(): Int
        = if (requireActivity().isTablet()) (requireActivity().screenHeight() * 0.66).toInt()
        else (requireActivity().screenHeight() * 0.90).toInt()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNextSlide.onClick { nextImage() }
        binding.btnPreSlide.onClick { preImage() }
        binding.btnCancel.onClick { dismiss() }
        binding.btnInsertImage.onClick { onInserImage() }
        // imgClose is nullable in the binding, so the listener is attached only when the inflated
        // layout contains that view.
        binding.imgClose?.setOnClickListener { dismiss() }
        // With no arguments or no image array, no adapter is set and the pager stays empty.
        getImages()?.let { pagerAdapter(it) }
    }

    // Images are read from the arguments again, and currentItem indexes them directly because
    // pager positions match list order.
    private fun onInserImage() {
        val images = getImages()
        images?.let {
            onImageSelected?.invoke(it[binding.imgViewSlider.currentItem])
        }
        dismiss()
    }

    private fun getImages(): List<ImageMetadata>? {
        // Missing arguments or key yields null; any element that is not ImageMetadata throws
        // ClassCastException in the cast below.
        val parcelables = arguments?.getParcelableArray(IMAGES_PATHS)
        return parcelables?.map { it as ImageMetadata }
    }

    private fun pagerAdapter(images: List<ImageMetadata>) {
        // The adapter gets only paths, and the metadata stays matched to the pages by index.
        val adapter = InsertImagePagerAdapter(images.map {
            it.imagePath
        })
        binding.imgViewSlider.adapter = adapter
        val imagesSize = images.size

        binding.imgViewSlider.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                nextAndPreEnable(position, imagesSize)

            }

            // Insert is allowed only when the pager is idle, so currentItem names a settled page
            // rather than one mid-swipe.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE)
                    binding.btnInsertImage.enable()
                else
                    binding.btnInsertImage.disable()
                super.onPageScrollStateChanged(state)
            }
        })
    }

    // With 3 images, position 0 enables next and disables previous, and position 2 does the
    // reverse; a single image disables both.
    private fun nextAndPreEnable(position: Int, imagesSize: Int) {
        if (position < imagesSize - 1)
            binding.btnNextSlide.enable(true)
        else binding.btnNextSlide.disable(true)

        if (position > 0)
            binding.btnPreSlide.enable(true)
        else binding.btnPreSlide.disable(true)
    }

    private fun nextImage() {
        // There is no upper check here; the last page is guarded by nextAndPreEnable disabling the
        // next button.
        binding.imgViewSlider.currentItem += 1
    }

    private fun preImage() {
        if (binding.imgViewSlider.currentItem > 0) {
            binding.imgViewSlider.currentItem -= 1
        }
    }

    companion object {
        private const val IMAGES_PATHS = "IMAGES_PATHS"

        /**
         * Stores the list as a parcelable array under IMAGES_PATHS, which getImages reads back.
         */
        fun newInstance(images: List<ImageMetadata>): InsertImageDialog {
            val dialog = InsertImageDialog()
            val bundle = Bundle()
            bundle.putParcelableArray(IMAGES_PATHS, images.toTypedArray())
            dialog.arguments = bundle
            return dialog
        }
    }
}
