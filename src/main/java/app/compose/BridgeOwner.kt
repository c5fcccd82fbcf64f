package app.compose

/** Takes the messages that a page posts through its JsBridge: the message's type, its fields and the raw JSON. */
interface BridgeOwner {
    fun onMessage(type: String, fields: Map<String, String?>, raw: String)
}
