package de.dorlaza.jiac.common.aamm.tools;

import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.ISingleFileConfiguration;
import de.dorlaza.jiac.common.aamm.ObjectFactory;
import de.dorlaza.jiac.common.aamm.ext.MultiFileConfiguration;
import de.dorlaza.jiac.common.aamm.ext.SingleFileConfiguration;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;

/**
 * Reads the configuration of a namespace from the class path.
 */
public class MetaModelReader {

    private final ToolContext _context;

    MetaModelReader(ToolContext context) {
        _context = context;
    }

    /**
     * Reads the files of a namespace: the namespace "a.b.c" is made of the resources "a/b/c.aamm",
     * one for each class path entry that holds one.
     * 
     * @param loader
     *            the class loader to find the files with
     * @param namespace
     *            the namespace
     * @return a single-file configuration for one file, a multi-file configuration for several
     * @throws MetaModelException
     *             if no file is found, or a file cannot be read or does not fit the others
     */
    public IConfiguration read(ClassLoader loader, String namespace) throws MetaModelException {
        final ObjectFactory factory = _context.getObjectFactory();
        final List<ISingleFileConfiguration> configurations = new ArrayList<ISingleFileConfiguration>();
        URL url = null;
        try {
            final Unmarshaller unmarshaller = JAXBContext.newInstance(factory.getClass()).createUnmarshaller();
            // every element is created through the factory, so the root is a SingleFileConfiguration
            unmarshaller.setProperty("com.sun.xml.bind.ObjectFactory", factory);
            final Enumeration<URL> urls = loader.getResources(namespace.replace('.', '/') + ".aamm");
            while (urls.hasMoreElements()) {
                url = urls.nextElement();
                final SingleFileConfiguration config = (SingleFileConfiguration) JAXBIntrospector.getValue(unmarshaller.unmarshal(url));
                if (config.getFramework() != _context.getFramework()) {
                    throw new MetaModelException("configuration " + url + " is written for framework " + config.getFramework()
                            + ", not for " + _context.getFramework());
                }
                config.setConfigurationData(namespace, url);
                config.prepareProcessing(factory);
                configurations.add(config);
            }
            if (configurations.isEmpty()) {
                throw new MetaModelException("no configuration found for namespace '" + namespace + "'");
            }
            return configurations.size() == 1 ? configurations.get(0) : new MultiFileConfiguration(configurations);
        } catch (JAXBException | IOException | IllegalArgumentException e) {
            throw new MetaModelException("could not read configuration " + url + " of namespace '" + namespace + "': " + e, e);
        }
    }
}
