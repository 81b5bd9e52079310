/*
 * Sends the analytics requests queued in the local database once a connection is available, then
 * empties that queue.
 */
package si.tellenia.livemining.utils.analytics

import android.content.Context
import org.jetbrains.anko.doAsync
import si.tellenia.livemining.database.DatabaseClient
import si.tellenia.livemining.networking.Network
import si.tellenia.livemining.utils.ConnectionUtils

class AnalyticsUtils {
    companion object{

        @JvmStatic
        fun trackCountEvent(authToken: String, event: String, applicationContext: Context) {
        }

        @JvmStatic
        fun trackKeyEvent(authToken: String, event: String, value: String, applicationContext: Context){
        }

        @JvmStatic
        fun trackQueuedRequestsIfOnline(applicationContext: Context) {
            // With no connection nothing is read or deleted, so queued entries stay for a later
            // call.
            if(ConnectionUtils.hasConnection()){
                doAsync {
                    // The read, the sends and the delete all run in one background block started
                    // by doAsync.
                    val analytics = DatabaseClient.getInstance(applicationContext).appDatabase.analyticsDao().getAll()
                    for (entry in analytics) {
                        val request = entry.request
                        // Entries with no stored request are not sent, but the deleteAll below
                        // still removes them.
                        if (request != null) {
                            Network.getRequest(request) { }
                        }
                    }
                    // Runs after the loop has issued every request, whatever each response turns
                    // out to be.
                    DatabaseClient.getInstance(applicationContext).appDatabase.analyticsDao().deleteAll()
                }
            }
        }
    }
}
