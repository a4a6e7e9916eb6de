package matrix.localization;

import kotlin.jvm.internal.Intrinsics;

import f.a.a0;
import f.a.d0.p;
import f.a.d0.p0;
import f.a.d0.t0;
import f.a.d_2;
import f.a.h;
import f.a.i;
import f.a.o;
import f.a.r;

final class TextEntry {
    
    final static public TextEntry.Companion companion
            = new TextEntry.Companion();
    
    private final String name;
    private final String text;
    
    //Bits of "seen" tell which fields were present in the parsed data
    public TextEntry(int seen, String name, String text, r v) {
        // Both fields are required. A clear bit throws with the missing field's name, and name is
        // checked before text.
        if ((seen & 1) == 0) {
            throw new i(
                    "name");
        } else {
            this.name = name;
            if ((seen & 2) == 0) {
                throw new i(
                        "text");
            } else {
                this.text = text;
            }
        }
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String getText() {
        return this.text;
    }
    
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TextEntry) {
                TextEntry entry = (TextEntry)other;
                if (Intrinsics.areEqual(this.name, entry.name) && Intrinsics.areEqual(this.text, entry.text)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
    
    public int hashCode() {
        String nameValue = this.name;
        // Null fields hash as 0, and equal name and text give equal hashes, consistent with
        // equals.
        int result = (nameValue != null ? nameValue.hashCode() : 0) * 31;
        String textValue = this.text;
        return result + (textValue != null ? textValue.hashCode() : 0);
    }
    
    public String toString() {
        return "TextEntry(name=" + this.name + ", text=" + this.text + ")";
    }
    
    public static final class Companion {
        public final h<TextEntry> serializer() {
            return TextEntry.Serializer.instance;
        }
        
        private Companion() {
        }
    }
    
    public static final class Serializer implements p {
        public static final TextEntry.Serializer instance;
        private static final o descriptor;
        
        //Deserialize a text entry
        @Override
        public TextEntry a(d_2 decoder) {
            o desc = descriptor;
            f.a.b_2 composite = decoder.a(desc);
            boolean readAll = false;
            String name = null;
            String text = null;
            int seen = 0;
            
            //Index -2 means all fields follow in order, -1 means no more fields
            label51:
            while(true) {
                int index = composite.b(desc);
                switch(index) {
                // This falls through on purpose: -2 sets readAll, then reads name, then text, and
                // stops at -1 in one pass without asking for more indices.
                case -2:
                    readAll = true;
                case 0:
                    name = composite.a(desc, 0);
                    seen |= 1;
                    // When fields come by index, each read returns to the loop for the next index,
                    // so fields may arrive in any order and a repeated index overwrites the
                    // earlier value.
                    if (!readAll) {
                        break;
                    }
                case 1:
                    text = composite.a(desc, 1);
                    seen |= 2;
                    if (!readAll) {
                        break;
                    }
                case -1:
                    break label51;
                default:
                    // Any index other than -2, -1, 0 or 1 aborts with that index.
                    throw new a0(index);
                }
            }
            
            composite.a(desc);
            return new TextEntry(seen, name, text, (r)null);
        }
        
        //Serializers of the child fields
        @Override
        public h<?>[] a() {
            // One entry per field, in the same index order as the descriptor.
            return new h[]{t0.b, t0.b};
        }
        
        //Get the descriptor
        @Override
        public o b() {
            return descriptor;
        }
        
        static {
            TextEntry.Serializer serializer = new TextEntry.Serializer();
            instance = serializer;
            p0 desc = new p0(
                    "io.mathexpertlinear.localization.TextEntry", serializer);
            // Declaration order fixes the indices, with name as 0 and text as 1, matching the
            // switch cases. Reordering these lines swaps the two fields.
            desc.a("name", false);
            desc.a("text", false);
            descriptor = desc;
        }
        
        public TextEntry patch(d_2 decoder, TextEntry old) {
	    p.a_2.a(this, decoder, old);
	    throw null;
       }
        
        @Override
        public Object a(d_2 decoder, Object old) {
            patch(decoder, (TextEntry) old);
            throw null;
        }
        
        private Serializer() {
        }
    }
}
