/*
 * Shows the user's sessions as a grid and turns adapter clicks into start and cancel requests on
 * SessionsViewModel. onViewCreated builds the recycler and swipe-to-refresh, then observes
 * view-model LiveData. Each SessionsListUIModel emission drives the state view, the refresh
 * spinner, the list contents, the loading overlay, the preparation dialog and the alerts.
 * Whiteboard-open events go to the activity-scoped MainViewModel, and its navigate-back signal
 * reloads the list. The fields mAlertDialog and preparingDialog record which dialogs are open, and
 * their null state decides whether new dialogs or session starts are allowed.
 */
package com.cysalor.connect.modules.sessions.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.view.TutoringFragment
import com.cysalor.connect.core.extension.add
import com.cysalor.connect.core.extension.clearAllNotifications
import com.cysalor.connect.core.extension.createAlertWithPositiveButton
import com.cysalor.connect.core.extension.createAlertWithTwoButtons
import com.cysalor.connect.core.extension.getResDimenPx
import com.cysalor.connect.core.extension.isNull
import com.cysalor.connect.core.extension.isTablet
import com.cysalor.connect.core.extension.observe
import com.cysalor.connect.core.extension.screenWidth
import com.cysalor.connect.core.extension.visible
import com.cysalor.connect.core.presentation.view.GridRowMetrics
import com.cysalor.connect.core.presentation.view.GridSpacingItemDecoration
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.FragmentSessionsBinding
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionUIModel
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsListUIModel
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import javax.inject.Inject
import timber.log.Timber

class SessionsFragment : TutoringFragment() {

    companion object {
        fun newInstance(): SessionsFragment = SessionsFragment()
    }

    // -----------------------------------------------------------------------------------
    //  Properties
    // -----------------------------------------------------------------------------------

    // bindings
    lateinit var binding: FragmentSessionsBinding
    /**
     * Holds the alert that is currently open. showErrorDialog and showCancellationDialog only
     * build a new one while this is null, and their button listeners set it back to null, so these
     * paths open at most one alert at a time.
     */
    var mAlertDialog: AlertDialog? = null

    // injected
    @Inject lateinit var sessionsAdapter: SessionsAdapter

    @Inject lateinit var viewModelFactory: TutoringViewModelFactory
    /**
     * Non-null from showPreparingProgressDialog until clearPreparingDialog. While it is set, start
     * clicks from the adapter are ignored.
     */
    private var preparingDialog: SessionPreparingDialog? = null

    // view models
    internal val viewModel: SessionsViewModel by lazy {
        // Scoped to this fragment. viewModelFactory must already be injected when this is first
        // read, which initObservation and the click handlers do.
        ViewModelProvider(this, viewModelFactory)[SessionsViewModel::class.java]
    }
    private val mainViewModel: MainViewModel by lazy {
        // getting it from shared activity to use in live data communication
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[MainViewModel::class.java]
    }

    /**
     * Resolved once, on first access, from the attached activity: 3 on tablets, 2 otherwise.
     */
    private val rowItemCount by lazy {
        if (requireActivity().isTablet()) 3 else 2
    }
    // -----------------------------------------------------------------------------------
    //  Life Cycle
    // -----------------------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initUi runs before initObservation, so the adapter, layout manager and decoration exist
     * before the first UI model is rendered into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        initObservation()
    }

    override fun onResume() {
        // Notifications are cleared on every resume, before the payment state is checked again.
        context?.clearAllNotifications()

        super.onResume()
        if (isAdded)
            viewModel.checkPaymentState()
    }


    // -----------------------------------------------------------------------------------
    //  Initialization and Configuration
    // -----------------------------------------------------------------------------------

    private fun initObservation() {
        // Forwards whiteboard-open events to the activity-scoped MainViewModel, so handling them
        // stays outside this fragment.
        viewModel.openWhiteBoard.observe(viewLifecycleOwner) {
            mainViewModel.openWhiteboardLiveData.value = it
        }
        viewModel.uiModel.observe(viewLifecycleOwner) { uiModel ->
            onSessionsStateUpdated(uiModel)
        }
        // Returning to this screen through MainViewModel reloads the sessions.
        mainViewModel.navigateBackToSessions.observe(viewLifecycleOwner) {
            viewModel.refreshSessions()
        }
    }

    private fun initUi() {
        requireActivity().supportFragmentManager.apply {
            // When more than one entry is on the activity back stack, pops the entry tagged with
            // SessionPreparingDialog's class name and every entry above it. This stops a
            // preparation dialog added by an earlier view from staying over the newly created one.
            if (backStackEntryCount > 1) {
                popBackStack(
                    SessionPreparingDialog::class.java.name,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            }
        }
        initRecycler()
    }

    private fun initRecycler() {
        // The rowMetrics getter recomputes on every read. Copying it once keeps cell width, column
        // count and spacing from the same computation.
        val rowMetrics = rowMetrics
        Timber.d("jordan $rowMetrics")
        sessionsAdapter.cellWidth = rowMetrics.cellWidthPX
        sessionsAdapter.onCancelActionClicked = {
            showCancellationDialog(it)
        }
        sessionsAdapter.onPositiveActionClicked = {
            fun onSessionStartClick(session: SessionUIModel) {
                CysalorLogger.info(LogSource.SESSIONS, "onSessionStartClick", session.toString())
                // Blocks a second start while a preparation dialog is already open, for example
                // after a double tap.
                if (preparingDialog == null)
                    viewModel.startSession(session)
            }
            onSessionStartClick(it)

        }

        binding.sessionsRecyclerView.apply {
            // The grid's size does not depend on adapter contents, so RecyclerView can skip
            // relayout when items change.
            setHasFixedSize(true)
            layoutManager =
                GridLayoutManager(context, rowMetrics.columnsNo)
            adapter = sessionsAdapter
            // With includeEdge false, spacing is added only between cells. The layout direction is
            // passed so gaps are placed correctly in right-to-left layouts.
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = rowMetrics.columnsNo,
                    spacing = rowMetrics.spacing,
                    includeEdge = false,
                    layoutDirection = requireContext().resources.configuration.layoutDirection
                )
            )
        }

        binding.sessionsSwipeToRefresh.apply {
            setOnRefreshListener {
                // pull to refresh reloads the sessions
                viewModel.refreshSessions()
            }
        }
    }

    private val rowMetrics: GridRowMetrics
        get() {
            val requireActivity = requireActivity()
            Timber.d("jordan: screenWidth = ${requireActivity.screenWidth()}")
            // Subtracts the content margin from both sides. For example, a 1080 px screen with a
            // 24 px margin leaves 1032 px for cells and spacing.
            val availableWidth =
                requireActivity.screenWidth() - (requireActivity.getResDimenPx(R.dimen.margin_sessions_content) * 2)
            return GridRowMetrics.getGridRowMetrics(
                requireActivity.getResDimenPx(R.dimen.width_session_item),
                requireActivity.getResDimenPx(R.dimen.min_width_session_item),
                availableWidth,
                requireActivity.getResDimenPx(R.dimen.spacing_session_item)
            )
        }
    // -----------------------------------------------------------------------------------
    //  Update UI
    // -----------------------------------------------------------------------------------

    private fun onSessionsStateUpdated(uiModel: SessionsListUIModel) {
        // Logs the model with its list emptied, so each log line carries only the flags.
        Timber.d("SessionsUIModel: ${uiModel.copy(list = emptyList())}")

        // show empty view
        if (uiModel.showEmptyView)
            // Each flag is checked on its own, so one emission can apply several. Because setError
            // runs after setEmpty, setLoading and setContent, a screen error set in the same
            // emission wins.
            binding.sessionsStateView.setEmpty(
                HtmlCompat.fromHtml(
                    getString(R.string.empty_sessions_message),
                    HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS
                )
            )

        // show loading view
        if (uiModel.showLoading)
            binding.sessionsStateView.setLoading()

        // show content view
        if (uiModel.showData)
            binding.sessionsStateView.setContent()

        // show refreshing view
        if (uiModel.showRefreshing != binding.sessionsSwipeToRefresh.isRefreshing)
            // Only pushes a change when the spinner differs from the model, so repeated emissions
            // do not restart it.
            binding.sessionsSwipeToRefresh.setRefreshing(uiModel.showRefreshing)

        // update items
        if (uiModel.resetData)
            // The adapter is only swapped when resetData is set; otherwise the current items stay.
            sessionsAdapter.swap(uiModel.list)

        // show cancel loading
        if (uiModel.showCancelLoading) {
            binding.viewSessionActionLoading.visible(true)
            // Gives the covering view a click listener so taps are consumed there and do not reach
            // the session items underneath.
            binding.sessionsDisableView.setOnClickListener {
                // to make it unclickable
            }
        }
        // hide cancel loading
        if (uiModel.hideCancelLoading) {
            binding.viewSessionActionLoading.visible(false)
        }

        // show preparation progress loading
        if (uiModel.showSessionPreparationLoading) {
            // The first show emission creates the dialog. Later emissions only push the new
            // percentage into its progressStream.
            if (preparingDialog == null)
                showPreparingProgressDialog()
            preparingDialog?.progressStream?.value = uiModel.preparationPercentage
        }
        // hide preparation progress loading
        if (uiModel.hideSessionPreparationLoading) {
            // Dismisses the dialog and clears the reference, so the next preparation creates a
            // fresh dialog and start clicks work again.
            clearPreparingDialog()
        }

        // show non-interruption error (dialog)
        uiModel.nonInterruptedErrorMessage?.let { showErrorDialog(it) }

        // show screen error
        uiModel.screenErrorMessage?.let {
            binding.sessionsStateView.setError(it)
        }

        if (uiModel.logoutUser)
            // A logout flag shows the payment-deactivated alert. Pressing OK clears notifications
            // and signs the user out through MainViewModel.
            handelPaymentStatus()

    }

    private fun handelPaymentStatus() {
        requireContext().createAlertWithPositiveButton(
            message = getString(R.string.msg_payment_deactivated),
            positiveText = getString(R.string.ok),
            positiveButtonListener = {
                context?.clearAllNotifications()
                mainViewModel.signOut(true)
            }
        ).show()
    }

    /**
     * Closes the preparation dialog first so the error is not hidden behind it. If another alert
     * is already open, this message is not shown. Pressing OK tells the view model the failure was
     * dismissed.
     */
    private fun showErrorDialog(error: Int) {

        // clear loading
        clearPreparingDialog()

        mAlertDialog.isNull {
            mAlertDialog = requireContext().createAlertWithPositiveButton(
                message = getString(error),
                positiveText = getString(R.string.ok),
                positiveButtonListener = {
                    mAlertDialog = null
                    viewModel.dismissSessionActionFailure()
                }
            )
            mAlertDialog?.show()
        }
    }

    /**
     * Asks for confirmation before cancelling. Yes calls cancelSession and No only clears the
     * reference. The request is ignored while another alert is open.
     */
    private fun showCancellationDialog(session: SessionUIModel) {

        mAlertDialog.isNull {
            mAlertDialog = requireContext().createAlertWithTwoButtons(
                message = getString(R.string.session_cancellation_warning),
                positiveText = getString(R.string.yes),
                negativeText = getString(R.string.no),
                positiveButtonListener = {
                    mAlertDialog = null
                    viewModel.cancelSession(session)
                },
                negativeButtonListener = {
                    mAlertDialog = null
                })
            mAlertDialog?.show()
        }
    }

    /**
     * Safe to call when no dialog exists; both steps then have no effect.
     */
    private fun clearPreparingDialog() {
        // dismiss loading if it exists
        preparingDialog?.dismiss()

        // clear loading dialog
        preparingDialog = null
    }

    /**
     * Wires the dialog's cancel button to cancelJoining and stores the dialog before adding it, so
     * start clicks are blocked right away.
     */
    private fun showPreparingProgressDialog() {
        SessionPreparingDialog()
            .also {
                it.onCancelClicked = {
                    viewModel.cancelJoining()
                }
                preparingDialog = it
            }
            .also {
                val tag = SessionPreparingDialog::class.java.name
                // Adds the dialog to the activity's fragment manager and back stack under its
                // class name. initUi pops that tag when the view is created again.
                requireActivity().supportFragmentManager.add(it, tag = tag, addToBackStack = true)
            }
    }
}
