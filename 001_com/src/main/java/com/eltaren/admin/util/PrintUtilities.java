/*
 * Prints one component across as many pages as it needs: print shows the page setup and print
 * dialogs, then PrinterJob calls back print(Graphics, ...) per page, which scales the component to
 * the page width and paints the matching vertical slice with double buffering switched off.
 */
package com.eltaren.admin.util;

import com.eltaren.presentation.SafeSwing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.PrintQuality;
import javax.swing.RepaintManager;

/**
 * This class prints the contents of a Component. Sample code: - How to print
 * the contents of a JFrame: PrintUtilities.printComponent(frame); - How to
 * print the contents of a JFrame, without the menu bar:
 * PrintUtilities.printComponent(frame.getContentPane()); - How to print the
 * contents of a JComponent: PrintUtilities.printComponent(component);
 */
public class PrintUtilities implements Printable {
	private Component componentToBePrinted;

	public static void printComponent(Component c) {
		new PrintUtilities(c).print();
	}

	public PrintUtilities(Component componentToBePrinted) {
		this.componentToBePrinted = componentToBePrinted;
	}

	public void print() {
		
		PrinterJob printJob = PrinterJob.getPrinterJob();
		PageFormat format = printJob.defaultPage();
		// the page dialog returns the same format object when cancelled
		PageFormat chosen = printJob.pageDialog(format);
		// On cancel nothing further happens, and no print dialog appears.
		if (chosen != format) {

			printJob.setPrintable(this, chosen);
			if (printJob.printDialog()) {
				try {
					
					HashPrintRequestAttributeSet attrs
					= new HashPrintRequestAttributeSet();
					attrs.add(PrintQuality.HIGH);
					
					printJob.print(attrs);
					
				} catch (PrinterException ex) {
					// Printer errors go to the SafeSwing handler instead of reaching the caller.
					new SafeSwing().handleException(ex);
				}
			}
		}
	}

	/**
	 * PrinterJob calls this with pageIndex 0, 1, 2 and so on until it gets NO_SUCH_PAGE.
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		int pageStatus = NO_SUCH_PAGE;
		Graphics2D g2d = (Graphics2D)g;
		
		// Buffering is turned back on before returning, whichever branch ran.
		disableDoubleBuffering(componentToBePrinted);
		Dimension space = componentToBePrinted.getSize();
		double componentWidth = space.width;
		double componentHeight = space.height;
		double pageWidth = pageFormat.getImageableWidth();
		double pageHeight = pageFormat.getImageableHeight();
		// Example: an 800 by 2000 component on a 400 by 600 imageable area scales by 0.5, so its
		// 1000-unit height needs ceil(1000/600) = 2 pages.
		double scaleFactor = pageWidth / componentWidth;
		int totalNumPages = (int) Math.ceil(scaleFactor * componentHeight / pageHeight);
		if (pageIndex >= totalNumPages) {
			pageStatus = Printable.NO_SUCH_PAGE;
		} else {
			g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
			// Shifting up by pageIndex page heights before scaling exposes that page's slice; page
			// 1 starts 600 units down in the example above.
			g2d.translate(0., -pageIndex * pageHeight);
			g2d.scale(scaleFactor, scaleFactor);
			componentToBePrinted.paint(g2d);
			pageStatus = Printable.PAGE_EXISTS;
		}
		enableDoubleBuffering(componentToBePrinted);
		return(pageStatus);
	} 

	public static void disableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(false);
	}

	public static void enableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(true);
	} 
}
