// Stands in for carbon.widget.ConstraintLayout (Carbon UI library, not served by any registry): a plain androidx.constraintlayout.widget.ConstraintLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * Carbon's own attributes, such as corner radius and elevation, are ignored here; Carbon's
     * view applies them.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
