// Stand-in for the Mapbox Maps SDK for Android (style layers): layers keep their source and
// properties; nothing renders them.
package com.mapbox.mapboxsdk.style.layers

import com.mapbox.mapboxsdk.style.expressions.Expression

abstract class Layer internal constructor(internal val id: String, internal val sourceId: String) {
    private val properties = LinkedHashMap<String, Any?>()

    /**
     * Returns Layer, where the SDK's LineLayer and CircleLayer return their own type.
     */
    fun withProperties(vararg values: PropertyValue<*>): Layer = apply {
        values.forEach { properties[it.name] = it.value }
    }
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId)

class CircleLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    var sourceLayer: String? = null
}

class PropertyValue<T> internal constructor(internal val name: String, internal val value: T)

object Property {
    const val LINE_CAP_ROUND = "round"
    const val LINE_JOIN_ROUND = "round"
}

object PropertyFactory {
    fun lineCap(value: String) = PropertyValue("line-cap", value)

    fun lineJoin(value: String) = PropertyValue("line-join", value)

    fun lineWidth(value: Float) = PropertyValue("line-width", value)

    fun lineColor(color: Int) = PropertyValue("line-color", color)

    fun circleOpacity(value: Float) = PropertyValue("circle-opacity", value)

    fun circleColor(color: Int) = PropertyValue("circle-color", color)

    fun circleRadius(expression: Expression) = PropertyValue("circle-radius", expression)
}
