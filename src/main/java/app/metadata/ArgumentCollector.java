/*
 * Gathers the String elements of an annotation array argument and hands them to a subclass when
 * the array ends. visit keeps only String values, nested annotations, class literals and enum
 * entries are ignored, and visitEnd turns the gathered list into a String array for processValues.
 */
package app.metadata;

import app.annotations.ArgumentVisitor;
import app.annotations.ArrayVisitor;
import app.constants.ClassLiteral;
import app.names.ClassRef;
import app.names.SimpleName;

import java.util.ArrayList;

public abstract class ArgumentCollector implements ArrayVisitor {
   public final ArrayList values = new ArrayList();

   public abstract void processValues(String[] values);

   @Override
   public final ArgumentVisitor visitAnnotation(ClassRef classRef) {
      return null;
   }

   @Override
   public final void visitClassLiteral(ClassLiteral literal) {
   }

   @Override
   public final void visitEnum(ClassRef enumClass, SimpleName entryName) {
   }

   @Override
   public final void visitEnd() {
      // An empty array yields a zero-length String array; the list is not cleared, so a repeated
      // visitEnd passes the same values again.
      this.processValues((String[])this.values.toArray(new String[0]));
   }

   @Override
   public final void visit(Object value) {
      if(value instanceof String) {
         this.values.add((String)value);
      }

   }
}
