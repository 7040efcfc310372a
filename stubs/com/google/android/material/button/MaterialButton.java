// Stand-in for Material Components' MaterialButton (outside code): a platform Button with a
// ripple colour and an icon.
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public ColorStateList rippleColor;

    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    public void setRippleColor(ColorStateList rippleColor) {
        // Only stored here; MaterialButton also applies it to its background ripple.
        this.rippleColor = rippleColor;
    }

    public void setIcon(Drawable icon) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
    }
}
