// Stand-in for Anko's async helpers (org.jetbrains.anko, not served here): doAsync runs the task
// on a background pool; uiThread/onComplete hand the receiver back on the main Looper.
package org.jetbrains.anko

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val backgroundPool: ExecutorService = Executors.newCachedThreadPool { task ->
    Thread(task, "anko-async").apply { isDaemon = true }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun runOnMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundPool.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else Log.e("doAsync", "task failed", t)
        }
    }
}

/** Runs [f] on the main thread with the receiver; false when the receiver is gone or finishing. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (receiver is Activity && receiver.isFinishing) return false
    runOnMain { f(receiver) }
    return true
}

fun <T> AnkoAsyncContext<T>.onComplete(f: (T?) -> Unit) {
    val receiver = weakRef.get()
    runOnMain { f(receiver) }
}
