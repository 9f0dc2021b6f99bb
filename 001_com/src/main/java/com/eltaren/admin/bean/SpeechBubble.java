/*
 * Shows a caption in a box drawn on the window's layered pane, with a translucent pointer running
 * from the box to a given component and a small close image in the box's top-left corner. The
 * constructor picks a box position near the component in root-pane coordinates. init then sizes
 * the panel to cover both the box and the target point and translates both into panel coordinates.
 * paint and the mouse listeners read that shared state. A click on the close image hides the panel
 * and calls raiseInErrorFinished, matching the raiseInErrorStarted call made by the constructor.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.GraphicsUtils;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class SpeechBubble extends AAPanel {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;		
	/**
	 * Text drawn centred in the box; init also uses its measured width to size the box.
	 */
	private String _caption;	
	
	/**
	 * Gradient end colours read from the look-and-feel defaults in init; paint brightens the light
	 * one once more.
	 */
	protected Color _lightShadeColor; 
	protected Color _darkShadeColor; 
	protected Color _borderColor;
	protected Color _controlColor;

	/**
	 * Layered pane of the component's root pane; the bubble is added to it and positioned in its
	 * coordinates.
	 */
	private JLayeredPane _layeredpane;	
	/**
	 * Top-left of the box in root-pane coordinates, kept so updatePoint can rerun init with the
	 * same box position.
	 */
	private Point _location;	
	/**
	 * Pointer tip; after init it is in this panel's coordinates, not the root pane's.
	 */
	private Point _pointto;
	/**
	 * Side of the box the pointer leaves from, chosen in init by where the target lies relative to
	 * the box.
	 */
	private PointerOrigin _pointerOrigin = PointerOrigin.West;
	/**
	 * Box in panel coordinates; its origin moves away from (0,0) when the target lies above or
	 * left of the box.
	 */
	private Rectangle _boxrect;
	/**
	 * Set only by drawButton, which paint calls; overButton reads it.
	 */
	private Point _buttonLoc;
	private int _buttonSize = 10;
	private ImageIcon _hover = Utils.xxx_createImageIcon("closebutton_hover.png", "Close tab");
	private ImageIcon _nohover = Utils.xxx_createImageIcon("closebutton_nohover.png", "Close tab");
	
	/**
	 * @param component
	 * @param caption
	 */
	public SpeechBubble(JComponent component, String caption) {						
		
		// A component that isn't on screen has no screen location, so the caption goes to the
		// status bar as an error instead, and no bubble is built or added.
		if (!component.isShowing()) {			
			IMConsole.getContainer().getStatusBar().displayError(caption, IMConsole.getResourceFacade().getIcon("Icons/16x16/cross.png"));			
			return;			
		}		
		
		setBorder(new LineBorder(Color.BLUE));
				
		_layeredpane = getLayeredPane(component);						
		Point loc = component.getLocationOnScreen();
		Point mainLoc = _layeredpane.getRootPane().getLocationOnScreen(); 
		int x; 
		int y;
		// Positions are offsets from the root pane's top-left. Past the pane width minus 45 the
		// box goes 80 px left of the component, otherwise 40 px right; e.g. offset 500 in a
		// 520-wide pane gives x 420.
		if (loc.x-mainLoc.x > _layeredpane.getWidth()-45) {
			x = loc.x - mainLoc.x - 80;
		} else { 
			x = loc.x - mainLoc.x + 40;
		}			
		// Within 105 px of the top the box goes 50 px below the component, otherwise 100 px above
		// it.
		if (loc.y-mainLoc.y < 105) {
			y = loc.y - mainLoc.y + 50;
		} else {		
			y = loc.y - mainLoc.y - 100;
		}
		// The component's graphics serve only to measure the caption in init and are disposed
		// right after.
		Graphics cg = component.getGraphics();
		init(new Point(x,y), new Point(loc.x - mainLoc.x, loc.y - mainLoc.y), caption, cg);
		cg.dispose();
		
		addMouseMotionListener(new MouseMotionListener() {			
			public void mouseDragged(MouseEvent arg0) {				
			}
			// Draws the hover or plain close image straight onto the panel's graphics as the mouse
			// moves, outside paint; the graphics object is disposed even if drawing throws.
			public void mouseMoved(MouseEvent arg0) {
				Graphics g = getGraphics();
				try {
					if (overButton(arg0.getPoint())) {
						drawButton(g, _hover.getImage());
					} else {
						drawButton(g, _nohover.getImage());
					}
				} finally {
					g.dispose();
				}
			}			
		});
		addMouseListener(new MouseListener() {			
			public void mouseClicked(MouseEvent arg0) {
				// Only a click inside the close image hides the bubble; the panel itself stays in
				// the layered pane.
				if (overButton(arg0.getPoint())) { 					
					setVisible(false);
					SafeSwing.raiseInErrorFinished();
				}
			}
			public void mouseEntered(MouseEvent arg0) {				
			}
			public void mouseExited(MouseEvent arg0) {				
			}				
			public void mousePressed(MouseEvent arg0) {
			}
			public void mouseReleased(MouseEvent arg0) {				
			}			
		});
		// Paired with raiseInErrorFinished in the close-click handler.
		SafeSwing.raiseInErrorStarted(this);
	}		
	
	/**
	 * Hit test against the 10 px close image; both bounds are inclusive, so the area is 11 by 11
	 * px.
	 */
	private boolean overButton(Point p) {		
		if (p.x>=_buttonLoc.x && p.x<=_buttonLoc.x+_buttonSize) { 
			if (p.y>=_buttonLoc.y && p.y<=_buttonLoc.y+_buttonSize) { 
				return true;
			}
		}		
		return false;
	}
	
	/**
	 * @param location
	 * @param connectTo
	 * @param caption
	 * @param graphics
	 */
	private void init(Point location, Point connectTo, String caption, Graphics graphics) {

		// connectTo is stored rather than copied, so the translation below also shifts the
		// caller's Point.
		_pointto = connectTo;
		_location = location;		
		_lightShadeColor = ((Color)UIManager.getLookAndFeelDefaults().get( "controlHighlight" )); 
		_darkShadeColor = ((Color)UIManager.getLookAndFeelDefaults().get( "control" )); 
		_borderColor = ((Color)UIManager.getLookAndFeelDefaults().get( "controlDkShadow" ));
		_controlColor = ((Color)UIManager.getLookAndFeelDefaults().get( "control" ));				
		_caption = caption;
		
		// Box width is the caption width plus 50 px; the height is fixed at 70.
		double l = graphics.getFontMetrics().getStringBounds(_caption, graphics).getWidth();		
		int boxWidth = (int)l + 50;	
		int boxHeight = 70;
		
		// The panel's bounds are the union of the box and the target point: left and top take the
		// smaller coordinate, right and bottom the larger.
		int border_x, border_y = 0;		
		if (location.x < connectTo.x) {
			border_x = location.x;
		} else {
			border_x = connectTo.x;
		}
		
		if (location.y < connectTo.y) {
			border_y = location.y;
		} else { 
			border_y = connectTo.y;
		}		
				
		int border_width;		
		if (location.x + boxWidth > connectTo.x) {
			border_width = location.x + boxWidth;
		} else { 
			border_width = connectTo.x;
		}		
		border_width = border_width - border_x;
		
		int border_height;		
		if (location.y + boxHeight > connectTo.y) {
			border_height = location.y + boxHeight;
		} else { 
			border_height = connectTo.y;
		}		
		
		border_height = border_height - border_y;
		
		// Example: box at (140,200), target (100,300), box width 150. The bounds start at
		// (100,200), with width 290-100=190 and height 300-200=100, so _boxrect is (40,0), the tip
		// becomes (0,100) and the origin is West.
		int boxX = location.x - border_x;
		int boxY = location.y - border_y;
		
		_boxrect = new Rectangle(boxX, boxY, boxWidth, boxHeight);
		
		setOpaque(true);		
		_layeredpane.add(this, 300);
		setSize(border_width, border_height);
		setLocation(border_x, border_y);		
		setVisible(true);
		
		// Target saved in root-pane coordinates before _pointto is shifted, since the origin test
		// below compares it with location.
		int x1 = connectTo.x; 		
		int y1 = connectTo.y; 				
		_pointto.x = _pointto.x - border_x;
		_pointto.y = _pointto.y - border_y;
		
		// West and East win when the target lies beyond the box horizontally; otherwise North if
		// it is above, else South, which includes a target inside the box.
		if (x1 < location.x) {
			_pointerOrigin = PointerOrigin.West;
		} else if (x1 > location.x + boxWidth) {
			_pointerOrigin = PointerOrigin.East;			
		} else if (y1 < location.y) {
			_pointerOrigin = PointerOrigin.North;
		} else {
			_pointerOrigin = PointerOrigin.South;
		}
		_layeredpane.moveToFront(this);		
	}
	
	/**
	 * Recomputes with the same box position and a new target; the layered pane's graphics serve
	 * only to measure the caption, and each call adds the panel to the layered pane again.
	 */
	public void updatePoint(Point p) {		
		Graphics lg = this.getLayeredPane(this).getGraphics();
		init(_location, p, _caption, lg);
		lg.dispose();
		repaint();
	}
	
	/**
	 * @param component
	 * @return
	 */
	private JLayeredPane getLayeredPane(JComponent component) {
		
		// Starts from the parent, so the component itself is never tested; returns null when no
		// ancestor is a root pane.
		Container parent = component;
		
		while (parent.getParent()!=null) {			
			parent = parent.getParent();
			if (parent instanceof JRootPane) {
                return ((JRootPane)parent).getLayeredPane();
            }
		}
		return null;
	}
	
	public String getCaption() {		
		return _caption;
	}
	
	public void setCaption(String caption) {
		_caption = caption;
	}
	
    public void paint(Graphics g)  {
    		    	
    	// Two offset fills at low alpha build a soft shadow under the box.
    	g.setColor(new Color(0, 0, 0, 25));    	            
        g.fillRoundRect(_boxrect.x+4, _boxrect.y+4, _boxrect.width-2, _boxrect.height-2, 4, 4);            
        g.fillRoundRect(_boxrect.x+4, _boxrect.y+4, _boxrect.width-4, _boxrect.height-4, 4, 4);

        // The gradient runs from the top to the panel's full height rather than the box's, so the
        // colour at the box bottom depends on the panel size.
        fillGradient(g, _boxrect.x+1, _boxrect.y+1, _boxrect.width-7, _boxrect.height-7, new GradientPaint( 1f, 1f, _lightShadeColor.brighter(), 1f, this.getHeight()-2, _darkShadeColor ));
                
        int h = _boxrect.y+_boxrect.height-6;
        int w = _boxrect.x+_boxrect.width-6;        
                
        //Pointer 
        Polygon pol = new Polygon();
        // Inner box used both as the pointer base and as the caption's centring area.
        Rectangle p = new Rectangle(_boxrect.x+1, _boxrect.y+1, _boxrect.width-6, _boxrect.height-6); 
        
        // The pointer is a triangle: two base points 10 px apart at the middle of the side facing
        // the target, plus the tip added below.
        switch (_pointerOrigin) { 
	        case West:	        	
	        	pol.addPoint(p.x, p.y+p.height/2-5);
	        	pol.addPoint(p.x, p.y+p.height/2+5);
	        	break;
	        case North:	        	
	        	pol.addPoint(p.x+p.width/2-5, p.y);
	        	pol.addPoint(p.x+p.width/2+5, p.y);
	        	break;
	        case East:	        	
	        	pol.addPoint(p.x+p.width, p.y+p.height/2-5);
	        	pol.addPoint(p.x+p.width, p.y+p.height/2+5);
	        	break;
	        case South:        	        
	        	pol.addPoint(p.x+p.width/2-5, p.y+p.height);
	        	pol.addPoint(p.x+p.width/2+5, p.y+p.height);
	        	break;
        }
              
        pol.addPoint(_pointto.x, _pointto.y);
        g.setColor(new Color(255, 0, 0, 100));                
        g.fillPolygon(pol);                
                	
        GraphicsUtils.drawRoundedRect( g, _boxrect.x, _boxrect.y, w, h );
        g.setColor(Color.black);
        
        AALabel lbl = new AALabel();        
        GraphicsUtils.drawString(g, lbl.getFont(), _caption, p, GraphicsUtils.TEXT_ALIGN_CENTER);
        
        // Every repaint resets the close image to its plain look until the mouse moves again.
        drawButton(g, _nohover.getImage());        
    }
    
    /**
     * @param g
     * @param x
     * @param y
     * @param width
     * @param height
     * @param p
     */
    protected void fillGradient( Graphics g, int x, int y, int width, int height, Paint p ) {
        // Swing paints with a Graphics2D; the old paint is restored so later drawing isn't tinted
        // by the gradient.
        Graphics2D g2d = ( Graphics2D ) g;
        Paint oldPaint = g2d.getPaint();
        g2d.setPaint( p );
        g.fillRect( x, y, width, height );
        g2d.setPaint( oldPaint );
    }  
    
    private void drawButton(Graphics g, Image i) {
    	// Places the image 3 px inside the box corner, scaled to _buttonSize, and records that
    	// spot for overButton.
    	_buttonLoc = new Point(_boxrect.x+3, _boxrect.y+3);
    	g.drawImage(i, _buttonLoc.x, _buttonLoc.y, _buttonSize, _buttonSize, null);
    }
}
