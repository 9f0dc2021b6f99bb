package com.eltaren.admin.datasource;

import java.util.ArrayList;
import java.util.List;

/**
 * Timer thread for updating column display widths in a SNTable on a regular 
 * basis when the user has set them.
 */
class SettingsThread extends Thread
{
    /**
     * The interval in ms between updates...
     */
    private static final int _sleepTime = 5000; 

    /**
     * Constructor 
     */
    SettingsThread()
    {
        // Only the thread's name is set here; the static block in SNTableDataSource starts it.
        setName("SettingsThread");
    }

    /**
     * All SNTableDataSources which are currently being shown on the GUI, 
     * and which thus need their col widths saving.
     */
    private static List<SNTableDataSource> _sources = new ArrayList<SNTableDataSource>();

    /**
     * Registers the datasource with the SettingsThread.
     * @param s SNTableDatasource
     */
    static void register(SNTableDataSource s)
    {
        //
        // Register the data source.  When it's user sets a column width in the SNTable 
        // associated with the datasource, we will update the server.
        //
        synchronized (_sources)
        {
            // Duplicates are ignored. The list holds strong references, so a source stays
            // reachable until deregistered.
            if (!_sources.contains(s))
            {
                _sources.add(s);
            }
        }
    }

    /**
     * Deregister the data source from the SettingsThread.
     * @param s The SNTableDataSource to deregister.
     */
    public static void deregister(SNTableDataSource s)
    {        
        synchronized (_sources)
        {
            if (_sources.contains(s))
            {
                _sources.remove(s);
            }
        }
    }

    /**
     * Will be executed whenever the thread runs.
     * For each source, if the timeout has expired, will tell the source to 
     * write the data to the server here...
     */
    public void run()
    {
        while(true)
        {
            // The lock is held while saving, so register and deregister wait for any server calls
            // in progress.
            synchronized (_sources)
            {
                for (SNTableDataSource s : _sources)
                {
                    long now = System.currentTimeMillis();
                    
                    //
                    // Time to update from the last save?
                    //
                    if (s._lastColWidthSetting > 0 && //... the datasource column width settings have been set in the datasource
                        s._lastColWidthSetting>s._lastColWidthUpdate && //... the datasource column widths have not yet been saved 
                        now-s._lastColWidthUpdate>_sleepTime) //... its been at least _sleepTime ms since we last updated
                    {
                        // Saves when widths were set after the last save and that save was over
                        // 5000 ms ago. Because _lastColWidthUpdate starts at -1, the first save
                        // happens on the first pass after a set.
                        s.setSNTableColumnWidthsImpl(); // Update the server with the datasource column widths
                    }
                }
            }

            try
            {
                // An interrupt only ends this sleep early; the loop never exits.
                sleep(_sleepTime); 
            }
            catch (InterruptedException e)
            {
                // No need to do anything, but this has to be caught.
            }
        }
    }
}
