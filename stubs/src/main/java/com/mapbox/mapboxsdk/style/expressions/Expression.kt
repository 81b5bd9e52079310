// Stand-in for the Mapbox Maps SDK for Android (style expressions): an expression is kept as its
// operator and arguments; nothing evaluates it.
package com.mapbox.mapboxsdk.style.expressions

open class Expression internal constructor(internal val operator: String, internal val arguments: List<Any>) {

    class Interpolator internal constructor(operator: String, arguments: List<Any>) : Expression(operator, arguments)

    class Stop internal constructor(internal val input: Any, internal val output: Any)

    companion object {
        fun interpolate(interpolation: Interpolator, number: Expression, vararg stops: Stop) =
            Expression("interpolate", listOf(interpolation, number) + stops.flatMap { listOf(it.input, it.output) })

        fun exponential(base: Number) = Interpolator("exponential", listOf(base))

        fun get(key: String) = Expression("get", listOf(key))

        fun stop(stop: Any, value: Any) = Stop(stop, value)
    }
}
