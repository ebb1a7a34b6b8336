/* Stand-in for TalkingData (com.tendcloud.tenddata, not served by any registry): there is no analytics service here,
   so an event is only written to the log. */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static void onEvent(Context context, String eventId) {
        Log.i("TCAgent", "event " + eventId);
    }
}
