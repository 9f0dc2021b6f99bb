/*
 * Describes the Json component to java.beans introspection. getIcon maps an icon size to a .gif
 * resource, and getPropertyDescriptors binds each property name to Json's accessor methods by
 * name. Read-only properties pass null as the setter name. About, RuntimeLicense and XElementType
 * also get custom editor classes. All descriptors are built in one try block, so a single bad
 * method name makes the whole method return null instead of a partial array.
 */
package teltetix;

public class JsonBeanInfo extends java.beans.SimpleBeanInfo {
    

    /**
     * Each descriptor looks up its getter and setter names on this class, so renaming an accessor
     * in Json without updating the strings here makes getPropertyDescriptors fail.
     */
    Class beanClass = Json.class;

    public JsonBeanInfo() {
        
    }

  public java.awt.Image getIcon(int iconType) {
    
    // Mono requests reuse the color files of the same size, for example ICON_MONO_32x32 loads
    // img/gif32c/json.gif. Any other icon type returns null, meaning no icon. loadImage resolves
    // the path as a resource relative to this class.
    switch (iconType) {
      case java.beans.BeanInfo.ICON_COLOR_16x16:
        return loadImage("img/gif16c/json.gif");
      case java.beans.BeanInfo.ICON_COLOR_32x32:
        return loadImage("img/gif32c/json.gif");
      case java.beans.BeanInfo.ICON_MONO_16x16:
        return loadImage("img/gif16c/json.gif");
      case java.beans.BeanInfo.ICON_MONO_32x32:
        return loadImage("img/gif32c/json.gif");
      default:
        return null;
    }

  }

    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {

        try {
            // setAbout does nothing in Json, so editing this property changes nothing. The value
            // is only shown, through JsonAboutPropertyEditor.
            java.beans.PropertyDescriptor pAbout = new java.beans.PropertyDescriptor("About",
                beanClass, "getAbout","setAbout");
            pAbout.setPropertyEditorClass(
                JsonAboutPropertyEditor.class);

            java.beans.PropertyDescriptor pRuntimeLicense = new java.beans.PropertyDescriptor("RuntimeLicense",
                beanClass, "getRuntimeLicense","setRuntimeLicense");
            // The editor refreshes its value from the machine key check each time its text is
            // read.
            pRuntimeLicense.setPropertyEditorClass(
                JsonRuntimeLicensePropertyEditor.class);
            java.beans.PropertyDescriptor pbuildDOM = new java.beans.PropertyDescriptor(
                "buildDOM", beanClass, "isBuildDOM", "setBuildDOM");
            pbuildDOM.setShortDescription("When True, an internal object model of the JSON document is created.");
            java.beans.PropertyDescriptor pinputData = new java.beans.PropertyDescriptor(
                "inputData", beanClass, "getInputData", "setInputData");
            pinputData.setShortDescription("The JSON data to parse.");
            java.beans.PropertyDescriptor pinputFile = new java.beans.PropertyDescriptor(
                "inputFile", beanClass, "getInputFile", "setInputFile");
            pinputFile.setShortDescription("The file to process.");
            java.beans.PropertyDescriptor poutputData = new java.beans.PropertyDescriptor(
                "outputData", beanClass, "getOutputData", "setOutputData");
            poutputData.setShortDescription("The output JSON after processing.");
            java.beans.PropertyDescriptor poutputFile = new java.beans.PropertyDescriptor(
                "outputFile", beanClass, "getOutputFile", "setOutputFile");
            poutputFile.setShortDescription("The path to a local file where the output will be written.");
            java.beans.PropertyDescriptor poverwrite = new java.beans.PropertyDescriptor(
                "overwrite", beanClass, "isOverwrite", "setOverwrite");
            poverwrite.setShortDescription("Indicates whether or not the bean should overwrite files.");
            java.beans.PropertyDescriptor pvalidate = new java.beans.PropertyDescriptor(
                "validate", beanClass, "isValidate", "setValidate");
            pvalidate.setShortDescription("When True, the parser checks that the document consists of well-formed XML.");

            // XChildren has no setter and is hidden, so it stays readable through getXChildren but
            // is flagged to be left out of ordinary property lists.
            java.beans.PropertyDescriptor pXChildren = new java.beans.PropertyDescriptor(
                "XChildren", beanClass, "getXChildren", null);
            pXChildren.setShortDescription("Collection of child elements of the current element.");
            pXChildren.setHidden(true);
            java.beans.PropertyDescriptor pXElement = new java.beans.PropertyDescriptor(
                "XElement", beanClass, "getXElement", "setXElement");
            pXElement.setShortDescription("The name of the current element.");
            // The int it reports is one of Json's etObject..etNull constants (0 to 5), shown
            // through the custom editor.
            java.beans.PropertyDescriptor pXElementType = new java.beans.PropertyDescriptor(
                "XElementType", beanClass, "getXElementType", null);
            pXElementType.setShortDescription("Indicates the data type of the current element.");
            pXElementType.setPropertyEditorClass(
                JsonXElementTypePropertyEditor.class);
            java.beans.PropertyDescriptor pXErrorPath = new java.beans.PropertyDescriptor(
                "XErrorPath", beanClass, "getXErrorPath", "setXErrorPath");
            pXErrorPath.setShortDescription("An XPath to check the server response for errors.");
            java.beans.PropertyDescriptor pXParent = new java.beans.PropertyDescriptor(
                "XParent", beanClass, "getXParent", null);
            pXParent.setShortDescription("The parent of the current element.");
            java.beans.PropertyDescriptor pXPath = new java.beans.PropertyDescriptor(
                "XPath", beanClass, "getXPath", "setXPath");
            pXPath.setShortDescription("Provides a way to point to a specific element in the response.");
            java.beans.PropertyDescriptor pXSubTree = new java.beans.PropertyDescriptor(
                "XSubTree", beanClass, "getXSubTree", null);
            pXSubTree.setShortDescription("A snapshot of the current element in the document.");
            java.beans.PropertyDescriptor pXText = new java.beans.PropertyDescriptor(
                "XText", beanClass, "getXText", "setXText");
            pXText.setShortDescription("The text of the current element.");
        
        
            // Introspection reports the properties in this array order: the engine properties
            // first, then About and RuntimeLicense.
            return new java.beans.PropertyDescriptor[] {pbuildDOM,
                pinputData,
                pinputFile,
                poutputData,
                poutputFile,
                poverwrite,
                pvalidate,
                pXChildren,
                pXElement,
                pXElementType,
                pXErrorPath,
                pXParent,
                pXPath,
                pXSubTree,
                pXText,
                pAbout,
                pRuntimeLicense};

        } catch (java.beans.IntrospectionException e) {
            // A failure falls through to return null, which under the BeanInfo contract means the
            // properties should be found by automatic introspection of Json.
            e.printStackTrace();
        }
        return null;
    }


        }
