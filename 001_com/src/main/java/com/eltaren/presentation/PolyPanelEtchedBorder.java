package com.eltaren.presentation;

import javax.swing.border.EtchedBorder;

/**
 * The lowered etched frame drawn around the content of a PolyPanel. Its colours follow the
 * panel's background.
 */
public class PolyPanelEtchedBorder extends EtchedBorder
{
	public PolyPanelEtchedBorder()
	{
		super(EtchedBorder.LOWERED);
	}
}
