// Stands in for co.lujun.androidtagview.TagContainerLayout (not served by any registry): tags as chips in a wrapping row layout, with click and cross callbacks.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagContainerLayout extends ViewGroup {
    private int tagBackgroundColor = Color.LTGRAY;
    private int tagBorderColor = Color.GRAY;
    private int crossColor = Color.DKGRAY;
    private TagView.OnTagClickListener listener;

    /**
     * The library's XML attributes, such as tag colours and spacing, are not read here, unlike the
     * library, which styles tags from them; here only the setters change colours.
     */
    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Colour of chips added from now on. */
    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
    }

    /** Border colour of chips added from now on. */
    public void setTagBorderColor(int color) {
        tagBorderColor = color;
    }

    public int getCrossColor() {
        return crossColor;
    }

    /** Cross colour of every chip, shown and added. */
    public void setCrossColor(int color) {
        crossColor = color;
        for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).cross.setTextColor(color);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void addTag(String text) {
        // Every chip here gets a cross; in the library the cross shows only when crosses are
        // enabled, which they are not by default.
        final TagView tag = new TagView(getContext(), text, tagBackgroundColor, tagBorderColor, crossColor);
        tag.label.setOnClickListener(v -> {
            if (listener != null) listener.onTagClick(indexOfChild(tag), tag.getText());
        });
        tag.label.setOnLongClickListener(v -> {
            if (listener != null) listener.onTagLongClick(indexOfChild(tag), tag.getText());
            return listener != null;
        });
        tag.cross.setOnClickListener(v -> {
            if (listener != null) listener.onTagCrossClick(indexOfChild(tag));
        });
        addView(tag);
    }

    public void removeTag(int position) {
        removeViewAt(position);
    }

    public void removeAllTags() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            usedWidth = Math.max(usedWidth, x - gap);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
