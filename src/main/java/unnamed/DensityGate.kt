/*
 * Passes every gl0 call straight to the wrapped delegate and adds a gate: complete or cancel sets
 * its flag and resumes waiters on the shared channel, and awaitDone and awaitFlag suspend on that
 * channel until a flag is set.
 */
package unnamed

class DensityGate(val delegate: gl0) : gl0 {
    val channel = ResumeQueue()
    var finished = false
    var cancelled = false
    override fun l() = delegate.l()
    override fun b() = delegate.b()
    override fun U(value: Float) = delegate.U(value)
    override fun J(value: Long) = delegate.J(value)
    override fun y(value: Float) = delegate.y(value)
    override fun M(value: Long) = delegate.M(value)
    override fun e0(value: Long) = delegate.e0(value)
    override fun x0(value: Int) = delegate.x0(value)
    override fun z0(value: Float) = delegate.z0(value)
    override fun i0(value: Long) = delegate.i0(value)
    override fun s0(value: Float) = delegate.s0(value)
    override fun v(value: Float) = delegate.v(value)
    override fun w(value: Long) = delegate.w(value)
    fun complete() {
        finished = true
        // A flag set while nobody waits is caught by the next await's flag check.
        if (channel.hasWaiters()) channel.resumeAll(null)
    }
    fun cancel() {
        cancelled = true
        if (channel.hasWaiters()) channel.resumeAll(null)
    }
    /**
     * Returns at once when a flag is already set; flags are cleared afterwards so the gate can be
     * reused for the next cycle.
     */
    suspend fun awaitDone() {
        if (!finished && !cancelled) channel.suspendOn()
        finished = false
        cancelled = false
    }
    suspend fun awaitFlag(): Boolean {
        if (!finished && !cancelled) {
            channel.suspendOn()
            // Wakes any other waiters too; the flags stay set, so it returns false when only
            // cancel ran.
            channel.resumeAll(null)
        }
        return finished
    }
}
