/*
 * Runs a background loop that, every 250 ms, enables the current layout's save button exactly when
 * that layout has unsaved changes. It reaches the layout through the static IMConsole container
 * and the selected application. The thread's id is stored statically when it starts, so other code
 * can ask whether it is running on this thread.
 */
package com.eltaren.admin.form;

import com.eltaren.presentation.containers.SNLayout;

import javax.swing.JButton;

public class IMConsoleThread extends Thread
{
  /**
   * Zero until run starts; holds the id of the most recently started instance.
   */
  private static long _id;
  
  public IMConsoleThread()
  {
    setName("IMConsoleThread");
  }
  
  /**
   * True only on the thread whose id run last recorded.
   */
  public static boolean isIMConsoleThread()
  {
    Thread currentThread = Thread.currentThread();
    long threadId = currentThread.getId();
    if (threadId == _id)
    {
      return true;
    } else
    {
      return false;
    }
  }
  
  /**
   * Loops until the process ends. Each step stops at the first missing part: application, tab
   * item, current tab, population, toolbar or button. An interrupted sleep is ignored and the loop
   * goes on.
   */
  public void run()
  {
    Thread currentThread = Thread.currentThread();
    _id = currentThread.getId();


    // This runs in a separate thread so that we can periodically check
    // whether the SN Console save button should be enabled
    while (true)
    {
      SNLayout layout = null;
      if (IMConsole.getContainer().getSelectedApplication() != null)
      {
        if (IMConsole.getContainer().getSelectedApplication().getCurrentTabItem() != null)
        {
          layout = (SNLayout)IMConsole.getContainer().getSelectedApplication().getCurrentTabItem(); 
        }
      }
      if (layout != null)
      {
        if (layout.getCurrentTab() != null)
        {
          if (layout.getCurrentTab().isPopulated())
          {
            if (layout.getToolbar() != null)
            {
              JButton saveButton = layout.getToolbar().getSaveButton();
              if (saveButton != null)
              {
                saveButton.setEnabled(layout.componentsDirty());
              }
            }
          }
        }
      }
      
      // Sleep for a quarter second, then re-run this loop.
      try
      {
        Thread.sleep((long) 250);
      }
      catch (Exception ex)
      {
        
      }
    }
  }
}
