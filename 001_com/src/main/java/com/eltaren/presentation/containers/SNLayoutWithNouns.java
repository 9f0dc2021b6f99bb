package com.eltaren.presentation.containers;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.glasspane.INounListObserver;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.SNSplitPaneUI;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;
import com.eltaren.presentation.listeners.action.ActionListenerFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

/**
 * This SNLayout template facilitates taking a list of 0 to n values (nouns) 
 * and applying some SNTabs as components as a tabbed set of pages to the first one.
 */
public abstract class SNLayoutWithNouns extends SNLayout
{
  /** List APINames from SN. */
  protected String _fillApiName;
  protected List<Object> _fillApiArgs;
  /** Create API from SN. */
  protected String _createApiName;
  /** Delete API from SN. */
  protected String _deleteApiName;
  /** Copy API from SN. */
  protected String _copyApiName;
  /** Rename API from SN. */
  protected String _renameApiName;
  /** Left Click API from SN. */
  protected String _leftClickApi;
  /** Right Click API from SN. */
  protected String _rightClickApi;
  /** Double Click API from SN. */
  protected String _doubleClickApi;
  /** Custom renderers from SN. */
  protected Map<String, String> _renderer;
  /** store multi select status of control */
  protected boolean _MultiSelect;
  /** store the selected values for control when in multi-select mode. */
  protected List<String> _multiValues;
  /** Status for whether SNTabs should be switched out or not. */
  protected boolean _editingNoun;
  /** Status for whether control is hiding table lines or not. */
  protected boolean _hideLines;
  
  /** Status for whether a value change is proposed. */
  protected String _proposedNoun;
  protected String _proposedNounLabel;
  /** Time of the last noun proposal. */
  protected long _lastProposedNoun;
  /** Number of changes. */
  protected int _changeNo;
  
  private String _initialSelect;
  
  /** Guards the proposed noun and its label. */
  private final Object _proposalLock = new Object();
  
  /** store a list of other components listening to noun edits in this one. */
  protected static List<INounListObserver> _nounEditObservers = new ArrayList<INounListObserver>();
  
  /**
   * Constructor.
   * 
   * @param application main application context.
   * @param content SN-supplied map of all data pertinent to this layout.
   */
  public SNLayoutWithNouns(SNApplication application, Map<String, Object> content)
  {
    super(application, content);
    
    _fillApiName = (String)content.get("List");
    _fillApiArgs = (List<Object>)content.get("ListArgs");
    _createApiName = (String)content.get("Create");
    _deleteApiName = (String)content.get("Delete");
    _copyApiName = (String)content.get("Copy");
    _renameApiName = (String)content.get("Rename");
    _leftClickApi = (String)content.get("LeftClick");
    _rightClickApi = (String)content.get("RightClick");
    _doubleClickApi = (String)content.get("DoubleClick");
    _renderer = (Map<String, String>)content.get("Renderers");
    _initialSelect = (String)content.get("Select");
    
    // Any value other than the exact String "False" turns the flag on, including "false" and
    // Boolean.FALSE.
    _MultiSelect = content.get("MultiSelect") != null && !content.get("MultiSelect").equals("False");
    _hideLines = content.get("HideLines") != null && !content.get("HideLines").equals("False");
    if (_MultiSelect)
    {
      // The list from the content map is kept as is, so setCurrentValues() clears and refills that
      // same list. _multiValues stays null when multi-select is off.
      List<String> selections = (List<String>)content.get("Selections");
      if (selections == null)
        selections = new ArrayList<String>();
      
      _multiValues = selections;
    }
    
    // Starts a polling thread for this layout that applies proposed nouns. Its loop has no exit,
    // and an interrupt only cuts one sleep short.
    CurrentNounThread nounThread = new CurrentNounThread();
    nounThread.setDaemon(true);
    nounThread.start();
  }
  
  protected void renderLayout(JComponent topComponent)
  {
    try
    {
      // Safely render the updates to prevent crashes.
      getContainer().removeAll();
      getContainer().setLayout(new BorderLayout());
      
      // Create the component and insert the top control and its buttons.
      AAPanel leftPanel = new AAPanel();
      leftPanel.setBorder(new EmptyBorder(0,0,6,0));
      leftPanel.setLayout(new BorderLayout());
      leftPanel.add(topComponent, BorderLayout.CENTER);
      leftPanel.add(getListButtonPanel(_createApiName != null, _copyApiName != null, ActionListenerFactory.createSNLayoutWithNounsActionListener(this)), BorderLayout.NORTH);
      
      // Create the tab panel.
      renderTabPanelEmpty();
      
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, leftPanel, _tabPanel);
      
      // The divider goes at a quarter of the root frame width, capped at 300. For example, 1000
      // gives 250 and 1600 gives 300.
      int width = Utils.getRootFrame().getWidth() / 4 < 300 ? Utils.getRootFrame().getWidth() / 4 : 300;
      split.setDividerLocation(width);
      split.setDividerSize(8);  // OneTouchButtons.
      split.setOneTouchExpandable(true);
      
      // Use the SNSplitPaneUI to paint the divider.
      split.setUI(new SNSplitPaneUI());
      
      getContainer().add(split, BorderLayout.CENTER);
    }
    catch (Throwable t)
    {
      new SafeSwing().handleException(t);
    }
  }
  
  public void refreshNounInstances(boolean refetchAll)
  {
    int nouns = -1;
    // With false, the rows already in the control are used and nothing is refetched.
    if (refetchAll)
      nouns = doRefresh();
    else
      nouns = getNumberOfRows();
    
    // A count of zero or below is treated as an empty list. The current noun, tab panel, cursor
    // and toolbar label are then reset.
    if (nouns > 0)
    {
      if (!_MultiSelect)
      {
        // The noun change is applied later by the CurrentNounThread.
        setCurrentValue(getSelectedKey(), null);
      }
      else
      {
        highlightSelections(_multiValues);
      }
      
      renderTabPanel();
    }
    else
    {
      // no nouns to select; clear the tabPanel
      IMConsole.getContainer().setCursor(null);
      setCurrentNoun(null);
      renderTabPanelEmpty();
      
      // clear label
      getToolbar().setText("");
    }
  }
  public void refreshNounInstances(String targetNoun)
  {
    refreshNounInstances(true);
    // Runs after a full refetch so the target row exists in the new contents.
    highlightSelection(targetNoun);
  }
  
  @Override
  protected void dispatchImpl(String command, List<Object> arguments)
  {
    // <show> highlights the noun given in the first argument map, if any.
    if (command.equalsIgnoreCase("show"))
    {
      if (arguments.size() > 0)
      {
        Map<String, Object> map = (Map<String, Object>)arguments.get(0);
        
        if (map.containsKey("Noun"))
        {
          highlightSelection(map.get("Noun").toString());
        }
      }
    }
    else if (command.equals("createNoun"))
    {
      createNoun();
    }
    else if (command.equals("deleteNoun"))
    {
      deleteNoun();
    }
    else if (command.equals("nounDeleted"))
    {
      // These commands expect at least one argument, and its string form is the noun name.
      nounDeleted(arguments.get(0).toString());
    }
    else if (command.equals("nounCreated"))
    {
      nounCreated(arguments.get(0).toString());
    }
    else if (command.equals("NounMoved"))
    {
      nounMoved(arguments.get(0).toString());
    }
    else if (command.equals("MenuCancelled"))
    {
      popupCancelled();
    }
    else if (command.equals("Select"))
    {
      // Wait for data to flush before applying the noun change.
      PresentationBuilderFacade.waitForStability();
      // The same argument is used as both the noun and its label.
      setCurrentValue(arguments.get(0).toString(), arguments.get(0).toString());
    }
  }
  
  /**
   * Return arguments for Virtual Menu actions that allow resubmitting data to SN during an action.
   */
  public List<Object> getArguments()
  {
    List<Object> args = new ArrayList<Object>();
    
    // Multi-select returns every selected value. Otherwise the list holds the current noun, or is
    // empty when there is none.
    if (_MultiSelect)
    {
      args.addAll(_multiValues);
    }
    else if (getCurrentNoun() != null)
    {
      args.add(getCurrentNoun());
    }
    
    return args;
  }
  
  public List<Object> getListArguments()
  {
    // A new list is returned each time, so callers may change it without touching _fillApiArgs.
    List<Object> args = new ArrayList<Object>();
    
    if (_fillApiArgs != null)
    {
      args.addAll(_fillApiArgs);
    }
    
    return args;
  }
  
  public boolean hasNouns()
  {
    return true;
  }
  
  public boolean canDelete()
  {
    return _deleteApiName != null;
  }
  
  /**
   * Deletes the current noun using the API attached to the attribute "Delete".
   * 
   * Defers to deleteNoun().
   */
  public void deleteCurrent()
  {
    deleteNoun();
  }
  
  /**
   * Replaces the selected values when in multi-select mode.
   * 
   * @param values List of values to use for each argument to an action.
   */
  public void setCurrentValues(List<String> values)
  {
    if (_MultiSelect)
    {
      // Ignored when multi-select is off.
      _multiValues.clear();
      _multiValues.addAll(values);
    }
  }
  
  // -------------------------------------------------------------------------------------------
  //  TABS
  // -------------------------------------------------------------------------------------------
  public void finishEditing()
  {
    _editingNoun = false;
    informObserversNounEditFinished();
  }
  
  public boolean editingNoun()
  {
    return _editingNoun;
  }
  
  /**
   * In a tabbed layout that uses nouns (such as a drop-down list or combo), we cache the contents of the
   * tab to reduce API calls and allows the SNComponent to react more quickly.  This prevents us from having
   * to refetch API contents on every action to save contents: instead we force a 'discard or save' of
   * changes when user switches between different nouns. 
   * 
   * @return boolean true if ready to edit JTable.
   */
  public boolean startEditing(Component editor)
  {
    // Returns false without prompting while isDirty() is true.
    if (!isDirty())
    {
      // Prompt the user whenever they switch from a selected, dirty tab pane.
      if (componentsDirty())
      {
        // Prompt the user to discard or save.
        final int returnValue = Utils.displayWarning( getContainer(), Utils.localizeCaption("[lbl.warning.data.lost]"));
        switch( returnValue )
        {
          // The commit result is ignored, so editing starts even if the save fails.
          case JOptionPane.YES_OPTION:
            // The user wants to commit the changes.
            commitAllChildren();
            
            break;
          case JOptionPane.NO_OPTION:
            // The user wants to repopulate the current tab, discarding all dirty changes.
            populateCurrentTab(false, false);
            
            break;
          // Any other dialog result, such as closing the dialog, falls through and editing starts.
          case JOptionPane.CANCEL_OPTION:
            // The user wants to continue editing so don't switch tabs!
            cancelEditingCurrentCell();
            return false;
        }
      }
      
      informObserversNounEditStarted();

      _editingNoun = true;
      return true;
    }
    
    return false;
  }
  
  /**
   * ==================== NOUN EDIT OBSERVERS ====================
   */
  public static void addNounEditObserver(INounListObserver obs)
  {
    // The observer list is static and shared by every layout instance.
    _nounEditObservers.add(obs);
  } 
  
  public static void removeNounEditObserver(INounListObserver obs)
  {
    _nounEditObservers.remove(obs);
  } 
  
  /**
   * Informs the observers that the user has started an edit operation on this SNComponent.
   */
  private void informObserversNounEditStarted()
  {
    // Observers must not add or remove observers from inside the callback, because the ArrayList
    // iterator fails on concurrent change.
    Iterator<INounListObserver> i = _nounEditObservers.iterator();
    while (i.hasNext())
    {
      INounListObserver elem = i.next();
      elem.startNounEdit(this);
    }
  }
  
  /**
   * Informs the observers that the editing operation is over.
   */
  private void informObserversNounEditFinished()
  {
    Iterator<INounListObserver> i = _nounEditObservers.iterator();
    while (i.hasNext())
    {
      INounListObserver elem = i.next();
      elem.finishNounEdit();
    }
  }
  
  /**
   * Proposes a new current noun. The proposal is applied later by the CurrentNounThread,
   * which resets the tabs so that they load the contents of this noun.
   * 
   * @param noun the proposed noun; null only counts the change.
   * @param valueLabel label of the proposed noun.
   */
  public void setCurrentValue(String noun, String valueLabel)
  {
    // The counter is bumped even for a null noun. That delays a pending proposal by one polling
    // cycle without replacing it.
    _changeNo++;
    
    if (noun == null)
    {
      return;
    }
    
    synchronized (_proposalLock)
    {
      _proposedNoun = noun;
      _proposedNounLabel = valueLabel;
    }
    _lastProposedNoun = System.currentTimeMillis();
  }
  
  public void setNoun()
  {
    // These cheap checks run outside the lock. Nothing happens while there is no proposal, the
    // proposal is already current, the list is empty or there are no tabs.
    if (_proposedNoun == null || _proposedNoun.equals(getCurrentNoun()) || getNumberOfRows() <= 0 ||
        _componentTabs.size() == 0)
    {
      return;
    }
    
    /*****
     * Allow only one instance of this method to run at any one moment.
     *****/
    synchronized (this)
    {
      /*****
       * _proposedNoun may become NULL as new changes (SNComponent.setCurrentValue()) are
       * prepared for execution. Copy the required values into local variables.
       *****/
      String localNoun;
      String localNounLabel;
      // Clearing the proposal first means it is applied at most once. Cancel or a failed save does
      // not retry it, and the selection is moved back instead.
      synchronized (_proposalLock)
      {
        localNoun = _proposedNoun;
        localNounLabel = _proposedNounLabel;
        _proposedNoun = null;
        _proposedNounLabel = null;
      }
      
      try
      {
        int returnValue;
        // Stays true when nothing is dirty or the user chooses No, so the noun still changes and
        // unsaved edits are dropped.
        Boolean savedChanges = true;
        
        if (componentsDirty())
        {
          returnValue = Utils.displayWarning(getContainer(), Utils.localizeCaption("[lbl.warning.data.lost]"));
          switch (returnValue)
          {
            case JOptionPane.YES_OPTION:
              savedChanges = commitAllChildren();
              
              break;
              
            case JOptionPane.NO_OPTION:
              break;
              
            case JOptionPane.CANCEL_OPTION:
              // Restores the highlight to the current noun, since the proposal has already been
              // dropped.
              highlightSelection();
              
              return;
              
            default:
              break;
          }
        }
        
        // Only change the noun if the changes were saved successfully.
        if (!savedChanges)
        {
          // A failed commit keeps the old noun and moves the highlight back to it.
          highlightSelection(getCurrentNoun());
          
          return;
        }
        
        // Force the data to be repopulated if the tab is the same.
        setCurrentNoun(localNoun);
        setCurrentNounLabel(localNounLabel);
        // Restarts the 250 ms quiet period so the thread does not act again right after this
        // change.
        _lastProposedNoun = System.currentTimeMillis();
        
        SNTab tab = _componentTabs.get(_currentTab);
        // Marks the current tab unpopulated so it reloads even when the same tab stays selected.
        tab.setPopulated(false);
        populateTabs();
        
        tab.addToolbarButtons();
      }
      catch (Throwable t)
      {
        new SafeSwing().handleException(t);
      }
    }
  }
  
  /**
   * Repopulates the component using API return values and highlights the initial selection.
   */
  public void populateLayout()
  {
    refreshNounInstances(true);
    
    // Without a "Select" entry the first row is highlighted.
    if (_initialSelect != null)
      highlightSelection(_initialSelect);
    else
      highlightSelection(0);
  }
  
  // -------------------------------------------------------------------------------------------
  //  NOUN MANIPULATION
  // -------------------------------------------------------------------------------------------
  /**
   * Method that is called when user has click on "Create" button.
   */
  public void createNoun()
  {
    // First check before attempting to create a noun.
    if (componentsDirty())
    {
      // Prompt the user to discard or save.
      final int returnValue = Utils.displayWarning(getContainer(), Utils.localizeCaption("[lbl.warning.data.lost]"));
      
      switch (returnValue)
      {
        case JOptionPane.YES_OPTION:
          // The user wants to commit the changes.
          commitAllChildren();
          
          break;
        case JOptionPane.NO_OPTION:
          // The user wants to discard all dirty changes on the current tab.
          SNTab currentTab = getCurrentTab();
          currentTab.setDiscardChanges();
          
          break;
        // Returns before the create job is queued, leaving the current edits in place.
        case JOptionPane.CANCEL_OPTION:
          // The user wants to continue editing so don't switch tabs!
          return;
      }
    }
    
    // Creation runs on the job queue with no arguments. If the create call throws, nounCreated()
    // is still called, with null.
    JobQueue.pushJob(new QueuedJob()
    {
      public void execute()
      {
        String result = null;
        List<Object> args = new ArrayList<Object>();
        try
        {
          result = PresentationBuilderFacade.getInstance().createValue(_createApiName, args);
        }
        catch (Throwable t)
        {
          new SafeSwing().handleException(t);
        }
        
        // Call nounCreated(String) so it can be refreshed properly in each kind of component overriding the interface.
        nounCreated(result);
      }
    });
  }
  
  public void deleteNoun()
  {
    // Current tab changes are discarded first so the delete never triggers a save prompt. Unlike
    // create and rename, this call runs immediately and is not queued.
    getCurrentTab().setDiscardChanges();
    
    List<Object> args = new ArrayList<Object>();
    String currValue = getCurrentNoun();
    args.add(currValue);
    
    PresentationBuilderFacade.getInstance().setValue(_deleteApiName, args);
    nounDeleted(currValue);
  }
  
  public void copyNoun()
  {
    // Do actual copy.
    List<Object> args = new ArrayList<Object>();
    
    String result = null;
    try
    {
      result = PresentationBuilderFacade.getInstance().createValue(_copyApiName, args);
    }
    catch (Throwable t)
    {
      new SafeSwing().handleException(t);
    }
    
    // Call nounCopied(String), which refreshes and highlights the copied noun if possible.
    nounCopied(result);
  }
  
  /**
   * @return String representation of the current noun.
   */
  public String getCurrentValue()
  {
    return getCurrentNoun();
  }
  
  /**
   * Reloads the noun list for this instance of the noun panel.
   */
  public void reload()
  {
    populateLayout();
  }
  
  /**
   * Determines whether the given noun is the current noun of this layout.
   */
  public boolean canPopulate(String className)
  {
    // Returns false whenever there is no current noun.
    return getCurrentNoun() != null && getCurrentNoun().equals(className);
  }
  
  public abstract Map<String, String> getRowMetaData();
  
  // -------------------------------------------------------------------------------------------
  //  NOUN ACTION LISTENER CALLBACKS
  // -------------------------------------------------------------------------------------------
  /**
   * Update the tree so that a new class for instance is visible. 
   */
  abstract public void nounCreated(String name);
  
  /**
   * Update the tree so that a moved class or instance is visible. 
   */
  abstract public void nounMoved(String name);
  
  /**
   * Update the tree so a deleted class or instance disappears. 
   */
  abstract public void nounDeleted(String name);
  
  /**
   * Update the tree so that a newly copied class or instance is visible.
   *
   */
  abstract public void nounCopied(String name);
  
  /**
   * Refresh tree and select renamed noun.
   * 
   * @param oldName Old name of noun.
   * @param newName New name of noun. 
   */
  abstract public void nounRenamed(String oldName, String newName);
  
  /**
   * Queues the rename API call for the noun if the name has changed.
   * 
   * @param oldName Old name of noun.
   * @param newName New name of noun. 
   * 
   * @return always true.
   */
  public boolean renameCurrentValue(final String oldName, final String newName)
  {
    // oldName must not be null. Equal names queue nothing, yet the method still returns true.
    if (!oldName.equals(newName))
    {
      JobQueue.pushJob(new QueuedJob()
      {
        public void execute()
        {
          List<Object> args = new ArrayList<Object>();
          args.add(oldName);
          args.add(newName);
          // The row metadata is read when the job runs, not when the rename is requested.
          args.add(getRowMetaData());
          PresentationBuilderFacade.getInstance().setValue(_renameApiName, args);
          nounRenamed(oldName, newName);
        }
      });
    }
    return true;
  }
  
  /**
   * Can return null. 
   */
  public String getDoubleClickApi()
  {
    return _doubleClickApi;
  }
  
  /**
   * Can return null if not specified. 
   */
  public String getLeftClickApi()
  {
    return _leftClickApi;
  }
  
  /**
   * Can return null if not specified. 
   */
  public String getRightClickApi()
  {
    return _rightClickApi;
  }
  
  /**
   * This method causes the GUI component to look and check for any cell that is being edited, and
   * cancel that edit.
   * 
   * For a JTable, this will take the selected cell and perform a cancelCellEditing() on it.
   */
  abstract protected void cancelEditingCurrentCell();
  
  /**
   * Applies a proposed noun once it has been stable for a while and the system is stable.
   */
  class CurrentNounThread extends Thread
  {
    private final static int _sleepTime = 250;
    private int _awakeChangeNo;
    
    CurrentNounThread()
    {
      setName("CurrentNounThread");
    }
    
    public void run()
    {
      while (true)
      {
        // A proposal is applied only when at least 250 ms have passed since the last proposal or
        // noun change, the presentation system is stable, and _changeNo is unchanged since the
        // last wake-up. For example, proposals at t=0 and t=100 are applied no earlier than t=350.
        if ((System.currentTimeMillis() - _lastProposedNoun > _sleepTime) && (PresentationBuilderFacade.systemStable()))
        {
          // Only execute the change if the change number has not changed since the last wake-up.
          if (_awakeChangeNo == _changeNo)
            setNoun();
        }
        
        try
        {
          sleep(_sleepTime);
          
          // This snapshot is taken after the sleep, so any setCurrentValue() call during the next
          // sleep makes the following check skip setNoun() for one cycle.
          _awakeChangeNo = _changeNo;
        }
        catch (InterruptedException e)
        {
          // Do nothing.
        }
      }
    }
  }
  
  /**
   * Fired by action listener when the popup is cancelled. Reselects the current noun if the
   * selection is different.
   */
  public void popupCancelled()
  {
    // getSelectedKey() must not return null here.
    if (!getSelectedKey().equals(getCurrentNoun()))
    {
      highlightSelection(getCurrentNoun());
    }
  }
  
  // highlightSelection needs to deal with if you try and go off the top or bottom of a control...
  abstract public void highlightSelection();
  
  // -------------------------------------------------------------------------------------------
  //  CONTROL-SPECIFIC PROPERTIES
  // -------------------------------------------------------------------------------------------
  /**
   * Ensures that the noun at this row index is highlighted. This method must not alter the
   * currently considered noun.
   * 
   * @param     index row index of the noun.
   */
  abstract public void highlightSelection(int index);
  
  /**
   * Highlight the noun or value provided.
   */
  abstract public void highlightSelection(String noun);
  
  /**
   * Overridden by control to turn on all values from this list.
   * 
   * @param values List of values to turn on.
   */
  abstract public void highlightSelections(List<String> values);
  
  /**
   * Refreshes the control contents by refetching the content automatically.
   * 
   * @return Number of rows in control.
   */
  abstract protected int doRefresh();
  
  /**
   * Returns the SNComponent that the user is typing in when this component is first clicked.
   * Otherwise, this method returns null.
   * 
   * @return component that is doing the editing, or null.
   */
  public abstract Component getNounInstanceEditingComponent();

  /**
   * Returns the SNComponent that is normally seen in the noun list component.
   * 
   * @return component that is doing the displaying, or null.
   */
  public abstract Component getNounInstanceComponent();
  
  /**
   * Must be implemented by the layout that derives this one.
   * 
   * @return Number of rows in control.
   */
  abstract public int getNumberOfRows();
  
  /**
   * Overridden by a control, stops editing an instance of this control.
   */
  abstract public void stopEditing();
  
  /**
   * @return The selected key of the currently selected row in the noun selection page.
   */
  abstract public String getSelectedKey();
  
  abstract public void editCurrentNoun();
}
