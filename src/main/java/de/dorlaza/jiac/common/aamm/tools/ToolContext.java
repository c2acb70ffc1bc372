package de.dorlaza.jiac.common.aamm.tools;

import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.ObjectFactory;

/**
 * 
 * Tool context for reading and flattening configurations of one framework.
 *
 */
public class ToolContext {

    private final FrameworkType _framework;

    /**
     * The factory of the XML binding; every element read is created through it.
     */
    private final ObjectFactory _factory;

    /**
     * Creates a tool context for the XML binding of this library.
     * 
     * @param framework
     *            the framework
     */
    public ToolContext(FrameworkType framework) {
        this(ObjectFactory.class.getPackage().getName(), framework);
    }

    /**
     * Creates a tool context for an extended XML binding.
     * 
     * @param implPackage
     *            the package holding the ObjectFactory of the binding
     * @param framework
     *            the framework
     * @throws IllegalArgumentException
     *             if the package holds no ObjectFactory
     */
    public ToolContext(String implPackage, FrameworkType framework) {
        _framework = framework;
        try {
            _factory = (ObjectFactory) Class.forName(implPackage + ".ObjectFactory").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("no object factory in package '" + implPackage + "'", e);
        }
    }

    public final FrameworkType getFramework() {
        return _framework;
    }

    public final ObjectFactory getObjectFactory() {
        return _factory;
    }

    /**
     * Creates a new reader.
     * 
     * @return new instance
     */
    public final MetaModelReader createReader() {
        return new MetaModelReader(this);
    }

    /**
     * Creates a new flattener.
     * 
     * @return new instance
     */
    public final DefinitionFlattener createDefinitionFlattener() {
        return new DefinitionFlattener(this);
    }
}
