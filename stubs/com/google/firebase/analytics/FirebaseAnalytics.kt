// Stand-in for Firebase Analytics (not served): each event is written to the log under its tag.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics {
    /**
     * Only writes a log line, unlike Firebase, which sends events.
     */
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", name + " " + params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" })
    }
}
