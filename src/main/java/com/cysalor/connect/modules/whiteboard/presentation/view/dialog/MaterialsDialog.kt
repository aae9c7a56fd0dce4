/*
 * A bottom-anchored dialog that offers two actions: close, or insert an image. Its width, height,
 * gravity and top-rounded background are supplied to BaseDialogFragment through overrides. The
 * binding is created in onCreateView and the clicks are wired in onViewCreated. Callers assign the
 * two callback properties, and each tap runs its callback, if set, before dismissing the dialog.
 */
package com.cysalor.connect.modules.whiteboard.presentation.view.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.BaseDialogFragment
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.databinding.WhiteboardMaterialsDialogBinding

class MaterialsDialog : BaseDialogFragment() {


    companion object {
        fun newInstance(): MaterialsDialog = MaterialsDialog()
    }

    /**
     * Runs just before the dismiss that follows a tap on the insert-image item. If it is null, the
     * tap only dismisses the dialog.
     */
    var selectImageListener: (() -> Unit)? = null
    var onCancelClicked: (() -> Unit)? = null

    override fun getDialogWidth(): Int = requireContext().getResDimenPx(R.dimen.materials_dialog_width)

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDialogGravity(): Int = Gravity.BOTTOM

    override fun getDialogBackground(): Drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_white_top_corners_10_dp)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WhiteboardMaterialsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WhiteboardMaterialsDialogBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvMaterialsClose.onClick {
            onCancelClicked?.invoke()
            dismiss()
        }

        binding.materialsInsertImageTv.onClick {
            selectImageListener?.invoke()
            dismiss()
        }
    }
}
