/*
 * Callbacks for the arguments of one annotation, each named by an Identifier; visitAnnotation and
 * visitArray return further visitors for nested annotation and array values.
 */
package app.metadata;

import app.reflect.names.ClassIdentifier;
import app.reflect.names.Identifier;
import literals.EnumValue;

public interface AnnotationVisitor {
   void visitEnd();

   void visit(Identifier name, Object value);

   void visitEnumValue(Identifier name, EnumValue value);

   AnnotationVisitor visitAnnotation(ClassIdentifier classId, Identifier name);

   ArrayValueVisitor visitArray(Identifier name);

   void visitEnum(Identifier name, ClassIdentifier enumClass, Identifier entry);
}
