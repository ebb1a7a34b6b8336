package com.quavaren.ajzxdoc.atys

/**
 * Dialogs of the follow-up management settings screen.
 */
object DetailsManager {

    /**
     * The team follow-up row: turning the team switch off asks for confirmation first, turning it
     * on applies at once (see SwitchTeamClickListener).
     */
    fun createFolowUpTeamDialog(aty: RemoteManagerManagerSettingsAty) {
        SwitchTeamClickListener(aty).onClick(aty.headView)
    }
}
