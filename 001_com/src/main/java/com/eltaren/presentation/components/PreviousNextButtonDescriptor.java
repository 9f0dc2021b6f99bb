/*
 * Wizard-style back/next button component. Each click queues a job that saves the tab. Unless the
 * save leaves the tab in error, the job then calls the configured Back or Next API and repopulates
 * the tab. On a save error or an API exception, the button reverts to its pre-click state. On
 * populate, the GET API result is treated as a list of actions and passed to an ActionDispatcher.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.bean.navigator.PreviousNextButton;
import com.eltaren.admin.bean.navigator.PreviousNextListener;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNPreviousNextButton;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;
import com.eltaren.sdk.exception.NexusAPIException;

import java.awt.Component;
import java.awt.Point;
import java.util.List;
import java.util.Map;

public class PreviousNextButtonDescriptor extends SNComponent implements PreviousNextListener
{
	/**
	 * When set, the button becomes the layout's default button.
	 */
	private boolean _defaultEnter;
	/**
	 * API names read from the "Next" and "Back" arguments and called by the matching click.
	 */
	private String _nextApi;
	private String _backApi;
	private String _nextTooltip;
	private String _backTooltip;
	
	public PreviousNextButtonDescriptor(
			SNLayout layout,
			SNTab tab,
			SNContainer container,
			Map<String, Object> args)
	{
		super(layout, tab, container, args);
		_defaultEnter = getBool(args, "DefaultEnter");
		_backApi = (String) args.get("Back");
		_nextApi = (String) args.get("Next");
		_nextTooltip = Utils.markdown((String) args.get("NextToolTip"));
		_backTooltip = Utils.markdown((String) args.get("BackToolTip"));
	}
	
	public void runTask(final String api, Point location)
	{
		// The work runs as a queued job rather than directly in the click handler.
		QueuedJob qj = new QueuedJob()
		{
			@Override
			public void execute() 
			{
				try
				{
					boolean reverted = false;

					// The tab is saved before moving; if the save leaves it in error, the API is
					// skipped and the button's pre-click state is restored.
					getTab().save();
					if (getTab().inError()) // reverts to pre-click button-press settings
					{
						((PreviousNextButton) getComponent()).revertToPreClickState();
						reverted = true;
					}
						
					if (! reverted)
					{
						PresentationBuilderFacade.getInstance().getObject(api, getArguments());
						// After the API call, the tab is populated again with force set.
						getTab().populate(true, false);
					}
				}
				catch (NexusAPIException ex)
				{
					((PreviousNextButton) getComponent()).revertToPreClickState();
					throw ex;
				}
			}
		};
		JobQueue.pushJob(qj);
	}

	@Override
	public boolean canAddRunButtonToToolbar() { return false; }

	@Override
	protected SNBean getSNBean()
	{
		SNPreviousNextButton b = new SNPreviousNextButton(this, this);
		if (_defaultEnter)
			getLayout().setDefaultButton(b.getButton());
		// Tooltips are applied only when their arguments were given, after markdown conversion in
		// the constructor.
		if (_nextTooltip != null)
			b.getButton().setNextTooltip(_nextTooltip);
		if (_backTooltip != null)
			b.getButton().setPreviousTooltip(_backTooltip);
		return b;
	}

	@Override
	public void populateJComponent(boolean force)
	{
		// A null or empty action list means nothing is dispatched.
		List<Map<String, Object>> actions = (List<Map<String, Object>>) getApi(0).getResult();
		if (actions == null || actions.isEmpty())
			return;
		
		// The observer hands the dispatcher this button as the component and the layout's refresh,
		// with no menu and no click point.
		ActionDispatcher dispatcher = new ActionDispatcher(actions, new ActionObserver()
		{
			@Override public Component getComponent() { return PreviousNextButtonDescriptor.this.getComponent(); }
			@Override public AAMenu getMenu() { return null; }
			@Override public Point getClickPoint() { return null; }
			@Override public SNLayout getSNLayout() { return getLayout(); }
			@Override public void refresh() { getLayout().refresh(); }

			@Override
			public SNApplication getApplication()
			{
				return IMConsole.getContainer().getSelectedApplication();
			}
		});
		dispatcher.dispatch();
	}
	
	/**
	 * The button holds no value of its own: commit always succeeds, getValue is null and it is
	 * never dirty.
	 */
	@Override
	public boolean commitJComponent() { return true; }

	@Override
	public Object getValue() { return null; }

	@Override
	public boolean dirty() { return false; }

	@Override
	public void setValue(Object o) {}

	@Override
	public boolean canPopulate(boolean force) { return true; }

	@Override
	protected void handleMessagePublished(String changeFrom) {}

	@Override
	public boolean hasDelayedPopulate() { return false; }

	@Override
	public void nextClicked(Point location) { runTask(_nextApi, location); }

	@Override
	public void previousClicked(Point location) { runTask(_backApi, location); }
	
	@Override
	public void setEnabled(String buttonType, boolean enable)
	{
		// Only "Back" and "Next" are acted on; any other string is ignored.
		if (buttonType.equals("Back"))
			((PreviousNextButton) getComponent()).setPreviousEnabled(enable);
		else if (buttonType.equals("Next"))
			((PreviousNextButton) getComponent()).setNextEnabled(enable);
	}
}
