// Stand-in for Crescento (not served here): the curved header container, drawn here as a plain
// RelativeLayout.
package developer.shivam.crescento;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CrescentoContainer extends RelativeLayout {
    public CrescentoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
