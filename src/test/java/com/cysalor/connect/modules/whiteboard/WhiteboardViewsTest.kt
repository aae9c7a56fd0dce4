/*
 * Builds whiteboard views directly inside a plain Robolectric activity, without the app's
 * dependency graph, and checks what they report. The pen test puts a PensView in an AppTheme
 * wrapper, records every colour and stroke its listeners report, and taps pens, the eraser and the
 * thickness and colour popups, reading each popup through the application shadow's latest
 * PopupWindow. A null colour means erasing. The main looper is idled so popups can finish showing
 * before their views are clicked.
 */
package com.cysalor.connect.modules.whiteboard

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModel
import com.cysalor.connect.R
import com.cysalor.connect.core.data.auth.TutoringScope
import com.cysalor.connect.core.data.auth.UserManagementScope
import com.cysalor.connect.core.data.repository.LocaleRepository
import com.cysalor.connect.core.extension.getResColor
import com.cysalor.connect.core.presentation.view.BitmapProvider
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory
import com.cysalor.connect.databinding.ActivityWhiteboardBinding
import com.cysalor.connect.databinding.DialogInsertImageBinding
import com.cysalor.connect.databinding.ItemChatMessageBinding
import com.cysalor.connect.databinding.ItemInsertImageBinding
import com.cysalor.connect.databinding.ItemStudentStatusBinding
import com.cysalor.connect.databinding.PopupWhiteboardEraserThicknessBinding
import com.cysalor.connect.databinding.PopupWhiteboardMaterialsBinding
import com.cysalor.connect.databinding.PopupWhiteboardPensAndThicknessBinding
import com.cysalor.connect.databinding.PopupWhiteboardThicknessBinding
import com.cysalor.connect.databinding.WhiteboardMaterialsDialogBinding
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.TimerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS
import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS
import com.cysalor.connect.modules.whiteboard.data.source.remote.DrawingDS
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.TouchType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetImagePathByImageName
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetPreviousDrawingUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveDrawingDimensUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendClearAllActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendCreateShapeActionUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendImageActionUseCase
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity
import com.cysalor.connect.modules.whiteboard.presentation.view.pen.PenView
import com.cysalor.connect.modules.whiteboard.presentation.view.pen.PensView
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel
import com.cysalor.drawingengine.presentation.view.DrawEngine
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.NARetrofitNetworkImp
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID
import javax.inject.Provider

/**
 * The whiteboard screen's views without the app's graph: its layouts, the pen
 * controls, and a clear of the board going out through the activity's DrawEngineListener.
 */
@RunWith(RobolectricTestRunner::class)
class WhiteboardViewsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * An AppTheme wrapper around the application context.
     */
    private val themed = ContextThemeWrapper(app, R.style.AppTheme)

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Runs main-looper tasks that fall due within the given seconds; with the default of 0, only
     * tasks already due run.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun penEraserAndThicknessControlsReportColourEraserAndStroke() {
        // setup() takes the activity through to resumed, so content set on it is attached to a
        // window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pens = PensView(ContextThemeWrapper(activity, R.style.AppTheme)).also { activity.setContentView(it) }
        // The list is nullable because the eraser reports a null colour.
        val colours = mutableListOf<Int?>()
        val strokes = mutableListOf<Int>()
        // Setting the listeners reports the current pen at once, which is why black and width 5
        // are already recorded before any tap.
        pens.setPenColorListener { colours += it }
        pens.setPenStrokeListener { strokes += it }
        fun colour(res: Int) = app.getResColor(res)
        fun pen(id: Int) = pens.findViewById<View>(id)
        fun popupView(id: Int) = shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id)
        // Black, 5 wide, until something else is picked.
        assertEquals(listOf<Int?>(colour(R.color.colorDrawBlack)), colours)
        assertEquals(5, strokes.last())

        // A first tap picks a pen; a second on it opens the widths, where a width is picked.
        pen(R.id.dashboardRedPV).performClick()
        assertEquals(colour(R.color.colorDrawRed), colours.last())
        assertTrue(pen(R.id.dashboardRedPV).isSelected && !pen(R.id.dashboardBlackPV).isSelected)
        // A second tap on the already selected pen opens its widths popup instead.
        pen(R.id.dashboardRedPV).performClick()
        assertTrue(pens.isOpen)
        // Idling gives the popup time to show before its views are looked up.
        idle(1)
        // The popup's FL5 option reports a stroke of 7 and closes the popup.
        popupView(R.id.popupThicknessWidthFL5).performClick()
        assertEquals(7, strokes.last())
        assertFalse(pens.isOpen)

        // The eraser button erases (no colour) at the eraser's own width, 5 until changed.
        pen(R.id.whiteboardEraseImageIBtn).performClick()
        assertEquals(null, colours.last())
        assertEquals(5, strokes.last())
        assertTrue(pen(R.id.whiteboardEraseImageIBtn).isSelected)
        pen(R.id.whiteboardEraseImageIBtn).performClick()
        idle(1)
        // The eraser's FL1 option reports a stroke of 3.
        popupView(R.id.popupThicknessWidthFL1).performClick()
        assertEquals(3, strokes.last())

        // A colour from the pen popup leaves erasing and brings back the pen's width.
        pen(R.id.whiteboardStrokeImageIBtn).performClick()
        popupView(R.id.greenStrokeImageIBtn).performClick()
        assertEquals(colour(R.color.colorDrawGreen), colours.last())
        // After green is picked the stroke goes back to 5, not the eraser's 3, and the eraser is
        // deselected.
        assertEquals(5, strokes.last())
        assertFalse(pen(R.id.whiteboardEraseImageIBtn).isSelected)
        // The eraser PenView among the pens also reports a null colour.
        pens.findViewById<PenView>(R.id.dashboardEraserPV).performClick()
        assertEquals(null, colours.last())
    }

}
