package de.dorlaza.jiac.common.aamm.resolve;

import de.dorlaza.jiac.common.aamm.ComplexType;
import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.IReferenceType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableNodeType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.ext.Reference;

import java.util.HashMap;

/**
 * A merged configuration.
 */
public class MergedConfiguration {

    /**
     * The arrays and the map are stored as given, not copied, so later changes to them show here.
     */
    public final HashMap<Reference, IReferencableComplexType> cache;

    public final Reference[] nodesToUse;

    public final Reference[] agentsToUse;

    public MergedConfiguration(Reference[] nodesToUse, Reference[] agentsToUse, HashMap<Reference, IReferencableComplexType> cache) {
        this.nodesToUse = nodesToUse;
        this.agentsToUse = agentsToUse;
        this.cache = cache;
    }

    /**
     * Gets the referenced agent.
     * 
     * @param ref
     *            the reference to an agent
     * @return the agent
     * @throws ResolutionException
     *             if the reference resolves to an invalid type
     */
    public ReferencableAgentType getAgent(ReferenceType ref) throws ResolutionException {

        return getReferencableOfType(ReferencableAgentType.class, ref);
    }

    /**
     * Gets referenced agent.
     * 
     * @param reference
     *            the {@link Reference} to an agent
     * @return the agent
     * @throws ResolutionException
     *             if the reference resolves to an invalid type
     */
    public ReferencableAgentType getAgent(Reference reference) throws ResolutionException {

        return getReferencableOfType(ReferencableAgentType.class, reference);
    }

    /**
     * Gets a referenced agent element.
     * 
     * @param ref
     *            the reference
     * @return the agent element.
     * @throws ResolutionException
     *             if the reference resolves to an invalid type
     */
    public ReferencableAgentElementType getAgentElement(IModelBase ref) throws ResolutionException {

        // The cast throws ClassCastException, not ResolutionException, when the argument is no
        // IReferenceType.
        return getReferencableOfType(ReferencableAgentElementType.class, (IReferenceType) ref);
    }

    /**
     * Gets a referenced node.
     * 
     * @param ref
     *            the reference to a node
     * @return the node
     * @throws ResolutionException
     *             if the reference resolves to an invalid type
     */
    public ReferencableNodeType getNode(ReferenceType ref) throws ResolutionException {

        return getReferencableOfType(ReferencableNodeType.class, ref);
    }

    /**
     * Gets a referenced node.
     * 
     * @param reference
     *            the {@link Reference} to a node
     * @return the node
     * @throws ResolutionException
     *             if the reference resolves to an invalid type
     */
    public ReferencableNodeType getNode(Reference reference) throws ResolutionException {

        return getReferencableOfType(ReferencableNodeType.class, reference);
    }

    /**
     * Gets a referenced object.
     * 
     * @param ref
     *            the reference to the object
     * @return the object
     * @throws ResolutionException
     *             if the reference resolves to an invalid type
     */
    public ReferencableObjectType getObject(IModelBase ref) throws ResolutionException {

        return getReferencableOfType(ReferencableObjectType.class, (IReferenceType) ref);
    }

    private <R extends ComplexType> R getReferencableOfType(Class<R> type, IReferenceType ref)
            throws ResolutionException {

        // Lookup depends on the Reference built here being equal to the key the collected element
        // was stored under.
        return getReferencableOfType(type, Reference.createFrom(ref));
    }

    private <R extends ComplexType> R getReferencableOfType(Class<R> type, Reference reference)
            throws ResolutionException {

        IReferencableComplexType target = cache.get(reference);

        // isInstance is false for null, so a missing reference and a wrong type both raise
        // ResolutionException. For a missing one the message names null as the class.
        if (!type.isInstance(target)) {
            StringBuilder error = new StringBuilder();
            error.append("Reference '").append(reference.toFullQualifiedId());
            error.append("' resolves to invalid type: expected '").append(type);
            error.append("' but got '").append(target == null ? null : target.getClass()).append("'!");

            throw new ResolutionException(error.toString());
        }

        return type.cast(target);
    }
}
