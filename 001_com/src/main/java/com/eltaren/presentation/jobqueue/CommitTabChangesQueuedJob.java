/*
 * Queued job that runs the SET APIs of a list of components as one API run and then commits them
 * only if none of them reports a pending update. The SET APIs of every component are gathered, run
 * through RunAPIQueuedJob.runAPI, checked with checkUpdate and then committed together.
 */
package com.eltaren.presentation.jobqueue;

import com.eltaren.presentation.components.ApiCategory;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.components.SNComponentApi;

import java.util.ArrayList;
import java.util.List;

public class CommitTabChangesQueuedJob extends RunAPIQueuedJob {
	
	private List<SNComponent> _components = null;
	
	public CommitTabChangesQueuedJob(List<SNComponent> components) {
		_components = components;
	}

	public void execute() {
		// Locks the caller's list so it cannot change while its APIs are gathered, run and
		// committed.
		synchronized (_components) {
			List<SNComponentApi> setApis = new ArrayList<SNComponentApi>();
			for (SNComponent component : _components) {
				setApis.addAll(component.getApis(false, ApiCategory.SET));
			}
			super.runAPI(setApis);
			
			// If no updates then commit the results
			boolean update = false;
			for (SNComponentApi api : setApis) {
				if (api.checkUpdate()) {
					update = true;
					break;
				}
			}

			if (!update) {
				for (SNComponentApi api : setApis) {
					api.commit();
				}
			}

		}

	}

}
