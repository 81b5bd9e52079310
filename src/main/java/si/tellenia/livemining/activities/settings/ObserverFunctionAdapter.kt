/*
 * Wraps a lambda as an androidx Observer that passes each changed value to it, with equality and
 * hash taken from the wrapped function so two adapters around one lambda match.
 */
package si.tellenia.livemining.activities.settings

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter compares by its delegate, not just
            // instances of this class.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Hashes the same delegate that equals compares, keeping the two consistent.
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
