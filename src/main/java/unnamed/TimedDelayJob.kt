/*
 * Attaches a handler and launches a delay block beside a work block, or awaits pending frames for
 * at most 1500 ms.
 */
package unnamed

import kotlinx.coroutines.withTimeout

suspend fun runTimedDelay(coordinator: Coordinator, handler: Any?, collector: f71) {
    coordinator.attach(handler)
    val delayBlock = SuspendedBlock(coordinator, 3)
    val workBlock = Block(collector, coordinator, null, 4)
    launchRacingJobs(delayBlock, workBlock)
}

suspend fun runGuardedDelay(inputGuard: InputGuard, clockHandler: ClockHandler, inputMode: InputMode) {
    try {
        withTimeout(1500L) {
            awaitPendingFrames(clockHandler)
        }
    } finally {
        // Runs on success, timeout or failure alike; under PreventUserInput the guard is left
        // uncancelled.
        if (inputMode != InputMode.PreventUserInput) {
            inputGuard.cancel()
        }
    }
}
