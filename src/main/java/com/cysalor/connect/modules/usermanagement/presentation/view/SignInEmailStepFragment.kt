/*
 * Takes an email on the sign-in screen and passes it to EmailStepViewModel for checking. It reacts
 * to two LiveData streams from the view model. uiModel goes through render, which sets loading,
 * error text and error styling. loginNavigation sends new-educator or existing-educator results to
 * the host, which must implement SignInEmailListener. A boolean passed through newInstance
 * arguments is read in onCreate and, once the view exists, shows a payment-blocked message with
 * its own colour and background.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.onKeyboardGoActionClicked
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentEmailStepBinding
import com.cysalor.connect.modules.usermanagement.presentation.uimodel.EmailStepUIModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel
import javax.inject.Inject

class SignInEmailStepFragment : TutoringFragment() {

    /**
     * Built on first access, which happens in initObservation from onViewCreated, so
     * mViewModelFactory must be injected before then.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(EmailStepViewModel::class.java)
    }
    @Inject
    lateinit var mViewModelFactory: TutoringViewModelFactory
    lateinit var mListener: SignInEmailListener
    lateinit var binding: FragmentEmailStepBinding
    private var showPaymentMsg: Boolean = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmailStepBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds again to the view inflated in onCreateView; the same view tree is wrapped by a new
        // binding object.
        binding = FragmentEmailStepBinding.bind(view)
        initViews()
        initObservation()
        // Called after the observers are registered; any later render call overwrites this text
        // colour and background with the values from the model.
        setupPaymentErrorView()
    }

    override fun onResume() {
        // The hint is set again from the string resource on every resume.
        binding.emailLayout.hint = getString(R.string.usermanagementEmail)
        super.onResume()
    }

    private fun setupPaymentErrorView() {
        // Stays false when arguments are missing or lack the key.
        if (showPaymentMsg) {
            this.showError(R.string.payment_blocked_msg)
            binding.txtError.setTextColor(
                ContextCompat.getColor(requireActivity(), R.color.colorOceanBlue)
            )
            binding.txtError.setBackgroundResource(R.drawable.shape_tv_payment_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showPaymentMsg = it.getBoolean(SHOW_PAYMENT_MSG_KEY, false)
        }
    }

    override fun onAttach(context: Context) {
        // The as? cast yields null when the host does not implement SignInEmailListener, and the
        // elvis then throws, so attaching to such a host fails.
        mListener = context as? SignInEmailListener
                ?: throw IllegalStateException("Activity should implement SignInEmailListener")
        super.onAttach(context)
    }

    fun resetEmailState() {
        mViewModel.resetEmailState()
    }

    private fun initObservation() {
        // Both observers are tied to viewLifecycleOwner, so they are removed with the view and
        // added again on the next onViewCreated.
        mViewModel.uiModel.observe(viewLifecycleOwner, Observer(::render))
        mViewModel.loginNavigation.observe(viewLifecycleOwner, Observer(::navigateToNextStep))
    }

    private fun navigateToNextStep(navigation: EmailStepViewModel.LoginNavigation) {
        // Any other LoginStep value does nothing here.
        when (navigation.loginStep) {
            EmailStepViewModel.LoginStep.NEW_EDUCATOR -> mListener.onNewEducator(
                navigation.email,
                navigation.userId,
                navigation.portalId
            )
            EmailStepViewModel.LoginStep.EDUCATOR -> mListener.onExistingEducator(
                navigation.email,
                navigation.userId,
                navigation.portalId
            )
            else -> {
            }
        }
    }


    private fun render(uiModel: EmailStepUIModel) {
        // While loading, the button, the host's interaction and the keyboard are blocked and the
        // progress bar shows; otherwise all are restored except the keyboard.
        if (uiModel.showLoading) onDisable() else onEnable()
        // showError returns Unit, which is non-null, so the elvis runs hideError only when error
        // is null.
        uiModel.error?.let { showError(it) } ?: hideError()
        // Colour and background are applied on every render, even when the error view is hidden.
        binding.txtError.setTextColor(
            ContextCompat.getColor(requireActivity(), uiModel.errorTextColor)
        )
        binding.txtError.setBackgroundResource(uiModel.errorBackgroundDrawable)
    }

    private fun initViews() {
        binding.verifyEmailBtn.onClick { verifyUserEmail() }
        // The button and the keyboard Go action both send the raw field text; no checking happens
        // in this class.
        binding.emailEt.onKeyboardGoActionClicked { verifyUserEmail() }
        hideError()
    }

    private fun verifyUserEmail() {
        mViewModel.verifyUser(binding.emailEt.text.toString())
    }

    private fun hideError() {
        binding.txtError.visible(false)
        binding.txtError.text = ""
    }

    private fun onDisable() {
        // Skipped when the fragment has no activity.
        activity?.hideKeyboard()
        binding.verifyEmailBtn.disable(true)
        mListener.disableInteraction(true)
        binding.progressEmailStep.visible(true)
    }

    private fun onEnable() {
        binding.verifyEmailBtn.enable(true)
        mListener.disableInteraction(false)
        binding.progressEmailStep.visible(false)
    }

    private fun showError(message: Int) {
        binding.txtError.text = getString(message)
        binding.txtError.visible(true)
    }

    companion object {
        private const val SHOW_PAYMENT_MSG_KEY = "show_payment_message"

        @JvmStatic
        fun newInstance(showPaymentMsg: Boolean): SignInEmailStepFragment {
            return SignInEmailStepFragment().apply {
                // Keeping the flag in arguments lets it survive fragment recreation, where
                // onCreate reads it again.
                arguments = bundleOf(SHOW_PAYMENT_MSG_KEY to showPaymentMsg)
            }
        }
    }

}
