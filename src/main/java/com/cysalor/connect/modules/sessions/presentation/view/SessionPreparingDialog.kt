/*
 * Shows a fixed-size, centered dialog with a cancel button and a progress readout while a session
 * is being prepared. Callers set onCancelClicked and push integer values into progressStream. Once
 * the view exists, each value updates both a localized text and a progress bar. The binding is
 * assigned in onCreateView and read in onViewCreated, so it must not be touched before the view is
 * created.
 */
package com.cysalor.connect.modules.sessions.presentation.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.BaseDialogFragment
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.locale
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.preparePercentageLocal
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.databinding.DialogSessionPreperationBinding

class SessionPreparingDialog : BaseDialogFragment() {

    lateinit var binding: DialogSessionPreperationBinding
    /**
     * Optional; when it is null, the cancel button only dismisses the dialog.
     */
    var onCancelClicked: (() -> Unit)? = null
    /**
     * Observed only from onViewCreated and bound to viewLifecycleOwner, so values are shown only
     * while the view exists.
     */
    val progressStream = SingleLiveEvent<Int>()

    override fun getDialogBackground(): Drawable {
        return ContextCompat.getDrawable(requireContext(), R.drawable.bg_session_preparing_dialog)!!
    }

    override fun getDialogWidth(): Int {
        return requireContext().getResDimenPx(R.dimen.preparing_dialog_width)
    }

    override fun getDialogHeight(): Int {
        return requireContext().getResDimenPx(R.dimen.preparing_dialog_height)
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSessionPreperationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnCancelPreparing.onClick {
            onCancelClicked?.invoke()
            dismiss()
        }

        progressStream.observe(viewLifecycleOwner) {
            // The number is turned into text, localized to the current language and passed through
            // preparePercentageLocal, while the bar takes the raw value, so 40 sets the progress
            // to 40.
            binding.txtProgress.text = it.toString().locale(LocaleRepository.currentLanguage).preparePercentageLocal()
            binding.progressHorizontal.progress = it
        }
    }

    companion object {
        fun newInstance(): SessionPreparingDialog {
            return SessionPreparingDialog()
        }
    }
}
