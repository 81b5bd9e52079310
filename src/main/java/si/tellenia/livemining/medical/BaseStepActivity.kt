/*
 * Abstract activity base that only adds a BASE_STEP key constant; its onCreate just defers to
 * BaseActivity.
 */
package si.tellenia.livemining.medical

import android.os.Bundle

import si.tellenia.livemining.activities.BaseActivity

abstract class BaseStepActivity: BaseActivity() {

    companion object {
        const val BASE_STEP = "base_step"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
}
