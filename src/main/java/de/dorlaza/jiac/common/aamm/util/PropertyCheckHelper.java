/*
 * Checks a configured property against a bean property descriptor, and reports problems through
 * the checker callback instead of throwing. Each method stores the setter as metadata under
 * SETTER_METHOD_KEY and then types the value. Simple values are typed through
 * SimpleTypeHelper.setClassType, and references are handed to callback.enforceTypeForReference
 * with a message prefix. Simple and reference properties need a descriptor of exactly the
 * PropertyDescriptor class. Lists and maps also accept an indexed or mapped descriptor, whose
 * per-element setter is put on every item or entry.
 */
package de.dorlaza.jiac.common.aamm.util;

import de.dorlaza.jiac.common.aamm.IEntryType;
import de.dorlaza.jiac.common.aamm.IItemType;
import de.dorlaza.jiac.common.aamm.ISimpleType;
import de.dorlaza.jiac.common.aamm.ListPropertyType;
import de.dorlaza.jiac.common.aamm.MapPropertyType;
import de.dorlaza.jiac.common.aamm.ReferencePropertyType;
import de.dorlaza.jiac.common.aamm.ReferenceType;
import de.dorlaza.jiac.common.aamm.SimplePropertyType;
import de.dorlaza.jiac.common.aamm.beans.IndexedPropertyDescriptor;
import de.dorlaza.jiac.common.aamm.beans.Introspector;
import de.dorlaza.jiac.common.aamm.beans.MappedPropertyDescriptor;
import de.dorlaza.jiac.common.aamm.beans.PropertyDescriptor;
import de.dorlaza.jiac.common.aamm.check.DefinitionChecker;
import de.dorlaza.jiac.common.aamm.ext.Reference;

import java.lang.reflect.Method;
import java.util.List;

public final class PropertyCheckHelper {

    private PropertyCheckHelper() {
    }

    public static void checkSimpleProperty(SimplePropertyType property, PropertyDescriptor pd, DefinitionChecker.CheckerCallback callback) {

        // The exact class comparison rejects any subclass of PropertyDescriptor, and returning
        // here leaves the property without setter metadata.
        if (pd.getClass() != PropertyDescriptor.class) {
            callback.addErrorMessage("invalid type");
            return;
        }

        property.setMetaData(IMetaDataConstants.SETTER_METHOD_KEY, pd.getWriteMethod());

        // A RuntimeException from the type mapping becomes an error message, so the check goes on
        // with other properties.
        try {
            SimpleTypeHelper.setClassType(property, pd.getPropertyType());
        } catch (RuntimeException re) {
            callback.addErrorMessage("type issue: " + re.getMessage());
        }
    }

    public static void checkReferenceProperty(ReferencePropertyType property, PropertyDescriptor pd, DefinitionChecker.CheckerCallback callback) {

        if (pd.getClass() != PropertyDescriptor.class) {
            callback.addErrorMessage("invalid type");
            return;
        }

        property.setMetaData(IMetaDataConstants.SETTER_METHOD_KEY, pd.getWriteMethod());
        // Only the expected class is passed on; the callback checks the referenced element's type.
        callback.enforceTypeForReference(Reference.createFrom(property), pd.getPropertyType(), "type issue");
    }

    public static void checkListProperty(ListPropertyType property, PropertyDescriptor pd, DefinitionChecker.CheckerCallback callback) {

        Method setter = null;
        Method indexedSetter = null;
        Class<?> indexedType = null;

        // A whole-property descriptor is accepted only for an array or List type; the element type
        // comes from it, e.g. String[] gives String.
        if (pd.getClass() == PropertyDescriptor.class) { /* whole array or list property */

            Class<?> pType = pd.getPropertyType();
            if (pType == null || !(pType.isArray() || Introspector.isList(pType))) {
                callback.addErrorMessage("invalid type");
                return;
            }

            setter = pd.getWriteMethod();
            indexedType = pType.isArray() ? pType.getComponentType() : Introspector.getListComponentType(pType);

        } else if (pd instanceof IndexedPropertyDescriptor) { /* indexed property */

            IndexedPropertyDescriptor ipd = (IndexedPropertyDescriptor) pd;

            // The indexed descriptor supplies the element type and both setters: the whole-value
            // setter for the property and the per-index setter for each item.
            indexedType = ipd.getIndexedPropertyType();
            setter = ipd.getWriteMethod();
            indexedSetter = ipd.getIndexedWriteMethod();

        } else {

            callback.addErrorMessage("invalid type");
            return;
        }

        // A null setter is not stored, so the property may carry no setter metadata at all.
        if (setter != null) {
            property.setMetaData(IMetaDataConstants.SETTER_METHOD_KEY, setter);
        }

        List<IItemType> items = property.getItems();
        // The index i is kept only to name the failing item in messages; an error on one item does
        // not stop the others.
        for (int i = 0; i < items.size(); i++) {

            IItemType item = items.get(i);

            if (indexedSetter != null) {
                item.setMetaData(IMetaDataConstants.SETTER_METHOD_KEY, indexedSetter);
            }

            // Items that are not simple values are handled as references and checked against the
            // same element type.
            if (item instanceof ISimpleType) {
                try {
                    SimpleTypeHelper.setClassType((ISimpleType) item, indexedType);
                } catch (RuntimeException re) {
                    callback.addErrorMessage("type issue with simple list item (" + i + "): " + re.getMessage());
                }
            } else {
                callback.enforceTypeForReference(Reference.createFrom((ReferenceType) item), indexedType, "type issue with reference list item (" + i + ")");
            }
        }
    }

    public static void checkMapProperty(MapPropertyType property, PropertyDescriptor pd, DefinitionChecker.CheckerCallback callback) {

        Method setter = null;
        Method mappedSetter = null;
        Class<?> mappedType = null;

        // Mirrors the list case: a plain descriptor must have a Map type, and its value type
        // becomes the expected type of every entry.
        if (pd.getClass() == PropertyDescriptor.class) { /* whole map property */

            Class<?> pType = pd.getPropertyType();
            if (pType == null || !Introspector.isMap(pType)) {
                callback.addErrorMessage("invalid type");
                return;
            }

            setter = pd.getWriteMethod();
            mappedType = Introspector.getMapComponentType(pType);

        } else if (pd instanceof MappedPropertyDescriptor) { /* mapped property */

            // For a mapped descriptor, the per-key setter is stored on each entry and the
            // whole-map setter on the property.
            MappedPropertyDescriptor mpd = (MappedPropertyDescriptor) pd;

            mappedType = mpd.getMappedPropertyType();
            setter = mpd.getWriteMethod();
            mappedSetter = mpd.getMappedWriteMethod();

        } else {

            callback.addErrorMessage("invalid type");
            return;
        }

        if (setter != null) {
            property.setMetaData(IMetaDataConstants.SETTER_METHOD_KEY, setter);
        }

        for (IEntryType entry : property.getEntries()) {

            if (mappedSetter != null) {
                entry.setMetaData(IMetaDataConstants.SETTER_METHOD_KEY, mappedSetter);
            }

            // Entry errors name the entry's key rather than a position, since map entries carry
            // keys.
            if (entry instanceof ISimpleType) {
                try {
                    SimpleTypeHelper.setClassType((ISimpleType) entry, mappedType);
                } catch (RuntimeException re) {
                    callback.addErrorMessage("type issue with simple entry (key='" + entry.getKey() + "'): " + re.getMessage());
                }
            } else {
                callback.enforceTypeForReference(Reference.createFrom((ReferenceType) entry), mappedType, "type issue with reference entry (key='" + entry.getKey() + "')");
            }
        }
    }
}
