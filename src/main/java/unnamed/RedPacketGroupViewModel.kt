package unnamed

/**
 * The group red-packet screen's model: it reloads the IM data (loadImEntity, GET /mobile/im/face)
 * when that is missing after a send.
 */
class RedPacketGroupViewModel : ChatViewModel4()
