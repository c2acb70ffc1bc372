/*
 * Gathers the referencable elements of one or more configurations into a map keyed by Reference,
 * and records which references occur inside each one. processConfiguration runs a private visitor
 * over the configuration. Each visited referencable becomes the current one, and each reference
 * visited after it is credited to it until another referencable or a new file resets it. Both maps
 * keep growing across calls, so one processor can take several configurations. Ambiguous ids are
 * gathered during a pass and raised together as one ResolutionException at its end.
 */
package de.dorlaza.jiac.common.aamm.resolve;

import de.dorlaza.jiac.common.aamm.IConfiguration;
import de.dorlaza.jiac.common.aamm.IReferencableComplexType;
import de.dorlaza.jiac.common.aamm.IReferenceType;
import de.dorlaza.jiac.common.aamm.ext.ModelVisitorAdapter;
import de.dorlaza.jiac.common.aamm.ext.Reference;
import de.dorlaza.jiac.common.aamm.ext.SingleFileConfiguration;

import java.util.HashMap;
import java.util.HashSet;

public final class ConfigurationProcessor {

    /**
     * The first element registered under a Reference is kept; a different element arriving later
     * under the same Reference is reported, not stored.
     */
    public final HashMap<Reference, IReferencableComplexType> referencables = new HashMap<Reference, IReferencableComplexType>();

    /**
     * Sets are created only when a first reference is seen, so a referencable without references
     * has no key here and callers must expect null.
     */
    public final HashMap<Reference, HashSet<Reference>> dependencies = new HashMap<Reference, HashSet<Reference>>();

    private final ModelVisitor _visitor = new ModelVisitor();

    public void processConfiguration(IConfiguration configuration) throws ResolutionException {

        configuration.apply(_visitor);

        if (_visitor.errorMessage.length() > 0) {
            try {
                throw new ResolutionException(_visitor.errorMessage.toString());
            } finally {
                // The buffer is cleared even though the exception is already thrown, so the next
                // call does not report old errors again; the maps keep whatever the failed pass
                // added.
                _visitor.errorMessage.setLength(0);
            }
        }
    }

    private final class ModelVisitor extends ModelVisitorAdapter {

        protected final StringBuffer errorMessage = new StringBuffer();

        private Reference _currentReferencable;

        protected ModelVisitor() {
            super();
        }

        @Override
        protected void visitSingleFileConfiguration(SingleFileConfiguration configuration) {

            // Resetting per file stops references outside any referencable from being credited to
            // the last referencable of the previous file.
            _currentReferencable = null;
        }

        @Override
        protected void visitReferencableComplexType(IReferencableComplexType rct) {

            _currentReferencable = Reference.createFor(rct);

            if (referencables.containsKey(_currentReferencable)) {

                IReferencableComplexType old = referencables.get(_currentReferencable);

                // relevant iff a different element is added for the same id
                if (old != rct) {

                    // Builds one block per clash: the id, then the file URLs of the stored and the
                    // new element, each on its own indented line.
                    errorMessage.append("id '").append(_currentReferencable.id).append("' is ambigous: ");
                    errorMessage.append(System.getProperty("line.separator")).append("  ");
                    errorMessage.append(old.getConfiguration().getFileUrl());
                    errorMessage.append(System.getProperty("line.separator")).append("  ");
                    errorMessage.append(rct.getConfiguration().getFileUrl());
                    errorMessage.append(System.getProperty("line.separator"));
                }
            } else {

                referencables.put(_currentReferencable, rct);
            }
        }

        @Override
        protected void visitReference(IReferenceType ref) {

            Reference r = Reference.createFrom(ref);

            // References met while no referencable is current are dropped.
            if (_currentReferencable != null) {

                HashSet<Reference> deps = dependencies.get(_currentReferencable);

                if (deps == null) {

                    deps = new HashSet<Reference>();
                    dependencies.put(_currentReferencable, deps);
                }

                deps.add(r);
            }
        }
    }
}
