/*
 * Request and response shapes of a config lookup. ConfigRequest goes out, ConfigData comes back,
 * and VersionInfo holds what the version_message_info JSON text carries.
 */
package com.data.bean

/** Asks the backend for one config entry (configKey) of this app and channel. */
class ConfigRequest {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}

/** One config entry: its value (a JSON text for version_message_info) and whether it is on (1). */
class ConfigData {
    var configKey: String? = null
    var configValue: String? = null
    var status: Int = 0
}

/** The value of version_message_info: the newest version, its notes and where to get it. */
class VersionInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    /**
     * Nullable, so an absent value stays distinct from false.
     */
    var mustUpdate: Boolean? = null
}
