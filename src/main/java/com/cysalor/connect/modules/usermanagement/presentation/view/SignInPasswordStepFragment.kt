/*
 * Second sign-in step: shows the email it was created with, takes a password and passes email,
 * password, user id and portal id to PasswordStepViewModel, then renders each PasswordStepUIModel
 * the view model emits. The three strings travel through the fragment arguments set by newInstance
 * and are read back by getters that throw when one is absent. The host context must implement
 * SignInPasswordListener, checked in onAttach, because rendering reports loading state and results
 * to it. Observation starts in onViewCreated on viewLifecycleOwner, so updates reach only a live
 * view.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.disable
import com.cysalor.connect.core.extension.enable
import com.cysalor.connect.core.extension.hideKeyboard
import com.cysalor.connect.core.extension.onClick
import com.cysalor.connect.core.extension.onKeyboardGoActionClicked
import com.cysalor.connect.core.extension.openUrl
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentPasswordStepBinding
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepUIModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel
import javax.inject.Inject

class SignInPasswordStepFragment : TutoringFragment() {

    lateinit var binding: FragmentPasswordStepBinding
    /**
     * Set only in onAttach; render, onDisable and onEnable all call it, so they rely on attach
     * having run first.
     */
    private lateinit var mListener: SignInPasswordListener

    @Inject
    lateinit var mViewModelFactory: TutoringViewModelFactory
    /**
     * Lazy so that the injected factory is read on first use, which happens in initObservation.
     */
    private val mViewModel: PasswordStepViewModel by lazy {
        ViewModelProvider(this, mViewModelFactory).get(PasswordStepViewModel::class.java)
    }
    companion object {
        private const val EMAIL_KEY = "EMAIL_KEY"
        private const val USER_ID_KEY = "USER_ID_KEY"
        private const val PORTAL_ID_KEY = "PORTAL_ID_KEY"
        @JvmStatic
        fun newInstance(email: String, userId: String, portalId: String) =
            SignInPasswordStepFragment().apply {
                // Keeping the values in arguments rather than fields lets them be read again after
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putString(EMAIL_KEY, email)
                    putString(USER_ID_KEY, userId)
                    putString(PORTAL_ID_KEY, portalId)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPasswordStepBinding.inflate(inflater, container, false)
        activity?.hideKeyboard()
        return binding.root
    }

    override fun onResume() {
        // Reapplied on every resume before the superclass call.
        binding.signInPasswordLayout.hint = getString(R.string.usermanagementPassword)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPasswordStepBinding.bind(view)
        initViews()
        initObservation()
        initListeners()
    }

    private fun initViews() {
        binding.signInPasswordEt.transformationMethod = PasswordTransformationMethod()
        binding.signInPasswordEt.onKeyboardGoActionClicked {
            signInUser()
        }
        binding.txtUserEmail.text = email
        hideError()
    }

    private fun initListeners() {
        binding.signInPasswordEt.onKeyboardGoActionClicked {
            signInUser()
        }
        binding.signInForgotTv.onClick {
            navigateToForgotPasswordUrl()
        }
        binding.signInBtn.onClick {
            signInUser()
        }
    }

    private fun navigateToForgotPasswordUrl() {
        requireActivity().openUrl("https://www.tutoring.example/en/forgot_password")
    }

    private fun signInUser() {
        // Clears the previous message before a new attempt; the next emission then shows or hides
        // the error.
        binding.txtError.text = ""
        mViewModel.signIn(email, binding.signInPasswordEt.text.toString(), userId, portalId)
    }

    private fun initObservation() {
        mViewModel.passwordStepUIModel.observe(viewLifecycleOwner, { uiModel ->
            render(uiModel)
        })
    }

    private fun render(uiModel: PasswordStepUIModel) {
        // Each emission toggles the screen: loading disables the button, blocks host interaction
        // and shows progress; any other state reverses all three.
        if (uiModel.showLoading)
            onDisable()
        else
            onEnable()
        // The error is a string resource id; a null error hides the message and empties its text.
        uiModel.error?.let { showError(it) } ?: hideError()
        // Only a true flag triggers navigation
        uiModel.showNextPage?.takeIf { it }?.let {
            mViewModel.startLogging()
            mListener.onValidPassword()
        }
        // Same true-only rule as above: null or false keep this step, true calls onPaymentError on
        // the host.
        uiModel.returnToEmailStep?.takeIf { it }?.let { mListener.onPaymentError() }

    }

    private fun onDisable() {
        activity?.hideKeyboard()
        binding.signInBtn.disable(true)
        // Lets the host block its own controls while a request runs; onEnable passes false to
        // release them.
        mListener.disableInteraction(true)
        binding.progressSignIn.visible(true)

    }

    private fun onEnable() {
        binding.signInBtn.enable(true)
        mListener.disableInteraction(false)
        binding.progressSignIn.visible(false)
    }

    /**
     * Resolves the resource id to text before making the view visible.
     */
    private fun showError(message: Int) {
        binding.txtError.text = getString(message)
        binding.txtError.visible(true)
    }

    private fun hideError() {
        binding.txtError.visible(false)
        binding.txtError.text = ""
    }

    override fun onAttach(context: Context) {
        // A host without the interface throws here, before super.onAttach runs.
        if (context is SignInPasswordListener) {
            mListener = context
            super.onAttach(context)
        } else {
            throw IllegalStateException("Activity should implement SingInPasswordListener")
        }
    }

    /**
     * Read from arguments on every access rather than cached; a fragment built without newInstance
     * throws IllegalStateException at first use.
     */
    private val email
        get() = this.arguments?.getString(EMAIL_KEY) ?: throw IllegalStateException("email not found")

    private val userId
        get() = this.arguments?.getString(USER_ID_KEY) ?: throw IllegalStateException("userId not found")

    private val portalId
        get() = this.arguments?.getString(PORTAL_ID_KEY) ?: throw IllegalStateException("portalId not found")
}
