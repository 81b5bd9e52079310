package si.tellenia.livemining.medical.feels

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid that fits as many columns of [columnWidth] pixels as its width allows, at least one.
 */
class AutoFitRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val gridLayoutManager = GridLayoutManager(context, 1)

    var columnWidth = 0

    init {
        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0)
            gridLayoutManager.spanCount = maxOf(1, measuredWidth / columnWidth)
    }
}
