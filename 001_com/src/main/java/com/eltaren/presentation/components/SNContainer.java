/*
 * Base for components that hold other components. Most operations loop over
 * getContainerSNComponents and merge the children's answers: a short-circuit OR for error, dirty
 * and capability checks, a map of id to value for getValue, and concatenation for APIs and
 * focusable components. Subscribing and publishing go upward instead, through each enclosing
 * container until the tab is reached. The walks for leaves, delayed components and volatile fills
 * recurse into nested containers.
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SNContainer extends SNComponent {

	public SNContainer(SNLayout owner, SNTab tab, SNContainer parent, Map<String, Object> componentNode) {
		super(owner, tab, parent, componentNode);
	}

	/**
	 * A nested container passes the call to its own parent, one level at a time, until a top-level
	 * container hands it to the tab.
	 */
	public void addSubscriber(SNComponent sub) {
		if (getContainer() != null)
			getContainer().addSubscriber(sub);
		else
			getTab().addSubscriber(sub);
	}

	public void publish(String message, String forNoun) {
		if (getContainer() != null)
			getContainer().publish(message,forNoun);
		else
			getTab().publish(message,forNoun);

	}

	public boolean prePublish(String publishMessage, String forNoun) {
		if (getContainer() != null)
			return getContainer().prePublish(publishMessage, forNoun);
		else
			return getTab().prePublish(publishMessage, forNoun);
	}

	/**
	 * super.dispose is not called, so only the children are disposed.
	 */
	@Override
	public void dispose() {
		for (SNComponent comp : this.getContainerSNComponents()) {
			comp.dispose();
		}
	}

	public abstract List<SNComponent> getContainerSNComponents();

	/**
	 * Defaults to every child. Subclasses can override it to narrow the list, and
	 * canAddRunButtonToToolbar reads this list rather than all children.
	 */
	public List<SNComponent> getVisibleContainerSNComponents() {
		return this.getContainerSNComponents();
	}

	/**
	 * Flattens the tree depth-first, and nested containers contribute their leaves, never
	 * themselves. Children [A, Group[B, C]] give [A, B, C].
	 */
	public List<SNComponent> getLeafSNComponents() {
		List<SNComponent> leafs = new ArrayList<SNComponent>();
		for (SNComponent comp : getContainerSNComponents()) {
			if (comp instanceof SNContainer) {
				leafs.addAll(((SNContainer) comp).getLeafSNComponents());
			} else {
				leafs.add(comp);
			}
		}
		return leafs;
	}

	@Override
	public boolean commitJComponent() {
		for (SNComponent comp : getContainerSNComponents()) {
			comp.commitJComponent();
		}
		return true;
	}

	@Override
	protected boolean checkErrorInUpdate() {
		// The short-circuit OR stops at the first child that reports an error, so
		// checkErrorInUpdate does not run on the children after it.
		boolean error = false;
		for (SNComponent comp : getContainerSNComponents()) {
			error = error || comp.checkErrorInUpdate();
		}
		return error;
	}

	@Override
	public boolean inError() {
		boolean error = false;
		for (SNComponent comp : getContainerSNComponents()) {
			error = error || comp.inError();
		}
		return error;
	}

	@Override
	public Object getValue() {
		// Keys are child ids, so two children with the same id keep only the later value. A nested
		// container contributes its own map as a value.
		Map<String, Object> retval = new HashMap<String, Object>();
		for (SNComponent comp : getContainerSNComponents()) {
			retval.put(comp.getId(), comp.getValue());
		}

		return retval;
	}

	@Override
	public boolean dirty() {
		// Asks each child through isDirty and stops at the first dirty one.
		boolean dirty = false;
		for (SNComponent comp : getContainerSNComponents()) {
			dirty = dirty || comp.isDirty();
		}

		return dirty;
	}

	@Override
	public boolean validateInput() {
		// Unlike the OR loops, this loop runs validateInput on every child even after one fails.
		boolean parentIsValid = true;
		for (SNComponent comp : getContainerSNComponents()) {
			boolean valid = comp.validateInput();
			if (!valid) {
				parentIsValid = false;
			}
		}
		return parentIsValid;
	}

	@Override
	public void populateJComponent(boolean isParentArgChange) {
		// Each child decides for itself through canPopulate. Children that cannot populate yet are
		// skipped, and the rest of the container still populates.
		for (SNComponent comp : getContainerSNComponents()) {
			if ( comp.canPopulate(isParentArgChange)) {
				comp.populateJComponent(isParentArgChange);
			}
		}
	}

	@Override
	public List<SNComponentApi> getApis(boolean isParentArgChange, ApiCategory category) {
		List<SNComponentApi> my_apis = new ArrayList<SNComponentApi>();
		for (SNComponent comp : getContainerSNComponents()) {
			my_apis.addAll(comp.getApis(isParentArgChange, category));
		}
		return my_apis;
	}

	@Override
	protected	String getPopulatedForNoun() {
		// Returns the first non-null noun in child order, or null when no child has populated.
		for ( SNComponent comp : getContainerSNComponents() ) {
			if ( comp.getPopulatedForNoun() != null ) {
				return comp.getPopulatedForNoun();
			}
		}
		return null;
	}

	@Override
	public boolean canPopulate(boolean checkApi) {
		// True if any child can populate. The loop stops asking children once one can.
		boolean canPopulate = false;
		for ( SNComponent comp : getContainerSNComponents() ) {
			canPopulate = canPopulate || comp.canPopulate(checkApi);
		}
		return canPopulate;
	}

	@Override
	public boolean canAddRunButtonToToolbar() {
		boolean canAddRunButtonToToolbar = false;
		for ( SNComponent comp : getVisibleContainerSNComponents() ) {
			canAddRunButtonToToolbar = canAddRunButtonToToolbar || comp.canAddRunButtonToToolbar();
		}
		return canAddRunButtonToToolbar;
	}

	@Override
	public boolean canUpdate() {
		boolean canUpdate = false;
		for ( SNComponent comp : getContainerSNComponents() ) {
			canUpdate = canUpdate || comp.canUpdate();
		}
		return canUpdate;
	}

	@Override
	public void clearContents() {
		for ( SNComponent comp : this.getContainerSNComponents() ) {
			comp.clearContents();
		}
	}

	@Override
	public List<Component> getFocusableComponents() {
		List<Component> comps = new ArrayList<Component>();
		for ( SNComponent comp : getContainerSNComponents() ) {
			comps.addAll(comp.getFocusableComponents());
		}
		return comps;
	}

	public void fillIfVolatile() {
		// Only fill components and nested containers react. Other children are left untouched.
		for ( SNComponent comp : getContainerSNComponents() ) {
			if ( comp instanceof SNComponentWithFill ) {
				((SNComponentWithFill)comp).fillIfVolatile();
			} else if ( comp instanceof SNContainer ) {
				((SNContainer)comp).fillIfVolatile();
			}
		}
	}

	/**
	 * A child is examined only if it reports a delayed populate itself. A delayed nested container
	 * is replaced by its own delayed leaves.
	 */
	public List<SNComponent> getDelayedComps() {
		List<SNComponent> delayed = new ArrayList<SNComponent>();
		for ( SNComponent comp : getContainerSNComponents() ) {
			if ( comp.hasDelayedPopulate()) {
				if ( comp instanceof SNContainer ) {
					delayed.addAll(((SNContainer)comp).getDelayedComps());
				} else {
					delayed.add(comp);
				}
			}
		}
		return delayed;
	}

	@Override
	public boolean refreshAfterSave() {
		// True if any child asks for a refresh. Children after the first one that asks are not
		// called.
		boolean refreshParent = false;
		for ( SNComponent comp : getContainerSNComponents()) {
			refreshParent = refreshParent || comp.refreshAfterSave();
		}
		return refreshParent;
	}


}
