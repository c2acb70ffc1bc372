/**
 * The agent application meta-model: the XML binding of a configuration file.
 */
@XmlSchema(namespace = "http://www.jiac.de/AAMM/1.1", elementFormDefault = XmlNsForm.QUALIFIED)
package de.dorlaza.jiac.common.aamm;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
