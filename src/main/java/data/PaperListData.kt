package data

import java.io.Serializable

/**
 * One wallpaper from the server's list. An empty url marks a picture; otherwise url is the video.
 * ad_frame and load_ad_failed are set by the player.
 */
data class PaperListData(
    var id: Int = 0,
    var name: String = "",
    var class_id: Int = 0,
    var pic: String = "",
    var url: String = "",
    var preface: String = "",
    var is_collect: Int = 0,
    var ad_frame: Boolean = false,
    var load_ad_failed: Boolean = false
) : Serializable
