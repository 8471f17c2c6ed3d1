/*
 * Pairs a ClassDescriptor with StabilityMarker, printed as the class name and descriptor.
 */
package app.metadata;

import app.comic.model.BundleFactory;

import descriptors.ClassDescriptor;

import marker.StabilityMarker;

public final class StabilityHolder implements StabilityMarker {
   public final ClassDescriptor descriptor;

   public StabilityHolder(ClassDescriptor descriptor, int abiStability) {
      // abiStability is only passed to this check and never stored.
      BundleFactory.checkValid(abiStability, "abiStability");
      this.descriptor = descriptor;
   }

   @Override
   public final String toString() {
      return StabilityHolder.class.getSimpleName() + ": " + this.descriptor;
   }
}
