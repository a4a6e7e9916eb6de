/*
 * Holds one name/text pair read from a catalog's JSON and provides the kotlinx.serialization
 * serializer that reads and writes it. TextCatalog.load obtains the serializer through the static
 * Companion and wraps it in a list serializer to decode the whole array. The serializer reads
 * fields by index, 0 for name and 1 for text, and records each one it sees in a bitmask. The
 * constructor then rejects any object missing either field.
 */
package matrix.localization;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.CompositeDecoder;
import kotlinx.serialization.CompositeEncoder;
import kotlinx.serialization.Decoder;
import kotlinx.serialization.Encoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerialDescriptor;
import kotlinx.serialization.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerialClassDescImpl;
import kotlinx.serialization.internal.StringSerializer;

final class TextEntry {
    
    /**
     * Single shared Companion, the route by which callers reach the serializer singleton.
     */
    final static public TextEntry.Companion companion
            = new TextEntry.Companion();
    
    private final String name;
    private final String text;
    
    //Bits of "seen" tell which fields were present in the parsed data
    public TextEntry(int seen, String name, String text, SerializationConstructorMarker v) {
        // Bit 1 marks name and bit 2 marks text. With seen = 3 both are set. With seen = 1 name is
        // stored but a MissingFieldException naming "text" follows, and with seen = 0 the
        // exception names "name" first.
        if ((seen & 1) == 0) {
            throw new MissingFieldException(
                    "name");
        } else {
            this.name = name;
            if ((seen & 2) == 0) {
                throw new MissingFieldException(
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
                // Intrinsics.areEqual compares null-safely, so two entries with null fields still
                // count as equal.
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
        // A null field counts as 0, giving 31 times the name hash plus the text hash, consistent
        // with equals comparing both fields.
        int result = (nameValue != null ? nameValue.hashCode() : 0) * 31;
        String textValue = this.text;
        return result + (textValue != null ? textValue.hashCode() : 0);
    }
    
    public String toString() {
        return "TextEntry(name=" + this.name + ", text=" + this.text + ")";
    }
    
    public static final class Companion {
        public final KSerializer<TextEntry> serializer() {
            return TextEntry.Serializer.instance;
        }
        
        private Companion() {
        }
    }
    
    public static final class Serializer implements GeneratedSerializer<TextEntry> {
        /**
         * Both statics are assigned in the static block below, once per class load.
         */
        public static final TextEntry.Serializer instance;
        private static final SerialDescriptor descriptor;
        
        //Deserialize a text entry
        @Override
        public TextEntry deserialize(Decoder decoder) {
            SerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            boolean readAll = false;
            String name = null;
            String text = null;
            int seen = 0;
            
            //Index -2 means all fields follow in order, -1 means no more fields
            label51:
            while(true) {
                // The decoder reports either a field index, -2 when all fields will follow in
                // order, or -1 when the object is finished.
                int index = composite.decodeElementIndex(desc);
                switch(index) {
                // Deliberate fall-through: after setting readAll, control runs into cases 0 and 1
                // and then -1. Name and text are therefore read in sequence and the loop exits.
                case -2:
                    readAll = true;
                case 0:
                    name = composite.decodeStringElement(desc, 0);
                    seen |= 1;
                    // In index-by-index mode, this break leaves only the switch, so the loop asks
                    // for the next index.
                    if (!readAll) {
                        break;
                    }
                case 1:
                    text = composite.decodeStringElement(desc, 1);
                    seen |= 2;
                    if (!readAll) {
                        break;
                    }
                case -1:
                    break label51;
                // Any index other than -2, -1, 0 or 1 is rejected.
                default:
                    throw new UnknownFieldException(index);
                }
            }
            
            // The structure is closed before construction, so the missing-field check runs only
            // after the whole object has been consumed.
            composite.endStructure(desc);
            return new TextEntry(seen, name, text, (SerializationConstructorMarker)null);
        }
        
        //Serializers of the child fields
        @Override
        public KSerializer<?>[] childSerializers() {
            // Order matches element indexes 0 and 1, both plain strings.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
        
        //Get the descriptor
        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }
        
        static {
            TextEntry.Serializer serializer = new TextEntry.Serializer();
            instance = serializer;
            // Elements are added so that name gets index 0 and text gets index 1, the indexes
            // deserialize and serialize rely on.
            SerialClassDescImpl desc = new SerialClassDescImpl(
                    "io.mathexpertlinear.localization.TextEntry", serializer);
            desc.addElement("name", false);
            desc.addElement("text", false);
            descriptor = desc;
        }
        
        public TextEntry patch(Decoder decoder, TextEntry old) {
	    GeneratedSerializer.DefaultImpls.patch(this, decoder, old);
	    throw null;
       }
        
        //Serialize a text entry, both fields in index order
        @Override
        public void serialize(Encoder encoder, TextEntry entry) {
            // Writes name at index 0 and text at index 1 between begin and end of one structure,
            // mirroring the descriptor's order.
            SerialDescriptor desc = descriptor;
            CompositeEncoder composite = encoder.beginStructure(desc);
            composite.encodeStringElement(desc, 0, entry.name);
            composite.encodeStringElement(desc, 1, entry.text);
            composite.endStructure(desc);
        }
        
        private Serializer() {
        }
    }
}
