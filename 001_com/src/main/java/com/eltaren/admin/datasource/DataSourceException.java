package com.eltaren.admin.datasource;

/**
 * Exception class for SNTableDataSource. This exception is raised when something is wrong with the data
 * source, e.g. its handle.
 */
public class DataSourceException extends Exception
{
    /**   
     * serialVersionUID for this class.
     */
    private static final long serialVersionUID = 8637404719630221360L;

    /**
     * Creates an exception with a message explaining the error.
     * 
     * @param message Error message.
     */
    public DataSourceException(String message)
    {
        // The message is the only detail carried; no cause exception is attached.
        super(message);
    }
}
