// Adapters for Java callers of kotlinx.coroutines channel functions whose JVM names are mangled.
@file:JvmName("ChannelAdapters")
package app.dispatch

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * [ReceiveChannel.tryReceive] for Java. Java sees the result unboxed, as tryReceive returns it:
 * the element itself, or a ChannelResult.Failed when the channel is empty or closed.
 */
@JvmName("tryReceive")
fun tryReceive(channel: ReceiveChannel<Any?>): ChannelResult<Any?> = channel.tryReceive()
