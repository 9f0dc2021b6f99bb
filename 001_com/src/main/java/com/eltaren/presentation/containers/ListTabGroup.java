/*
 * Shows the instances of a noun in an SNTable, as a table or a tree according to the "ListType"
 * entry. It keeps that table in step with create, move, delete, copy and rename events. doRefresh
 * builds a fresh table model from the fill API. updateDataSource instead reruns the fill API and
 * pushes its string result into the existing table. Each noun handler refreshes the data, then
 * highlights the affected row, or falls back to a full populate when that row cannot be found. The
 * layout registers itself as the table's observer, and passes highlighting, editing and menu
 * requests straight to the table.
 */
package com.eltaren.presentation.containers;

import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.datasource.SNTableDataSource;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.admin.observer.SNComponentObserver;
import com.eltaren.admin.observer.SNTableObserver;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

public class ListTabGroup extends SNLayoutWithNouns implements SNComponentObserver, SNTableObserver
{
    // Component to display and select Instances of Nouns
    private SNTable                 _nounInstanceList;
   
    // Display format of Layout
    protected String _listType;
    
    public ListTabGroup(SNApplication parent, Map<String, Object> map)
    {
        super(parent, map);
               
        // Type of list displayed e.g. Table or Tree
        _listType = (String) map.get("ListType");
        // The table uses the layout's renderer and starts hidden.
        _nounInstanceList = new SNTable(_renderer);
        _nounInstanceList.addSnTableObserver(this);
        _nounInstanceList.showBorder(); 
        // When lines are hidden, both horizontal and vertical grid lines are switched off on the
        // body table.
        if (_hideLines)
        {
        	_nounInstanceList.getBodyTable().setShowHorizontalLines(false);
        	_nounInstanceList.getBodyTable().setShowVerticalLines(false);
        }
        _nounInstanceList.setVisible(false);
    }

    @Override
    public int doRefresh()
    {
        // Get list of nouns
        SNTableDataSource tableDataSource;
        tableDataSource = null;
        // A failure to build the data source is reported through SafeSwing rather than thrown, and
        // the model is still set afterwards.
        try
        {
            tableDataSource = new SNTableDataSource(_fillApiName, getListArguments(), getId(), _listType);
        }
        catch (Exception e)
        {
            new SafeSwing().handleException(e);
        }
        // Rows can be renamed only when a non-empty rename API name is configured. The last
        // setModel flag is the inverse of multi-select.
        boolean renameable = _renameApiName != null && !_renameApiName.equals("") ? true : false;
        _nounInstanceList.setModel(new SNTableModel(getId(), tableDataSource), this, tableDataSource, true, renameable, !_MultiSelect);
        // The row count of the new model is the method's result.
        return _nounInstanceList.getModel().getRowCount();
    }
    
    public void updateDataSource() 
    {
		// The fill API result is cast to String and handed to the table, which keeps its current
		// model.
		String data = (String) PresentationBuilderFacade.getInstance().runAPI(_fillApiName, getListArguments(), true);
		_nounInstanceList.updateDataSource(data);
	}
    
    public void highlightSelection()
    {
        _nounInstanceList.setRowHighlighted(getCurrentNoun());
    }

    public void highlightSelection(int row)
    {
        _nounInstanceList.setRowHighlighted(row);
    }
    
    public void highlightSelection(String noun)
    {
        _nounInstanceList.setRowHighlighted(noun);
    } 
    
    public void refreshAndHighlightNounInstanceList(String effected) 
    {
		// The first column's name is read before the data is refreshed, and it serves as the key
		// column when searching for the affected noun.
		String primaryKey = _nounInstanceList.getModel().getColumnName(0);
		updateDataSource();
		renderTabPanel();
		// A result of -1 means no row matched. For example, a new noun missing from the refreshed
		// data leads to a full populate instead of a highlight.
		int index = _nounInstanceList.getModel().getDataSource().getRowIndex(effected, primaryKey);

		// If the model refresh has uncovered a matching row then highlight it
		if (index != -1)
		{
			_nounInstanceList.setRowHighlighted(index);
		}
		else 
		{
			System.err.println("populate");
			populate();
		}
	}
    
    public void nounCreated(String newNoun) 
    {
    	if (newNoun != null) 
    	{
    		refreshAndHighlightNounInstanceList(newNoun);
    		// Once the new row is highlighted, the current value is taken from the table's
    		// selection, and editing starts on that cell.
    		setCurrentValue(_nounInstanceList.getSelectedKey(), _nounInstanceList.getSelectedLabel());
    		_nounInstanceList.startEditingCurrentCell();
    	}
    }
    
    public void nounMoved(String newPath) 
    {
    	if (newPath != null) 
    	{
    		refreshAndHighlightNounInstanceList(newPath);
    		setCurrentValue(_nounInstanceList.getSelectedKey(), _nounInstanceList.getSelectedLabel());
    	}
    }
    
    public void nounDeleted(String deleted) 
    {
        // Refresh later on the event dispatch thread
        SwingUtilities.invokeLater
            (
                    new Runnable() 
                    { 
                        public void run() 
                        { 
                        	// If editing content associated with deleted folder, stop editing checkout
                            if (_listType != null && _listType.equals("Tree")) 
                            {
                            	List<String> deletedFolders = Arrays.asList(deleted.split("/"));
                            	List<String> currentNoun = Arrays.asList(getCurrentNoun().split("/"));
                                if (deletedFolders.size() < currentNoun.size()) 
                                {
                                	if (currentNoun.subList(0, deletedFolders.size()).equals(deletedFolders)) 
                                	{
                                		getCurrentTab().setDiscardChanges();
                                	}
                                }
                            }
                            else if (deleted.equals(getCurrentNoun()))
                            {
                                getCurrentTab().setDiscardChanges();
                            }
                            updateDataSource();
                            // If list displays Nouns refresh from top
                            if (_nounInstanceList.getModel().getRowCount() > 0)
                            {
                                _nounInstanceList.setRowHighlighted(0);
                            }
                            // If list displays Instances reload from current Noun
                            else
                            {                  
                                refreshNounInstances(true);
                            }
                        }
                    }
            );        
    }
    
    public void nounCopied(String copied) 
    {
    	if (copied != null) 
    	{
    		// A null copy result is ignored. Otherwise the instance list is refreshed around the
    		// copied noun.
    		refreshNounInstances(copied);
    	}
	}
    
    public void nounRenamed(String old, String newName) {
		refreshAndHighlightNounInstanceList(newName);
	}

    public SNTable getNounInstanceList()
    {
        return _nounInstanceList;
    }
    
    protected void cancelEditingCurrentCell()
    {
        _nounInstanceList.cancelEditingCurrentCell();
    }

    public void highlightSelections(List<String> selections)
    {
        _nounInstanceList.setSelections(selections);
    }


    @Override
    public Component getNounInstanceEditingComponent()
    {
        return _nounInstanceList.getEditorComponent(); 
    }
    
    public Component getNounInstanceComponent()
    {
        return _nounInstanceList; 
    }

    public void stopEditing()
    {
        _nounInstanceList.stopEditingCurrentCell();
    }

    public String getSelectedKey()
    {
        return _nounInstanceList.getSelectedKey();
    }

    public SNLayout getLayout() 
    {
        return this;
    }

    public Map<String, String> getRowMetaData()
    {
       // Returns the metadata for the row currently selected in the body table.
       return _nounInstanceList.getModel().getRowMetadata(_nounInstanceList.getBodyTable().getSelectedRow());
    }
    
    public void setStatusMessage(Object status)
    {
        IMConsole.getContainer().getStatusBar().displayMessage(status.toString(), null);
    }

    @Override
    public void renderLayout()
    {
        renderLayout(_nounInstanceList);
    }    
    
    /**
     * Rebuilds the table's model for the new filter. If rows remain, the first is highlighted and
     * the tab's toolbar text is set. If none remain, the toolbar text is cleared.
     */
    public void filterChanged() 
    {
        _nounInstanceList.resetModel();
        if (_nounInstanceList.getModel().getRowCount() > 0)
        {
            _nounInstanceList.setRowHighlighted(0);
            getCurrentTab().setToolbarText(getToolbar());
        }
        else
            getToolbar().setText("");
    }

    @Override
    public int getNumberOfRows()
    {
        return _nounInstanceList.getModel().getRowCount();
    }

    @Override
    public void performLayoutMenuAction(String name)
    {
        _nounInstanceList.performMenuAction(name);
    }
    
    @Override
    public boolean interestedInLayoutMenuAction(String name)
    {
        return _nounInstanceList.interestedInMenuAction(name);
    }

    @Override
    public void editCurrentNoun()
    {
        _nounInstanceList.startEditingCurrentCell();
    }
}
