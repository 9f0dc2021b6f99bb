/*
 * Creates a layout by reflection from the "Style" entry of the configuration map, calling the
 * class's (SNApplication, Map) constructor. Every failure is printed to standard error, and an
 * EmptyPanel built from the same arguments is returned instead.
 */
package com.eltaren.presentation.containers;

import java.util.Map;

public class SNLayoutFactory {

    public static SNLayout createLayout(SNApplication parent, Map<String,Object> data){

    	SNLayout layout = null;
    	// A missing "Style" produces a class name ending in "nullGroup".
    	String layoutClass = (String)data.get("Style");
        
        // The "Style" value plus "Group" names the class, e.g. Style "Tree" loads
        // com.eltaren.presentation.containers.TreeGroup.
        String fullClassName = "com.eltaren.presentation.containers."+layoutClass+"Group";

        try{
            Class componentClass = Class.forName(fullClassName);
            // Exceptions thrown inside the constructor arrive wrapped in
            // InvocationTargetException, and a class that is not an SNLayout fails the cast. The
            // last handler catches both.
            layout = (SNLayout)componentClass.getConstructor(new Class[]{SNApplication.class, Map.class}).newInstance(parent, data);


        }catch(ClassNotFoundException cnfe){

            System.err.println("SN Component <"+layoutClass+"> NOT FOUND! (looked for class "+fullClassName+")");
            layout = new EmptyPanel(parent, data);

        }catch(NoSuchMethodException nsme){
            System.err.println("SN Component <"+layoutClass+"> was found, but does not have the correct constructor");
            layout = new EmptyPanel(parent, data);

        }catch(IllegalAccessException iae){
            System.err.println("SN Component <"+layoutClass+"> was found, but the correct ctor is inaccessible!");
            layout = new EmptyPanel(parent, data);

        } catch (Exception e){
            System.err.println("SN Component <"+layoutClass+">: "+e.getMessage());
            layout = new EmptyPanel(parent, data);
        }

		return layout;
    }

}
