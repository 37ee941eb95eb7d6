// Stands in for carbon.widget.TextView (Carbon UI library, not served by any registry): a plain android.widget.TextView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    /**
     * Carbon's own attributes, such as corner radius and elevation, are ignored here; Carbon's
     * view applies them.
     */
    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
