package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A simple value as a list item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValueItemType")
public class ValueItemType extends SimpleType implements IItemType, ISimpleType {

}
