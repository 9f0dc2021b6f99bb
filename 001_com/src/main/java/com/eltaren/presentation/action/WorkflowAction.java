/*
 * Moves a workflow forward or back on the server in the background. doIt queues a job and returns
 * false at once; the job maps the WorkflowAction value next or back, in any letter case, to the
 * WorkflowNext or WorkflowBack API and calls it with the Handle.
 */
package com.eltaren.presentation.action;

import com.eltaren.presentation.Server;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;

import java.util.Map;

public class WorkflowAction extends Action
{

    private String _action;
    private String _handle;


    public WorkflowAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);


        _handle = (String)data.get("Handle");
        _action = (String)data.get("WorkflowAction");



    }

    public boolean doIt()
    {
        QueuedJob job = new QueuedJob()
        {
            @Override
            public void execute()
            {
                String api = "";

                if (_action.equalsIgnoreCase("next"))
                {
                    api = "WorkflowNext";
                }
                else if (_action.equalsIgnoreCase("back"))
                {
                    api = "WorkflowBack";
                }

                // Any other action value leaves the name empty, so no server call is made.
                if (!api.equals(""))
                {
                    Server.runAPI(api,_handle);
                }

                return;
            }
        };
        JobQueue.pushJob(job);

        return false;
    }

}
