/*
 * Writes a SOAP message as UTF-8 XML text. init or the three-argument constructor writes the XML
 * declaration and the opening s:Envelope, and appendHeader and appendBody then write one root
 * element each. For that, they look up a serializer through the type mapper and let it fill a
 * MarshalStream. The state field keeps headers before the body: the first header opens s:Header,
 * and the body call closes it and opens s:Body. Objects written by reference get ids from an
 * identity table, either the serializer's own or the nearest enclosing package's.
 */
package com.dratetro.dms.broker.soap.avidsoap.rt;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import org.xml.sax.SAXException;

public class AvSoapSerializer implements ISoapSerializationContext {
    
    /**
     * A header is accepted only in the first two states and a body only from them too; the root
     * body stream's term moves the state on after the root body element closes.
     */
    static final int                 PRE_HEADER_STATE  = 1;
    static final int                 IN_HEADER_STATE   = 2;
    static final int                 IN_BODY_STATE     = 3;
    static final int                 POST_BODY_STATE   = 3;
    
    int                              state             = PRE_HEADER_STATE;
    /**
     * Maps each namespace URI in scope to its prefix. A MarshalStream that meets an unseen URI
     * adds it and removes it again in term, so the map follows the element nesting.
     */
    Hashtable                        namespacePrefixes = new Hashtable();
    PrintWriter                      out;
    
    /**
     * Table for references made outside any package; it is written out with writeIDTable(null)
     * when the header section ends and when the root body element ends.
     */
    IdentityTable                    idTable           = new IdentityTable(this);
    
    int                              nextID            = 1;
    
    /**
     * Never null after either constructor, since a null argument falls back to the shared default
     * mapper.
     */
    ISoapSerializerFactory           typeMapper;
    
    /**
     * One open compound element. Its start tag is written on construction and its end tag in term,
     * and children write straight to ctx.out, so each child must be finished before its parent's
     * term.
     */
    static class MarshalStream implements ISoapCompoundStream {
        
        static final int     INDEPENDENT_ELEMENT = 1;
        static final int     ROOT_ACCESSOR       = 2;
        static final int     EMBEDDED_ACCESSOR   = 3;
        
        int                  type;
        
        /**
         * Set only for a package stream; references made inside the package then get ids here
         * instead of in the serializer-wide table.
         */
        IdentityTable        idTable             = null;
        
        AvSoapSerializer     ctx                 = null;
        MarshalStream        parent              = null;
        String               tagName             = null;
        /**
         * URIs this element declared itself because they were not in scope; term removes them so
         * later siblings declare them again.
         */
        String               tagURIToDelete      = null;
        String               typeURIToDelete     = null;
        MarshalStream        packageStream       = null;
        
        static class ResolverStream implements ISoapResolver {
            
            MarshalStream owner;
            String        accessorURI;
            String        accessorName;
            
            /**
             * Null becomes an empty element with xsi:null='1'. Any other value is added to the
             * identity table and written as s:href='#id', so the object itself appears later in
             * that table's output.
             */
            public void resolve(Object value) {
                if (value == null)
                    owner.ctx.out.println("<" + accessorName + " xsi:null='1' />");
                else
                    owner.ctx.out.println("<" + accessorName + " s:href='#" + owner.addToIdentityTable(value) + "' />");
            }
            
            public int getElementType() {
                return REFERENCE_TYPE;
            }
            
            ResolverStream(MarshalStream owner, String accessorURI, String accessorName) {
                this.owner = owner;
                this.accessorName = accessorName;
                this.accessorURI = accessorURI;
            }
        }
        
        static class SimpleStream implements ISoapTypeConverter {
            
            MarshalStream owner;
            String        accessorURI;
            String        accessorName;
            String        typeURI;
            String        typeName;
            
            /**
             * Null is written as xsi:null='1' before escapeText is reached, so escapeText never
             * gets null from here.
             */
            public void generate(String value) {
                if (value == null)
                    owner.ctx.out.println("<" + accessorName + " xsi:null='1' />");
                else
                    owner.ctx.out.println("<" + accessorName + ">" + AvSoapUtil.escapeText(value) + "</" + accessorName + ">");
            }
            
            public int getElementType() {
                return SIMPLE_TYPE;
            }
            
            SimpleStream(MarshalStream owner, String accessorURI, String accessorName, String typeURI, String typeName) {
                this.owner = owner;
                this.accessorName = accessorName;
                this.accessorURI = accessorURI;
                this.typeName = typeName;
                this.typeURI = typeURI;
            }
        }
        
        /**
         * Chooses the package's table when inside a package, else the serializer's table, and
         * returns the id that table gives.
         */
        String addToIdentityTable(Object obj) {
            IdentityTable objIDTable = ctx.idTable;
            if (packageStream != null)
                objIDTable = packageStream.idTable;
            return objIDTable.add(obj);
        }
        
        public ISoapArrayStream arrayAccessor(String accessorURI, String accessorName, String typeURI, String arrayTypeURI, String arrayTypeName,
                String itemTypeName, int[] dimensions, boolean isNull) {
            return null;
        }

        public ISoapCompoundStream compoundAccessor(String accessorURI, String accessorName, String typeURI, String typeName, boolean isPackage) {
            return new MarshalStream(this.ctx, this, EMBEDDED_ACCESSOR, accessorURI, accessorName, typeURI, typeName, isPackage, false, false, null);
        }

        public int getElementType() {
            return COMPOUND_TYPE;
        }

        public ISoapResolver referenceAccessor(String accessorURI, String accessorName) {
            return new ResolverStream(this, accessorURI, accessorName);
        }

        public ISoapTypeConverter simpleAccessor(String accessorURI, String accessorName, String typeURI, String typeName) {
            return new SimpleStream(this, accessorURI, accessorName, typeURI, typeName);
        }

        /**
         * Order matters. The package table is written inside this element, before its end tag.
         * Temporary prefixes are dropped after the end tag. For the root body element, the global
         * table, the body and envelope end tags and the writer close follow, while a root header
         * leaves the header section open.
         */
        public void term() throws SAXException {
        	
            if (idTable != null) {
                
                idTable.writeIDTable(this);
            }
            
            ctx.out.println("</" + tagName + ">");
            
            if (tagURIToDelete != null) {
                
                ctx.removeNamespacePrefix(tagURIToDelete);
            }
            
            if (typeURIToDelete != null) {
                
                ctx.removeNamespacePrefix(typeURIToDelete);
            }
            
            if (type == ROOT_ACCESSOR && ctx.state == IN_BODY_STATE) {
                
                ctx.idTable.writeIDTable(null);
                ctx.state = POST_BODY_STATE;
                ctx.out.println("</s:Body>");
                ctx.out.println("</s:Envelope>");
                ctx.out.close();
            }
            
            ctx.out.flush();
        }

        /**
         * Example: with only s and xsi mapped, a new accessorURI gets ns2, the tag becomes
         * ns2:name and it carries xmlns:ns2. The type URI is resolved first, so two new URIs give
         * the type ns2 and the tag ns3, while a single shared URI is declared once.
         */
        MarshalStream(AvSoapSerializer ctx, MarshalStream parent, int elementType, String accessorURI, String accessorName, String typeURI, String typeName,
                boolean isPackage, boolean root, boolean mustUnderstand, String id) {
            
            this.ctx = ctx;
            this.type = elementType;
            String tagPrefix = "";

            String typePrefix = "";
            if (typeURI != null) {
                typePrefix = (String) ctx.namespacePrefixes.get(typeURI);
                if (typePrefix == null) {
                    
                    typeURIToDelete = typeURI;
                    typePrefix = ctx.addNamespacePrefix(typeURI);
                }
            }
            
            if (accessorURI != null) {
                
                tagPrefix = (String) ctx.namespacePrefixes.get(accessorURI);
                if (tagPrefix == null) {
                    
                    tagURIToDelete = accessorURI;
                    tagPrefix = ctx.addNamespacePrefix(accessorURI);
                }
                accessorName = tagPrefix + ":" + accessorName;
            }
            
            tagName = accessorName;
            this.parent = parent;
            
            // A package starts its own table; any other stream takes its parent's package, however
            // deep it is nested.
            if (isPackage) {
                idTable = new IdentityTable(ctx);
                packageStream = this;
            } else {
                idTable = null;
                if (parent != null)
                    packageStream = parent.packageStream;
                else
                    packageStream = null;
            }
            
            ctx.out.print("<" + tagName);
            
            if (tagURIToDelete != null)
                ctx.out.print(" xmlns:" + tagPrefix + "='" + tagURIToDelete + "'");
            
            if (typeURIToDelete != null)
                ctx.out.print(" xmlns:" + typePrefix + "='" + typeURIToDelete + "'");
            
            if (typeName != null)
                ctx.out.print(" xsi:type='" + typePrefix + ":" + typeName + "'");
            
            if (id != null)
                ctx.out.print(" s:id='" + id + "'");
            
            if (isPackage)
                ctx.out.print(" s:Package='1'");
            
            if (mustUnderstand)
                ctx.out.print(" s:mustUnderstand='1'");
            
            if (root)
                ctx.out.print(" s:rootWithId='1'");
            
            ctx.out.println(">");
        }
    }
    
    /**
     * Names the prefix from the map's size; with s and xsi preloaded, the first added URI gets ns2
     * and the next ns3.
     */
    String addNamespacePrefix(String nsuri) {
        String prefix = "ns" + namespacePrefixes.size();
        namespacePrefixes.put(nsuri, prefix);
        
        return prefix;
    }
    
    void removeNamespacePrefix(String nsuri) {
        namespacePrefixes.remove(nsuri);
    }
    
    /**
     * Leaves out unset and writes nothing, so init must run before anything is appended.
     */
    public AvSoapSerializer(ISoapSerializerFactory typeMapper) {
        if (typeMapper == null)
            this.typeMapper = AvSoapTypeMapper.getDefaultTypeMapper();
        else
            this.typeMapper = typeMapper;
    }

    public AvSoapSerializer(OutputStream out, ISoapSerializerFactory typeMapper, String[] namespaces) {
        
        try {
            
            OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
            this.out = new PrintWriter(writer);
        } catch (IOException e) {
        }
        
        if (typeMapper == null)
            this.typeMapper = AvSoapTypeMapper.getDefaultTypeMapper();
        else
            this.typeMapper = typeMapper;
        
        // Preloaded before the extra namespaces, so those are named from ns2 upward.
        namespacePrefixes.put("urn:schemas-xmlsoap-org:soap.v1", "s");
        namespacePrefixes.put("http://www.w3.org/1999/XMLSchema/instance", "xsi");
        
        if (namespaces != null) {
            
            for (int i = 0; i < namespaces.length; i += 1)
                addNamespacePrefix(namespaces[i]);
        }
        
        this.out.println("<?xml version='1.0' encoding='UTF-8'?>");
        this.out.println("<s:Envelope");
        
        // Walks keys and values in step, one xmlns declaration per map entry.
        Enumeration keys = namespacePrefixes.keys();
        Enumeration prefixes = namespacePrefixes.elements();
        
        while (keys.hasMoreElements())
            this.out.println("  xmlns:" + prefixes.nextElement() + "='" + keys.nextElement() + "'");
        
        this.out.println(">");
    }
    
    public void init(OutputStream out, String[] namespaces) {
        
        // Here the extra namespaces are added before s and xsi, so they are named from ns0 upward.
        if (namespaces != null) {
            
            for (int i = 0; i < namespaces.length; i += 1)
                addNamespacePrefix(namespaces[i]);
        }
        
        try {
            
            OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");
            this.out = new PrintWriter(writer);
        } catch (IOException e) {
        }
        
        namespacePrefixes.put("urn:schemas-xmlsoap-org:soap.v1", "s");
        namespacePrefixes.put("http://www.w3.org/1999/XMLSchema/instance", "xsi");
        
        this.out.println("<?xml version='1.0' encoding='UTF-8'?>");
        this.out.println("<s:Envelope");
        
        Enumeration keys = namespacePrefixes.keys();
        Enumeration prefixes = namespacePrefixes.elements();
        
        while (keys.hasMoreElements())
            this.out.println("  xmlns:" + prefixes.nextElement() + "='" + keys.nextElement() + "'");
        
        this.out.println(">");
    }
    
    public String addToIdentityTable(Object obj) {
        return idTable.add(obj, false);
    }

    public void appendHeader(Object obj, String nsuri, String name, boolean root) throws SAXException {
        appendHeaderOrBody(true, obj, nsuri, name, root);
    }
    
    public void appendBody(Object obj, String nsuri, String name, boolean root) throws SAXException {
        appendHeaderOrBody(false, obj, nsuri, name, root);
    }
    
    /**
     * The serializer gives the type and package flag, getHeader or getBody opens the element,
     * serialize writes the contents, and term closes it.
     */
    private void appendHeaderOrBody(boolean isHeader, Object obj, String nsuri, String name, boolean root) throws SAXException {
        
        ISoapCompoundSerializer marshaler = (ISoapCompoundSerializer) getMarshaler(obj);
        String typeURI = marshaler.getTypeURI();
        String typeName = marshaler.getTypeName();
        boolean isPackage = marshaler.getIsPackage();
        
        // Without a name the element is named after its type and xsi:type is left out; the same
        // happens when the name and URI match the type's.
        if (name == null) {
            
            name = typeName;
            nsuri = typeURI;
            typeName = typeURI = null;
        } else if (name.equals(typeName) && nsuri.equals(typeURI))
            typeName = typeURI = null;
        
        String id = null;
        // A root object gets its id now so the start tag can carry s:id and s:rootWithId.
        if (root)
            id = idTable.add(obj, true);
        
        ISoapCompoundStream stream = null;
        boolean mandatory = false;
        if (isHeader) {
        	if(marshaler instanceof ISoapHeader) {
        		ISoapHeader header = (ISoapHeader)marshaler;
	            mandatory = header.isMandatory();
        	}
            stream = getHeader(nsuri, name, typeURI, typeName, isPackage, root, mandatory, id);
        } else {
            stream = getBody(nsuri, name, typeURI, typeName, isPackage, root, id);
        }
        
        marshaler.serialize(stream);
        stream.term();
    }
    
    /**
     * From any state after the body has begun, this returns null and writes nothing.
     */
    public ISoapCompoundStream getBody(String accessorURI, String accessorName, String typeURI, String typeName, boolean isPackage, boolean root,
            String id) throws SAXException {
        
        switch (state) {
            
        case PRE_HEADER_STATE:
            break;
        
        case IN_HEADER_STATE:
            
            idTable.writeIDTable(null);
            out.println("</s:Header>");
            break;
        
        default:
            return null;
        }
        
        out.println("<s:Body>");
        state = IN_BODY_STATE;
        
        return new MarshalStream(this, null, MarshalStream.ROOT_ACCESSOR, accessorURI, accessorName, typeURI, typeName, isPackage, root, false, id);
    }
    
    /**
     * Once the body has begun, error throws SAXException.
     */
    public ISoapCompoundStream getHeader(String accessorURI, String accessorName, String typeURI, String typeName, boolean isPackage, boolean root,
            boolean mustUnderstand, String id) throws SAXException {
        
        switch (state) {
            
        case PRE_HEADER_STATE:
            
            out.println("<s:Header>");
            state = IN_HEADER_STATE;
            break;
        
        case IN_HEADER_STATE:
            break;
        
        default:
            
            error("Cannot append header in current state");
            return null;
        }
        
        return new MarshalStream(this, null, MarshalStream.ROOT_ACCESSOR, accessorURI, accessorName, typeURI, typeName, isPackage, root, mustUnderstand, id);
    }
    
    public void error(String msg) throws SAXException {
        throw new SAXException(msg);
    }
    
    ISoapSerializer getMarshaler(Object obj) throws SAXException {
        return getTypeMapper().getSerializerForObject(obj, false, this);
    }
    
    /**
     * Each header, then the body, is written as a root element named after its type. The body's
     * term closes the envelope, so this is the last call for a message, and an empty headers array
     * writes no s:Header.
     */
    public void serialize(Object[] headers, Object body) throws SAXException {
        
        if (headers.length > 0) {
            
            for (int i = 0; i < headers.length; i += 1)
                appendHeader(headers[i], null, null, true);
        }
        
        appendBody(body, null, null, true);
        out.flush();
    }
    
    public ISoapSerializerFactory getTypeMapper() {
        return typeMapper;
    }
}
