/*
 * Base for list screens that share one recycler view layout with a toolbar; subclasses supply only
 * the toolbar title.
 */
package si.tellenia.livemining.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import si.tellenia.livemining.R

abstract class RecyclerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Assumes super.onCreate already set the shared layout; without a toolbar view,
        // findViewById returns null and this call throws.
        toolbar.setTitle(getTitleResource())
    }

    override fun getLayoutResource() = R.layout.activity_recyclerview

    abstract fun getTitleResource(): Int

}
