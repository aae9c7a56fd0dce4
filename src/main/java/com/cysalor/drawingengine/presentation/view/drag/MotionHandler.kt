package com.cysalor.drawingengine.presentation.view.drag

/**
 * Passes motion commands to the first executor that accepts them and keeps that executor locked
 * for the rest of the same sequence.
 * */
class MotionHandler(private val executors: List<MotionExecutor>) : MotionExecutor {

    override fun isLockAcquired(): Boolean = executionLocker != null

    override fun execute(command: MotionCommand): Boolean {
        var executed = false
        // A command from a different sequence drops any lock left over from an earlier gesture. -1
        // never matches a real down time.
        if (!(command onSequence lockedSequenceID))
            onReleaseLock()

        executionLocker?.execute(command)?.let {
            executed = it
            // A locked executor that refuses a command loses the lock, so the same command is
            // offered to the whole list below.
            if (!executed)
                onReleaseLock()
        }

        if (!isLockAcquired())
            executed = findAndExecute(command) // if this locker didn't work neither
        return executed
    }

    private fun findAndExecute(command: MotionCommand): Boolean {
        // List order is priority: the first executor that accepts wins the lock.
        executors.forEach {
            if (it.execute(command)) {
                lockExecution(
                    it,
                    command.sequenceID
                )
                return true
            }
        }
        return false
    }


    /**
     * Locking strategy here is to set [executionLocker] with any executable instance and next sequence of motionEvents must be locked to be targeted to [executionLocker],
     * otherwise, [onReleaseLock] will trigger the process of setting it to null.
     * */
    private var executionLocker: MotionExecutor? = null
    private var lockedSequenceID: Long = -1
    private fun lockExecution(locker: MotionExecutor, sequenceID: Long) {
        executionLocker = locker
        lockedSequenceID = sequenceID
    }

    override fun onReleaseLock() {
        // The inner executor is told to release before the reference is cleared.
        executionLocker?.onReleaseLock()
        lockedSequenceID = -1
        executionLocker = null
    }
}
