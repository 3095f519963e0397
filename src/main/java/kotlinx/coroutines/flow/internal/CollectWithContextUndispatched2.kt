package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, and the collector argument is never read.
 */
internal object `ChannelFlowOperator$collectWithContextUndispatched$2` {
    // No operator is attached to this block, so running it always fails.
    suspend operator fun invoke(collector: FlowCollector<*>) {
        throw NullPointerException()
    }
}
