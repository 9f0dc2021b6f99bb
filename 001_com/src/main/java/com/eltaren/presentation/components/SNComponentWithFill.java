/*
 * Base for components whose choices come from a fill. The fill is either a Fill API called with
 * its own arguments or a fixed FillValues list from the node. For GET, the fill API call is built
 * before the value-get API call, so populateJComponent reads result 0 as the fill and result 1 as
 * the value when both exist. Every refill stores the fill in _fillApiLastResults and hands it to
 * the subclass's refillInstance. Volatile components compare a fresh fill with the stored one and
 * skip refills that change nothing.
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class SNComponentWithFill extends SNComponent {

	protected String _fillApi;
	/**
	 * Holds the last fill passed to refillInstance. refill(true) compares a new Fill API result
	 * with it to decide whether anything changed.
	 */
	protected Object _fillApiLastResults = null;
	protected List<Object> _fillargs;
	protected List<String> _defaultFillValues;
	private boolean _fillArgsUseGetArgs;
	protected List<Object> _fillValues;

	public SNComponentWithFill(SNLayout owner, SNTab tab, SNContainer parent, Map<String, Object> componentNode) {
		super(owner, tab, parent, componentNode);

		// FillArgs is read only when a Fill API is named, and FillValues only when none is, so at
		// most one of _fillargs and _fillValues is set.
		_defaultFillValues = (List<String>) componentNode.get("DefaultValues");
		_fillApi = (String) componentNode.get("Fill");
		if (_fillApi != null) {
			_fillargs = (List<Object>) componentNode.get("FillArgs");
		} else {
			_fillValues = (List<Object>) componentNode.get("FillValues");
		}
		_fillArgsUseGetArgs = getBool(componentNode,"FillArgsUseGetArgs");

	}

	/**
	 * Arguments are chosen in this order: components named in _CompsForArgs, then the fixed
	 * FillArgs list, then the general arguments if FillArgsUseGetArgs is set, and otherwise an
	 * empty list.
	 */
	protected List<Object> getFillArgs() {
		List<Object> args = null;
		if (_CompsForArgs != null && !_CompsForArgs.isEmpty()) {
			args = getArguments();
		} else if (_fillargs != null) {
			args = _fillargs;
		} else if ( _fillArgsUseGetArgs ) {
			args = getArguments();
		} else {
			args = new ArrayList<Object>();
		}

		return args;
	}

	@Override
	protected List<String> getApiNames(ApiCategory category) {
		List<String> apis = new ArrayList<String>();
		if (category == ApiCategory.GET) {
			if (_fillApi != null) {
				apis.add(_fillApi);
			}
			if (getGetApi() != null) {
				apis.add(getGetApi());
			}
			return apis;
		} else {
			return super.getApiNames(category);
		}
	}

	@Override
	public List<SNComponentApi> getApis(boolean isParentArgChange, ApiCategory category) {
		List<SNComponentApi> subscribees = new ArrayList<SNComponentApi>();
		// A GET on a component that subscribes to a message returns nothing unless a parent's
		// arguments changed. It returns before setApis runs, so the stored API list keeps its
		// previous contents.
		if (category == ApiCategory.GET && _subscribeTo != null && !isParentArgChange) {
			return new ArrayList<SNComponentApi>();
		}
		if (category == ApiCategory.GET) {
			if (this.canPopulate(isParentArgChange)) {
				for (String api : getApiNames(category)) {
					// Only the fill API is built with getFillArgs. The get API uses the general
					// arguments.
					if (api.equals(_fillApi))
						subscribees.add(new SNComponentApi(PresentationBuilderFacade.BuildApiMap(api, getFillArgs()), this));
					else
						subscribees.add(new SNComponentApi(PresentationBuilderFacade.BuildApiMap(api, getArguments()), this));
				}
			}
			setApis(subscribees);
			return subscribees;
		} else {
			setApis(subscribees);
			return super.getApis(isParentArgChange, category);
		}
	}

	@Override
	public void populateJComponent(boolean isParentArgChange) {
		Object fills = null;
		if (_fillApi != null) {
			fills = getApiResult(0);
		} else {
			fills = _fillValues;
		}
		refill(fills);
		if (getGetApi() != null) {
			Object results = null;
			// When a fill API exists it takes slot 0 and the value result sits in slot 1. Without
			// a fill API the value result is in slot 0.
			if (_fillApi != null && !getApis().isEmpty() && getApi(1) != null) {
				results = getApiResult(1);
			} else if (!getApis().isEmpty() && getApi(0) != null) {
				results = getApiResult(0);
			}
			_populatedAtLeastOnce = true;
			this.setValue(results);
		}
	}

	public void refill() {
		refill(false);
	}

	/**
	 * Returns true only when the Fill API was called and, if checkForChange is set, its result
	 * differs from the last fill. A refill from static FillValues returns false.
	 */
	public boolean refill(boolean checkForChange) {

		if (_fillApi != null) {
			// Calls the Fill API directly through the facade rather than reading stored
			// SNComponentApi results.
			Object fills = PresentationBuilderFacade.getInstance().getObject(_fillApi, getFillArgs());
			if (checkForChange && fills.equals(_fillApiLastResults)) {
				return false;
			}
			_fillApiLastResults = fills;
			this.refill(_fillApiLastResults);
			return true;
		} else if (_fillValues != null && _fillValues.size() > 0) {
			this.refill(_fillValues);
		}
		return false;
	}

	/**
	 * The current value is captured before refilling and put back only when the fill changed,
	 * because refillInstance can reset the selection, as the single-selection subclass does when
	 * it has no get API.
	 */
	public void fillIfVolatile() {
		if (isVolatile()) {
			Object value = getValue();
			if (refill(true)) {
				setValue(value);
			}
		}
	}
	
	@Override
	public boolean canPopulate(boolean checkApi) {
		if ( getGetApi() == null && _fillApi == null )
			return false;
		if (checkApi) {
			return true;
		} else if ( _CompsForArgs != null && _CompsForArgs.size() > 0) {
			for ( String comp : _CompsForArgs ) {
				if ( this.getTab().getComponent(comp) == null ) {
					System.err.println("Cannot find component named " + comp);
					return false;
				} else if ( !this.getTab().getComponent(comp).hasPopulatedForCurrentNoun() ) {
					return false;
				}
			}
			return !this.hasDelayedPopulate();
		} else {
			return !this.hasDelayedPopulate();
		}
	}
	
	public void refill(Object fills) {
		_fillApiLastResults = fills;
		this.refillInstance(_fillApiLastResults);
	}


	public abstract void refillInstance(Object fillValues);
}
