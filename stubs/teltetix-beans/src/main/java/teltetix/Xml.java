/*
 * Stand-in for the Xml bean (an XML parser and writer), which is not in the project: only
 * XmlBeanInfo and the Xml property editors name it. It has exactly the properties XmlBeanInfo
 * describes, each holding the value set (read-only ones keep their default); it talks to no
 * server.
 */
package teltetix;

import standin.teltetixbeans.BeanBase;

/**
 * Stand-in for an XML parser and writer: the properties XmlBeanInfo describes, with nothing
 * behind them. The BeanInfo names no types; the pom.xml of this module says how they were
 * chosen.
 */
public class Xml extends BeanBase {

	private boolean _buildDOM;
	private String _inputData;
	private String _inputFile;
	private Object _namespaces;
	private String _outputData;
	private String _outputFile;
	private boolean _overwrite;
	private boolean _validate;
	private Object _XAttributes;
	private Object _XChildren;
	private Object _XComments;
	private String _XElement;
	private Object _XMLDeclaration;
	private String _XNamespace;
	private String _XParent;
	private String _XPath;
	private String _XPrefix;
	private String _XSubTree;
	private String _XText;

	/** When True, an internal object model of the XML document is created. */
	public boolean isBuildDOM() { return _buildDOM; }
	public void setBuildDOM(boolean value) { _buildDOM = value; }
	/** The XML data to parse. */
	public String getInputData() { return _inputData; }
	public void setInputData(String value) { _inputData = value; }
	/** The file to process. */
	public String getInputFile() { return _inputFile; }
	public void setInputFile(String value) { _inputFile = value; }
	/** Collection of namespaces in the current namespace stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** The output XML after processing. */
	public String getOutputData() { return _outputData; }
	public void setOutputData(String value) { _outputData = value; }
	/** The path to a local file where the output will be written. */
	public String getOutputFile() { return _outputFile; }
	public void setOutputFile(String value) { _outputFile = value; }
	/** Indicates whether or not the bean should overwrite files. */
	public boolean isOverwrite() { return _overwrite; }
	public void setOverwrite(boolean value) { _overwrite = value; }
	/** When True, the parser checks that the document consists of well-formed XML. */
	public boolean isValidate() { return _validate; }
	public void setValidate(boolean value) { _validate = value; }
	/** A collection of attributes of the current element. Read-only: the stand-in keeps the default. */
	public Object getXAttributes() { return _XAttributes; }
	/** Collection of child elements of the currently selected XML element. Read-only: the stand-in keeps the default. */
	public Object getXChildren() { return _XChildren; }
	/** A collection of comments of the current element. Read-only: the stand-in keeps the default. */
	public Object getXComments() { return _XComments; }
	/** The name of the current element. */
	public String getXElement() { return _XElement; }
	public void setXElement(String value) { _XElement = value; }
	/** Specifies details of the XML declaration. */
	public Object getXMLDeclaration() { return _XMLDeclaration; }
	public void setXMLDeclaration(Object value) { _XMLDeclaration = value; }
	/** The namespace of the current element. */
	public String getXNamespace() { return _XNamespace; }
	public void setXNamespace(String value) { _XNamespace = value; }
	/** The parent of the current element. Read-only: the stand-in keeps the default. */
	public String getXParent() { return _XParent; }
	/** Provides a way to point to a specific element in the document. */
	public String getXPath() { return _XPath; }
	public void setXPath(String value) { _XPath = value; }
	/** The prefix of the current element. */
	public String getXPrefix() { return _XPrefix; }
	public void setXPrefix(String value) { _XPrefix = value; }
	/** A snapshot of the current element in the document. Read-only: the stand-in keeps the default. */
	public String getXSubTree() { return _XSubTree; }
	/** The text of the current element. */
	public String getXText() { return _XText; }
	public void setXText(String value) { _XText = value; }
}
