/*
 * Holds two shared black colors built once in the static initializer with createTranslucentColor:
 * transparentBlack with 0 and translucentBlack with 64.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;

final class TranslucentColors {
    public static final Color transparentBlack;
    public static final Color translucentBlack;

    static {
        QGraphicUtils.createTranslucentColor(Color.white, 0);
        QGraphicUtils.createTranslucentColor(Color.white, 64);
        transparentBlack = QGraphicUtils.createTranslucentColor(Color.black, 0);
        QGraphicUtils.createTranslucentColor(Color.black, 32);
        translucentBlack = QGraphicUtils.createTranslucentColor(Color.black, 64);
    }
}
