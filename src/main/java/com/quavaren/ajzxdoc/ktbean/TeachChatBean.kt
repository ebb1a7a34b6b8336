/*
 * Models a chat response holding a result code, a message and a payload with an end flag and a
 * list of chat entries. Each entry implements MultiItemEntity, so a multi-type list adapter can
 * choose a layout from itemType. itemType is worked out from senderType, then chatType, and for
 * senderType 2 also from messageType. The companion object holds the eight type codes, 1 to 8. Any
 * combination the checks do not match, including null fields, gives 0.
 */
package com.quavaren.ajzxdoc.ktbean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.util.ArrayList

data class TeachChatBean(
        var code: Int?,
        var msg: String?,
        var data: Data
) {

    data class Data(
            var isOver: Int?,
            var chatList: ArrayList<ChatListBean>
    ) {

        /**
         * Every field is mutable and nullable except the entity itself, so itemType follows
         * whatever values the entry holds at the moment it is read.
         */
        data class ChatListBean(
                var senderName: String?,
                var chatId: String?,
                var messageType: Int?,
                var senderType: Int?,
                var content: String?,
                var chatType: Int?,
                var sendTime: String?,
                var isAnswer: Int?,
                var asker: String?,
                var isPlaying: Boolean?,
                var showVoiceLength: Int?,
                var questionContent: String?,
                var voiceLength: Int?
        ): MultiItemEntity {
            /**
             * itemType is computed again on every read rather than stored. For example, senderType
             * 2, chatType 2 and messageType 2 give docAnswerVoice, which is 8.
             */
            override val itemType: Int get() {
                // A null senderType matches no branch and falls through to 0.
                when(senderType){
                    1 -> {
                        when(chatType){
                            0 -> {
                                return patientChat
                            }
                            1 -> {
                                return patientAsk
                            }
                        }
                    }
                    // For senderType 2, messageType picks text (1) or voice (2). chatType 1 or 3
                    // is not matched here and gives 0.
                    2 -> {
                        when(chatType){
                            0 -> {
                                when(messageType){
                                    1 -> {
                                        return docChatText
                                    }
                                    2 -> {
                                        return docChatVoice
                                    }
                                }
                            }
                            2 -> {
                                when(messageType){
                                    1 -> {
                                        return docAnswerText
                                    }
                                    2 -> {
                                        return docAnswerVoice
                                    }
                                }
                            }
                        }
                    }
                    // For senderType 3, messageType is ignored. chatType 0 gives 3 and chatType 3
                    // gives 4.
                    3 -> {
                        when(chatType){
                            0 -> {
                                return hostText
                            }
                            3 -> {
                                return hostPack
                            }
                        }
                    }
                }
                // 0 lies outside the codes 1 to 8, so it marks an entry whose fields match no
                // known type.
                return 0
            }
        }
    }

    /**
     * The codes are private vals behind read-only getters, so callers can read them but cannot
     * change them.
     */
    companion object {
        private val PatientChat = 1 //主动发起的语音懂你
        private val PatientAsk = 2 //提问
        private val HostText = 3 //系统消息
        private val HostPack = 4 //红包
        private val DocChatText = 5 // 文本懂你
        private val DocChatVoice = 6 // 语音懂你
        private val DocAnswerText = 7 // 文本提问
        private val DocAnswerVoice = 8 // 语音提问

        val patientChat: Int
            get() = PatientChat

        val patientAsk: Int
            get() = PatientAsk

        val hostText: Int
            get() = HostText

        val hostPack: Int
            get() = HostPack

        val docChatText: Int
            get() = DocChatText

        val docChatVoice: Int
            get() = DocChatVoice

        val docAnswerText: Int
            get() = DocAnswerText

        val docAnswerVoice: Int
            get() = DocAnswerVoice
    }
}
