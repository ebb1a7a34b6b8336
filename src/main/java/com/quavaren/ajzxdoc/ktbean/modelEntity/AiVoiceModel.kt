/*
 * Voice clip data with mutable playback progress and play state.
 */
package com.quavaren.ajzxdoc.ktbean.modelEntity

data class AiVoiceModel(
    var voiceUrl: String? = null,
    var voiceLength: Int? = null,
    var voicePath: String? = null,
    var showVoiceLenght: Int? = null,
    var progress: Float? = null,//播放进度

    var playStatus: PlayStatus? = PlayStatus.Init
) {
    /**
     * The play state starts at Init unless another state is passed.
     */
    enum class PlayStatus {
        PlayIng,
        Pausing,
        Init
    }
}
