// Stands in for co.lujun.androidtagview.TagView (not served by any registry): one tag chip, its text and a cross.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library's TagView, a View that draws its text and cross on a canvas, this stub holds
 * them as two child TextViews, with the cross second.
 */
public class TagView extends LinearLayout {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    final TextView label;
    final TextView cross;

    TagView(Context context, String text, int backgroundColor, int borderColor, int crossColor) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable chip = new GradientDrawable();
        chip.setCornerRadius(16 * density);
        chip.setColor(backgroundColor);
        chip.setStroke((int) Math.max(1, density), borderColor);
        setBackground(chip);

        label = new TextView(context);
        label.setText(text);
        addView(label);

        cross = new TextView(context);
        cross.setText("\u2715");
        cross.setTextColor(crossColor);
        cross.setPadding(pad / 2, 0, 0, 0);
        addView(cross);
    }

    public String getText() {
        return label.getText().toString();
    }
}
