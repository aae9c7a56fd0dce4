/*
 * Tracks the whiteboard notification badge as one NotificationUI state held in
 * notificationsUpdateEvent, plus a flag for showing a new-message separator. Two use-case streams,
 * one for student notifications and one for messages, each add the number they emit to the current
 * count and publish a new state. Each stream does this only while its own view is not enabled. The
 * public click handlers reset the count, switch which view is enabled and pass a true or false
 * value to the notifications use case. The state must be set before the streams start, because
 * every stream step reads it with !!.
 */
package com.cysalor.connect.modules.whiteboard.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.android.material.internal.ViewUtils
import com.cysalor.connect.R
import com.cysalor.connect.base.presentation.viewmodel.TutoringViewModel
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetNotificationsCountChangeUseCase
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.NotificationUI
import com.cysalor.connect.modules.whiteboard.presentation.uimodel.mapper.mapToNotificationUI
import com.cysalor.nagwalogger.CysalorLogger
import com.cysalor.nagwalogger.domain.entity.enum_.LogSource
import io.reactivex.rxkotlin.addTo
import unnamed.applyAsyncSchedulers
import javax.inject.Inject

class NotificationsViewModel @Inject constructor(
        private val getNotificationsCountUseCase: GetNotificationsCountChangeUseCase,
        private val getMessagesNotificationsCountUseCase: GetMessagesNotificationsCountChangeUseCase
): TutoringViewModel() {

    /**
     * Set to INITIAL_VIEW in init; the !! reads below rely on it staying non-null.
     */
    val notificationsUpdateEvent = MutableLiveData<NotificationUI>()
    /**
     * Becomes true on message counts that arrive while the messages view is disabled; reset to
     * false by closing the main view or switching to students.
     */
    val newMessageSeparatorEvent = MutableLiveData<Boolean>()

    init {
        // Must run before the two subscriptions, because their filter and map steps dereference
        // this value with !!.
        notificationsUpdateEvent.value = INITIAL_VIEW

        observeOnStudentsNotificationsCount()
        observeOnMessagesNotificationCount()
    }

    private fun observeOnMessagesNotificationCount() {
        // Emissions are dropped while the messages view is enabled; otherwise the emitted number
        // is added to the current total and the messages flag is passed as true.
        getMessagesNotificationsCountUseCase.build(Unit)
                .filter { !notificationsUpdateEvent.value!!.isMessagesEnabled }
                .map { getNewStatus(notificationsUpdateEvent.value!!, getTotalNotificationsCount(it),
                        messagesNotifications = true) }
                .applyAsyncSchedulers().subscribe({
                    notificationsUpdateEvent.value = it

                    // Raises the separator only once, and only if the newly published state still
                    // has the messages view disabled.
                    if(newMessageSeparatorEvent.value != true && !notificationsUpdateEvent.value!!.isMessagesEnabled) {
                        newMessageSeparatorEvent.value = true
                    }
                }, { CysalorLogger.error(LogSource.WHITEBOARD, "notificationCounter", it) })
                .addTo(compositeDisposable)

    }

    private fun observeOnStudentsNotificationsCount() {
        // Emissions are ignored while the students view is enabled.
        getNotificationsCountUseCase.build(Unit)
                .filter { !notificationsUpdateEvent.value!!.isStudentsEnabled }
                .map {
                    // An emitted -1, or a use-case total of zero, leaves the students flag false,
                    // but the emitted number is still added to the count.
                    val hasNewNotification = it != -1 && getNotificationsCountUseCase.getTotalCount() > 0
                    getNewStatus(notificationsUpdateEvent.value!!,
                    getTotalNotificationsCount(it), studentsNotification = hasNewNotification)
                }
                .applyAsyncSchedulers().subscribe({
                    notificationsUpdateEvent.value = it

                }, { CysalorLogger.error(LogSource.WHITEBOARD, "notificationCounter", it) })
                .addTo(compositeDisposable)

    }

    /**
     * Each stream passes only its own flag and leaves the other one as null.
     */
    private fun getNewStatus(ui: NotificationUI, newCount: Int,
                             studentsNotification: Boolean? = null,
                             messagesNotifications: Boolean? = null) =
            ui.mapToNotificationUI(newCount, studentsNotification, messagesNotifications)

    /**
     * Adds n to the current count and treats a missing state as 0; for example, a count of 3 and
     * an n of 2 give 5.
     */
    private fun getTotalNotificationsCount(n: Int) = (notificationsUpdateEvent.value?.count ?: 0) + n

    /**
     * Handles a click on the main notification view: resets the counter and
     * switches the messages view according to [isClicked].
     */
    fun setMainNotificationViewClick(isClicked: Boolean) {

        notificationsUpdateEvent.value = notificationsUpdateEvent.value!!.copy(
                count = 0,
                countString = "",
                isCountUpdated = false,
                isMainNotificationViewClicked = isClicked,
                isStudentsEnabled = false,
                isMessagesEnabled = isClicked
        )

        // Opening the view sends false to changeNotifications, as clearMessagesNotifications does;
        // closing it only hides the message separator.
        if(isClicked) getNotificationsCountUseCase.changeNotifications(false)
        else newMessageSeparatorEvent.value = false
    }

    /**
     * Switches to the messages view and clears its notification flag.
     */
    fun clearMessagesNotifications() {
        // Sends false here, while the students handler sends true.
        getNotificationsCountUseCase.changeNotifications(false)

        notificationsUpdateEvent.value = notificationsUpdateEvent.value!!.copy(
                isStudentsEnabled = false,
                isMessagesEnabled = true,
                hasMessagesNewNotifications = false
        )
    }

    /**
     * Switches to the students view and clears its notification flag.
     */
    fun clearStudentsActionsNotifications() {
        // Hides the separator before the use case is switched to true and the students view is
        // enabled.
        newMessageSeparatorEvent.value = false
        getNotificationsCountUseCase.changeNotifications(true)

        notificationsUpdateEvent.value = notificationsUpdateEvent.value!!.copy(
                isStudentsEnabled = true,
                hasStudentActionsNewNotifications = false,
                isMessagesEnabled = false
        )
    }

    /**
     * INITIAL_VIEW is shared, and later states are derived from it with copy() rather than by
     * changing it.
     */
    companion object {
        // Initial view state
        private val INITIAL_VIEW = NotificationUI(0, "",
                false, R.drawable.bg_circular_red, 0, ViewUtils.RelativePadding(0, 0, 0, 0),
                false, false, false, false, false)
    }

}
