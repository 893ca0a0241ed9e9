// Stand-in for the analytics service that receives the app's events: it only logs each event
// name with its fields.
package analytics

import android.util.Log

object AnalyticsService {
    fun onEvent(event: String, fields: List<String>) {
        Log.i("Analytics", "$event $fields")
    }
}
