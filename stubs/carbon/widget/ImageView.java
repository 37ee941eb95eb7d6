// Stands in for carbon.widget.ImageView (Carbon UI library, not served by any registry): a plain android.widget.ImageView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ImageView extends android.widget.ImageView {
    /**
     * Carbon's own attributes, such as corner radius and elevation, are ignored here; Carbon's
     * view applies them.
     */
    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
