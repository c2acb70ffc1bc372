package de.dorlaza.jiac.common.aamm.tools;

import de.dorlaza.jiac.common.aamm.FrameworkType;
import de.dorlaza.jiac.common.aamm.check.DefinitionChecker;
import de.dorlaza.jiac.common.aamm.resolve.Resolver;

/**
 * 
 * Tool context for both, the resolver and the checker.
 *
 */
public class CheckerToolContext extends ToolContext {

    /**
     * The resolver passes this loader to the reader for every namespace it reads.
     */
    private final ClassLoader _loader;

    private final ICheckerParams _params;

    /**
     * Creates standard checker tool context.
     * 
     * @param framework
     *            the framework
     * @param loader
     *            the classloader for agent classes
     * @param params
     *            the checker params
     */
    public CheckerToolContext(FrameworkType framework, ClassLoader loader, ICheckerParams params) {
        super(framework);

        _loader = loader;
        _params = params;
    }

    /**
     * Creates an extend checker tool context.
     * 
     * @param implPackage the package containing the tool implementation classes.
     * @param framework
     *            the framework
     * @param loader
     *            the classloader for agent classes
     * @param params
     *            the checker params
     */
    public CheckerToolContext(String implPackage, FrameworkType framework, ClassLoader loader, ICheckerParams params) {
        super(implPackage, framework);

        _loader = loader;
        _params = params;
    }

    /**
     * Gets the classloader to be used.
     * 
     * @return the class loader
     */
    public final ClassLoader getLoader() {

        return _loader;
    }

    /**
     * Gets the checker parameters to be used.
     * 
     * @return the params
     */
    public final ICheckerParams getCheckerParams() {
        return _params;
    }

    /**
     * Creates a new resolver.
     * 
     * @return new instance
     */
    public final Resolver createResolver() {

        // Returns a new resolver on every call. Resolution state lives only inside a single
        // resolveAndMerge call.
        return new Resolver(this);
    }

    /**
     * Creates a new ddm checker.
     * 
     * @return new instance
     * @throws ClassNotFoundException
     *             if a required class cannot be found
     */
    public final DefinitionChecker createChecker() throws ClassNotFoundException {

        // The checker gets the same params instance this context holds.
        return new DefinitionChecker(this, _params);
    }
}
