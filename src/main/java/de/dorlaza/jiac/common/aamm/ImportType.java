/*
 * Binds the two required attributes of an import: the imported namespace and its alias, written in
 * XML as the attribute as. clone keeps both strings after super.clone, sharing them since strings
 * are immutable.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * An import of another namespace under an alias, used in references as "alias:id".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ImportType")
public class ImportType extends ModelBase {

	@XmlAttribute(name = "namespace", required = true)
	protected String namespace;
	@XmlAttribute(name = "as", required = true)
	protected String as;

	public String getNamespace() {
		return this.namespace;
	}

	public void setNamespace(String value) {
		this.namespace = value;
	}

	public String getAs() {
		return this.as;
	}

	public void setAs(String value) {
		this.as = value;
	}

	@Override
	public Object clone() {
		final ImportType result = (ImportType) super.clone();
		result.namespace = namespace;
		result.as = as;
		return result;
	}

}
