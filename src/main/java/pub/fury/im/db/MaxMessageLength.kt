package pub.fury.im.db

import sdk.kit.im.host.IMConfig

/** How many entries the IM caches keep: the host's message limit (IMConfig.messageLimit). */
fun maxMessageLength(): Int = IMConfig.messageLimit
