/*
 * Turns a SOAP XML stream into objects by driving a Xerces SAX parser whose content handler shares
 * state with this class through an AvSoapParserData object. For each start element,
 * getUnmarshalStateFromStartElement resolves the element's namespace and runs every attribute
 * through a table of handlers keyed by name, which fill an UnmarshalStateResult. It then picks the
 * next parser state: a reference state for href or null elements, or an embedded element state
 * otherwise. Packages live on a stack whose bottom is the envelope's FixupTable; href targets
 * resolve against the top package, and finish binds finished objects there by id.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.EmbeddedElementUnmarshalState;
import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.EnteredHeaderOrBody;
import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.ISoapNodeHandler;
import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.InitParameter;
import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.ParserState;
import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.PreEnvelopeState;
import com.dratetro.dms.broker.soap.avidsoap.rt.stateinfo.ReferenceElementUnmarshalState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.AttributeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class AvSoapParser extends SAXParser implements ISoapDeserializationContext
{
    // Maps an attribute's local name to the handler that records it
    private Map<String, Unmarshaller> unmarshallerMapper = new HashMap<String, Unmarshaller>();

    /**
     * Strategy for one attribute local name; each implementation below forwards to the matching
     * handle method, which checks the attribute's namespace and records the value in the shared
     * result.
     */
    public interface Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException;
    }

    public class TypeUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleType(input, result); }
    }

    public class NullUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleNull(input, result); }
    }

    public class ArrayTypeUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleArray(input, result); }
    }

    public class IdUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleID(input, result); }
    }

    public class HrefUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleHref(input, result); }
    }

    public class RootWithIdUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleRoot(input, result); }
    }

    public class PackageUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handlePackage(input, result); }
    }

    public class MustUnderstandUnmarshaller implements Unmarshaller
    {
        public void execute(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException { handleMust(input, result); }
    }

    /**
     * Keys are attribute local names without prefix, so a prefixed and an unprefixed type
     * attribute both reach TypeUnmarshaller, and the namespace test happens inside each handle
     * method.
     */
    private void initUnmarshallerMap()
    {
        unmarshallerMapper.put("type",        new TypeUnmarshaller());
        unmarshallerMapper.put("null",        new NullUnmarshaller());
        unmarshallerMapper.put("arrayType",   new ArrayTypeUnmarshaller());
        unmarshallerMapper.put("id",          new IdUnmarshaller());
        unmarshallerMapper.put("href",        new HrefUnmarshaller());
        unmarshallerMapper.put("rootWithId",  new RootWithIdUnmarshaller());
        unmarshallerMapper.put("Package",     new PackageUnmarshaller());
        unmarshallerMapper.put("mustUnderstand", new MustUnderstandUnmarshaller());
    }

    /**
     * The data field's initializer runs before this body, so data is already non-null here even
     * though it is declared at the end of the class.
     */
    public AvSoapParser(ClassLoader classloader, ISoapStreamFactory isoapstreamfactory) throws SAXException {
    	initUnmarshallerMap();
    	data.setHeaders(new Vector<NodeInfo>());
    	data.setBody(null);
    	data.setSaxLocator(null);
    	data.setIgnoreNonWhiteSpace(false);
    	data.setNamespaces(new Stack<AvSoapParserNamespace>());
    	data.setPackageForEnvelope(new FixupTable(this));
    	data.setPackageStack(new Stack<ISoapPackageStream>());
    	data.setCurrentID(null);
        data.setClassLoader(classloader);
        // Without a factory, the type mapper from AvSoapTypeMapper.getCurrentTypeMapper is used.
        if(isoapstreamfactory == null)
        {
        	data.setTypeMapper(AvSoapTypeMapper.getCurrentTypeMapper());
        }
        else
        {
        	data.setTypeMapper(isoapstreamfactory);
        }
        // Namespace processing is on, and namespace-prefixes also reports xmlns attributes in the
        // attribute lists.
        setFeature("http://xml.org/sax/features/namespaces", true);
        setFeature("http://xml.org/sax/features/namespace-prefixes", true);
        // External general and parameter entities and the external DTD are not loaded, so parsing
        // reads only the given input.
        setFeature("http://xml.org/sax/features/external-general-entities", false);
        setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // Parsing starts in the pre-envelope state; later states replace it through
        // setCurrentHandler.
        data.setCurrentHandler(new PreEnvelopeState(this));
        // The envelope's FixupTable sits at the bottom of the package stack, so getCurrentPackage
        // has a package from the first element on.
        data.getPackageStack().push(data.getPackageForEnvelope());
    }

    /**
     * Installs the content handler over the shared data; the constructor does not, so this needs
     * to run before parse.
     */
    public void init() {
    	setContentHandler(new Handler(data));
    }

    /**
     * Always throws, with the locator's position when one is set, so code after a call to error in
     * this class does not run.
     */
    public void error(String message) throws SAXException {
        throw new SAXParseException(message, data.getSaxLocator());
    }

    /**
     * Precondition: the current handler is an EmbeddedElementUnmarshalState; otherwise error
     * throws before the cast is reached.
     */
    public void finish(Object obj) throws SAXException
    {
        if(!(data.getCurrentHandler() instanceof EmbeddedElementUnmarshalState))
        {
            error("failed to initialize");
        }
        EmbeddedElementUnmarshalState embeddedelementunmarshalstate = (EmbeddedElementUnmarshalState)data.getCurrentHandler();
        // When the element carried an id, the finished object is bound under it in the top package
        // so href references to that id can resolve; clearing the id keeps a second finish from
        // binding again.
        if(embeddedelementunmarshalstate.getId() != null)
        {
            getCurrentPackage().bind(embeddedelementunmarshalstate.getId(), obj);
            embeddedelementunmarshalstate.setId(null);
        }
    }

    public Object getBody()
    {
        // Throws NullPointerException until a body node has been set, since the constructor stores
        // null.
        return data.getBody().value;
    }

    public NodeInfo getBodyNode()
    {
        return data.getBody();
    }

    public ClassLoader getClassLoader()
    {
        return data.getClassLoader();
    }

    /**
     * Returns the top of the package stack without removing it; the envelope package keeps the
     * stack non-empty unless pops outnumber pushes.
     */
    public ISoapPackageStream getCurrentPackage()
    {
        return data.getPackageStack().peek();
    }

    public boolean getIgnoreNonWhiteSpace()
    {
        return data.isIgnoreNonWhiteSpace();
    }

    /**
     * Returns null for a prefix with no binding on the stack, except the empty prefix, which falls
     * back to the empty URI.
     */
    public String getNSURI(String qualifiedName)
    {
        String prefix = AvSoapUtil.getNSPrefix(qualifiedName);
        String uri = null;
        
        // Walks from the top down and stops at the first match, so an inner binding shadows an
        // outer one: with (a, u1) pushed before (a, u2), prefix a gives u2.
        for(int i = data.getNamespaces().size() - 1; i >= 0 && uri == null; i--)
        {
            AvSoapParserNamespace avSoapParsernamespace = data.getNamespaces().elementAt(i);
            if(avSoapParsernamespace.prefix.equals(prefix))
            {
                uri = avSoapParsernamespace.uri;
            }
        }

        if(uri == null && prefix.equals(""))
        {
            uri = "";
        }
        return uri;
    }

    public ISoapStreamFactory getTypeMapper()
    {
        return data.getTypeMapper();
    }

    /**
     * Collects what one start element's attributes say; a fresh instance is made per element, so
     * flags not set stay false and strings stay null.
     */
    public class UnmarshalStateResult
    {
        boolean isRoot      = false;
        boolean isPackage   = false;
        boolean isNull      = false;
        boolean isMustUnderstand = false;

        String typeName;
        String typeNamespace;

        String id           = null;
        String arrayType    = null;
        String href         = null;
    }

    /**
     * Dispatches on the attribute's local name only; names missing from the map leave the result
     * unchanged.
     */
    private void getUnmarshalResult(GetUnmarshalResultInput input, UnmarshalStateResult result) throws SAXException
    {
        Unmarshaller unmarshaller = unmarshallerMapper.get(input.attributeName);
        if(unmarshaller != null)
        {
            unmarshaller.execute(input, result);
        }
    }

    /**
     * Only the exact value "1" sets the flag, so "true" or "0" leaves it false; handlePackage and
     * handleRoot follow the same rule, and a repeated attribute overwrites the earlier value.
     */
    protected void handleMust(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSoap(input.attributeNamespace))
        {
            result.isMustUnderstand = input.value.equals("1");
        }
    }

    protected void handlePackage(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSoap(input.attributeNamespace))
        {
            result.isPackage = input.value.equals("1");
        }
    }

    protected void handleRoot(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSoap(input.attributeNamespace))
        {
            result.isRoot = input.value.equals("1");
        }
    }

    /**
     * Accepts only local references: "#r1" becomes "r1", while an empty value or one without the
     * leading '#' makes error throw before the substring step.
     */
    protected void handleHref(GetUnmarshalResultInput input, UnmarshalStateResult result) throws org.xml.sax.SAXException
    {
        if(isXMLSoap(input.attributeNamespace))
        {
            result.href = input.value;
            if(result.href.isEmpty() || result.href.charAt(0) != '#')
            {
                error("href <" + input.elementName + "> should begin with a '#'");
            }
            result.href = result.href.substring(1, result.href.length());
        }
    }

    protected void handleID(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSoap(input.attributeNamespace))
        {
            result.id = input.value;
        }
    }

    protected void handleArray(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSoap(input.attributeNamespace))
        {
            result.arrayType = AvSoapUtil.getNCName(input.value);
        }
    }

    protected void handleNull(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSchemaInstance(input.attributeNamespace))
        {
            result.isNull = true;
        }
    }

    /**
     * The value is itself a qualified name, so typeNamespace comes from looking up that value's
     * prefix among the in-scope namespaces, not from the attribute's own namespace.
     */
    protected void handleType(GetUnmarshalResultInput input, UnmarshalStateResult result)
    {
        if(isXMLSchemaInstance(input.attributeNamespace))
        {
            String typeQName = input.value;
            result.typeName = AvSoapUtil.getNCName(typeQName);
            result.typeNamespace = getNSURI(typeQName);
        }
    }

    /**
     * An empty namespace also matches, so unqualified attributes such as a bare id or href count
     * as SOAP attributes; isXMLSchemaInstance does the same.
     */
    protected boolean isXMLSoap(String namespace)
    {
        return namespace.equals("urn:schemas-xmlsoap-org:soap.v1") || namespace.equals("");
    }

    protected boolean isXMLSchemaInstance(String namespace)
    {
        return namespace.equals("http://www.w3.org/1999/XMLSchema/instance") || namespace.equals("");
    }

    /**
     * Builds the parser state for one start element from its name, its attributes and the
     * enclosing compound stream.
     */
    public ParserState getUnmarshalStateFromStartElement(GetUnmarshalStateFromStartElementParameter parameterObject) throws org.xml.sax.SAXException
    {
        ISoapCompoundStream isoapcompoundstream = parameterObject.isoapcompoundstream;
        String nCName = AvSoapUtil.getNCName(parameterObject.qualifiedName);
        String nSURI = getNSURI(parameterObject.qualifiedName);
        UnmarshalStateResult result = new UnmarshalStateResult();

        // All attributes are read before any decision, so their order in the tag matters only when
        // a name repeats.
        for(int j = 0; j < parameterObject.attributelist.getLength(); j++)
        {
        	AttributeList aList = parameterObject.attributelist;
            String attributeQName = aList.getName(j);
            getUnmarshalResult(new GetUnmarshalResultInput(nCName,
            											   AvSoapUtil.getNCName(attributeQName),
            											   getNSURI(attributeQName),
            											   aList.getValue(j)),
            					result);
        }

        // A null stream means a direct child of Header or Body: a HeaderBodyCompoundStream is made
        // from the parsed id, root and mustUnderstand values and handed to the node handler, which
        // must then be an EnteredHeaderOrBody or the cast fails.
        if(isoapcompoundstream == null)
        {
            isoapcompoundstream = new HeaderBodyCompoundStream(this, parameterObject.isHeader, result.id, result.isRoot, result.isMustUnderstand);
            ((EnteredHeaderOrBody)parameterObject.isoapnodehandler).setCurrentUnmarshaler(isoapcompoundstream);
        }
        // Checks run in a fixed order (href, then null, then arrayType, then embedded), so an
        // element with both href and a null attribute is treated as a reference; its accessor is
        // registered with the current package to receive the object bound under that id.
        if(result.href != null)
        {
            ISoapResolver isoapresolver = isoapcompoundstream.referenceAccessor(nSURI, nCName);
            getCurrentPackage().resolve(result.href, isoapresolver);
            return new ReferenceElementUnmarshalState(parameterObject.soapparser, parameterObject.isoapnodehandler);
        }
        // A null element resolves its accessor with null at once, then moves to the same reference
        // state as href.
        if(result.isNull)
        {
            isoapcompoundstream.referenceAccessor(nSURI, nCName).resolve(null);
            return new ReferenceElementUnmarshalState(parameterObject.soapparser, parameterObject.isoapnodehandler);
        }
        if(result.arrayType != null)
        {
            error("no arrays support");
            return null;
        }
        else
        {
            // Any other element gets an embedded state carrying the name, type, package, root and
            // id data, along with the stream it fills.
            EmbeddedElementUnmarshalState embeddedelementunmarshalstate = new EmbeddedElementUnmarshalState(parameterObject.soapparser);
            embeddedelementunmarshalstate.init(new InitParameter(nCName,
            													 nSURI, 
            													 result.typeName, 
            													 result.typeNamespace, 
            													 result.isPackage, 
            													 result.isRoot, 
            													 result.id, 
            													 isoapcompoundstream, 
            													 parameterObject.isoapnodehandler));
            return embeddedelementunmarshalstate;
        }
    }

    /**
     * Lookup is by type namespace and name only; the first two arguments are passed as null.
     */
    ISoapElement getUnmarshalerForType(String typeURI, String typeName, ISoapResolver isoapresolver)
        throws org.xml.sax.SAXException
    {
        return getTypeMapper().getDeserializerForType(null, null, typeURI, typeName, isoapresolver, this);
    }

    public void parse(String uri) throws SAXException, IOException
    {
        super.parse(uri);
    }

    public void parse(InputSource inputsource) throws SAXException, IOException
    {
        super.parse(inputsource);
    }

    public void setIgnoreNonWhiteSpace(boolean ignore)
    {
        data.setIgnoreNonWhiteSpace(ignore);
    }

    public void setCurrentHandler(ISoapNodeHandler isoapnodehandler)
    {
        data.setCurrentHandler(isoapnodehandler);
    }

    public void packageStackPush(ISoapPackageStream isoappackagestream)
    {
        data.getPackageStack().push(isoappackagestream);
    }

    /**
     * Stack.pop throws EmptyStackException on an empty stack, so each pop should match an earlier
     * push.
     */
    public ISoapPackageStream packageStackPop()
    {
        return data.getPackageStack().pop();
    }

    /**
     * State shared with the content handler that init installs.
     */
    AvSoapParserData data = new AvSoapParserData();
}
