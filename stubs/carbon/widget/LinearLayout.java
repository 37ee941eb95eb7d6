// Stands in for carbon.widget.LinearLayout (Carbon UI library, not served by any registry): a plain android.widget.LinearLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayout extends android.widget.LinearLayout {
    /**
     * Carbon's own attributes, such as corner radius and elevation, are ignored here; Carbon's
     * view applies them.
     */
    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
