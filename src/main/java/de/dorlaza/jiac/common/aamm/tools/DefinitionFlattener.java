package de.dorlaza.jiac.common.aamm.tools;

import de.dorlaza.jiac.common.aamm.AgentElementType;
import de.dorlaza.jiac.common.aamm.ComplexType;
import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.IEntryType;
import de.dorlaza.jiac.common.aamm.IItemType;
import de.dorlaza.jiac.common.aamm.IModelBase;
import de.dorlaza.jiac.common.aamm.IPropertyType;
import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.ListPropertyType;
import de.dorlaza.jiac.common.aamm.MapPropertyType;
import de.dorlaza.jiac.common.aamm.ObjectEntryType;
import de.dorlaza.jiac.common.aamm.ObjectFactory;
import de.dorlaza.jiac.common.aamm.ObjectItemType;
import de.dorlaza.jiac.common.aamm.ObjectPropertyType;
import de.dorlaza.jiac.common.aamm.ObjectType;
import de.dorlaza.jiac.common.aamm.RefEntryType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentElementType;
import de.dorlaza.jiac.common.aamm.ReferencableAgentType;
import de.dorlaza.jiac.common.aamm.ReferencableObjectType;
import de.dorlaza.jiac.common.aamm.ReferencePropertyType;
import de.dorlaza.jiac.common.aamm.ReferenceType;

import java.util.LinkedList;
import java.util.List;

/**
 * Replaces every inline definition (object property, object list item, object map entry, inline
 * agent element) by a referencable definition in the same file and a reference to it. Afterwards
 * every property, item, entry and agent element that is not a simple value is a reference.
 */
public class DefinitionFlattener {

    private final ToolContext _context;

    DefinitionFlattener(ToolContext context) {
        _context = context;
    }

    /**
     * Flattens all inline definitions of the configuration. The new definitions get the id of their
     * owner followed by the property name, and the index or key for list items and map entries; they
     * are flattened in turn.
     * 
     * @param configuration
     *            the configuration to flatten
     */
    public void flatten(IConfiguration configuration) {
        final ObjectFactory factory = _context.getObjectFactory();
        final LinkedList<IReferencableComplexType> todo = new LinkedList<IReferencableComplexType>();
        todo.addAll(configuration.getNodes());
        todo.addAll(configuration.getAgents());
        todo.addAll(configuration.getAgentElements());
        todo.addAll(configuration.getObjects());

        while (!todo.isEmpty()) {
            final IReferencableComplexType owner = todo.removeFirst();

            if (owner instanceof ReferencableAgentType) {
                final List<IModelBase> elements = ((ReferencableAgentType) owner).getAgentElements();
                for (int i = 0; i < elements.size(); i++) {
                    if (elements.get(i) instanceof AgentElementType) {
                        final AgentElementType inline = (AgentElementType) elements.get(i);
                        final ReferencableAgentElementType element = factory.createReferencableAgentElementType();
                        element.setId(owner.getId() + "." + i);
                        element.setDisplayName(inline.getDisplayName());
                        takeOver(inline, element);
                        configuration.getAgentElements().add(element);
                        todo.add(element);
                        elements.set(i, createReference(factory.createReferenceType(), inline, element, configuration));
                    }
                }
            }

            final List<IPropertyType> properties = owner.getProperties();
            for (int i = 0; i < properties.size(); i++) {
                final IPropertyType property = properties.get(i);
                final String prefix = owner.getId() + "." + property.getName();
                if (property instanceof ObjectPropertyType) {
                    final ReferencePropertyType ref = factory.createReferencePropertyType();
                    ref.setName(property.getName());
                    properties.set(i, createReference(ref, (ObjectType) property, createObject(prefix, (ObjectType) property, configuration, todo), configuration));
                } else if (property instanceof ListPropertyType) {
                    final List<IItemType> items = ((ListPropertyType) property).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j) instanceof ObjectItemType) {
                            final ObjectItemType inline = (ObjectItemType) items.get(j);
                            items.set(j, createReference(factory.createRefItemType(), inline, createObject(prefix + "." + j, inline, configuration, todo), configuration));
                        }
                    }
                } else if (property instanceof MapPropertyType) {
                    final List<IEntryType> entries = ((MapPropertyType) property).getEntries();
                    for (int j = 0; j < entries.size(); j++) {
                        if (entries.get(j) instanceof ObjectEntryType) {
                            final ObjectEntryType inline = (ObjectEntryType) entries.get(j);
                            final RefEntryType ref = factory.createRefEntryType();
                            ref.setKey(inline.getKey());
                            entries.set(j, createReference(ref, inline, createObject(prefix + "." + inline.getKey(), inline, configuration, todo), configuration));
                        }
                    }
                }
            }
        }
    }

    /** creates the referencable object for an inline one and adds it to the configuration. */
    private ReferencableObjectType createObject(String id, ObjectType inline, IConfiguration configuration, List<IReferencableComplexType> todo) {
        final ReferencableObjectType object = _context.getObjectFactory().createReferencableObjectType();
        object.setId(id);
        object.setSingleton(inline.isSingleton());
        takeOver(inline, object);
        // added through the configuration, so a multi-file configuration puts it into its own file
        configuration.getObjects().add(object);
        todo.add(object);
        return object;
    }

    /** moves class, parent, properties and meta-data of the inline definition to the new one. */
    private static void takeOver(ComplexType inline, ComplexType target) {
        target.setClazz(inline.getClazz());
        target.setParent(inline.getParent());
        target.getProperties().addAll(inline.getProperties());
        target.copyMetaData(inline);
    }

    /** points the reference at the new definition, as prepareProcessing does for a bare id. */
    private static <R extends ReferenceType> R createReference(R ref, ComplexType inline, IReferencableComplexType target, IConfiguration configuration) {
        ref.copyMetaData(inline);
        ref.setRef(target.getId());
        ref.setNamespace(configuration.getNamespace());
        ref.setLocalIdentifier(target.getId());
        return ref;
    }
}
