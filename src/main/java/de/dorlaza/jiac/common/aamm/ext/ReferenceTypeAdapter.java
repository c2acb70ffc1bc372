/*
 * Converts between an XML string and a ReferenceType for JAXB by copying the string to and from
 * the reference's ref property, and returns null for null input in both directions.
 */
package de.dorlaza.jiac.common.aamm.ext;

import de.dorlaza.jiac.common.aamm.ReferenceType;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * xml adapter for reference type.
 */
public class ReferenceTypeAdapter extends XmlAdapter<String, ReferenceType> {

	/** default constructor. */
	public ReferenceTypeAdapter() {
		super();
	}

	/** {@inheritDoc} */
	@Override
	public String marshal(final ReferenceType v) throws Exception {
		// Only the raw ref text is written, so it must already be current before marshalling.
		return v != null ? v.getRef() : null;
	}

	/** {@inheritDoc} */
	@Override
	public ReferenceType unmarshal(final String v) throws Exception {
		if(v!=null) {
			final ReferenceType ref = new ReferenceType();
			ref.setRef(v);
			return ref;
		}
		return null;
	}

}
