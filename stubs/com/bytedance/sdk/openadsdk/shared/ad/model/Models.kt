/* Stand-ins for the ad SDK's shared model types: the bridges hand them on as payload values. */
package com.bytedance.sdk.openadsdk.shared.ad.model

/** A loaded ad as a list item (the loaders' MsdkListItem). */
interface ListItem

/** A loaded ad as a page item (the loaders' MsdkPageItem). */
interface PageItem

data class TemplateItem(val key: String, val version: String)

data class ClickInfo(val x: Float, val y: Float)

data class ShakeInfo(val strength: Float)

data class ItemData(val id: String)

data class FeedItem(val id: String, val count: Int)

data class VideoConfig(val url: String, val muted: Boolean)
