/*
 * Stand-in for the host tool's API, not the tool itself: just enough of it for the plug-in's own
 * code to run on a model file (see README.md, "The host stand-in").
 */
package dreisoft.tresos.datamodel2.api.model;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathFunction;

/**
 * One element of the model: a module configuration, a container, a list, a list entry or a
 * parameter. Its children are the child elements; a parameter's value is its text, and a
 * reference's text is the path "ASPath:/" + the tags from the module configuration down to the
 * target.
 */
public class DCtxt {

    /** Reads parameters. */
    public final Var var = new Var();

    /** Reads and follows references. */
    public final Ref ref = new Ref();

    /** Reads containers. */
    public final Ctr ctr = new Ctr();

    /** Evaluates XPath expressions with this element as the context node. */
    public final Query xpath = new Query();

    /** The wrapped element of the model document */
    private final Element element;

    /**
     * Wraps one element of the model document.
     * @param element the element
     */
    public DCtxt(Element element) {
        this.element = element;
    }

    /**
     * @return the child elements, in file order
     */
    public List<DCtxt> getChildren() {
        List<DCtxt> children = new ArrayList<>();
        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                children.add(new DCtxt((Element) node));
            }
        }
        return children;
    }

    /**
     * @param name the tag of a child
     * @return the child elements of that child, or null when there is no such child
     */
    public List<DCtxt> getChildren(String name) {
        DCtxt child = child(name);
        return child == null ? null : child.getChildren();
    }

    /**
     * @return the element's tag
     */
    public String getName() {
        return element.getTagName();
    }

    /**
     * @return the element's name attribute where it has one, else its tag
     */
    public String getShortName() {
        return element.hasAttribute("name") ? element.getAttribute("name") : getName();
    }

    /**
     * @param name the tag of a child
     * @return true when the element has such a child
     */
    public boolean isExisting(String name) {
        return child(name) != null;
    }

    /**
     * @return this element
     */
    public DCtxt get() {
        return this;
    }

    private DCtxt child(String name) {
        for (DCtxt child : getChildren()) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    private String text() {
        return element.getTextContent().trim();
    }

    private String text(String name) {
        DCtxt child = child(name);
        return child == null ? null : child.text();
    }

    /* Follows "ASPath:/Config/Container/.../Target" from the model's root; null when unresolved. */
    private DCtxt resolve(String path) {
        if (path == null || !path.startsWith("ASPath:/")) {
            return null;
        }
        DCtxt current = new DCtxt(element.getOwnerDocument().getDocumentElement());
        for (String segment : path.substring("ASPath:/".length()).split("/")) {
            DCtxt next = null;
            for (DCtxt child : current.getChildren()) {
                if (next == null && (segment.equals(child.getName()) || segment.equals(child.getShortName()))) {
                    next = child;
                }
            }
            if (next == null) {
                return null;
            }
            current = next;
        }
        return current;
    }

    /**
     * Parameter access.
     */
    public class Var {

        /** @return the element's own text */
        public String getValue() {
            return text();
        }

        /** @return the text of child name, or null when absent */
        public String getValue(String name) {
            return text(name);
        }

        /** @return child name's text as a decimal or 0x hexadecimal number */
        public long getInt(String name) {
            String value = text(name);
            if (value.startsWith("0x") || value.startsWith("0X")) {
                return Long.parseLong(value.substring(2), 16);
            }
            return Long.parseLong(value);
        }

        /** @return child name's text as a floating point number */
        public double getFloat(String name) {
            return Double.parseDouble(text(name));
        }

        /** @return child name's text as a boolean; false when absent */
        public boolean getBool(String name) {
            return Boolean.parseBoolean(text(name));
        }

        /** @return child name, or null when absent */
        public DCtxt get(String name) {
            return child(name);
        }

        /** @return true when child name exists */
        public boolean isEnabled(String name) {
            return isExisting(name);
        }

        /** @return true when child name exists */
        public boolean isExisting(String name) {
            return DCtxt.this.isExisting(name);
        }
    }

    /**
     * Reference access.
     */
    public class Ref {

        /** @return child name, or null when absent */
        public DCtxt get(String name) {
            return child(name);
        }

        /** @return the element's own text, the reference path */
        public String getValue() {
            return text();
        }

        /** @return the element the own text points to, or null */
        public DCtxt getRef() {
            return resolve(text());
        }

        /** @return the element child name's text points to, or null */
        public DCtxt getRef(String name) {
            return resolve(text(name));
        }
    }

    /**
     * Container access.
     */
    public class Ctr {

        /** @return child name, or null when absent */
        public DCtxt get(String name) {
            return child(name);
        }

        /** @return this element */
        public DCtxt get() {
            return DCtxt.this;
        }

        /** @return true when child name exists */
        public boolean isEnabled(String name) {
            return isExisting(name);
        }
    }

    /**
     * XPath 1.0 over the model, with the functions as:modconf, node:refs, node:contains,
     * node:difference, node:configclass, asc:getConfigSignature and asc:getPlatformSignature.
     */
    public class Query {

        /** @return the expression's result as a string */
        public String getValue(String expression) {
            return (String) evaluate(expression, XPathConstants.STRING);
        }

        /** @return the expression's result as a boolean */
        public boolean isTrue(String expression) {
            return (Boolean) evaluate(expression, XPathConstants.BOOLEAN);
        }

        private Object evaluate(String expression, QName type) {
            XPath xPath = XPathFactory.newInstance().newXPath();
            xPath.setNamespaceContext(new NamespaceContext() {
                public String getNamespaceURI(String prefix) {
                    return "urn:model-function:" + prefix;
                }

                public String getPrefix(String namespaceURI) {
                    return null;
                }

                public java.util.Iterator<String> getPrefixes(String namespaceURI) {
                    return null;
                }
            });
            xPath.setXPathFunctionResolver((name, arity) -> function(name.getLocalPart()));
            try {
                /* JDK XPath functions do not see the context node, so configclass() is read as the attribute */
                return xPath.evaluate(expression.replace("node:configclass()", "@configclass"), element, type);
            } catch (XPathExpressionException e) {
                throw new IllegalArgumentException(expression, e);
            }
        }
    }

    private XPathFunction function(String name) {
        Element root = element.getOwnerDocument().getDocumentElement();
        switch (name) {
            case "modconf":
                return args -> {
                    List<Node> configurations = new ArrayList<>();
                    for (DCtxt configuration : new DCtxt(root).getChildren()) {
                        if (configuration.element.getAttribute("module").equals(args.get(0))) {
                            configurations.add(configuration.element);
                        }
                    }
                    return nodeList(configurations);
                };
            case "refs":
                return args -> {
                    List<Node> targets = new ArrayList<>();
                    for (Node reference : nodes(args.get(0))) {
                        DCtxt target = resolve(reference.getTextContent().trim());
                        if (target != null) {
                            targets.add(target.element);
                        }
                    }
                    return nodeList(targets);
                };
            case "contains":
                return args -> nodes(args.get(0)).containsAll(nodes(args.get(1)));
            case "difference":
                return args -> {
                    List<Node> difference = nodes(args.get(0));
                    difference.removeAll(nodes(args.get(1)));
                    return nodeList(difference);
                };
            case "getConfigSignature":
                return args -> {
                    CRC32 crc = new CRC32();
                    for (Node node : nodes(args.get(0))) {
                        crc.update((node.getNodeName() + node.getTextContent().trim()).getBytes(StandardCharsets.UTF_8));
                    }
                    return String.valueOf(crc.getValue());
                };
            case "getPlatformSignature":
                return args -> {
                    CRC32 crc = new CRC32();
                    crc.update(root.getAttribute("platform").getBytes(StandardCharsets.UTF_8));
                    return String.valueOf(crc.getValue());
                };
            default:
                return null;
        }
    }

    private static List<Node> nodes(Object nodeSet) {
        List<Node> nodes = new ArrayList<>();
        NodeList list = (NodeList) nodeSet;
        for (int i = 0; i < list.getLength(); i++) {
            nodes.add(list.item(i));
        }
        return nodes;
    }

    private static NodeList nodeList(List<Node> nodes) {
        return new NodeList() {
            public Node item(int index) {
                return index < nodes.size() ? nodes.get(index) : null;
            }

            public int getLength() {
                return nodes.size();
            }
        };
    }
}
