/*
 * Glass pane that blocks and filters the window's input according to what the application is
 * doing. Observers call start/finish pairs for noun edits, API runs and error bubbles. Under
 * _lock, these calls update a queue of editing layouts, an API counter and the state, and each
 * transition swaps the current strategy and shows or hides the pane. Mouse events arrive through
 * the listener from MouseInputListenerFactory and key events through a toolkit-wide AWT listener,
 * and both go to the current strategy under the same lock. An API run takes priority over noun
 * editing, and the error state is entered only from idle.
 */
package com.eltaren.admin.bean.glasspane;

import com.eltaren.admin.bean.SpeechBubble;
import com.eltaren.presentation.containers.SNLayoutWithNouns;
import com.eltaren.presentation.listeners.mouseinput.MouseInputListenerFactory;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

/**
 * This class is used as a GlassPane for the application window and to:
 * 		1) Prevent state changing events from reaching the underlying container.
 * 		2) Redirect and handle input events.
 * 	 
 */
public class SNGlassPane 
	extends JComponent 
	implements INounListObserver, 
			   IRunAPIObserver,
			   AWTEventListener, 
			   IInErrorObserver
{
	private static final long serialVersionUID = 1L;
	/**
	 * Layouts with an open noun edit, in start order. The head is the layout the edit strategy
	 * works with, and finishNounEdit removes the head rather than the layout that finished.
	 */
	private Queue<SNLayoutWithNouns> _editingListTabGroups;
	
	/**
	 * Number of API starts not yet finished; the pane leaves RUNNING_API only when this reaches 0.
	 * For example, two starts and one finish leave 1, and the pane stays blocked.
	 */
	private int _apiRequestCounter;	
	private GlassPaneState _state;	
	
	private IGlassPaneEventStrategy _idleStrategy;
	private IGlassPaneEventStrategy _editNounStrategy;
	private IGlassPaneEventStrategy _runAPIStrategy;
	/**
	 * Strategy that receives input; only the transition methods change it, always together with
	 * _state.
	 */
	private IGlassPaneEventStrategy _currentStrategy;
	private IGlassPaneEventStrategy _inErrorStrategy;
	
	/**
	 * Guards the state, counter, queue and current strategy across the observer calls and both
	 * input paths.
	 */
	private Object _lock = new Object();
	/**
	 * Last pointer position recorded by a strategy; this class only stores it and returns it from
	 * getPoint.
	 */
	private Point _point;
	
	private SpeechBubble _bubble;
	
	public SNGlassPane()
	{
		_editingListTabGroups = new ConcurrentLinkedQueue<>();
		
		_state = GlassPaneState.IDLE;
		// Each strategy is wrapped so that an exception raised while handling an event is reported
		// instead of escaping the dispatch.
		_idleStrategy = new SafeGlassPaneEventStrategy(new IdleEventStrategy(this));
		_editNounStrategy = new SafeGlassPaneEventStrategy(new EditNounMouseEventStrategy(this));
		_runAPIStrategy = new SafeGlassPaneEventStrategy(new RunAPIEventStrategy(this));
		_inErrorStrategy = new SafeGlassPaneEventStrategy(new InErrorEventStrategy(this));
		
		// The pane starts hidden with the idle strategy, so the window receives input normally
		// until an observer call arrives.
		transitionToIdleState();
		
		MouseInputListener handler = MouseInputListenerFactory.createGlassPaneListener(this);
		
		addMouseListener(handler);		
		addMouseMotionListener(handler);
		
		// Key events from every window reach eventDispatched, which filters them down to this
		// pane's window.
		Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.KEY_EVENT_MASK);
	}
	
	public SpeechBubble getSpeechBubble()
	{
		return _bubble;
	}
	
	/*
	 * IInErrorObserver
	 */
	
	@Override
	public void startInError(SpeechBubble bubble)
	{
		synchronized(_lock)
		{
			// The bubble is stored even when the state does not change, so getSpeechBubble returns
			// the newest one.
			_bubble = bubble;
			// Only IDLE switches to the error state; during an API run or an edit, the state stays
			// as it is.
			switch (_state)
			{
				case IDLE :
				{
					transitionToInErrorState();
					break;
				}
				
				default:
				{
					break;
				}
			}
		}
	}

	@Override
	public void finishInError()
	{
		synchronized(_lock)
		{
			// On leaving the error state, pending work decides the next state in priority order:
			// API runs first, then noun edits, then idle.
			if (_state != GlassPaneState.IN_ERROR)
			{
				return;
			}
			if (_apiRequestCounter > 0)
			{
				transitionToRunAPIState();
			}
			else if (_editingListTabGroups.size() > 0)
			{
				transitionToEditNounState();
			}
			else
			{
				transitionToIdleState();
			}
		}
	}
	
	/*
	 * INounListObserver
	 */
	
	@Override
	public void startNounEdit(SNLayoutWithNouns nounObjectIntrospection)
	{
		synchronized(_lock)
		{
			// The layout is queued before the switch, so an edit begun during an API run or an
			// error is picked up when that state ends.
			_editingListTabGroups.add(nounObjectIntrospection);
	
			switch (_state)
			{
				case IDLE :
				{
					transitionToEditNounState();
					break;
				}
				
				case EDITING_NOUN :
				{
					break;
				}
				
				case RUNNING_API : 
				{
					break;
				}
				
				case IN_ERROR:
				{
					break;
				}
				
				default:
				{
					break;
				}
			}
		}
	}

	@Override
	public void finishNounEdit()
	{
		synchronized(_lock)
		{
			// remove() drops the head and throws if the queue is empty, so each finish needs an
			// earlier start.
			_editingListTabGroups.remove();

			switch (_state)
			{
				case IDLE :
				{
					break;
				}
				
				case EDITING_NOUN :
				{
					// Other layouts are still editing, so the pane stays in edit mode, now serving
					// the new head.
					if (_editingListTabGroups.size() != 0)
					{
						break;
					}
					transitionToIdleState();
					break;
				}
				
				case RUNNING_API : 
				{
					break;
				}
				
				default: {break;}
			}
		}
	}

	/*
	 * IRunAPIObserver
	 */
	
	@Override
	public void startAPI()
	{
		synchronized(_lock)
		{
			// The counter increments in every state, including IN_ERROR, so finishInError can
			// resume the run.
			_apiRequestCounter++;
			
			switch (_state)
			{
				case IDLE :
				{
					transitionToRunAPIState();
					break;
				}
	
				// An API run takes over from editing; the edit queue is kept so editing resumes
				// after the last run ends.
				case EDITING_NOUN :
				{
					transitionToRunAPIState();
					break;
				}
				
				case RUNNING_API : 
				{
					break;
				}
				
				default: {break;}
			}
		}
	}
	
	@Override
	public void finishAPI()
	{
		synchronized(_lock)
		{
			// The counter decrements in every state, so a finish that arrives during an error
			// leaves an accurate count for finishInError.
			_apiRequestCounter--;
			
			switch (_state)
			{
				case IDLE :
				{
					break;
				}
	
				case EDITING_NOUN :
				{
					break;
				}
				
				case RUNNING_API : 
				{
					if (_apiRequestCounter > 0)
					{
						break;
					}
					// Once the last run ends, queued edits resume before the pane falls back to
					// idle.
					if (_editingListTabGroups.size() > 0)
					{
						transitionToEditNounState();
					}
					else
					{
						transitionToIdleState();
					}
					break;
				}
				
				default: {break;}
			}
		}
	}
	
	private void transitionToIdleState()
	{
		_state = GlassPaneState.IDLE;
		// Hiding the pane lets events reach the components underneath; the other transitions show
		// it so that it captures mouse input.
		setVisible(false);
		_currentStrategy = _idleStrategy;
	}

	private void transitionToRunAPIState()
	{
		_state = GlassPaneState.RUNNING_API;
		_currentStrategy = _runAPIStrategy;
		setVisible(true);
	}	
	
	private void transitionToInErrorState()
	{
		_state = GlassPaneState.IN_ERROR;
		_currentStrategy = _inErrorStrategy;		
		setVisible(true);
	}
	
	private void transitionToEditNounState()
	{
		_state = GlassPaneState.EDITING_NOUN;
		_currentStrategy = _editNounStrategy;
		setVisible(true);
	}
	
	/**
	 * Called by the mouse listener; sideToSide is passed through and decides whether the strategy
	 * records the point and repaints.
	 */
	public void handleMouseEvent(MouseEvent event, boolean sideToSide)
	{
		synchronized (_lock)
		{
			_currentStrategy.handleMouseEvent(event, sideToSide);
		}
	}

	@Override
	public void eventDispatched(AWTEvent event)
	{
		
		synchronized (_lock)
		{
			// Pass key events from this window to the current strategy.
			if (event instanceof KeyEvent &&
				event.getSource() instanceof Component) 
			{
				// Only keys whose source is in the same window as this pane are handed on, so
				// typing in other windows is unaffected.
				if (SwingUtilities.windowForComponent((Component) 
					event.getSource()) == SwingUtilities.windowForComponent(this))
				{
					_currentStrategy.handleKeyEvent((KeyEvent) event);
				}
			}
		}
	}
	
	/**
	 * Returns the oldest open edit, or null when the queue is empty.
	 */
	public SNLayoutWithNouns getCurrentEditingListTabGroup() 
	{
		synchronized (_lock)
		{
			return _editingListTabGroups.peek();
		}
	}
	
	public void setPoint(Point point)
	{
		_point = point;
	}
	
	public Point getPoint()
	{
		return _point;
	}
	
	@Override
	protected void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
	}
}
