// Stand-in for Anko's view property helpers (org.jetbrains.anko, not served here).
package org.jetbrains.anko

import android.view.View
import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Write-only: a View does not keep the id of its background resource. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource cannot be read")
    set(value) = setBackgroundResource(value)
