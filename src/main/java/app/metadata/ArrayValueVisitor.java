/*
 * Mirrors AnnotationVisitor for the elements of one array value, so none of its methods takes an
 * element name.
 */
package app.metadata;

import app.reflect.names.ClassIdentifier;
import app.reflect.names.Identifier;
import literals.EnumValue;

public interface ArrayValueVisitor {
   void visitEnd();

   AnnotationVisitor visitAnnotation(ClassIdentifier classId);

   void visit(Object value);

   void visitEnum(ClassIdentifier enumClass, Identifier entry);

   void visitEnumValue(EnumValue value);
}
