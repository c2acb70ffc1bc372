package de.dorlaza.jiac.common.aamm.resolve;

import de.dorlaza.jiac.common.aamm.ApplicationType;
import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.ext.Reference;
import de.dorlaza.jiac.common.aamm.tools.CheckerToolContext;
import de.dorlaza.jiac.common.aamm.tools.DefinitionFlattener;
import de.dorlaza.jiac.common.aamm.tools.MetaModelException;
import de.dorlaza.jiac.common.aamm.tools.MetaModelReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Default implementation of an ddm resolution.
 */
public class Resolver {

    /**
     * Data structure for the resolution process, storing all relevant context information (referencables, dependencies, etc.).
     */
    private static class ResolutionProcessContext {

        /**
         * ctor.
         */
        ResolutionProcessContext() {
            ; // nop
        }

        /**
         * the nodes to be used (because directly referenced or applicated).
         */
        HashSet<Reference> nodesToUse = new HashSet<Reference>();

        /**
         * the agents to be used (because used on a node used).
         */
        HashSet<Reference> agentsToUse = new HashSet<Reference>();

        /**
         * namespaces already visited.
         */
        HashSet<String> namespaces = new HashSet<String>();

        /**
         * collected reference, which are going to be resolved.
         */
        ArrayList<Reference> toResolve = new ArrayList<Reference>();

        /**
         * resolved references for fast reference resolution.
         */
        HashSet<Reference> resolved = new HashSet<Reference>();

        /**
         * referencables which have been collected.
         */
        HashMap<Reference, IReferencableComplexType> referencables;
    }

    /**
     * the context.
     */
    private final CheckerToolContext _context;

    /**
     * Creates a new resolver.
     * 
     * @param context
     *            the context combining lot's of neccessary objects
     */
    public Resolver(CheckerToolContext context) {

        _context = context;
    }

    /**
     * Full resolution and merging of an initial configuration.
     * 
     * @param namespace
     *            namespace of the configuration to start with
     * @return the merged configuration
     * @throws MetaModelException
     *             if a configuration cannot be read or flattened
     * @throws ResolutionException
     *             if references cannot be resolved
     */
    public MergedConfiguration resolveAndMerge(String namespace) throws MetaModelException, ResolutionException {

        // prepare data structure
        ResolutionProcessContext process = new ResolutionProcessContext();

        // traverse subsequent configurations
        try {
            // Prints the namespaces read so far, including the one that failed, before rethrowing.
            collect(process, namespace);
        } catch (MetaModelException mme) {
            System.err.println("error after processing: " + process.namespaces);
            throw mme;
        }

        // create and return merged configuration
        Reference[] nodesToUse = process.nodesToUse.toArray(new Reference[process.nodesToUse.size()]);
        // Array order follows HashSet iteration, not the order in the configurations.
        Reference[] agentsToUse = process.agentsToUse.toArray(new Reference[process.agentsToUse.size()]);

        return new MergedConfiguration(nodesToUse, agentsToUse, process.referencables);
    }

    /**
     * Resolves references from a work list. It starts with the initial nodes and their
     * dependencies, reads each namespace on first use and queues each resolved element's
     * dependencies until the list is empty. One processor is shared, so referencables from all
     * namespaces end up in one map. Missing references are gathered and thrown together at the
     * end.
     */
    private void collect(ResolutionProcessContext process, String initialNamespace) throws MetaModelException,
            ResolutionException {
        // prepare tools
        MetaModelReader reader = _context.createReader();
        DefinitionFlattener flattener = _context.createDefinitionFlattener();
        ConfigurationProcessor processor = new ConfigurationProcessor();

        // ////
        // read and merge initial configuration
        // ////
        process.namespaces.add(initialNamespace);
        // The namespace is marked before reading so the loop never reads it a second time.
        IConfiguration initialConfiguration = reader.read(_context.getLoader(), initialNamespace);

        // ////
        // create initial resolution base
        // ////
        // initial base <-> all referencables or application
        // part 1: flattening all relevant stuff
        flattener.flatten(initialConfiguration);
        // part 2: id <-> root
        processor.processConfiguration(initialConfiguration);

        HashSet<Reference> initialChain = new HashSet<Reference>();
        // Without an application, every node of the initial configuration is used. With one, only
        // the nodes it references are used, and these may come from other namespaces.
        if (initialConfiguration.getApplication() == null) {
            // are nodes from the initial configuration the applicated?
            for (ReferencableNodeType node : initialConfiguration.getNodes()) {
                Reference reference = Reference.createFor(node);
                process.nodesToUse.add(reference);
                initialChain.add(reference);
                HashSet<Reference> deps = processor.dependencies.get(reference);
                if (deps != null) {
                    initialChain.addAll(deps);
                }
            }
        } else {
            // is the initial configuration's application used?
            ApplicationType app = initialConfiguration.getApplication();
            for (ReferenceType ref : app.getNodeRefs()) {
                Reference reference = Reference.createFrom(ref);
                process.nodesToUse.add(reference);
                initialChain.add(reference);
                IReferencableComplexType node = processor.referencables.get(reference);
                HashSet<Reference> deps = processor.dependencies.get(reference);
                // Dependencies are added here only for nodes defined in the initial configuration.
                // Others get theirs in the loop once their namespace is read.
                if (node != null && deps != null) {
                    initialChain.addAll(deps);
                }
            }
        }

        StringBuilder error = new StringBuilder();

        process.toResolve.addAll(initialChain);
        // Always works on the head of the list and appends new references at the end, so order is
        // first in, first out.
        while (process.toResolve.size() > 0) {

            Reference ref = process.toResolve.get(0);

            // nothing to do?
            if (process.resolved.contains(ref)) {
                process.toResolve.remove(0);
                continue;
            }

            // load new namespace?
            String ns = ref.namespace;
            // Flattening happens before processing, as for the initial configuration. The
            // namespace is marked only after a successful read.
            if (!process.namespaces.contains(ns)) {
                IConfiguration newConf = reader.read(_context.getLoader(), ns);
                flattener.flatten(newConf);
                process.namespaces.add(ns);
                processor.processConfiguration(newConf);
            }

            // Still missing after its namespace was read. The id is recorded and the loop
            // continues, so all missing references are reported at once.
            if (!processor.referencables.containsKey(ref)) {
                if (error.length() > 0) {
                    error.append(',');
                }
                error.append(ref.toFullQualifiedId());
            } else {
                // second step:
                // nodes referenced and agents for these nodes?
                if (process.nodesToUse.contains(ref)) {
                    // a node reference resolving to another type is reported as unresolvable
                    try {
                        ReferencableNodeType node = (ReferencableNodeType) processor.referencables.get(ref);
                        for (ReferenceType agent : node.getAgentRefs()) {
                            process.agentsToUse.add(Reference.createFrom(agent));
                        }
                    } catch (ClassCastException cce) {
                        if (error.length() > 0) {
                            error.append(',');
                        }
                        error.append(ref.toFullQualifiedId());
                    }
                }

                // load non resolved references
                HashSet<Reference> deps = processor.dependencies.get(ref);
                if (deps != null) {
                    for (Reference dep : deps) {
                        if (!process.resolved.contains(ref) && !process.toResolve.contains(dep)) {
                            process.toResolve.add(dep);
                        }
                    }
                }
            }

            // clean-up
            process.resolved.add(process.toResolve.remove(0));
        }

        if (error.length() > 0) {
            System.err.println(processor.referencables.keySet());

            error.insert(0, "could not resolve the following references: ");
            throw new ResolutionException(error.toString());
        }

        // referencables set
        process.referencables = processor.referencables;
    }
}
