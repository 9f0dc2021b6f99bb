/*
 * Builds a component object from a layout node map by reflection. The new child then takes two
 * settings from its parent container: the parent's argument component names and its disabled
 * state.
 */
package com.eltaren.presentation.components;

import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

public class SNComponentFactory {


	/**
	 * The class name comes from "Style": Style "Text" gives
	 * com.eltaren.presentation.components.TextDescriptor. Every failure while finding or
	 * building that class falls back to a TextDescriptor.
	 */
	public static SNComponent createComponentDescriptor(SNLayout owner, SNTab tab, SNContainer parent,
			Map<String, Object> componentNode) {

		SNComponent comp = null;
		String type = (String) componentNode.get("Style");
		// A null or unknown Style still produces a class name, for example one ending in
		// nullDescriptor. The lookup then fails and the TextDescriptor fallback is used.
		String cname = "com.eltaren.presentation.components." + type + "Descriptor";
		try {
			Class<?> c = Class.forName(cname);
			// Each descriptor needs a public constructor taking exactly (SNLayout, SNTab,
			// SNContainer, Map), because getConstructor finds only public constructors.
			Constructor<?> ctor = c.getConstructor(SNLayout.class,SNTab.class,SNContainer.class, Map.class);

			comp = (SNComponent) ctor.newInstance(owner,tab,parent,componentNode);
			if ( comp != null && parent != null ) {
				// The parent's argument component names go in front of the child's own names
				// unless the child opts out, so a parent [A] and a child [B] give [A, B]. The
				// child's list is created even when it opts out.
				if ( parent._CompsForArgs != null && !parent._CompsForArgs.isEmpty() ) {
					if ( comp._CompsForArgs == null )
						comp._CompsForArgs = new ArrayList<String>();
					if ( !comp._ignoreParentCompsForArgs) {
						comp._CompsForArgs.addAll(0, parent._CompsForArgs);
					}
				}
				// A disabled parent disables each child built under it. An enabled parent leaves
				// the child's own flag alone.
				if ( parent._disabled ) {
					comp._disabled = true;
				}
			}

		} catch (ClassNotFoundException cnf) {
			System.err.println("SN Component <" + type + "> NOT FOUND! (looked for class " +cname+")");
			comp = new TextDescriptor(owner,tab,parent,componentNode);

		} catch (java.lang.NoSuchMethodException me) {
			System.err.println("SN Component <" + type + "> was found, but does not have the correct constructor");
			comp = new TextDescriptor(owner,tab,parent,componentNode);
			
		} catch (IllegalAccessException ie) {
			System.err.println("SN Component <" + type + "> was found, but the correct ctor is inaccessible!");
			comp = new TextDescriptor(owner,tab,parent,componentNode);
		} catch (Exception ex) {
			System.err.println("SN Component <" + type + ">: " + ex.getMessage());
			ex.printStackTrace();
			comp = new TextDescriptor(owner,tab,parent,componentNode);
		}

		return comp;
	}


}
