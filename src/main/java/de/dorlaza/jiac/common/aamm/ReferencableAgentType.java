package de.dorlaza.jiac.common.aamm;

import de.dorlaza.jiac.common.aamm.ext.ArrayListExtension;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ReferencableAgentType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ReferencableAgentType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.jiac.de/AAMM/1.1}NamedComplexType">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded" minOccurs="0">
 *           &lt;element name="agentElementRef" type="{http://www.jiac.de/AAMM/1.1}ReferenceType"/>
 *           &lt;element name="agentElement" type="{http://www.jiac.de/AAMM/1.1}AgentElementType"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReferencableAgentType", propOrder = {
    "agentElements"
})
public class ReferencableAgentType
    extends NamedComplexType
    implements IReferencableComplexType
{

    // References and inline agent elements share one list in document order, which is why it is
    // typed as IModelBase. On output, the element name follows each entry's runtime class.
    @XmlElements({
        @XmlElement(name = "agentElementRef", type = ReferenceType.class),
        @XmlElement(name = "agentElement", type = AgentElementType.class)
    })
    protected List<IModelBase> agentElements = new ArrayListExtension<IModelBase>();
    // Required by the schema, but not checked here, so it can still be null.
    @XmlAttribute(name = "id", required = true)
    protected String id;

    /**
     * Gets the value of the agentElements property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agentElements property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgentElements().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReferenceType }
     * {@link AgentElementType }
     *
     *
     * @return
     *     {@link List} of {@link IModelBase}
     */
    public List<IModelBase> getAgentElements() {
        // The getter never returns null, although clone() can copy a null list as null.
        if (agentElements == null) {
            agentElements = new ArrayListExtension<IModelBase>();
        }
        return this.agentElements;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link String}
     *
     */
    @Override
	public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link String}
     *
     */
    public void setId(String value) {
        this.id = value;
    }

	@Override
	public Object clone() {
		// super.clone() handles the inherited fields. The element list is then cloned so the copy
		// does not share it. The list must implement IModelBase, or the cast fails.
		final ReferencableAgentType result = (ReferencableAgentType) super
				.clone();
		if (agentElements != null) {
			result.agentElements = (List<IModelBase>) ((IModelBase) agentElements)
					.clone();
		} else {
			result.agentElements = null;
		}
		result.id = id;
		return result;
	}

	@Override
	public void apply(IModelVisitor visitor) {
		// Inherited state is visited before the agent elements.
		super.apply(visitor);
		if (agentElements != null) {
			((IModelBase) agentElements).apply(visitor);
		}
	}
}
