/*
 * Dialog that lists languages taken from its arguments and reports a change of language to its
 * host. newInstance stores the list, and onViewCreated sets up the adapter, the Done button and an
 * observer on the adapter's selection event. On phones a tap on a row finishes the dialog at once.
 * On tablets the tap only highlights the row, and tvDone confirms the choice. Finishing compares
 * the chosen qualifier with the cached language and calls onLanguageSelected only when they
 * differ, then dismisses, which fires onDismissListener.
 */
package com.cysalor.connect.modules.main.presentation.view.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.BaseDialogFragment
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.databinding.DialogLanguagsBinding
import com.cysalor.connect.modules.main.presentation.LanguageUI
import com.cysalor.connect.modules.main.presentation.view.adapter.LanguageAdapter

class LanguagesDialog : BaseDialogFragment() {

    companion object {

        private const val LANGUAGES = "Languages"

        fun newInstance(languags: List<LanguageUI>): LanguagesDialog {
            val dialog = LanguagesDialog()
            val args = Bundle().apply {
                // putParcelableArray needs LanguageUI to be Parcelable; getLanguages reads the
                // array back under the same key.
                putParcelableArray(LANGUAGES, languags.toTypedArray())
            }
            dialog.arguments = args
            return dialog
        }

    }

    lateinit var binding: DialogLanguagsBinding
    var onDismissListener: (() -> Unit)? = null
    var onLanguageSelected: ((LanguageUI) -> Unit)? = null

    override fun onDismiss(dialog: DialogInterface) {
        // The host callback runs before the base class handles the dismissal.
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLanguagsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getDialogBackground(): Drawable {
        // The !! throws NullPointerException if either drawable cannot be resolved.
        return if (isTablet) ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_white_corners_13dp
        )!!
        else ContextCompat.getDrawable(requireContext(), R.drawable.bg_transparent)!!

    }

    override fun getDialogWidth(): Int {
        return requireContext().getResDimenPx(R.dimen.language_dialog_width)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Created lazily, so there is one adapter per fragment instance; it is first touched in
     * initViews.
     */
    private val languagesAdapter by lazy {
        LanguageAdapter()
    }

    private val isTablet by lazy {
        // requireActivity throws if the fragment is detached; the value is computed once and then
        // cached.
        requireActivity().isTablet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews must run first, so the device type and data are set before any row binds or
        // any tap reaches the observer.
        initViews()
        initClickListeners()
        initObservations()
    }

    private fun initObservations() {
        languagesAdapter.onLanguageSelectedEvent.observe(viewLifecycleOwner) {
            // Phones close on the first tap; tablets wait for tvDone.
            if (isTablet.not()) {
                onDoneClick()
            }
        }
    }

    private fun initClickListeners() {
        binding.tvDone.setOnClickListener {
            onDoneClick()
        }
    }

    private fun onDoneClick() {
        val curLanguageQualifier =
            LocaleRepository.getLanguageFromCache(requireContext())
        // Null when no row was tapped; then the dialog only dismisses.
        val newLanguage = languagesAdapter.onLanguageSelectedEvent.value
        // For example, if the cache holds "en" and the chosen item's qualifier is "en", no
        // callback fires.
        if (newLanguage != null && curLanguageQualifier != newLanguage.qualifier) {
            onLanguageSelected?.invoke(newLanguage)
        }
        dismiss()
    }

    private fun initViews() {
        with(binding) {
            rvLanguages.run {
                layoutManager = LinearLayoutManager(context)
                adapter = languagesAdapter
            }
            // Needed before any tablet tap, because reselectLanguage looks up holders through this
            // view.
            languagesAdapter.languageRecyclerView = binding.rvLanguages
            // Set before swapData so that the bind passes triggered by the new data can read
            // isTablet.
            languagesAdapter.setDeviceType(isTablet)
            languagesAdapter.swapData(getLanguages())
        }
    }

    private fun getLanguages(): List<LanguageUI> {
        // The !! throws if the arguments or the array are missing, and the cast fails for any
        // element that is not a LanguageUI.
        return arguments?.getParcelableArray(LANGUAGES)?.map { it as LanguageUI }!!
    }
}
