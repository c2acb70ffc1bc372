/*
 * Models a named, referencable node with a required id and an ordered list of references written
 * as agentRef elements. The list is an ArrayListExtension, so clone copies each reference, and
 * apply forwards the visitor to each reference after the inherited visiting.
 */
package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencableNodeType", propOrder = { "agentRefs" })
public class ReferencableNodeType extends NamedComplexType implements IReferencableComplexType {

    @XmlElement(name = "agentRef")
    protected List<ReferenceType> agentRefs = new ArrayListExtension<>();

    @XmlAttribute(name = "id", required = true)
    protected String id;

    // Lazily recreates a null list, for example after cloning an object whose list was null, so
    // callers always receive a list they can add to.
    public List<ReferenceType> getAgentRefs() {
        if (agentRefs == null) {
            agentRefs = new ArrayListExtension<>();
        }
        return this.agentRefs;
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
		final ReferencableNodeType clone = (ReferencableNodeType) super.clone();
		if (this.agentRefs != null) {
			// Deep copy: the list's clone clones every reference. The cast needs the field to be
			// an ArrayListExtension, as the initializer and getter create.
			clone.agentRefs = (List<ReferenceType>) ((IModelBase) this.agentRefs).clone();
		} else {
			clone.agentRefs = null;
		}
		clone.id = this.id;
		return clone;
	}

	@Override
	public void apply(final IModelVisitor visitor) {
		super.apply(visitor);

		// References are visited in list order after the inherited part.
		if (this.agentRefs != null) {
			((IModelBase) this.agentRefs).apply(visitor);
		}
	}

}
