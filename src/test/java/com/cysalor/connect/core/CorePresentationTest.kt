/*
 * Tests three small presentation helpers on their own: the grid column calculator, the two
 * one-shot LiveData event types, and two Single extensions that choose how to flat-map. The only
 * shared piece is ResumedOwner, a lifecycle owner that is already resumed, so each observer is
 * active as soon as it is added and receives values synchronously.
 */
package com.cysalor.connect.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.cysalor.connect.core.presentation.view.GridRowMetrics
import com.cysalor.connect.core.presentation.view.SingleLiveEvent
import com.cysalor.connect.core.presentation.view.SingleLiveEventMultiObservers
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.flatMapIf
import unnamed.flatMapScoped

@RunWith(RobolectricTestRunner::class)
class CorePresentationTest {

    /**
     * Each observe call gets its own new owner, so the observers do not share a lifecycle and none
     * of them is ever stopped.
     */
    private class ResumedOwner : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun gridRowMetricsFitsColumnsToTheWidth() {
        // 3 cells of 300 fit in 1000; a 4th would shrink them to 235, under the 250 minimum.
        assertEquals(GridRowMetrics(3, 320, 20), GridRowMetrics.getGridRowMetrics(300, 250, 1000, 20))
        // With a 220 minimum the 4th column fits.
        assertEquals(GridRowMetrics(4, 235, 20), GridRowMetrics.getGridRowMetrics(300, 220, 1000, 20))
        // Narrower than one cell: one column as wide as the space.
        assertEquals(GridRowMetrics(1, 200, 20), GridRowMetrics.getGridRowMetrics(300, 250, 200, 20))
    }

    @Test
    fun singleLiveEventDeliversEachValueOnce() {
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        event.observe(ResumedOwner()) { first += it }
        event.value = "a"
        // A later observer (e.g. after rotation) does not get the consumed value again.
        val second = mutableListOf<String>()
        // This observer is added after "a" was set, so an empty list here shows the value was
        // consumed by the first delivery.
        event.observe(ResumedOwner()) { second += it }
        assertEquals(listOf("a"), first)
        assertEquals(emptyList<String>(), second)

        // Both observers are added before "b" is set, so both receive it once. The third observer
        // is added afterwards and gets nothing, which is why `one` contains no "late" entry.
        val multi = SingleLiveEventMultiObservers<String>()
        val one = mutableListOf<String>()
        val two = mutableListOf<String>()
        multi.observe(ResumedOwner()) { one += it }
        multi.observe(ResumedOwner()) { two += it }
        multi.value = "b"
        multi.observe(ResumedOwner()) { one += "late $it" }
        assertEquals(listOf("b"), one)
        assertEquals(listOf("b"), two)
    }

    @Test
    fun flatMapScopedAndFlatMapIfBranch() {
        // The expected 23 is 2 * 10 + 2 + 1, so the block sees the emitted 2 both as its receiver
        // and as its argument.
        assertEquals(23, Single.just(2).flatMapScoped { Single.just(this * 10 + it + 1) }.blockingGet())

        val mapped = mutableListOf<Int>()
        // The `also` records every value the mapper is actually called with, so `mapped` shows
        // which emissions took the branch.
        val onlyEven = { value: Int -> Single.just(value * 100).also { mapped += value } }
        assertEquals(400, Single.just(4).flatMapIf({ it % 2 == 0 }, onlyEven).blockingGet())
        // 3 fails the even test, so the mapper is skipped and 3 passes through unchanged. `mapped`
        // therefore ends up holding only 4.
        assertEquals(3, Single.just(3).flatMapIf({ it % 2 == 0 }, onlyEven).blockingGet())
        assertEquals(listOf(4), mapped)
    }
}
