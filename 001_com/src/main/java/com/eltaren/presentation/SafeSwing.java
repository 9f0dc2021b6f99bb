/*
 * Turns exceptions raised in the console into a user response: session, connection and XMPP
 * failures go to the console's connection-lost handling, timeouts first probe the server, and
 * other errors show in the status bar or an error dialog. Errors other than NexusAPIException are
 * also queued for reporting to the back end, with stack traces flattened to strings. A static
 * observer list, shared by all instances, is told when an in-error display starts and finishes.
 */
package com.eltaren.presentation;

import com.eltaren.admin.bean.SpeechBubble;
import com.eltaren.admin.bean.glasspane.IInErrorObserver;
import com.eltaren.admin.form.ErrorMessage;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;
import com.eltaren.sdk.exception.ConnectionLostException;
import com.eltaren.sdk.exception.InvalidSessionException;
import com.eltaren.sdk.exception.NexusAPIException;
import com.eltaren.sdk.exception.TimeoutException;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JFrame;

import org.jivesoftware.smack.XMPPException;

public class SafeSwing {
	private static Icon _erroricon = null;
	/**
	 * Shared by every instance; duplicates are kept and notified once per registration.
	 */
	private static List<IInErrorObserver> _inErrorObservers = new ArrayList<IInErrorObserver>();
	
	private synchronized Icon getErrorIcon(){
		if(null == _erroricon){
			_erroricon = IMConsole.getResourceFacade().getIcon("Icons/16x16/cross.png");
		}
		return _erroricon;
	}

	public void handleException (final JFrame parentFrame, Throwable e) {
		if(e instanceof AWTThreadException){
			// only printed to stdout, not handled any further
			e.printStackTrace(new PrintStream(System.out));
			return;
		}
		e.printStackTrace();
		// Checks run in this order, so a chain holding both a session error and a timeout counts
		// as connection lost. An XMPPException only matches when e has a cause, so a bare one with
		// no cause falls to the general branch.
		if(hasCause(e, InvalidSessionException.class)){
			((IMConsole) parentFrame).handleConnectionLost();
		}else if(hasCause(e, ConnectionLostException.class)){
			((IMConsole) parentFrame).handleConnectionLost();
		}else if(null != e.getCause() && hasCause(e, XMPPException.class)){
			((IMConsole) parentFrame).handleConnectionLost();
		}else{
			logErrorInBackEnd(parentFrame, e);
			if(parentFrame instanceof IMConsole && hasCause(e, TimeoutException.class)){
				// probe the server to tell a plain timeout from a lost connection
				try{
					// Success means the timeout is shown like any other error; any exception from
					// this call leads to connection-lost handling instead.
					PresentationBuilderFacade.getInstance().getObject("GetState", new ArrayList<String>());
					IMConsole console = (IMConsole)parentFrame;
					console.getStatusBar().displayError(e.getLocalizedMessage(), getErrorIcon());
					console.showTabInError();
				}catch(Exception e2){
					((IMConsole) parentFrame).handleConnectionLost();
				}				
			}else if(parentFrame instanceof IMConsole){				
				final IMConsole console = (IMConsole)parentFrame;
				console.getStatusBar().displayError(e.getLocalizedMessage(), getErrorIcon());
				console.showTabInError();
			}else{
				//for rootwindows do a dialog
				ErrorMessage err = new ErrorMessage(Utils.getRootFrame(), e);
				Utils.centreWindow(err);
				err.setVisible(true);
			}
		}
		// Passing null makes both the frame and the console container inherit their parent's
		// cursor; this is skipped if a branch above throws.
		parentFrame.setCursor(null);			
		IMConsole.getContainer().setCursor(null);
	}
	public void handleException (Throwable e) {
		this.handleException(IMConsole.getContainer(), e);
	}
	/**
	 * Checks e, then walks its cause chain, stopping at a null cause or at a throwable that names
	 * itself as its cause.
	 */
	private boolean hasCause(Throwable e, Class clazz){
		if(clazz.isInstance(e)){
			return true;
		}else{
			Throwable previousCause = e;
			Throwable cause = e.getCause();
			while(null != cause && !cause.equals(previousCause)){
				if(clazz.isInstance(cause)){
					return true;
				}else{
					previousCause = cause;
					cause = cause.getCause();
				}
			}
		}
		return false;
	}

	private void logErrorInBackEnd(final JFrame parentFrame, final Throwable exception){
		if(exception instanceof NexusAPIException){
			// API errors are not logged back to the server
			return;
		}
		// The job captures the frame and the exception, so the report is built when the queue runs
		// it, not here.
		JobQueue.pushJob(new QueuedJob(){
			@Override
			public void execute() {
				_logErrorInBackEnd(parentFrame, exception);
			}	
		});
	}

	private void _logErrorInBackEnd(JFrame parentFrame, Throwable e){
		// Any Throwable from building or sending the report is caught and printed, so a failed
		// report never reaches the queued job.
		try{
			Map<String, Object> params = new HashMap<String, Object>();
			String dateString = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(new Date());
			params.put("Java Properties", System.getProperties());
			params.put("Date", dateString);
			String eClass = e.getClass().toString();
			// getClass().toString() gives e.g. "class java.io.IOException"; the text after the
			// last dot is "IOException", while ExceptionClass keeps the whole string.
			params.put("ExceptionClassShort", eClass.substring(eClass.lastIndexOf(".")+1));
			params.put("ExceptionClass", eClass);
			params.put("Message", e.getMessage());
			
			params.put("StackTrace", buildMarshallableStackTrace(e));
			// Only the immediate cause is reported; a cause equal to e is recorded as Unknown.
			if(e.getCause() == null){
				params.put("Cause", "Null");
			}else if(e.getCause().equals(e)){
				params.put("Cause", "Unknown");
			}else if(e.getCause() != null){
				params.put("CauseExceptionClass", e.getCause().getClass().toString());
				params.put("CauseMessage", e.getCause().getMessage());				
				params.put("CauseStackTrace", buildMarshallableStackTrace(e.getCause()));
			}
			
			Server.runAPI("LogSNConsoleError", params);
		}catch(Throwable t){
			System.err.println("Could not log error to back end: " + t.getLocalizedMessage());
		}
	}
	
	/**
	 * Each frame becomes "class; method; line; ", e.g. "Foo; bar; 42; ", giving plain strings for
	 * the parameter map; the line is negative when StackTraceElement has none.
	 */
	private List<String> buildMarshallableStackTrace(Throwable t){
		List<String> stackTrace = new ArrayList<String>();
		StackTraceElement[] stacktrace = t.getStackTrace();
		for(StackTraceElement elem : stacktrace){
			StringBuilder sb = new StringBuilder();
			sb.append(elem.getClassName());
			sb.append("; ");
			sb.append(elem.getMethodName());
			sb.append("; ");
			int lineNumber = elem.getLineNumber();
			sb.append(Integer.toString(lineNumber));
			sb.append("; ");
			stackTrace.add(sb.toString());
		}
		return stackTrace;
	}
	
	public static void addObserver(IInErrorObserver observer){
		_inErrorObservers.add(observer);
	}
	
	public static void removeObserver(IInErrorObserver observer){
		_inErrorObservers.remove(observer);
	}
	
	/**
	 * Notifies in registration order; adding or removing observers from inside a callback makes
	 * the list iteration throw ConcurrentModificationException.
	 */
	public static void raiseInErrorStarted(SpeechBubble bubble){
		for(IInErrorObserver observer: _inErrorObservers){
			observer.startInError(bubble);
		}
	}
	
	public static void raiseInErrorFinished(){
		for(IInErrorObserver observer: _inErrorObservers){
			observer.finishInError();
		}
	}
}
