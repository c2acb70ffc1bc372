package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The framework generation a configuration is written for.
 */
@XmlType(name = "FrameworkType")
@XmlEnum
public enum FrameworkType {

	LEGACY, CURRENT;

}
