/*
 * Models a named, referencable agent description bound to XML by JAXB. It holds a required id and
 * one ordered list in which each entry is either an inline agentElement or an agentElementRef
 * reference. The list is an ArrayListExtension, so the list itself can be cloned element by
 * element and walked by a visitor like any other model node. Both clone and apply handle the
 * inherited state first and then delegate to that list.
 */
package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencableAgentType", propOrder = { "agentElements" })
public class ReferencableAgentType extends NamedComplexType implements IReferencableComplexType {

    // JAXB chooses the element name from each entry's runtime class: a ReferenceType is written as
    // agentElementRef and an AgentElementType as agentElement, so one list can mix both.
    @XmlElements({
        @XmlElement(name = "agentElementRef", type = ReferenceType.class),
        @XmlElement(name = "agentElement", type = AgentElementType.class)
    })
    protected List<IModelBase> agentElements = new ArrayListExtension<>();

    @XmlAttribute(name = "id", required = true)
    protected String id;

    // Recreates the list if the field was left null, for example by cloning an object whose list
    // was null, so callers get a mutable list to add to.
    public List<IModelBase> getAgentElements() {
        if (agentElements == null) {
            this.agentElements = new ArrayListExtension<>();
        }
        return this.agentElements;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    @Override
	@SuppressWarnings("unchecked")
	public Object clone() {
		final ReferencableAgentType clone = (ReferencableAgentType) super.clone();
		// Deep copy through the list's own clone, which clones each element; the cast needs the
		// field to hold an ArrayListExtension, as the initializer and getter create.
		if (this.agentElements != null) {
			clone.agentElements = (List<IModelBase>) ((IModelBase) this.agentElements).clone();
		} else {
			clone.agentElements = null;
		}
		clone.id = this.id;
		return clone;
	}

	@Override
	public void apply(final IModelVisitor visitor) {
		super.apply(visitor);

		// The inherited visiting runs first, and then the list forwards the visitor to each
		// element in list order.
		if (this.agentElements != null) {
			((IModelBase) this.agentElements).apply(visitor);
		}
	}

}
