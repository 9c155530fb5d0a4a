/*
 * Holds the mutable state that AvSoapParser and its content handler share during one parse: parsed
 * headers and body, type mapper and class loader, the current node handler, the in-scope namespace
 * stack and the package stack. Setters store the given reference and getters return it, so callers
 * that push onto a returned stack or vector change the shared state directly.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.ISoapNodeHandler;

import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Locator;

public class AvSoapParserData
{
    private Vector<NodeInfo> headers;
    private NodeInfo body;
    private ClassLoader classLoader;
    private ISoapStreamFactory typeMapper;
    private Locator saxLocator;
    /**
     * Swapped as parsing moves through the document; AvSoapParser.finish expects an
     * EmbeddedElementUnmarshalState here.
     */
    private ISoapNodeHandler currentHandler;
    private boolean ignoreNonWhiteSpace;
    /**
     * Searched top-down by AvSoapParser.getNSURI, so the binding pushed last for a prefix wins.
     */
    private Stack<AvSoapParserNamespace> namespaces;
    /**
     * Also the bottom entry of packageStack once AvSoapParser is constructed.
     */
    private FixupTable packageForEnvelope;
    private Stack<ISoapPackageStream> packageStack;
    private String currentID;
    
    public Vector<NodeInfo> getHeaders() {
		return headers;
	}
	public void setHeaders(Vector<NodeInfo> headers) {
		this.headers = headers;
	}
	public NodeInfo getBody() {
		return body;
	}
	public void setBody(NodeInfo body) {
		this.body = body;
	}
	public ClassLoader getClassLoader() {
		return classLoader;
	}
	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}
	public ISoapStreamFactory getTypeMapper() {
		return typeMapper;
	}
	public void setTypeMapper(ISoapStreamFactory typeMapper) {
		this.typeMapper = typeMapper;
	}
	public Locator getSaxLocator() {
		return saxLocator;
	}
	public void setSaxLocator(Locator saxLocator) {
		this.saxLocator = saxLocator;
	}
	public ISoapNodeHandler getCurrentHandler() {
		return currentHandler;
	}
	public void setCurrentHandler(ISoapNodeHandler currentHandler) {
		this.currentHandler = currentHandler;
	}
	public boolean isIgnoreNonWhiteSpace() {
		return ignoreNonWhiteSpace;
	}
	public void setIgnoreNonWhiteSpace(boolean ignoreNonWhiteSpace) {
		this.ignoreNonWhiteSpace = ignoreNonWhiteSpace;
	}
	public Stack<AvSoapParserNamespace> getNamespaces() {
		return namespaces;
	}
	public void setNamespaces(Stack<AvSoapParserNamespace> namespaces) {
		this.namespaces = namespaces;
	}
	public FixupTable getPackageForEnvelope() {
		return packageForEnvelope;
	}
	public void setPackageForEnvelope(FixupTable packageForEnvelope) {
		this.packageForEnvelope = packageForEnvelope;
	}
	public Stack<ISoapPackageStream> getPackageStack() {
		return packageStack;
	}
	public void setPackageStack(Stack<ISoapPackageStream> packageStack) {
		this.packageStack = packageStack;
	}
	public String getCurrentID() {
		return currentID;
	}
	public void setCurrentID(String currentID) {
		this.currentID = currentID;
	}
}
