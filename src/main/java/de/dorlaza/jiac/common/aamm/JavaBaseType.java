/*
 * Maps each simple-value type to its lower-case XML name. The file thus writes names such as int
 * or string, while Java code uses the upper-case constants.
 */
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The Java type of a simple value.
 */
@XmlType(name = "JavaBaseType")
@XmlEnum
public enum JavaBaseType {

	@XmlEnumValue("boolean")
	BOOLEAN,
	@XmlEnumValue("byte")
	BYTE,
	@XmlEnumValue("char")
	CHAR,
	@XmlEnumValue("double")
	DOUBLE,
	@XmlEnumValue("float")
	FLOAT,
	@XmlEnumValue("int")
	INT,
	@XmlEnumValue("long")
	LONG,
	@XmlEnumValue("short")
	SHORT,
	@XmlEnumValue("string")
	STRING;

}
