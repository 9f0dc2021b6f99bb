/*
 * Describes the Xml bean to JavaBeans introspection and builder tools: getIcon maps each of the
 * four standard icon kinds to a bundled GIF, and getPropertyDescriptors returns a fixed 21-slot
 * array giving each property its name, accessor pair and tooltip. Slots 0 to 18 hold the regular
 * properties, and slots 19 and 20 hold About and RuntimeLicense, which get custom editors.
 * Properties built with a null setter are read-only, and several collection-style ones are hidden
 * from ordinary property sheets.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class XmlBeanInfo extends SimpleBeanInfo {

  /**
   * Every descriptor is resolved against this class, so the named getter and setter must exist on
   * it or the descriptor cannot be constructed.
   */
  Class beanClass = Xml.class;

  /**
   * Loads the icon through SimpleBeanInfo.loadImage, which resolves the path as a resource
   * relative to this class and yields null if the image cannot be loaded.
   */
  public Image getIcon(int iconKind) {
    switch (iconKind) {
    case BeanInfo.ICON_COLOR_16x16:
      return loadImage("img/gif16c/xml.gif");
    case BeanInfo.ICON_COLOR_32x32:
      return loadImage("img/gif32c/xml.gif");
    case BeanInfo.ICON_MONO_16x16:
      // Monochrome requests get the same color GIF as the color request of that size, so a 16x16
      // mono icon comes from img/gif16c/xml.gif.
      return loadImage("img/gif16c/xml.gif");
    case BeanInfo.ICON_MONO_32x32:
      return loadImage("img/gif32c/xml.gif");
    }
    // Any other kind value has no icon and gets null.
    return null;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The length is exactly 19 regular properties plus About and RuntimeLicense, and every index
      // from 0 through 20 is filled below, so adding a property means growing this length and
      // shifting the two trailing indices.
      PropertyDescriptor p[] = new PropertyDescriptor[21];

      // About and RuntimeLicense are listed after the regular properties
        p[19] = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
        // Tools edit About through XmlAboutPropertyEditor instead of a default editor chosen by
        // type.
        p[19].setPropertyEditorClass(XmlAboutPropertyEditor.class);
      p[20] = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      p[20].setPropertyEditorClass(XmlRuntimeLicensePropertyEditor.class);
      p[0] = new PropertyDescriptor("buildDOM", beanClass, "isBuildDOM", "setBuildDOM");
      p[0].setShortDescription("When True, an internal object model of the XML document is created.");
      p[1] = new PropertyDescriptor("inputData", beanClass, "getInputData", "setInputData");
      p[1].setShortDescription("The XML data to parse.");
      p[2] = new PropertyDescriptor("inputFile", beanClass, "getInputFile", "setInputFile");
      p[2].setShortDescription("The file to process.");
      // Passing null as the write method makes namespaces read-only, and XAttributes, XChildren,
      // XComments, XParent and XSubTree follow the same pattern.
      p[3] = new PropertyDescriptor("namespaces", beanClass, "getNamespaces", null);
      p[3].setShortDescription("Collection of namespaces in the current namespace stack.");
      // setHidden marks the descriptor as meant for tools rather than people, so builders usually
      // leave it off the visible property sheet.
      p[3].setHidden(true);
      p[4] = new PropertyDescriptor("outputData", beanClass, "getOutputData", "setOutputData");
      p[4].setShortDescription("The output XML after processing.");
      p[5] = new PropertyDescriptor("outputFile", beanClass, "getOutputFile", "setOutputFile");
      p[5].setShortDescription("The path to a local file where the output will be written.");
      p[6] = new PropertyDescriptor("overwrite", beanClass, "isOverwrite", "setOverwrite");
      p[6].setShortDescription("Indicates whether or not the bean should overwrite files.");
      p[7] = new PropertyDescriptor("validate", beanClass, "isValidate", "setValidate");
      p[7].setShortDescription("When True, the parser checks that the document consists of well-formed XML.");
      p[8] = new PropertyDescriptor("XAttributes", beanClass, "getXAttributes", null);
      p[8].setShortDescription("A collection of attributes of the current element.");
      p[8].setHidden(true);
      p[9] = new PropertyDescriptor("XChildren", beanClass, "getXChildren", null);
      p[9].setShortDescription("Collection of child elements of the currently selected XML element.");
      p[9].setHidden(true);
      p[10] = new PropertyDescriptor("XComments", beanClass, "getXComments", null);
      p[10].setShortDescription("A collection of comments of the current element.");
      p[10].setHidden(true);
      p[11] = new PropertyDescriptor("XElement", beanClass, "getXElement", "setXElement");
      p[11].setShortDescription("The name of the current element.");
      p[12] = new PropertyDescriptor("XMLDeclaration", beanClass, "getXMLDeclaration", "setXMLDeclaration");
      p[12].setShortDescription("Specifies details of the XML declaration.");
      p[13] = new PropertyDescriptor("XNamespace", beanClass, "getXNamespace", "setXNamespace");
      p[13].setShortDescription("The namespace of the current element.");
      p[14] = new PropertyDescriptor("XParent", beanClass, "getXParent", null);
      p[14].setShortDescription("The parent of the current element.");
      p[15] = new PropertyDescriptor("XPath", beanClass, "getXPath", "setXPath");
      p[15].setShortDescription("Provides a way to point to a specific element in the document.");
      p[16] = new PropertyDescriptor("XPrefix", beanClass, "getXPrefix", "setXPrefix");
      p[16].setShortDescription("The prefix of the current element.");
      p[17] = new PropertyDescriptor("XSubTree", beanClass, "getXSubTree", null);
      p[17].setShortDescription("A snapshot of the current element in the document.");
      p[18] = new PropertyDescriptor("XText", beanClass, "getXText", "setXText");
      p[18].setShortDescription("The text of the current element.");
      return p;
    } catch (IntrospectionException e) {
      // A single missing accessor aborts the whole array: null is returned, and the JavaBeans
      // Introspector then falls back to plain reflection for the properties.
      e.printStackTrace();
      return null;
    }
  }
}
