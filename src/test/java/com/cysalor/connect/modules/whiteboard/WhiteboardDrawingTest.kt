/*
 * Tests DrawingRepositoryImpl directly against Firestore, with RxJava's computation scheduler
 * replaced by a TestScheduler so the drawing clock only moves when the test advances it.
 * repository() builds one as a whiteboard screen would and joins the session's drawing channel.
 * stroke sends touch points one by one, 100 ms apart on that clock, and action reads a stored
 * action by its numeric id. The test stores a stroke, a clear, eight strokes and an image, then
 * checks the Drawing document, the replay on a second repository, how ids continue, and how
 * DrawingDS parses action codes.
 */
package com.cysalor.connect.modules.whiteboard

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Looper
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.repository.TimerRepositoryImpl
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS
import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS
import com.cysalor.connect.modules.whiteboard.data.source.remote.DrawingDS
import com.cysalor.connect.modules.whiteboard.domain.entity.AddImageEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.ClearAllEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.CreateShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.PointEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.SendShapeEntity
import com.cysalor.connect.modules.whiteboard.domain.entity.enums.TouchType
import com.cysalor.connect.modules.whiteboard.domain.entity.params.DrawingSize
import com.cysalor.connect.modules.whiteboard.domain.entity.params.SessionDrawingDimensParam
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetPreviousDrawingUseCase
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveDrawingDimensUseCase
import com.cysalor.drawingengine.data.model.enums.EraserType
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WhiteboardDrawingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("whiteboard-test", Context.MODE_PRIVATE)
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * The handler is installed when the test instance is built, before any repository exists, and
     * tearDown's RxJavaPlugins.reset removes it.
     */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
    /**
     * A random session id gives each run an empty Firestore collection.
     */
    private val sessionId = UUID.randomUUID().toString()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** A repository as one whiteboard screen has it, its drawing clock running from the saved time. */
    private fun repository(): DrawingRepositoryImpl {
        val timer = TimerRepositoryImpl(TimerLocalDS(prefs))
        // Subscribing starts the session time, and triggerActions runs the work that was scheduled
        // at the current virtual time.
        timer.observeSessionTime(sessionId).subscribe()
        clock.triggerActions()
        // Joining the drawing channel has to finish before any action is sent.
        return DrawingRepositoryImpl(Gson(), FireBaseDrawingDS(firestore), DrawingDS(), timer)
            .also { it.joinDrawingChannel(sessionId).blockingAwait() }
    }

    /** Runs the Firestore task callbacks (posted to the main thread) and returns the single's value. */
    private fun <T> Single<T>.result(): T = test().also { shadowOf(Looper.getMainLooper()).idle() }.values().single()

    private fun stroke(repository: DrawingRepositoryImpl, color: Int, eraser: EraserType?, vararg points: Pair<Float, Float>) =
        points.forEachIndexed { index, (x, y) ->
            val touch = if (index == 0) TouchType.DOWN else if (index == points.lastIndex) TouchType.UP else TouchType.MOVE
            // sendAction returns true only for the UP that completes the stroke.
            assertEquals(touch == TouchType.UP, repository.sendAction(SendShapeEntity(color = color, point = PointEntity(touch, x, y), strokeWidth = 5, typeOfDrawing = eraser)).result())
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        }

    private fun action(id: Int) = firestore.collection(sessionId).document("Drawing").collection("Actions")
        .document(id.toString()).get().result.data

    @Test
    fun clearAllMovesLastClearIdAndTheReplayReadsOnlyLaterActionsInIdOrder() {
        val first = repository()
        SaveDrawingDimensUseCase(first).build(SessionDrawingDimensParam(sessionId, height = 600, width = 800, lastClearId = 0)).result()
        stroke(first, Color.BLUE, null, 1f to 1f, 2f to 2f)
        first.sendAction(ClearAllEntity()).result()
        // Enough actions after the clear that their ids no longer sort as text ("10" < "4").
        repeat(8) { stroke(first, Color.GREEN, null, it.toFloat() to 0f, it + 1f to 1f) }
        // The image is action 11.
        first.sendAction(AddImageEntity(imageWidth = 100, imageHeight = 50, xPos = 12.34f, yPos = 5f, imageName = "a.png")).result()

        val drawing = firestore.collection(sessionId).document("Drawing").get().result.data!!
        // lastClearId is 2, the clear's id, and the saved height and width are kept.
        assertEquals(listOf(2L, 600L, 800L), listOf(drawing["lastClearId"], drawing["height"], drawing["width"]))

        // Rejoining: a new screen replays what follows the last clear, then numbers on from the last id.
        val rejoined = repository()
        val replay = GetPreviousDrawingUseCase(rejoined).build(sessionId).result()
        // 9 entries: the eight strokes after the clear plus the image. The blue stroke before the
        // clear is not replayed.
        assertEquals(9, replay.size)
        assertTrue(replay.dropLast(1).all { it is CreateShapeEntity && it.color == Color.GREEN })
        // First x values 0 to 7 in order, so id 10 is read after id 9 and not after id 1.
        assertEquals((0 until 8).map { it.toFloat() }, replay.dropLast(1).map { (it as CreateShapeEntity).point.first().xPosition })
        // The xPos sent as 12.34 comes back as 12.3.
        assertEquals(AddImageEntity(imageWidth = 100, imageHeight = 50, xPos = 12.3f, yPos = 5f, imageName = "a.png"), replay.last())
        stroke(rejoined, Color.RED, null, 0f to 0f, 1f to 1f)
        // The rejoined repository continues from the last stored id, 11, so the new stroke is
        // stored as 12.
        assertEquals(12L, action(12)!!["id"])

        // "a" picks the model: 2 and any unknown code replay as a clear.
        val size = DrawingSize(800, 600)
        // "a":2 parses to a clear, and the extra "st" field does not change that.
        assertEquals(ClearAllEntity(), DrawingDS().getDrawActions("""{"id":3,"a":2,"st":5}""", size))
        assertEquals(ClearAllEntity(), DrawingDS().getDrawActions("""{"id":3,"a":9}""", size))
    }
}
