package app.core

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The relay's end-to-end channel: both ends confirm each other, and a wrong root secret is refused. */
class SecureChannelTest {
    private val clock: () -> Any = { 0L }
    private fun key(secret: String) = Hkdf.derive(secret.toByteArray(), ByteArray(0), Hkdf.PROTOCOL_LABEL)

    /** The confirmation an end sends after taking the peer's hello, as RelayClient builds it. */
    private fun confirm(end: SecureChannel) = end.sealFrame(SecureChannel.CONFIRM_LABEL + end.nonce + end.hello)

    @Test
    fun endsWithOneRootSecretConfirmEachOtherAndExchangeFrames() {
        val phone = SecureChannel(key("root"), clock)
        val host = SecureChannel(key("root"), clock)
        phone.acceptHello(host.nonce)
        host.acceptHello(phone.nonce)
        host.verifyConfirm(confirm(phone))
        phone.verifyConfirm(confirm(host))
        assertTrue(phone.confirmed && host.confirmed)
        val frames = host.receive(phone.sealFrame("ls\n".toByteArray()))
        assertArrayEquals("ls\n".toByteArray(), frames.single() as ByteArray)
    }

    @Test
    fun aFrameSealedWithAnotherRootSecretIsRefused() {
        val phone = SecureChannel(key("root"), clock)
        val stranger = SecureChannel(key("another root"), clock)
        phone.acceptHello(stranger.nonce)
        stranger.acceptHello(phone.nonce)
        val e = assertThrows(ChannelException::class.java) { phone.verifyConfirm(confirm(stranger)) }
        assertEquals(ChannelError.CONFIRMATION_MISMATCH, e.error)
        assertThrows(ChannelException::class.java) { phone.receive(stranger.sealFrame(byteArrayOf(1))) }
    }

    @Test
    fun aReplayedFrameIsRefused() {
        val phone = SecureChannel(key("root"), clock)
        val host = SecureChannel(key("root"), clock)
        phone.acceptHello(host.nonce)
        host.acceptHello(phone.nonce)
        host.verifyConfirm(confirm(phone))
        val frame = phone.sealFrame(byteArrayOf(7))
        host.receive(frame)
        assertThrows(ChannelException::class.java) { host.receive(frame) }
    }
}
