/*
 * Queued job that runs the DELTA APIs of a list of components in one unbatched call, then has each
 * API apply its delta, holding the list's lock the whole time.
 */
package com.eltaren.presentation.jobqueue;

import com.eltaren.presentation.components.ApiCategory;
import com.eltaren.presentation.components.SNComponent;
import com.eltaren.presentation.components.SNComponentApi;

import java.util.ArrayList;
import java.util.List;

public class DeltaComponentQueuedJob extends RunAPIQueuedJob {
	
	private List<SNComponent> _components = null;
	
	public DeltaComponentQueuedJob(List<SNComponent> components) {
		_components = components;
		// Turns off batching for the facade call that runAPI makes.
		this.setBatch(false);
	}

	public void execute() {
		synchronized (_components) {
			List<SNComponentApi> deltaApis = new ArrayList<SNComponentApi>();
			for (SNComponent component : _components) {
				deltaApis.addAll(component.getApis(false, ApiCategory.DELTA));
			}
			super.runAPI(deltaApis);

			for (SNComponentApi api : deltaApis) {
				api.applyDelta();
			}

		}
	}
	
}
