/*
 * Stand-in for the Soap bean (a SOAP client), which is not in the project: only SoapBeanInfo
 * and the Soap property editors name it. It has exactly the properties SoapBeanInfo describes,
 * each holding the value set (read-only ones keep their default); it talks to no server.
 */
package teltetix;

import standin.teltetixbeans.HttpBeanBase;

/**
 * Stand-in for a SOAP client: the properties SoapBeanInfo describes, with nothing behind them.
 * The BeanInfo names no types; the pom.xml of this module says how they were chosen.
 */
public class Soap extends HttpBeanBase {

	private String _actionURI;
	private String _contentType;
	private String _faultActor;
	private String _faultCode;
	private String _faultString;
	private String _ifModifiedSince;
	private String _method;
	private String _methodURI;
	private Object _namespaces;
	private Object _params;
	private String _pragma;
	private String _returnValue;
	private String _SOAPEncoding;
	private String _SOAPHeader;
	private String _SOAPPacket;
	private String _statusLine;
	private String _URL;
	private int _valueFormat;
	private Object _XAttributes;
	private Object _XChildren;
	private String _XElement;
	private String _XNamespace;
	private String _XParent;
	private String _XPath;
	private String _XPrefix;
	private String _XText;

	/** The value of the SOAP-Action header. */
	public String getActionURI() { return _actionURI; }
	public void setActionURI(String value) { _actionURI = value; }
	/** Content type for SOAP request data. */
	public String getContentType() { return _contentType; }
	public void setContentType(String value) { _contentType = value; }
	/** Actor of any faults returned by the SOAP server. Read-only: the stand-in keeps the default. */
	public String getFaultActor() { return _faultActor; }
	/** Code of any faults returned by the SOAP server. Read-only: the stand-in keeps the default. */
	public String getFaultCode() { return _faultCode; }
	/** Textual description of any faults returned by the SOAP server. Read-only: the stand-in keeps the default. */
	public String getFaultString() { return _faultString; }
	/** A date determining the maximum age of the desired document. */
	public String getIfModifiedSince() { return _ifModifiedSince; }
	public void setIfModifiedSince(String value) { _ifModifiedSince = value; }
	/** The remote Method . */
	public String getMethod() { return _method; }
	public void setMethod(String value) { _method = value; }
	/** The URI corresponding to the SOAP Method . */
	public String getMethodURI() { return _methodURI; }
	public void setMethodURI(String value) { _methodURI = value; }
	/** A collection of namespaces in the current stack. Read-only: the stand-in keeps the default. */
	public Object getNamespaces() { return _namespaces; }
	/** A collection of parameters for the SOAP Method . Read-only: the stand-in keeps the default. */
	public Object getParams() { return _params; }
	/** A browser/server specific header line (optional). */
	public String getPragma() { return _pragma; }
	public void setPragma(String value) { _pragma = value; }
	/** Value returned by the SOAP Method . Read-only: the stand-in keeps the default. */
	public String getReturnValue() { return _returnValue; }
	/** The type of SOAP Encoding used for SOAP requests. */
	public String getSOAPEncoding() { return _SOAPEncoding; }
	public void setSOAPEncoding(String value) { _SOAPEncoding = value; }
	/** Contents of the optional SOAP header sent to the server. */
	public String getSOAPHeader() { return _SOAPHeader; }
	public void setSOAPHeader(String value) { _SOAPHeader = value; }
	/** Full contents of the SOAP packet. */
	public String getSOAPPacket() { return _SOAPPacket; }
	public void setSOAPPacket(String value) { _SOAPPacket = value; }
	/** The first line of the last server response. Read-only: the stand-in keeps the default. */
	public String getStatusLine() { return _statusLine; }
	/** The URL to fetch. */
	public String getURL() { return _URL; }
	public void setURL(String value) { _URL = value; }
	/** Format of data returned or set. */
	public int getValueFormat() { return _valueFormat; }
	public void setValueFormat(int value) { _valueFormat = value; }
	/** A collection of attributes of the current element. Read-only: the stand-in keeps the default. */
	public Object getXAttributes() { return _XAttributes; }
	/** Collection of child elements of the current element. Read-only: the stand-in keeps the default. */
	public Object getXChildren() { return _XChildren; }
	/** The name of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXElement() { return _XElement; }
	/** The namespace of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXNamespace() { return _XNamespace; }
	/** The parent of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXParent() { return _XParent; }
	/** A path into the SOAPPacket received by the server. */
	public String getXPath() { return _XPath; }
	public void setXPath(String value) { _XPath = value; }
	/** The prefix of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXPrefix() { return _XPrefix; }
	/** The text of the element pointed to by XPath . Read-only: the stand-in keeps the default. */
	public String getXText() { return _XText; }
}
