// Stands in for com.infideap.drawerbehavior.AdvanceDrawerLayout (not served by any registry): a DrawerLayout that scales and raises the main content as a drawer opens.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.HashMap;
import java.util.Map;

public class AdvanceDrawerLayout extends DrawerLayout {
    private final Map<Integer, Float> scales = new HashMap<>();
    private final Map<Integer, Float> elevations = new HashMap<>();

    public AdvanceDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                int gravity = absoluteGravity(((LayoutParams) drawerView.getLayoutParams()).gravity);
                View content = getChildAt(0);
                if (content == drawerView || content == null) return;
                Float scale = scales.get(gravity);
                if (scale != null) {
                    float s = 1f - (1f - scale) * slideOffset;
                    content.setScaleX(s);
                    content.setScaleY(s);
                }
                Float elevation = elevations.get(gravity);
                if (elevation != null) content.setElevation(elevation * slideOffset);
            }
        });
    }

    /** Scale the main content shrinks to while the drawer at this gravity is fully open. */
    public void setViewScale(int gravity, float percentage) {
        scales.put(absoluteGravity(gravity), percentage);
    }

    /** Elevation the main content reaches while the drawer at this gravity is fully open. */
    public void setViewElevation(int gravity, float elevation) {
        elevations.put(absoluteGravity(gravity), elevation);
    }

    /** Gives the drawer at this gravity the scale / elevation behaviour, neutral until set. */
    public void useCustomBehavior(int gravity) {
        scales.putIfAbsent(absoluteGravity(gravity), 1f);
        elevations.putIfAbsent(absoluteGravity(gravity), 0f);
    }

    private int absoluteGravity(int gravity) {
        return GravityCompat.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
