package de.dordatro.q.looknfeel;

/**
 * Tab UI of the tab container inside an SNLayout: the single-run tabs of the SN tab panes, drawn
 * like the application and layout tab panes. The tabs of a layout are not closable, so they show
 * no close buttons.
 */
public class SNTabbedPaneUI extends SNCloseTabbedPaneUI {
}
