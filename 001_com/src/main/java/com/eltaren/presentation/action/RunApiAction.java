/*
 * Runs a named server API in the background and dispatches any actions it returns. doIt only
 * queues a job and returns false at once. The job later calls Server.runAPI with the Args list as
 * an array and, when the result is a non-empty list of action maps, hands it to an
 * ActionDispatcher bound to this action's observer.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.Server;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;

import java.util.List;
import java.util.Map;

public class RunApiAction extends Action
{

    private String _api;
    private List<Object> _args;


    public RunApiAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);

        _api = (String)data.get("Api");
        _args = (List<Object>)data.get("Args");

    }

    public boolean doIt()
    {
        QueuedJob job = new QueuedJob()
        {
            @Override
            public void execute()
            {
                // An empty API name makes the job do nothing.
                if (!Utils.isEmpty(_api))
                {
                    List<Map<String,Object>> actions = (List<Map<String,Object>>)Server.runAPI(_api,_args.toArray());

                    if (actions != null && !actions.isEmpty())
                    {
                        ActionDispatcher dispatcher = new ActionDispatcher(actions, getObserver());

                        dispatcher.dispatch();
                    }
                }

                return;
            }
        };
        JobQueue.pushJob(job);

        return false;
    }

}
