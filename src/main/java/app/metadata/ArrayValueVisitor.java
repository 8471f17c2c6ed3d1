package app.metadata;

import naming.ClassIdentifier;
import naming.Identifier;
import literals.EnumValue;

/**
 * Array elements carry no name, unlike the arguments reported to AnnotationVisitor.
 */
public interface ArrayValueVisitor {
   void visitEnd();

   AnnotationVisitor visitAnnotation(ClassIdentifier classId);

   void visit(Object value);

   void visitEnum(ClassIdentifier enumClass, Identifier entry);

   void visitEnumValue(EnumValue value);
}
