/*
 * Copies annotation arguments into a ClassHeaderReader's fields, with kind choosing which set of
 * argument names is recognised. Kind 0 reads k, mv, xs, xi and pn and collects the d1 and d2
 * arrays. Kind 1 only collects array b. Kind 2 reads version and multifileClassName and collects
 * data, filePartClassNames and strings through the legacy collector. Values of an unexpected type
 * are mostly ignored, leaving the reader's field unchanged.
 */
package app.metadata;

import app.annotations.ArgumentVisitor;
import app.annotations.ArrayVisitor;
import app.constants.ClassLiteral;
import app.names.ClassRef;
import app.names.SimpleName;

public final class ClassMetadataVisitor implements ArgumentVisitor {
   public int kind;
   public final ClassHeaderReader target;

   public ClassMetadataVisitor(ClassHeaderReader target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * The extra argument does not affect the visitor.
    */
   public ClassMetadataVisitor(ClassHeaderReader target, int kind, int extra) {
      // any kind other than 1 or 2 falls back to 0
      this(target, kind == 1 ? 1 : (kind == 2 ? 2 : 0));
   }

   @Override
   public final ArrayVisitor visitArray(SimpleName name) {
      ArgumentCollector collector = null;
      // Each recognised name gets a collector with an index: kind 0 maps d1 to 0 and d2 to 1, kind
      // 1 maps b to 2, and kind 2 maps data or filePartClassNames to legacy index 0 and strings to
      // 1. Any other name returns null.
      switch(this.kind) {
      case 0:
         String key = name.asString();
         if("d1".equals(key)) {
            collector = new ArrayValueCollector(this, 0);
         } else if("d2".equals(key)) {
            collector = new ArrayValueCollector(this, 1);
         }
         break;
      case 1:
         if("b".equals(name.asString())) {
            collector = new ArrayValueCollector(this, 2);
         }
         break;
      default:
         String legacyKey = name.asString();
         if(!"data".equals(legacyKey) && !"filePartClassNames".equals(legacyKey)) {
            if("strings".equals(legacyKey)) {
               collector = new LegacyArrayValueCollector(this, 1);
            }
         } else {
            collector = new LegacyArrayValueCollector(this, 0);
         }
      }

      return collector;
   }

   @Override
   public final void visitClassLiteral(SimpleName name, ClassLiteral literal) {
      int currentKind = this.kind;
   }

   @Override
   public final void visit(Object value, SimpleName name) {
      ClassHeaderReader reader = this.target;
      switch(this.kind) {
      case 0: {
         String key = name.asString();
         if("k".equals(key)) {
            if(value instanceof Integer) {
               // An id missing from BY_ID becomes HeaderKind.UNKNOWN rather than null; a
               // non-Integer value leaves headerKind unchanged.
               HeaderKind headerKind = (HeaderKind)HeaderKind.BY_ID.get((Integer)value);
               reader.headerKind = headerKind == null ? HeaderKind.UNKNOWN : headerKind;
            }
         } else if("mv".equals(key)) {
            if(value instanceof int[]) {
               reader.metadataVersion = (int[])value;
            }
         } else if("xs".equals(key)) {
            if(value instanceof String) {
               reader.extraString = (String)value;
            }
         } else if("xi".equals(key)) {
            if(value instanceof Integer) {
               reader.extraInt = (Integer)value;
            }
         } else if("pn".equals(key) && value instanceof String) {
            reader.packageName = (String)value;
         }
         break;
      }
      // Kind 1 takes no scalar arguments.
      case 1:
         break;
      default: {
         String legacyKey = name.asString();
         if("version".equals(legacyKey)) {
            if(value instanceof int[]) {
               reader.metadataVersion = (int[])value;
            }
         } else if("multifileClassName".equals(legacyKey)) {
            // Unlike the other keys, a non-String value here sets extraString to null instead of
            // leaving it unchanged.
            reader.extraString = value instanceof String ? (String)value : null;
         }
      }
      }
   }

   @Override
   public final ArgumentVisitor visitAnnotation(ClassRef classRef, SimpleName name) {
      int currentKind = this.kind;
      return null;
   }

   @Override
   public final void visitEnum(SimpleName name, ClassRef enumClass, SimpleName entryName) {
      int currentKind = this.kind;
   }

   @Override
   public final void visitEnd() {
   }
}
