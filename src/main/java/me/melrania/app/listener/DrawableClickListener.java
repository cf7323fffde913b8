/*
 * Click callback that reports which of four sides (top, bottom, left, right) was hit.
 */
package me.melrania.app.listener;

public interface DrawableClickListener {

    public static enum DrawablePosition {
        TOP,
        BOTTOM,
        LEFT,
        RIGHT
    }

    ;

    public void onClick(DrawablePosition target);

}
