/*
 * Screen where a user, identified by email, user id and portal id passed as fragment arguments,
 * enters and confirms a new password. The button or the keyboard Go action sends both typed values
 * and the three arguments to a CreatePasswordViewModel. The fragment then renders every
 * CreatePasswordUIModel that the view model publishes. Rendering switches the loading state and
 * shows or hides the error text. It also hands navigation (next page or back to the email step) to
 * the host activity through SignInPasswordListener.
 */
package com.cysalor.connect.modules.usermanagement.presentation.view

import android.content.Context
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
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
import com.cysalor.connect.databinding.FragmentCreatePasswordStepBinding
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordUIModel
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel

import javax.inject.Inject

class CreatePasswordFragment : TutoringFragment() {

    companion object {
        private const val EMAIL_KEY = "EMAIL_KEY"
        private const val USER_ID_KEY = "USER_ID_KEY"
        private const val PORTAL_ID_KEY = "PORTAL_ID_KEY"
        /**
         * This is how instances should be created, because getEmail, getUserId and getPortalId
         * throw when their bundle keys are absent.
         */
        @JvmStatic
        fun newInstance(email: String, userId: String, portalId: String) = CreatePasswordFragment()
            .also {
                it.arguments = Bundle().apply {
                    putString(EMAIL_KEY, email)
                    putString(USER_ID_KEY, userId)
                    putString(PORTAL_ID_KEY, portalId)
                }
            }
    }

    @Inject
    lateinit var mViewModelFactory: TutoringViewModelFactory

    /**
     * The ViewModelStore comes from requireActivity(), so fragments of the same activity share one
     * instance. The lazy delegate means mViewModelFactory must already be injected before the
     * first access.
     */
    private val mViewModel: CreatePasswordViewModel by lazy {
        ViewModelProvider(requireActivity(), mViewModelFactory)
            .get(CreatePasswordViewModel::class.java)
    }

    /**
     * Assigned in onAttach, which throws instead of leaving it unset. Render and the
     * enable/disable helpers depend on it.
     */
    lateinit var mListener: SignInPasswordListener

    lateinit var binding: FragmentCreatePasswordStepBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes attachToRoot as false because the fragment manager adds the returned root view
        // itself.
        binding = FragmentCreatePasswordStepBinding.inflate(inflater, container, false)
        activity?.hideKeyboard()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservation()
        initListeners()
    }

    override fun onResume() {
        // The hints are reassigned on every resume, not just once when the view is created.
        binding.setPasswordLayout.hint = getString(R.string.resetPassword)
        binding.confirmPasswordLayout.hint = getString(R.string.confirmPassword)
        super.onResume()
    }

    private fun initViews() {
        binding.setPasswordEt.transformationMethod = PasswordTransformationMethod()
        binding.confirmPasswordEt.transformationMethod = PasswordTransformationMethod()
        binding.txtUserEmail.text = getEmail()
        hideError()
    }

    private fun initListeners() {
        binding.confirmPasswordEt.onKeyboardGoActionClicked {
            createPassword()
        }
        binding.resetPasswordBtn.onClick {
            createPassword()
        }
    }

    private fun createPassword() {
        // Clears any previous message before the request; the next render either shows a new error
        // or hides the label.
        binding.txtError.text = ""
        mViewModel.createUserPassword(
            email = getEmail(),
            password = binding.setPasswordEt.text.toString(),
            confirmPassword = binding.confirmPasswordEt.text.toString(),
            userId = getUserId(),
            portalId = getPortalId()
        )

    }

    private fun initObservation() {
        // Uses viewLifecycleOwner so updates stop once the view is destroyed and never reach a
        // stale binding.
        mViewModel.passwordStepUIModel.observe(viewLifecycleOwner) {
            render(it)
        }
    }

    private fun render(uiModel: CreatePasswordUIModel) {
        if (uiModel.showLoading) {
            onDisable()
        } else {
            onEnable()
        }
        // A null error hides and empties the label, so each render fully decides whether the error
        // is visible.
        uiModel.error?.let {
            showError(it)
        } ?: hideError()
        // Starts logging on the view model before the listener moves on to the next page.
        if (uiModel.showNextPage) {
            mViewModel.startLogging()
            mListener.onValidPassword()
        }
        // Checked separately from the other flags, so one model can both stop loading and return
        // to the email step.
        if (uiModel.returnToEmailStep) mListener.onPaymentError()
    }

    private fun onDisable() {
        activity?.hideKeyboard()
        // Blocks interaction with the host as well as the button while a request runs; onEnable
        // undoes both.
        binding.resetPasswordBtn.disable(true)
        mListener.disableInteraction(true)
        binding.progressResetPassword.visible(true)
    }

    private fun onEnable() {
        binding.resetPasswordBtn.enable(true)
        mListener.disableInteraction(false)
        binding.progressResetPassword.visible(false)
    }

    override fun onAttach(context: Context) {
        mListener = if (context is SignInPasswordListener) {
            context
        } else {
            // Thrown before super.onAttach, so a host that lacks the interface fails at attach
            // time rather than on the first render.
            throw IllegalStateException("Activity should implement SingInPasswordListener")
        }
        super.onAttach(context)
    }

    private fun showError(@StringRes errorMsg: Int) {
        binding.txtError.text = getString(errorMsg)
        binding.txtError.visible(true)
    }

    private fun hideError() {
        binding.txtError.visible(false)
        binding.txtError.text = ""
    }
    /**
     * Each getter throws IllegalStateException when its argument is missing, for example when the
     * fragment was built without newInstance.
     */
    private fun getEmail(): String =
        arguments?.getString(EMAIL_KEY) ?: throw IllegalStateException("email not found")
    private fun getUserId(): String =
        arguments?.getString(USER_ID_KEY) ?: throw IllegalStateException("userId not found")

    private fun getPortalId(): String =
        arguments?.getString(PORTAL_ID_KEY) ?: throw IllegalStateException("portalId not found")
}
