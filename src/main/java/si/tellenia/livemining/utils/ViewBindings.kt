/*
 * Data-binding adapters that let layout attributes set icons, visibility, HTML text, remote images
 * and formatted numbers on views. Generated binding code calls each top-level function when its
 * bound attribute value changes. The two convert overloads share one attribute set, and the bound
 * value's type (Long or Double) picks which one runs. Both check their flags in a fixed order:
 * date beats distance, distance beats duration, and duration beats speed. If no flag is set, the
 * view shows "n/a".
 */
package si.tellenia.livemining.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * set vector from imageView
 */
@BindingAdapter("iconVector")
fun setVectorImage(view: ImageView, @DrawableRes icon: Int) {
    view.setImageDrawable(ContextCompat.getDrawable(view.context, icon))
}

/**
 * show or hide view
 */
@BindingAdapter("visible")
fun setVisible(view: View, visible: Boolean) {
    // GONE is used rather than INVISIBLE, so a hidden view takes no layout space.
    if (visible) {
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

/**
 * set html content if present
 */
@BindingAdapter("html")
fun setHtml(html: HtmlTextView, content: String?) {
    // A null content leaves the previously shown HTML in place rather than clearing it.
    if (content != null) {
        html.setHtml(content)
    }
}

/**
 * With requireAll = false, a layout may set only imageUrl. An unset isSatIcon then arrives as
 * false, so url is loaded as given.
 */
@BindingAdapter(value = ["imageUrl", "isSatIcon"], requireAll = false)
fun setUrlImage(view: ImageView, url: String, isSatIcon: Boolean) {
    // The url is lowercased and used as the last path segment, so "GPS" loads .../sat/type/gps.
    if (isSatIcon) {
        Picasso.get()
            .load(
                String.format(
                    "https://assets.example/icons/sat/type/%s"
                    , url.toLowerCase()
                )
            )
            .into(view)
    } else {
        Picasso.get()
            .load(url)
            .into(view)
    }
}


@BindingAdapter("readableLong")
fun readableLong(view: TextView, time: Long) {
    view.text = ConverterUtils.getReadableDateLong(time)

}

@BindingAdapter(
    value = ["convert", "isTypeDate", "isTypeDuration", "isTypeDistance", "isTypeSpeed"],
    requireAll = false
)
fun convert(
    view: TextView, value: Long, isTypeDate: Boolean,
    isTypeDuration: Boolean, isTypeDistance: Boolean, isTypeSpeed: Boolean
) {
    if (isTypeDate) {
        view.text = ConverterUtils.getReadableDateLong(value)
    } else if (isTypeDistance) {
        view.text = ConverterUtils.getReadableDistance(value.toDouble(), DISTANCE_UNITS.KM)
    } else if (isTypeDuration) {
        view.text = ConverterUtils.getReadableElapsedTime(value)
    } else if (isTypeSpeed) {
        view.text = ConverterUtils.getReadableSpeed(
            value.toDouble(), SPEED_UNITS.KM_H
        )
    } else {
        view.text = "n/a"
    }
}

@BindingAdapter(
    value = ["convert", "isTypeDate", "isTypeDuration", "isTypeDistance", "isTypeSpeed"],
    requireAll = false
)
fun convert(
    view: TextView, value: Double, isTypeDate: Boolean,
    isTypeDuration: Boolean, isTypeDistance: Boolean, isTypeSpeed: Boolean
) {
    if (isTypeDate) {
        // Converting to Long drops the fraction, so 1500.9 is formatted as 1500.
        view.text = ConverterUtils.getReadableDateLong(value.toLong())
    } else if (isTypeDistance) {
        view.text = ConverterUtils.getReadableDistance(value, DISTANCE_UNITS.KM)
    } else if (isTypeDuration) {
        view.text = ConverterUtils.getReadableElapsedTime(value.toLong())
    } else if (isTypeSpeed) {
        view.text = ConverterUtils.getReadableSpeed(value, SPEED_UNITS.KM_H)
    } else {
        view.text = "n/a"
    }
}
