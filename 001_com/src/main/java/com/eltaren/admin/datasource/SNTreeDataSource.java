package com.eltaren.admin.datasource;

import com.eltaren.admin.model.SNTreeNode;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.Server;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source for a Tree.
 */
public class SNTreeDataSource
{
    /**
     * API to use for filling tree.
     */
    private String _fillApi;
    
    /**
     * API to use for creating a new node.
     */
    private String _createApi;
    
    /**
     * API to use for removing a node.
     */
    private String _removeApi;
    
    /**
     * API to use for renaming a node.
     */
    private String _renameApi;
    
    /**
     * Empty constructor.
     */
    protected SNTreeDataSource()
    {
    }

    /**
     * Creates tree with a series of API calls.
     * 
     * @param fillApi The API to fill the tree.
     * @param createApi The API to use to create a new node.
     * @param removeApi The API to use to remove a node.
     * @param renameApi The API to use to rename a node.
     */
    public SNTreeDataSource(String fillApi, String createApi, String removeApi, String renameApi)
    {
        _fillApi = fillApi;
        _createApi = createApi;
        _removeApi = removeApi;
        _renameApi = renameApi;
    }

    /**
     * Creates a new node and returns as child parameter.
     * 
     * @param parent The parent node.
     * @return the new node.
     */
    public SNTreeNode createNewNode(SNTreeNode parent)
    {
        String parentName = parent.getFullyQualifiedName();
        
        // A non-empty parent name gets a trailing dot, so the server receives a prefix such as
        // "a.b."; a null or empty name is passed unchanged.
        if (parentName != null && !parentName.equals("")) {
        	parentName += ".";        	
        }

        String fqn = (String) Server.runAPIBatch(_createApi, parentName, "containers");
        
        // The server returns the new node's fully qualified name, and its last dotted part is the
        // short name: "a.b.c" gives "c". With no dot, lastIndexOf gives -1 and the whole string is
        // used.
        int pos = fqn.lastIndexOf(".");
        String name = fqn.substring(pos+1);

        SNTreeNode child = new SNTreeNode(parent, name, name, "Containers",this);

        return child;
    }

    /**
     * Removes node.
     * 
     * @param node The node to remove.
     */
    public void removeNode(SNTreeNode node)
    {
        Server.runAPIBatch(_removeApi, node.getFullyQualifiedName());
    }

    /**
     * Renames the node with a new name. Returns the actual name that was used.
     * 
     * @param node The node to rename.
     * @param newName The new name of the node.
     * @return the actual name that was used.
     */
    public String renameNode(SNTreeNode node, String newName)
    {
    	String fqn = node.getFullyQualifiedName();
    	
    	// newName is a short name, and the old name's parent prefix is kept: "a.b.old" with "new"
    	// gives "a.b.new". A top-level node is renamed to newName as given.
    	int pos = fqn.lastIndexOf(".");
    	
    	if (pos!=-1) {
    		String prefix = fqn.substring(0, pos+1);
    		
    		newName = prefix + newName;
    	}
    	
        return (String) Server.runAPIBatch(_renameApi, fqn, newName);
    }

    /**
     * Returns a list of child nodes for node.
     * 
     * @param node The parent node.
     * @return a list of child nodes for node.
     */
    @SuppressWarnings("unchecked")
    public List<SNTreeNode> getChildren(SNTreeNode node)
    {
        List<SNTreeNode> nodes = new ArrayList<SNTreeNode>();

        // The fill API returns a handle to a query result, which is rendered as text and then
        // closed.
        String handle = (String) Server.runAPIBatch(_fillApi, node.getFullyQualifiedName(), "Containers");

        List<Object> args = new ArrayList<Object>();
        args.add(handle);

        try {
        List<List<Object>> containers = (List<List<Object>>) Server.runAPIBatch("RenderQuery", "text", args, "select * from " + handle);

        if (containers != null)
        {
            for (List<Object> container : containers)
            {
                // Empty rows are skipped. From index 2 on, each entry is a list whose first
                // element is a child name.
                if (!container.isEmpty()) 
                {
                    // Child names start at index 2.
                    for (int i=2; i<container.size(); i++) {
                    	
	                    String name = (String) ((List<Object>) container.get(i)).get(0);
	    
	                    SNTreeNode n = new SNTreeNode(node, name, name, "Containers",this);
	                    nodes.add(n);
                    }
                }
            }
        }

        } finally {
            // The handle is closed whether or not rendering finished without an exception.
            PresentationBuilderFacade.getInstance().closeHandle(handle);
        }

        return nodes;
    }
}
